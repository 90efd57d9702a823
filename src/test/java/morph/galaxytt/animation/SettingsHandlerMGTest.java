/*
 * Checks how SettingsHandlerMG copies the default shared preferences into its static fields.
 * valuesOnCreate loads stored strings and falls back to defaults, valuesOnChange applies the
 * gyroscope and microphone settings depending on the current screen and purchase flags, and
 * setchannel switches the radio channel. Results land in static fields of SettingsHandlerMG,
 * MainMenuActivity and GLActivity, so setUp puts these back to known values and tearDown releases
 * the shared ExoPlayer, so that no test inherits another's player.
 */
package morph.galaxytt.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import morph.galaxytt.audio.ExoPlayerHandler;
import morph.galaxytt.audio.MusicHandlerRadio;
import morph.galaxytt.contexts.GLActivity;
import morph.galaxytt.contexts.MainMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsHandlerMGTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() {
        MainMenuActivity.paid = false;
        MainMenuActivity.adMic = false;
        MainMenuActivity.musicHandlerRadio = null;
        SettingsHandlerMG.mic = false;
        SettingsHandlerMG.micsens = 450;
        SettingsHandlerMG.micsensChange = false;
        GLActivity.enableGyroscope = false;
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        // ExoPlayerHandler is a process-wide singleton, so a player started by setchannel would
        // otherwise still be there in the next test.
        ExoPlayerHandler.GetExoplayerhandler().releaseExoPlayer();
    }

    @Test
    public void valuesOnCreateLoadsStoredValuesAndDefaultsForMissingOnes() {
        // Preferences hold numbers as strings; only two keys are stored, so every other field
        // shows the default valuesOnCreate uses for a missing key.
        prefs.edit().putString("speedmt", "25").putString("changeLimit", "60").commit();
        new SettingsHandlerMG(app, false).valuesOnCreate();
        assertEquals(25, SettingsHandlerMG.speedmt);
        assertEquals(60, SettingsHandlerMG.changeLimit);
        assertEquals(81, SettingsHandlerMG.starColor);
        assertEquals(5000f, SettingsHandlerMG.pointSizeAdjuster, 0f);
        assertEquals(10, SettingsHandlerMG.transparensAdjuster);
        assertEquals(99, SettingsHandlerMG.background);
        assertEquals(2, SettingsHandlerMG.backgroundSpeed);
        assertEquals(80, SettingsHandlerMG.bgalpha);
        assertEquals(1000, SettingsHandlerMG.pointSizeCore);
        assertEquals(0, SettingsHandlerMG.sizeAdjust);
        assertEquals(4, SettingsHandlerMG.star);
        assertEquals(60, SettingsHandlerMG.musiccolor);
    }

    @Test
    public void aValueThatIsNoNumberChangesNothing() {
        new SettingsHandlerMG(app, false).valuesOnCreate();
        // The first load has already set star to its default of 4. A stored "7" then sits beside a
        // speed that cannot be parsed.
        prefs.edit().putString("star", "7").putString("speedmt", "fast").commit();
        assertThrows(NumberFormatException.class, () -> new SettingsHandlerMG(app, false).valuesOnCreate());
        // star keeps 4, so the parse failure on speedmt ends the load before star is read.
        assertEquals(4, SettingsHandlerMG.star);
    }

    @Test
    public void valuesOnChangeReadsTheGyroscopeOnTheMainScreenAndDropsQuickRepeats() throws InterruptedException {
        SettingsHandlerMG handler = new SettingsHandlerMG(app, false);
        // With currentActivity 9 the gyroscope preference is applied; with 3, further down, it is
        // not.
        SettingsHandlerMG.currentActivity = 9;
        prefs.edit().putBoolean("gyroscope", true).commit();
        handler.valuesOnChange(prefs);
        assertTrue(GLActivity.enableGyroscope);

        prefs.edit().putBoolean("gyroscope", false).commit();
        handler.valuesOnChange(prefs);
        // A second call straight after the first is dropped, so the flag keeps its earlier value
        // even though the stored one changed.
        assertTrue(GLActivity.enableGyroscope);

        // Waiting past the short repeat window lets the next call read the stored false.
        Thread.sleep(150);
        handler.valuesOnChange(prefs);
        assertFalse(GLActivity.enableGyroscope);

        SettingsHandlerMG.currentActivity = 3;
        prefs.edit().putBoolean("gyroscope", true).commit();
        new SettingsHandlerMG(app, false).valuesOnChange(prefs);
        assertFalse(GLActivity.enableGyroscope);
    }

    @Test
    public void theMicrophoneIsReadOnlyWhenPaidOrAdMicAndAMissingSensitivityIs450() {
        // Neither paid nor adMic is set, so the mic settings are skipped and micsens keeps the 450
        // from setUp.
        SettingsHandlerMG.currentActivity = 11;
        prefs.edit().putBoolean("mic_in_the_hood", true).putString("micsens", "300").commit();
        new SettingsHandlerMG(app, false).valuesOnChange(prefs);
        assertFalse(SettingsHandlerMG.mic);
        assertEquals(450, SettingsHandlerMG.micsens);

        MainMenuActivity.adMic = true;
        new SettingsHandlerMG(app, false).valuesOnChange(prefs);
        assertTrue(SettingsHandlerMG.mic);
        assertEquals(300, SettingsHandlerMG.micsens);
        assertTrue(SettingsHandlerMG.micsensChange);

        // Once micsens is removed, valuesOnCreate leaves the field at 300, while valuesOnChange
        // reads the missing key as 450.
        prefs.edit().putString("speedmt", "100").remove("micsens").commit();
        new SettingsHandlerMG(app, false).valuesOnCreate();
        assertEquals(300, SettingsHandlerMG.micsens);
        new SettingsHandlerMG(app, false).valuesOnChange(prefs);
        assertEquals(450, SettingsHandlerMG.micsens);
    }

    @Test
    public void setchannelRestartsThePlayingRadioAndLogsTheChoice() {
        MainMenuActivity.musicHandlerRadio = new MusicHandlerRadio(app);
        // Passing true for the second constructor argument makes setchannel restart the radio on
        // the channel's link and log the choice.
        new SettingsHandlerMG(app, true).setchannel(5);
        assertEquals(5, SettingsHandlerMG.channel);
        assertEquals("http://uk5.internet-radio.com:8306", SettingsHandlerMG.radioLink);
        assertEquals(SettingsHandlerMG.radioLink, ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance()
                .getCurrentMediaItem().localConfiguration.uri.toString());
        // The analytics class writes each event as its name followed by key=value pairs under this
        // tag, so the parameters can be matched as text.
        String event = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
        assertTrue(event, event.startsWith("select_content") && event.contains("item_id=5")
                && event.contains("content_type=Channel change"));
    }

    @Test
    public void setchannelWithoutStartMusicOnlyChangesTheChannel() {
        MainMenuActivity.musicHandlerRadio = new MusicHandlerRadio(app);
        // With false, the channel changes but no player is created and nothing is logged.
        new SettingsHandlerMG(app, false).setchannel(7);
        assertEquals(7, SettingsHandlerMG.channel);
        assertNull(ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty());
    }
}
