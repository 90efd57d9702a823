package morph.galaxytt.audio;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * Holds the app's one ExoPlayer.
 */
public class ExoPlayerHandler
{
    private static final ExoPlayerHandler handler = new ExoPlayerHandler();

    private ExoPlayer exoPlayer;

    public static ExoPlayerHandler GetExoplayerhandler()
    {
        return handler;
    }

    /**
     * Null while there is no player.
     */
    public ExoPlayer exoPlayerInstance()
    {
        return exoPlayer;
    }

    /**
     * Releases the current player, if any, and builds a new one.
     */
    public ExoPlayer newExoPlayer(Context context)
    {
        releaseExoPlayer();
        exoPlayer = new ExoPlayer.Builder(context).build();
        return exoPlayer;
    }

    public void releaseExoPlayer()
    {
        if(exoPlayer != null)
        {
            exoPlayer.release();
            exoPlayer = null;
        }
    }
}
