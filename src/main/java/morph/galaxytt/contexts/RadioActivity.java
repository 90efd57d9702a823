/*
 * Shows the radio settings screen. onCreate fixes the orientation from SettingsHandlerMG.cast,
 * builds a container with a generated id and loads a PrefsFragment from R.xml.radio_paid, and
 * nested screens open in that container on the back stack. When PrefsFragment reports its
 * preferences created, postPreferenceCreation registers this activity on the
 * SettingsHandlerMG.PREFERENCES file and syncs the on/off switch and channel list with
 * MainMenuActivity.musicHandlerRadio. It also keeps or removes the tutorial entry according to the
 * FTUE state. onPause and onResume pause and resume the ExoPlayer through MyService, keyed on
 * MusicHandlerRadio.state, except when the activity is left by Back. For unpaid users, anotherStep
 * advances the FTUE queue when the radio is switched on or Back is pressed at the root.
 */
package morph.galaxytt.contexts;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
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
import morph.galaxytt.audio.ExoPlayerHandler;
import morph.galaxytt.audio.MusicHandlerRadio;
import morph.galaxytt.fragments.PrefsFragment;

/**
 * Activity where radio is started by user
 */

public class RadioActivity extends AppCompatActivity implements IBaseActivity, PreferenceFragmentCompat.OnPreferenceStartScreenCallback, PrefsFragment.OnPreferenceCreated, SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * Id generated for the container layout. onCreate and onPreferenceStartScreen both replace
     * into it, so only one settings fragment is shown at a time.
     */
    private int m_fragmentID;

    //FTUE Tutorials
    private PreferenceScreen radioact_tut;

    /**
     * True from a Back that leaves the activity until the next onResume, so leaving by Back does
     * not pause playback in onPause.
     */
    private boolean backChosen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MainMenuActivity.g_BaseActivity = this;

        SettingsHandlerMG.currentActivity = 3;

        // When casting, the screen stays in portrait; otherwise it is forced to landscape.
        if(SettingsHandlerMG.cast)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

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
        Log.i("LISTENER", "Preference Start screen");

        // The new fragment is rooted at the tapped screen's key. The back-stack entry is what
        // onBackPressed counts to tell a nested screen from the root, and returning true tells the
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

        SwitchPreference switchPref = PrefsFragment.m_currentInstance.findPreference("switch_preference_1");
        final ListPreference listPref = PrefsFragment.m_currentInstance.findPreference(SettingsHandlerMG.PREFERENCE_channel);

        SharedPreferences  sharedPrefs = getSharedPreferences(SettingsHandlerMG.PREFERENCES, Context.MODE_PRIVATE);
        sharedPrefs.registerOnSharedPreferenceChangeListener(this);

        // Kept in a field so that anotherStep can later remove this entry from the root screen.
        radioact_tut = PrefsFragment.m_currentInstance.findPreference("radioact_tut");

        // The switch title, its checked state and whether the channel list is enabled all mirror
        // startRadio. With no radio handler they keep their XML defaults.
        if(MainMenuActivity.musicHandlerRadio != null)
        {
            if (MainMenuActivity.musicHandlerRadio.startRadio) {
                Log.i("CHECK", "StartRadio YES");

                if (switchPref != null) {
                    switchPref.setTitle("Turn off radio");
                    switchPref.setChecked(true);
                }

                if (listPref != null)
                    listPref.setEnabled(true);
            } else {
                Log.i("CHECK", "StartRadio NO");

                if (switchPref != null) {
                    switchPref.setTitle("Turn on radio");
                    switchPref.setChecked(false);
                }

                if (listPref != null)
                    listPref.setEnabled(false);
            }
        }

        if(switchPref != null)
        {
            // The switch has not flipped yet when this runs, so an unchecked switch means the user
            // is turning the radio on. Returning false stops the framework from applying newValue;
            // the state is set here through setChecked instead.
            switchPref.setOnPreferenceChangeListener((preference, newValue) -> {
                if(preference != null) {
                    SwitchPreference switchPref1 = (SwitchPreference) preference;

                    if (!switchPref1.isChecked()) {
                        Log.i("CHECK", "OnOffRandom YES");

                        //StartRadio
                        if (MainMenuActivity.musicHandlerRadio != null) {
                            MainMenuActivity.musicHandlerRadio.startRadio = true;
                            MainMenuActivity.musicHandlerRadio.changeChannel();
                            preference.setTitle("Turn off radio");
                            switchPref1.setChecked(true);

                            if (listPref != null)
                                listPref.setEnabled(true);
                        }

                        // Switching the radio on during an unpaid FTUE counts toward the tutorial;
                        // anotherStep itself acts only at the RADIO_ACTIVITY step.
                        if(!MainMenuActivity.paid && MainMenuActivity.currentFtueState != null)
                        {
                            anotherStep();
                        }
                    } else //Stop Radio
                    {
                        Log.i("CHECK", "OnOffRandom NO");

                        if (MainMenuActivity.musicHandlerRadio != null) {
                            MainMenuActivity.musicHandlerRadio.startRadio = false;

                            if(MyService.instance != null)
                                MyService.instance.UpdateSongInfo("", "");

                            // The player is released only when no file is playing. The GLActivity
                            // play button is reset to its play image when that button exists.
                            if (!MainMenuActivity.musicHandlerRadio.filePlaying)
                                MainMenuActivity.musicHandlerRadio.releasePlayer();

                            preference.setTitle("Turn on radio");
                            switchPref1.setChecked(false);

                            if(GLActivity.imgBtnPlay != null)
                            {
                                GLActivity.imgBtnPlay.setImageResource(R.drawable.btn_play);
                            }

                            if (listPref != null)
                                listPref.setEnabled(false);
                        }
                    }
                }

                return false;
            });

        }

        PreferenceScreen prefRoot = PrefsFragment.m_currentInstance.getPreferenceScreen();

        // The tutorial entry stays only for an unpaid user whose FTUE state equals RADIO_ACTIVITY.
        // It is removed when the user has paid, when the FTUE has finished (state null) or when
        // the FTUE is at another step, and each removal needs both the root and the entry to have
        // been found.
        if(!MainMenuActivity.paid)
        {
            //FTUE
            if(MainMenuActivity.currentFtueState != null)
            {
                if(!MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.RADIO_ACTIVITY.name()))
                {
                    if(prefRoot != null && radioact_tut != null)
                        prefRoot.removePreference(radioact_tut);
                }
            }
            else
            {
                //FTUE is complete
                if(prefRoot != null && radioact_tut != null)
                    prefRoot.removePreference(radioact_tut);
            }
        }
        else
        {
            if(prefRoot != null && radioact_tut != null)
                prefRoot.removePreference(radioact_tut);
        }
    }

    /**
     * A channel chosen in the list restarts the playing radio on it.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        // Only the channel key acts here, and a missing value falls back to 18. A fresh
        // SettingsHandlerMG is built for each change instead of being kept in a field.
        if(SettingsHandlerMG.PREFERENCE_channel.equals(key))
            new SettingsHandlerMG(this, true).setchannel(Integer.parseInt(sharedPreferences.getString(key, "18")));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        SharedPreferences sharedPrefs = getSharedPreferences(SettingsHandlerMG.PREFERENCES, Context.MODE_PRIVATE);
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Acts only when a player exists and the user has not pressed pause in GLActivity. State 6
        // becomes 5 after ResumeExoplayer, an IllegalStateException sets 8, and any other state
        // just clears MyService.activityChanging.
        if(ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() != null)
            if (!GLActivity.pressedPause)
            {
                if(MusicHandlerRadio.state == 6)
                {
                    try {
                        MyService.instance.ResumeExoplayer();
                        MusicHandlerRadio.state = 5;

                        // The pause image is shown only while a file is playing and the button
                        // exists.
                        if(MainMenuActivity.musicHandlerRadio.filePlaying && GLActivity.imgBtnPlay != null)
                            GLActivity.imgBtnPlay.setImageResource(R.drawable.btn_pause);
                    } catch (IllegalStateException e) {
                        MusicHandlerRadio.state = 8;
                    }
                }
                else
                    MyService.activityChanging = false;
            }

        // Cleared here so that the next pause, unless it comes from Back again, pauses playback.
        backChosen = false;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Mirrors onResume. State 5 becomes 6 after PauseExoplayer and the button shows the play
        // image; an IllegalStateException sets 8.
        if(!backChosen)
        {
            if(ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance() != null)
                if (!GLActivity.pressedPause) {
                    if(MusicHandlerRadio.state == 5) {
                        try {
                            MyService.instance.PauseExoplayer();

                            MusicHandlerRadio.state = 6;

                            if (GLActivity.imgBtnPlay != null)
                                GLActivity.imgBtnPlay.setImageResource(R.drawable.btn_play);
                        } catch (IllegalStateException e) {
                            MusicHandlerRadio.state = 8;
                        }
                    }
                }
        }
    }


    @Override
    public void onBackPressed()
    {
        // Back from a nested preference screen only closes that screen.
        if(getSupportFragmentManager().getBackStackEntryCount() > 0)
        {
            super.onBackPressed();
            return;
        }

        // Set only for a Back at the root screen, which is about to leave the activity.
        backChosen = true;

        Log.i("Back Check", "Here back...");

        MyService.activityChanging = true;

        // Unpaid users advance the FTUE step first; both branches then leave through the default
        // Back handling.
        if(!MainMenuActivity.paid)
        {
            anotherStep();
            super.onBackPressed();
        }
        else
        {
            super.onBackPressed();
        }//FTUE

    }

    private void anotherStep()
    {
        // Acts only while currentFtueState is RADIO_ACTIVITY, so once the state has moved on,
        // further calls do nothing.
        if(MainMenuActivity.currentFtueState != null)
            if(MainMenuActivity.currentFtueState.equals(MainMenuActivity.FTUEStates.RADIO_ACTIVITY.name()))
            {
                if(radioact_tut != null)
                {
                    // Relies on the current fragment instance, because the entry is removed from
                    // whichever root screen is shown now.
                    PreferenceScreen prefRoot = PrefsFragment.m_currentInstance.getPreferenceScreen();
                    prefRoot.removePreference(radioact_tut);
                }

                // The queue head is taken as the finished step and removed, and the new head
                // becomes both the stored and the current state. For example, a queue of
                // RADIO_ACTIVITY followed by another state leaves that state, whose name is saved
                // and set as currentFtueState. With no next state nothing is written and
                // currentFtueState keeps its value, though apply still commits the shared editor.
                MainMenuActivity.FTUEStates removedState = MainMenuActivity.statesQueue.peek();
                MainMenuActivity.statesQueue.remove(removedState);

                String desiredState = "";
                MainMenuActivity.FTUEStates nextState = MainMenuActivity.statesQueue.peek();

                if(nextState != null) {
                    desiredState = nextState.name();
                    MainMenuActivity.editor.putString("sd2diiif1gZ", desiredState);
                }

                MainMenuActivity.editor.apply();

                if(nextState != null)
                    MainMenuActivity.currentFtueState = desiredState;
            }//FTUE
    }

    @Override
    public Context getContext() {
        return this;
    }
}
