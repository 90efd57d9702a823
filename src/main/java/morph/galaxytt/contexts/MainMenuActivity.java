package morph.galaxytt.contexts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

import morph.galaxytt.R;
import morph.galaxytt.animation.SettingsHandlerMG;
import morph.galaxytt.audio.MusicHandlerRadio;

/**
 * The launcher: offers the galaxy and the radio, and holds the app-wide state.
 */
public class MainMenuActivity extends AppCompatActivity implements IBaseActivity
{
    /**
     * The tutorial's steps in order; FTUE_COMPLETE is stored once all are done.
     */
    public enum FTUEStates
    {
        RADIO_ACTIVITY,
        FTUE_COMPLETE
    }

    public static IBaseActivity g_BaseActivity;
    public static MusicHandlerRadio musicHandlerRadio;
    /**
     * No billing or ad service is part of this version, so both stay false.
     */
    public static boolean paid, adMic;
    /**
     * The name of the tutorial step to do; null once the tutorial is done.
     */
    public static String currentFtueState;
    /**
     * The tutorial steps still to do, the current one first.
     */
    public static Queue<FTUEStates> statesQueue;
    public static SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        g_BaseActivity = this;

        SharedPreferences sharedPrefs = getSharedPreferences(SettingsHandlerMG.PREFERENCES, Context.MODE_PRIVATE);
        editor = sharedPrefs.edit();

        FTUEStates[] states = FTUEStates.values();
        FTUEStates state = FTUEStates.valueOf(sharedPrefs.getString("sd2diiif1gZ", states[0].name()));
        statesQueue = new LinkedList<>(Arrays.asList(states).subList(state.ordinal(), states.length));
        currentFtueState = state == FTUEStates.FTUE_COMPLETE ? null : state.name();

        if(musicHandlerRadio == null)
            musicHandlerRadio = new MusicHandlerRadio(this);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(menuButton(R.string.galaxy, GLActivity.class));
        linearLayout.addView(menuButton(R.string.radio, RadioActivity.class));
        setContentView(linearLayout);
    }

    private Button menuButton(int text, Class<?> activity)
    {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> startActivity(new Intent(this, activity)));
        return button;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
