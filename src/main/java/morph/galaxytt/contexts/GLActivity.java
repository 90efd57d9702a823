package morph.galaxytt.contexts;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import morph.galaxytt.R;
import morph.galaxytt.animation.AstralRenderer;
import morph.galaxytt.animation.GalaxyMorphVisual;
import morph.galaxytt.animation.SettingsHandlerMG;
import morph.galaxytt.audio.MusicHandlerRadio;
import morph.galaxytt.chromecast.FirstScreenPresentation;
import morph.galaxytt.utilities.SensorHandlerGL2;

/**
 * The main screen: the morphing galaxy, with a button that pauses and plays the radio. While a
 * presentation display is connected, the galaxy shows on it too.
 */
public class GLActivity extends AppCompatActivity implements IBaseActivity, SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * The play button; null while this screen does not exist.
     */
    public static ImageButton imgBtnPlay;
    /**
     * True while the user has paused the radio with imgBtnPlay.
     */
    public static boolean pressedPause;
    public static boolean enableGyroscope;

    private final SensorHandlerGL2 sensorHandler = new SensorHandlerGL2();
    private SettingsHandlerMG settingsHandler;
    private GalaxyMorphVisual visual;
    private GLSurfaceView glSurfaceView;
    private SensorManager sensorManager;
    private DisplayManager displayManager;
    private FirstScreenPresentation presentation;

    private final DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener()
    {
        @Override
        public void onDisplayAdded(int displayId)
        {
            updatePresentation();
        }

        @Override
        public void onDisplayRemoved(int displayId)
        {
            updatePresentation();
        }

        @Override
        public void onDisplayChanged(int displayId)
        {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MainMenuActivity.g_BaseActivity = this;

        SettingsHandlerMG.currentActivity = 9;
        settingsHandler = new SettingsHandlerMG(this, false);
        settingsHandler.valuesOnCreate();
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPrefs.registerOnSharedPreferenceChangeListener(this);

        visual = new GalaxyMorphVisual(this, SettingsHandlerMG.vertices);
        glSurfaceView = new GLSurfaceView(this);
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(new AstralRenderer(visual));
        // Reads the gyroscope setting.
        onSharedPreferenceChanged(sharedPrefs, SettingsHandlerMG.PREFERENCE_GYROSCOPE);

        imgBtnPlay = new ImageButton(this);
        imgBtnPlay.setImageResource(MusicHandlerRadio.state == 5 ? R.drawable.btn_pause : R.drawable.btn_play);
        imgBtnPlay.setOnClickListener(v -> playPressed());

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(glSurfaceView);
        frameLayout.addView(imgBtnPlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(frameLayout);

        sensorManager = getSystemService(SensorManager.class);
        displayManager = getSystemService(DisplayManager.class);
    }

    /**
     * Pauses a playing radio; otherwise resumes a paused one, or starts it.
     */
    private void playPressed()
    {
        if(MusicHandlerRadio.state == 5)
        {
            MyService.instance.PauseExoplayer();
            MusicHandlerRadio.state = 6;
            pressedPause = true;
            imgBtnPlay.setImageResource(R.drawable.btn_play);
        }
        else
        {
            if(MusicHandlerRadio.state == 6)
            {
                MyService.instance.ResumeExoplayer();
                MusicHandlerRadio.state = 5;
            }
            else
            {
                MainMenuActivity.musicHandlerRadio.startRadio = true;
                MainMenuActivity.musicHandlerRadio.changeChannel();
            }
            pressedPause = false;
            imgBtnPlay.setImageResource(R.drawable.btn_pause);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        settingsHandler.valuesOnChange(sharedPreferences);
        visual.setSensorHandlerGL2(enableGyroscope ? sensorHandler : null);
    }

    /**
     * Shows the galaxy on the first presentation display, while there is one.
     */
    private void updatePresentation()
    {
        Display[] displays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        Display display = displays.length > 0 ? displays[0] : null;
        if(presentation != null && presentation.getDisplay() != display)
        {
            presentation.dismiss();
            presentation = null;
        }
        if(presentation == null && display != null)
        {
            presentation = new FirstScreenPresentation(this, display, sensorHandler);
            presentation.show();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        glSurfaceView.onResume();
        Sensor gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if(gyroscope != null)
            sensorManager.registerListener(sensorHandler, gyroscope, SensorManager.SENSOR_DELAY_GAME);
        displayManager.registerDisplayListener(displayListener, null);
        updatePresentation();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        glSurfaceView.onPause();
        sensorManager.unregisterListener(sensorHandler);
        displayManager.unregisterDisplayListener(displayListener);
        if(presentation != null)
        {
            presentation.dismiss();
            presentation = null;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        imgBtnPlay = null;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
