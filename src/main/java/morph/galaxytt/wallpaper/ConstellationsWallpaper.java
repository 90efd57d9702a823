package morph.galaxytt.wallpaper;

import android.content.Context;

import morph.galaxytt.animation.AstralRenderer;
import morph.galaxytt.animation.GalaxyMorphVisual;
import morph.galaxytt.animation.SettingsHandlerMG;

/**
 * The live wallpaper's renderer: the morphing galaxy with SettingsHandlerMG.verticeswp points.
 */
public class ConstellationsWallpaper extends AstralRenderer {

	public ConstellationsWallpaper(Context context) {
		super(new GalaxyMorphVisual(context, SettingsHandlerMG.verticeswp));
	}
}
