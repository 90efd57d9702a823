/*
 * Checks GLActivity's play button and its handling of a presentation display. RadioStationRule
 * starts the local station and opens the main menu before each test. The play button, the pause
 * flag, the music handler and the cast flag are all static, so the tests read them without holding
 * the activity. The presentation test also commits a preference and relies on the activity's own
 * listener to apply it.
 */
package morph.galaxytt.contexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.preference.PreferenceManager;

import com.google.android.exoplayer2.ExoPlayer;

import morph.galaxytt.R;
import morph.galaxytt.animation.GL2VisualAlien;
import morph.galaxytt.animation.SettingsHandlerMG;
import morph.galaxytt.audio.ExoPlayerHandler;
import morph.galaxytt.audio.MusicHandlerRadio;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GLActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final RadioStationRule station = new RadioStationRule();

    @Before
    public void setUp() {
        GLActivity.enableGyroscope = false;
    }

    private static int icon() {
        // Robolectric records which resource a drawable was created from, so this tells the play
        // icon from the pause icon.
        return shadowOf(GLActivity.imgBtnPlay.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playButtonStartsPausesAndResumesTheRadio() {
        Robolectric.buildActivity(GLActivity.class).setup();
        assertEquals(R.drawable.btn_play, icon());

        GLActivity.imgBtnPlay.performClick();
        // Robolectric records started services but does not create them, so the test builds
        // MyService from the recorded intent before the player can run.
        Robolectric.buildService(MyService.class, shadowOf(app).getNextStartedService()).create();
        ExoPlayer player = ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance();
        assertTrue(MainMenuActivity.musicHandlerRadio.startRadio && player.getPlayWhenReady());
        assertEquals(R.drawable.btn_pause, icon());

        GLActivity.imgBtnPlay.performClick();
        // The second click pauses: state 6, pressedPause set, and the player stops wanting to play
        // without being released.
        assertEquals(6, MusicHandlerRadio.state);
        assertTrue(GLActivity.pressedPause);
        assertFalse(player.getPlayWhenReady());
        assertEquals(R.drawable.btn_play, icon());

        GLActivity.imgBtnPlay.performClick();
        // The third click resumes the same player object, so it was kept while paused.
        assertEquals(5, MusicHandlerRadio.state);
        assertFalse(GLActivity.pressedPause);
        assertTrue(player.getPlayWhenReady());
        assertEquals(R.drawable.btn_pause, icon());
    }

    @Test
    public void galaxyShowsOnAPresentationDisplayWhileOneIsConnected() throws InterruptedException {
        // An external display flagged for presentation makes the activity cast: it sets
        // SettingsHandlerMG.cast and keeps a presentation.
        int displayId = ShadowDisplayManager.addDisplay("w480dp-h800dp", Display.TYPE_EXTERNAL);
        DisplayManager displayManager = app.getSystemService(DisplayManager.class);
        shadowOf(displayManager.getDisplay(displayId)).setFlags(Display.FLAG_PRESENTATION);
        ActivityController<GLActivity> controller = Robolectric.buildActivity(GLActivity.class).setup();
        assertTrue(SettingsHandlerMG.cast);
        assertNotNull(ReflectionHelpers.getField(controller.get(), "presentation"));

        Thread.sleep(150); // past valuesOnChange's 100 ms debounce of the call in onCreate
        // Only the commit changes the preference here; the gyroscope flag and GL2VisualAlien's
        // sensor handler follow through a listener the activity registered.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("gyroscope", true).commit();
        assertTrue(GLActivity.enableGyroscope);
        assertNotNull(ReflectionHelpers.getStaticField(GL2VisualAlien.class, "sensorHandlerGL2"));

        // Removing the display clears the cast flag and drops the presentation while the activity
        // stays open.
        ShadowDisplayManager.removeDisplay(displayId);
        assertFalse(SettingsHandlerMG.cast);
        assertNull(ReflectionHelpers.getField(controller.get(), "presentation"));
    }
}
