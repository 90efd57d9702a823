/*
 * Checks the cast version of the radio screen through its preferences. RadioStationRule opens the
 * main menu and points the radio at a local station, and setUp opens RadioActivityCast. The tests
 * reach the preferences through PrefsFragment's current instance, flip the radio switch with the
 * helper shared with RadioActivityTest, and read the player singleton, the switch title and the
 * analytics log.
 */
package morph.galaxytt.chromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.preference.ListPreference;
import androidx.preference.SwitchPreference;

import morph.galaxytt.animation.SettingsHandlerMG;
import morph.galaxytt.audio.ExoPlayerHandler;
import morph.galaxytt.audio.MusicHandlerRadio;
import morph.galaxytt.contexts.RadioActivityTest;
import morph.galaxytt.contexts.RadioStationRule;
import morph.galaxytt.fragments.PrefsFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RadioActivityCastTest {

    @Rule
    public final RadioStationRule station = new RadioStationRule();

    @Before
    public void setUp() {
        // setup() runs the activity up to resumed, so its PrefsFragment exists before the tests
        // look up preferences.
        Robolectric.buildActivity(RadioActivityCast.class).setup();
    }

    @Test
    public void switchTurnsTheRadioOnAndOffAndEveryChangeSetsStartMusic() {
        SwitchPreference switchPref = PrefsFragment.m_currentInstance.findPreference("switch_preference_1");
        assertEquals("Turn on radio", switchPref.getTitle());
        // Before any switch change, startMusic is false; the first change sets it to true.
        assertEquals(false, SettingsHandlerMG.startMusic);

        RadioActivityTest.turnOn();
        assertEquals(5, MusicHandlerRadio.state);
        assertEquals(SettingsHandlerMG.radioLink, ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance()
                .getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("Turn off radio", switchPref.getTitle());
        assertTrue(SettingsHandlerMG.startMusic);

        // A second click turns the radio off, which releases the player entirely rather than
        // pausing it.
        switchPref.performClick();
        assertNull(ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance());
        assertEquals("Turn on radio", switchPref.getTitle());
    }

    @Test
    public void choosingAChannelLogsIt() {
        RadioActivityTest.turnOn();
        // The log is cleared after turning on, so entry 0 is the event from the channel change.
        ShadowLog.clear();
        ((ListPreference) PrefsFragment.m_currentInstance.findPreference("channel")).setValue("17");
        assertEquals(17, SettingsHandlerMG.channel);
        String event = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
        assertTrue(event, event.contains("item_id=17"));
    }
}
