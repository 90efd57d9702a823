package morph.galaxytt.fragments;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import morph.galaxytt.R;
import morph.galaxytt.animation.SettingsHandlerMG;

/**
 * Shows a preferences xml, radio_paid unless newInstance names another, from the root given in
 * ARG_PREFERENCE_ROOT, stored in the "MorphingGalaxy" preferences.
 */
public class PrefsFragment extends PreferenceFragmentCompat
{
    private static final String ARG_XML = "xml";

    /**
     * The fragment whose preferences were made last.
     */
    public static PrefsFragment m_currentInstance;

    /**
     * Implemented by the activity, which sets the preferences up once they are made.
     */
    public interface OnPreferenceCreated
    {
        void postPreferenceCreation();
    }

    public static PrefsFragment newInstance(int xml)
    {
        PrefsFragment fragment = new PrefsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_XML, xml);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
    {
        getPreferenceManager().setSharedPreferencesName(SettingsHandlerMG.PREFERENCES);
        setPreferencesFromResource(requireArguments().getInt(ARG_XML, R.xml.radio_paid), rootKey);
        m_currentInstance = this;

        ((OnPreferenceCreated) requireActivity()).postPreferenceCreation();
    }
}
