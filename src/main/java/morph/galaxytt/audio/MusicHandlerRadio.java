package morph.galaxytt.audio;

import android.content.Context;
import android.content.Intent;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import morph.galaxytt.animation.SettingsHandlerMG;
import morph.galaxytt.contexts.MyService;

/**
 * Plays the internet radio at SettingsHandlerMG.radioLink.
 */
public class MusicHandlerRadio
{
    /**
     * 5 while the radio plays, 6 while it is paused, 8 once playing failed, 0 after release.
     */
    public static int state;
    /**
     * Shows debugging toasts where the code checks it.
     */
    public static boolean testToast = false;

    /**
     * True while the user has the radio turned on.
     */
    public boolean startRadio;
    /**
     * True while a file, not the radio, uses the player; this version plays no files.
     */
    public boolean filePlaying;

    private final Context context;

    public MusicHandlerRadio(Context context)
    {
        this.context = context.getApplicationContext();
    }

    /**
     * (Re)starts playing SettingsHandlerMG.radioLink, with the music service that runs while the
     * radio plays.
     */
    public void changeChannel()
    {
        ExoPlayer player = ExoPlayerHandler.GetExoplayerhandler().newExoPlayer(context);
        player.addListener(new Player.Listener()
        {
            @Override
            public void onPlayerError(PlaybackException error)
            {
                state = 8;
            }
        });
        player.setMediaItem(MediaItem.fromUri(SettingsHandlerMG.radioLink));
        player.prepare();
        player.play();
        state = 5;
        context.startForegroundService(new Intent(context, MyService.class));
    }

    public void releasePlayer()
    {
        ExoPlayerHandler.GetExoplayerhandler().releaseExoPlayer();
        state = 0;
        context.stopService(new Intent(context, MyService.class));
    }
}
