package morph.galaxytt.contexts;

import java.io.IOException;
import java.io.UncheckedIOException;

import morph.galaxytt.animation.SettingsHandlerMG;
import morph.galaxytt.audio.ExoPlayerHandler;
import morph.galaxytt.audio.MusicHandlerRadio;
import station.RadioStation;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

/**
 * Starts the radio station stand-in, points the radio at it and launches the app, with the radio
 * off; afterwards releases the player and stops the station.
 */
public class RadioStationRule extends ExternalResource {

    private RadioStation station;

    @Override
    protected void before() throws IOException {
        station = new RadioStation(0);
        SettingsHandlerMG.radioLink = "http://127.0.0.1:" + station.port() + "/stream";
        MainMenuActivity.musicHandlerRadio = null;
        MainMenuActivity.paid = false;
        MusicHandlerRadio.state = 0;
        GLActivity.pressedPause = false;
        Robolectric.buildActivity(MainMenuActivity.class).setup();
    }

    @Override
    protected void after() {
        ExoPlayerHandler.GetExoplayerhandler().releaseExoPlayer();
        try {
            station.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
