/*
 * Runs a live wallpaper whose engine draws continuously with an OpenGL ES 2.0 renderer, and keeps
 * a settings handler in step with the app's default shared preferences from engine construction
 * until the engine is destroyed.
 */
package morph.galaxytt.wallpaper;

import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import androidx.preference.PreferenceManager;

import morph.galaxytt.animation.SettingsHandlerMG;

public class MyWallpaperService extends GLWallpaperService {
	/**
	 * Held by the service rather than the engine, so each new engine replaces both fields.
	 */
	private SettingsHandlerMG settingsHandler;
	private ConstellationsWallpaper renderer;
	
	@Override
	public Engine onCreateEngine() {
		return new MyEngine();
	}

	class MyEngine extends GLEngine implements SharedPreferences.OnSharedPreferenceChangeListener {
		MyEngine() {
			super();
			// The static cast flag is cleared before the handler is built, because its constructor
			// receives that flag.
			SettingsHandlerMG.cast = false;
			settingsHandler = new SettingsHandlerMG(MyWallpaperService.this, SettingsHandlerMG.cast);
			settingsHandler.valuesOnCreate();
			PreferenceManager.getDefaultSharedPreferences(MyWallpaperService.this).registerOnSharedPreferenceChangeListener(this);
			renderer = new ConstellationsWallpaper(MyWallpaperService.this);
			setEGLContextClientVersion(2);
			setRenderer(renderer);
			setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		}
		
		@Override
		public void onCreate(SurfaceHolder holder) {
			super.onCreate(holder);
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			PreferenceManager.getDefaultSharedPreferences(MyWallpaperService.this).unregisterOnSharedPreferenceChangeListener(this);
			renderer = null;
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
				// Every change, whatever the key, hands the whole preferences object to the
				// handler.
				settingsHandler.valuesOnChange(sharedPreferences);
		}

		
	}

}
