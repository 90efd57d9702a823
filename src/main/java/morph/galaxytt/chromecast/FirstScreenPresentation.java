package morph.galaxytt.chromecast;

import android.app.Presentation;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Display;

import morph.galaxytt.animation.AstralRenderer;
import morph.galaxytt.animation.GalaxyMorphVisual;
import morph.galaxytt.animation.SettingsHandlerMG;
import morph.galaxytt.contexts.GLActivity;
import morph.galaxytt.utilities.SensorHandlerGL2;

/**
 * The galaxy on a presentation display, which is what casting the screen gives Android.
 * SettingsHandlerMG.cast is true while it shows.
 */
public class FirstScreenPresentation extends Presentation
{
    private static FirstScreenPresentation shown;

    private final GalaxyMorphVisual visual;
    private final SensorHandlerGL2 sensorHandler;

    public FirstScreenPresentation(Context outerContext, Display display, SensorHandlerGL2 sensorHandler)
    {
        super(outerContext, display);
        this.sensorHandler = sensorHandler;
        visual = new GalaxyMorphVisual(outerContext, SettingsHandlerMG.vertices);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        GLSurfaceView glSurfaceView = new GLSurfaceView(getContext());
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(new AstralRenderer(visual));
        setContentView(glSurfaceView);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        shown = this;
        SettingsHandlerMG.cast = true;
        gyroChange();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        shown = null;
        SettingsHandlerMG.cast = false;
    }

    /**
     * Applies GLActivity.enableGyroscope to the galaxy shown.
     */
    public static void gyroChange()
    {
        if(shown != null)
            shown.visual.setSensorHandlerGL2(GLActivity.enableGyroscope ? shown.sensorHandler : null);
    }
}
