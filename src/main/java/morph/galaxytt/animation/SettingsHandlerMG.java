/*
 * Holds the app's settings as static fields that other classes read, loading visual values from
 * the default SharedPreferences and reacting to preference changes. valuesOnCreate runs
 * onChangeMC, which parses each stored string, passes it through a private setter, and lets
 * setDefaultValues replace sentinel values with the real defaults. valuesOnChange handles toggles
 * that depend on the static currentActivity code, and ignores calls that arrive within 100 ms of
 * the previous one. setchannel stores the channel, asks the radio handler to switch when music was
 * started, and logs the change to Firebase Analytics.
 */
package morph.galaxytt.animation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import morph.galaxytt.audio.MusicHandlerRadio;
import morph.galaxytt.chromecast.FirstScreenPresentation;
import morph.galaxytt.contexts.GLActivity;
import morph.galaxytt.contexts.MainMenuActivity;

public class SettingsHandlerMG {

    //Pref handler GENERAL:
    public static final String PREFERENCES = "MorphingGalaxy";
    public static final String PREFERENCE_RADIO_CHOSEN = "radio_chosen_in_the_hood";
    public static final String PREFERENCE_RADIO_BACKGROUND = "radio_bg5";
    public static final String PREFERENCE_MIC = "mic_in_the_hood";
    public static final String PREFERENCE_FREEC = "freec";
    public static final String PREFERENCE_FULL = "PREFERENCE_FULL";
    public static final String PREFERENCE_ALLOW = "PREFERENCE_ALLOW";
    public static final String PREFERENCE_OVERLAY = "hsdve22overlay";
    //Pref handler Morphing Galaxy:
    private static final String PREFERENCE_sizeAdjust = "sizeAdjust";
    private static final String PREFERENCE_micsens = "micsens";
    private static final String PREFERENCE_musiccolor = "musiccolormg";
    private static final String PREFERENCE_star = "star";
    private static final String PREFERENCE_starColor = "starColor";
    private static final String PREFERENCE_pointSize = "pointSize";
    private static final String PREFERENCE_pointSizeCore = "pointSizeCore";
    private static final String PREFERENCE_TransparensAdjuster = "TransparensAdjuster";
    private static final String PREFERENCE_background = "background";
    private static final String PREFERENCE_backgroundSpeed = "backgroundSpeed";
    private static final String PREFERENCE_changeLimit = "changeLimit";
    private static final String PREFERENCE_bgalpha = "bgalpha";
    private static final String PREFERENCE_SPEED = "speed";
    private static final String PREFERENCE_speedmt = "speedmt";
    public static final String PREFERENCE_ARTISTS = "artists";
    public static final String PREFERENCE_channel = "channel";
    public static final String PREFERENCE_channelint = "channelint";
    public static final String PREFERENCE_GYROSCOPE = "gyroscope";
    public static final String PREFERENCE_GL = "sfebsed222";
    public static final String PREFERENCE_VISUALIZE = "visualize";

    // Default Preferences:
    public static boolean cast, startMusic, mic, musicAllowed = true;
    public static int channel = 18;
    public static int currentActivity;

    // Morphing Galaxy:
    // VALUE CHARACTERISTICS
    public static int speedmt = 18;
    public static int speedMode = 3;
    public static int micsens = 450;
    public static int musiccolor = 60;
    public static int star = 4;
    public static int starColor = 81;
    public static int pointSizeCore = 1000;
    public static float pointSizeAdjuster = 5000;
    public static int sizeAdjust;
    public static int background = 99;
    public static int backgroundSpeed = 2;
    public static int changeLimit = 120;
    public static int bgalpha = 80;
    public static boolean micsensChange;
    public static int transparensAdjuster = 10;
    // RADIO
    public static String radioLink = "http://203.0.113.10:8193/stream";
    public final static int vertices = 1800;
    public final static int verticeswp = 1200;
    private final Context context;
    FirebaseAnalytics mFirebaseAnalytics;
    private long timeCalled, timeCalledLastTime;

    /**
     * startMusic is static, so each new instance overwrites the value seen by every other instance
     * and by setchannel.
     */
    public SettingsHandlerMG(Context context, boolean startMusic) {
        this.context = context;
        SettingsHandlerMG.startMusic = startMusic;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }


