package morph.galaxytt.contexts;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import morph.galaxytt.R;
import morph.galaxytt.audio.ExoPlayerHandler;

/**
 * The music service: runs in the foreground while the radio plays, with the song in its
 * notification.
 */
public class MyService extends Service
{
    private static final String CHANNEL_ID = "radio";
    private static final int NOTIFICATION_ID = 1;

    public static MyService instance;
    /**
     * True while the user moves from one screen of the app to another.
     */
    public static boolean activityChanging;

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, getString(R.string.radio), NotificationManager.IMPORTANCE_LOW));
        startForeground(NOTIFICATION_ID, songNotification("", ""));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        instance = null;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    private Notification songNotification(String song, String artist)
    {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(song)
                .setContentText(artist)
                .build();
    }

    /**
     * Shows the song and artist in the notification; "" clears them.
     */
    public void UpdateSongInfo(String song, String artist)
    {
        getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, songNotification(song, artist));
    }

    /**
     * ExoPlayer throws IllegalStateException when called off its thread.
     */
    public void PauseExoplayer()
    {
        ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance().pause();
    }

    public void ResumeExoplayer()
    {
        ExoPlayerHandler.GetExoplayerhandler().exoPlayerInstance().play();
    }
}
