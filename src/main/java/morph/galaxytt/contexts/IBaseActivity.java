package morph.galaxytt.contexts;

import android.content.Context;

/**
 * The screen that is in front, published as MainMenuActivity.g_BaseActivity.
 */
public interface IBaseActivity
{
    Context getContext();
}