    public void valuesOnCreate() {
        onChangeMC(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public void valuesOnChange(SharedPreferences sharedPreferences) {
        // A call within 100 ms of the previous one returns early without reading anything.
        // timeCalled starts at 0, so the first call always passes. Every call, skipped or not,
        // updates the timestamps, so a steady burst of calls spaced under 100 ms keeps being
        // skipped.
        timeCalledLastTime = timeCalled;
        timeCalled = System.currentTimeMillis();
        if (timeCalled - timeCalledLastTime < 100) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Which preferences are read depends on the static currentActivity code: 9 or 10 reads the
        // gyroscope toggle, 11 reads the microphone settings, and any other code reads nothing
        // here.
        switch (currentActivity) {
            case 9:
            case 10:
                GLActivity.enableGyroscope = sharedPreferences.getBoolean(PREFERENCE_GYROSCOPE, false);
                // The value just read is written back through the editor, and apply saves it
                // asynchronously.
                editor.putBoolean(PREFERENCE_GYROSCOPE, GLActivity.enableGyroscope);
                editor.apply();
                break;
            case 11:
                // When neither flag is set, mic and micsens keep their previous values.
                if (MainMenuActivity.paid || MainMenuActivity.adMic) {
                    mic = sharedPreferences.getBoolean(PREFERENCE_MIC, false);
                    editor.putBoolean(PREFERENCE_MIC, mic);
                    editor.apply();
                    setmicsens(Integer.parseInt(sharedPreferences.getString(PREFERENCE_micsens, "100")));
                }
                break;
            default:
                break;
        }

        // Runs for every call that passed the debounce, whichever activity code matched.
        if (cast)
            FirstScreenPresentation.gyroChange();
    }

    /**
     * The comparison uses the raw value before setDefaultValues replaces sentinels. With micsens
     * at 450 and a missing preference, sensitivity is 100, so micsensChange becomes true and
     * micsens then returns to 450.
     */
    private void setmicsens(int sensitivity) {
        if (micsens != sensitivity)
            micsensChange = true;
        micsens = sensitivity;
        setDefaultValues();
    }

    /**
     * Checks every field on each call, not just the one a setter changed, so a user value that
     * equals a sentinel is also replaced: choosing 10 for speedmt yields 18, and any starColor
     * above 100 yields 81. speedMode is checked here, but no method in this class assigns it.
     */
    private void setDefaultValues() {
        if (speedmt == 10)
            speedmt = 18;
        if (micsens == 100)
            micsens = 450;
        if (starColor > 100)
            starColor = 81;
        if (bgalpha == 10)
            bgalpha = 80;
        if (background == 10)
            background = 99;
        if (speedMode > 6)
            speedMode = 3;
        if (pointSizeAdjuster == 10)
            pointSizeAdjuster = 5000;
        if (transparensAdjuster == 11)
            transparensAdjuster = 10;
        if (backgroundSpeed == 10)
            backgroundSpeed = 2;
        if (changeLimit == 10)
            changeLimit = 120;
        if (pointSizeCore == 10)
            pointSizeCore = 1000;
        if (sizeAdjust == 10)
            sizeAdjust = 0;
        if (star == 10)
            star = 4;
        if (musiccolor == 10)
            musiccolor = 60;
        if (channel == 100)
            channel = 18;
    }

    /**
     * Like the other private setters, this stores the value and then runs setDefaultValues over
     * all fields.
     */
    private void setSpeedmt(int speed) {
        speedmt = speed;
        setDefaultValues();
    }

    private void setmusiccolor(int color) {
        musiccolor = color;
        setDefaultValues();
    }

    private void setstar(int star) {
        SettingsHandlerMG.star = star;
        setDefaultValues();
    }

    private void setsizeAdjust(int size) {
        sizeAdjust = size;
        setDefaultValues();
    }

    private void setchangeLimit(int limit) {
        changeLimit = limit;
        setDefaultValues();
    }

    private void setpointSizeCore(int pointSize) {
        pointSizeCore = pointSize;
        setDefaultValues();
    }

    private void setColorMode(int colormode) {
        starColor = colormode;
        setDefaultValues();
    }

    private void setTransparensAdjuster(int adjuster) {
        transparensAdjuster = adjuster;
        setDefaultValues();
    }

    private void setbgalpha(int alpha) {
        bgalpha = alpha;
        setDefaultValues();
    }

    private void setParticleSize(int particleSize) {
        pointSizeAdjuster = particleSize;
        setDefaultValues();
    }

    private void setBackgroundSpeed(int backgroundspeed) {
        backgroundSpeed = backgroundspeed;
        setDefaultValues();
    }

    /**
     * Each fallback string makes a missing preference hit the matching sentinel in
     * setDefaultValues. starColor falls back to 200, which is above 100 and becomes 81, and the
     * transparency key falls back to 11, which becomes 10. The rest fall back to 10; for example,
     * pointSize becomes 5000 and sizeAdjust becomes 0.
     */
    public void onChangeMC(SharedPreferences sharedPreferences) {
        int colormode = Integer.parseInt(sharedPreferences.getString(PREFERENCE_starColor, "200"));
        int particleSize = Integer.parseInt(sharedPreferences.getString(PREFERENCE_pointSize, "10"));
        int transparencize = Integer.parseInt(sharedPreferences.getString(PREFERENCE_TransparensAdjuster, "11"));
        int back = Integer.parseInt(sharedPreferences.getString(PREFERENCE_background, "10"));
        int backgroundspeed = Integer.parseInt(sharedPreferences.getString(PREFERENCE_backgroundSpeed, "10"));
        int bgalph = Integer.parseInt(sharedPreferences.getString(PREFERENCE_bgalpha, "10"));
        int changelimit = Integer.parseInt(sharedPreferences.getString(PREFERENCE_changeLimit, "10"));
        int pointsizecore = Integer.parseInt(sharedPreferences.getString(PREFERENCE_pointSizeCore, "10"));
        int sizeadjust = Integer.parseInt(sharedPreferences.getString(PREFERENCE_sizeAdjust, "10"));
        int star = Integer.parseInt(sharedPreferences.getString(PREFERENCE_star, "10"));
        int musiccolor = Integer.parseInt(sharedPreferences.getString(PREFERENCE_musiccolor, "10"));
        int speedmt = Integer.parseInt(sharedPreferences.getString(PREFERENCE_speedmt, "10"));
        // All values are parsed before any setter runs, so a NumberFormatException from one key
        // leaves every field unchanged.
        setColorMode(colormode);
        setParticleSize(particleSize);
        setTransparensAdjuster(transparencize);
        setBackground(back);
        setBackgroundSpeed(backgroundspeed);
        setbgalpha(bgalph);
        setchangeLimit(changelimit);
        setpointSizeCore(pointsizecore);
        setsizeAdjust(sizeadjust);
        setstar(star);
        setmusiccolor(musiccolor);
        setSpeedmt(speedmt);
    }

    private void setBackground(int background) {
        SettingsHandlerMG.background = background;
        setDefaultValues();
    }

    /**
     * Assigns one fixed stream to radioLink whatever the channel argument is.
     */
    public static void chooseChannel(int channel) {
        radioLink = "http://uk5.internet-radio.com:8306";
    }

    /**
     * The channel is stored first, so the radio handler and the analytics event both see the new
     * value. When startMusic is false, playback is not touched, and a debug toast appears only if
     * MusicHandlerRadio.testToast is set and a context exists.
     */
    public void setchannel(int chan) {
        channel = chan;
        chooseChannel(chan);
        if (startMusic) {
            if (MainMenuActivity.musicHandlerRadio != null) {
                MainMenuActivity.musicHandlerRadio.changeChannel();
            } else if (MusicHandlerRadio.testToast) {
                if (context != null)
                    Toast.makeText(context, "! musicHandlerRadio != null) && (!MainMenuActivity.startOtherActivities", Toast.LENGTH_SHORT).show();
            }
            // Logs a SELECT_CONTENT event whose item id is the channel number as a string; for
            // example, channel 18 gives "18".
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, "" + channel);
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Channel change");
            if (mFirebaseAnalytics != null)
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        } else {
            if (MusicHandlerRadio.testToast) {
                if (context != null)
                    Toast.makeText(context, "startmusic false", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
