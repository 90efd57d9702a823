/*
 * Hosts a radio settings screen. onCreate builds a full-screen container with a generated id and
 * loads a PrefsFragment from R.xml.radio_paid into it, and nested preference screens open in that
 * same container on the back stack. Once PrefsFragment reports that its preferences exist,
 * postPreferenceCreation points the fragment at the SettingsHandlerMG.PREFERENCES file and
 * registers this activity as a change listener on it. It also syncs the on/off switch and the
 * channel list with the shared MainMenuActivity.musicHandlerRadio. onDestroy unregisters the
 * listener.
 */
package morph.galaxytt.chromecast;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import morph.galaxytt.R;
import morph.galaxytt.animation.SettingsHandlerMG;
import morph.galaxytt.contexts.IBaseActivity;
import morph.galaxytt.contexts.MainMenuActivity;
import morph.galaxytt.contexts.MyService;
import morph.galaxytt.fragments.PrefsFragment;

public class RadioActivityCast  extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener, IBaseActivity, PreferenceFragmentCompat.OnPreferenceStartScreenCallback, PrefsFragment.OnPreferenceCreated
{
    /**
     * Id generated for the container layout. Both the first fragment and every nested-screen
     * fragment are placed here with replace, so each new one takes the place of the one shown.
     */
    private int m_fragmentID;

    private SettingsHandlerMG settingsHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Publishes this activity globally and sets currentActivity before SettingsHandlerMG is
        // built, because its constructor and valuesOnCreate run right after.
        MainMenuActivity.g_BaseActivity = this;

        SettingsHandlerMG.currentActivity = 4;
        settingsHandler = new SettingsHandlerMG(this, false);
        settingsHandler.valuesOnCreate();

        LinearLayout linearLayout = new LinearLayout(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(params);
        m_fragmentID = View.generateViewId();
        linearLayout.setId(m_fragmentID);
        setContentView(linearLayout);

        PrefsFragment fragment = PrefsFragment.newInstance(R.xml.radio_paid);
        getSupportFragmentManager().beginTransaction().replace(m_fragmentID, fragment).commit();
    }

    @Override
    public boolean onPreferenceStartScreen(
            PreferenceFragmentCompat caller,
            PreferenceScreen pref
    ) {
        // The new fragment is rooted at the tapped screen's key rather than the whole XML. The
        // back-stack entry lets Back return to the parent screen, and returning true tells the
        // framework the navigation was handled.
        PrefsFragment fragment = new PrefsFragment();

        //container is the ID of your layout container, not the preference resource ID contained in res/xml/
        Bundle args = new Bundle();
        args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, pref.getKey());
        fragment.setArguments(args);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(m_fragmentID, fragment, pref.getKey())
                .addToBackStack(null)
                .commit();

        return true;
    }

    @Override
    public void postPreferenceCreation()
    {
        // PrefsFragment publishes its latest instance statically; without one there is nothing to
        // bind, so the method returns early.
        if(PrefsFragment.m_currentInstance == null)
            return;

        // Makes the fragment's preference manager use the same file this activity listens on, so
        // changes made in the screen reach onSharedPreferenceChanged.
        PrefsFragment.m_currentInstance.getPreferenceManager().setSharedPreferencesName(SettingsHandlerMG.PREFERENCES);
        SwitchPreference switchPref = PrefsFragment.m_currentInstance.findPreference("switch_preference_1");
        final ListPreference listPref = PrefsFragment.m_currentInstance.findPreference(SettingsHandlerMG.PREFERENCE_channel);

        SharedPreferences  sharedPrefs = getSharedPreferences(SettingsHandlerMG.PREFERENCES, Context.MODE_PRIVATE);
        sharedPrefs.registerOnSharedPreferenceChangeListener(this);

        // The switch title, its checked state and whether the channel list is enabled all mirror
        // startRadio. With no radio handler they keep their XML defaults.
        if(MainMenuActivity.musicHandlerRadio != null)
        {
            if (MainMenuActivity.musicHandlerRadio.startRadio) {
                if (switchPref != null) {
                    switchPref.setTitle(R.string.radiob2);
                    switchPref.setChecked(true);
                }

                if (listPref != null)
                    listPref.setEnabled(true);
            } else {
                if (switchPref != null) {
                    switchPref.setTitle(R.string.radiob);
                    switchPref.setChecked(false);
                }

                if (listPref != null)
                    listPref.setEnabled(false);
            }
        }

        if(switchPref != null && MainMenuActivity.musicHandlerRadio != null)
        {
            // The switch has not flipped yet when this runs, so an unchecked switch means the user
            // is turning the radio on. Returning false stops the framework from applying newValue;
            // the state is set here through setChecked instead.
            switchPref.setOnPreferenceChangeListener((preference, newValue) -> {

                SwitchPreference switchPref1 = (SwitchPreference) preference;

                if (!switchPref1.isChecked())
                {
                    //StartRadio
                    if(MainMenuActivity.musicHandlerRadio != null)
                    {
                        MainMenuActivity.musicHandlerRadio.startRadio = true;
                        MainMenuActivity.musicHandlerRadio.changeChannel();
                        preference.setTitle(R.string.radiob2);
                        switchPref1.setChecked(true);

                        if (listPref != null)
                            listPref.setEnabled(true);
                    }
                } else //Stop Radio
                {
                    MainMenuActivity.musicHandlerRadio.startRadio = false;
                    // Clears the song info the service shows. The player is released only when no
                    // file is playing, so file playback keeps its player.
                    MyService.instance.UpdateSongInfo("" , "");

                    if (!MainMenuActivity.musicHandlerRadio.filePlaying)
                        MainMenuActivity.musicHandlerRadio.releasePlayer();

                    preference.setTitle(R.string.radiob);
                    switchPref1.setChecked(false);

                    if (listPref != null)
                        listPref.setEnabled(false);
                }

                return false;
            });

        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        // Every change in the file sets startMusic and re-reads the values. A channel change also
        // calls setchannel, with 18 used when no value is stored.
        SettingsHandlerMG.startMusic = true;
        settingsHandler.valuesOnChange(sharedPreferences);
        if(SettingsHandlerMG.PREFERENCE_channel.equals(key))
            settingsHandler.setchannel(Integer.parseInt(sharedPreferences.getString(key, "18")));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        SharedPreferences sharedPrefs = getSharedPreferences(SettingsHandlerMG.PREFERENCES, Context.MODE_PRIVATE);
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onBackPressed()
    {
        // Tells MyService that the activity is changing before the default Back handling leaves
        // the screen.
        MyService.activityChanging = true;
        super.onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
