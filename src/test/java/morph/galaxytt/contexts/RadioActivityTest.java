/*
 * Covers the radio settings screen end to end against a local station started by RadioStationRule.
 * The tests open RadioActivity, reach its preferences through PrefsFragment's current instance,
 * flip the radio switch, and read the player singleton, the switch state, the notification, the
 * tutorial state in private preferences and the analytics log. turnOn and idleUntil are shared
 * with other test classes in the package.
 */
package morph.galaxytt.contexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.google.android.exoplayer2.ExoPlayer;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import morph.galaxytt.R;
import morph.galaxytt.animation.SettingsHandlerMG;
import morph.galaxytt.audio.ExoPlayerHandler;
import morph.galaxytt.audio.MusicHandlerRadio;
import morph.galaxytt.fragments.PrefsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RadioActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final RadioStationRule station = new RadioStationRule();
    private ActivityController<RadioActivity> radio;

    private void openRadio() {
        // The controller is kept so tests can later pause, resume or press back on the same
        // activity.
        radio = Robolectric.buildActivity(RadioActivity.class).setup();
    }

    private static <T extends Preference> T pref(String key) {
        // Always reads from the fragment that is current, which changes when a nested screen
        // opens.
        return PrefsFragment.m_currentInstance.findPreference(key);
    }

    /** The user turns the radio on; the host creates the service that the app starts. */
    public static void turnOn() {
        RadioActivityTest.<SwitchPreference>pref("switch_preference_1").performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The switch only asks for the service; Robolectric does not create it, so this builds it
        // from the recorded intent.
        Robolectric.buildService(MyService.class, shadowOf(app).getNextStartedService()).create();
    }

    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Waits at most 1500 rounds of 20 ms of looper time plus 20 ms of real sleep, about 30 s
        // of sleeping. The sleep lets the player's own threads fetch the stream while the idle
        // runs main-thread callbacks.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private String tutorialState() {
        return app.getSharedPreferences("MorphingGalaxy", Context.MODE_PRIVATE).getString("sd2diiif1gZ", null);
    }

    @Test
    public void switchPlaysTheStationAndTurnsItOff() throws InterruptedException {
        // GLActivity sets the static play button that the turn-off step later checks.
        Robolectric.buildActivity(GLActivity.class).setup();
        openRadio();
        SwitchPreference switchPref = pref("switch_preference_1");
        ListPreference listPref = pref("channel");
        assertFalse(listPref.isEnabled());

        turnOn();
        ExoPlayer player = ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance();
        // A running position above zero means audio really arrived from the local station, not
        // only that playback was asked for.
        idleUntil(() -> player.isPlaying() && player.getCurrentPosition() > 0);
        assertEquals(5, MusicHandlerRadio.state);
        assertEquals("Turn off radio", switchPref.getTitle());
        assertTrue(switchPref.isChecked() && listPref.isEnabled());

        MyService.instance.UpdateSongInfo("Song", "Artist");
        GLActivity.imgBtnPlay.setImageResource(R.drawable.btn_pause);
        switchPref.performClick();
        assertNull(ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance());
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // Prefixing "" turns a null title into the text "null", so this requires an empty title
        // rather than a missing one.
        assertEquals("", "" + notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.btn_play, shadowOf(GLActivity.imgBtnPlay.getDrawable()).getCreatedFromResId());
        assertEquals("Turn on radio", switchPref.getTitle());
        assertFalse(switchPref.isChecked() || listPref.isEnabled());
    }

    @Test
    public void theRadioStaysWithAPlayingFile() {
        openRadio();
        turnOn();
        // While a file is playing, turning the switch off must keep the player; the flag is put
        // back afterwards because the handler is held in a static field.
        MainMenuActivity.musicHandlerRadio.filePlaying = true;
        RadioActivityTest.<SwitchPreference>pref("switch_preference_1").performClick();
        assertNotNull(ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance());
        MainMenuActivity.musicHandlerRadio.filePlaying = false;
    }

    @Test
    public void tutorialEntryShowsOnlyInItsStepAndTurningOnCompletesIt() {
        openRadio();
        assertNotNull(pref("radioact_tut"));
        turnOn();
        assertNull(pref("radioact_tut"));
        assertEquals("FTUE_COMPLETE", tutorialState());

        Robolectric.buildActivity(MainMenuActivity.class).setup();
        // Once the tutorial is complete, a fresh main menu reads no current tutorial step.
        assertNull(MainMenuActivity.currentFtueState);
        openRadio();
        assertNull(pref("radioact_tut"));

        app.getSharedPreferences("MorphingGalaxy", Context.MODE_PRIVATE).edit().clear().commit();
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        // Even with the stored tutorial state cleared, a paid user gets no tutorial entry.
        MainMenuActivity.paid = true;
        openRadio();
        assertNull(pref("radioact_tut"));
    }

    @Test
    public void nestedScreenOpensInPlaceAndOnlyBackFromTheActivityCompletesTheStep() {
        openRadio();
        PrefsFragment root = PrefsFragment.m_currentInstance;
        // Opening the nested screen swaps in a new PrefsFragment for the "channels" screen inside
        // the same activity.
        pref("channels").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("channels", PrefsFragment.m_currentInstance.getPreferenceScreen().getKey());
        assertNotNull(pref("channel"));

        radio.get().onBackPressed();
        ShadowLooper.idleMainLooper();
        // The first back press pops the nested screen: only the root fragment remains, the
        // activity keeps running and the tutorial step is unchanged.
        assertEquals(List.<Fragment>of(root), radio.get().getSupportFragmentManager().getFragments());
        assertFalse(radio.get().isFinishing());
        assertEquals("RADIO_ACTIVITY", MainMenuActivity.currentFtueState);

        // Only a back press from the root screen finishes the activity and marks the tutorial
        // complete.
        radio.get().onBackPressed();
        assertTrue(radio.get().isFinishing());
        assertEquals("FTUE_COMPLETE", tutorialState());
    }

    @Test
    public void leavingPausesThePlayingRadioAndReturningResumesIt() {
        openRadio();
        turnOn();
        ExoPlayer player = ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance();
        radio.pause();
        // Pausing the activity pauses a playing radio (state 6), and resuming restores state 5.
        assertEquals(6, MusicHandlerRadio.state);
        assertFalse(player.getPlayWhenReady());
        radio.resume();
        assertEquals(5, MusicHandlerRadio.state);
        assertTrue(player.getPlayWhenReady());

        // After the user has paused with the play button, leaving the screen does not touch the
        // player, so state stays 5.
        GLActivity.pressedPause = true;
        radio.pause();
        assertEquals(5, MusicHandlerRadio.state);
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void choosingAChannelRestartsTheRadioOnIt() {
        openRadio();
        turnOn();
        ShadowLog.clear();
        RadioActivityTest.<ListPreference>pref("channel").setValue("19");
        assertEquals(19, SettingsHandlerMG.channel);
        ExoPlayer player = ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance();
        // Channel 19 plays the same stream address that SettingsHandlerMGTest expects for channel
        // 5.
        assertEquals("http://uk5.internet-radio.com:8306", player.getCurrentMediaItem().localConfiguration.uri.toString());
        String event = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
        assertTrue(event, event.startsWith("select_content") && event.contains("item_id=19"));
    }
}
