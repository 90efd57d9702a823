package morph.galaxytt;

import android.opengl.GLSurfaceView;

import java.util.Arrays;

import morph.galaxytt.wallpaper.MyWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the live wallpaper the way the wallpaper picker does, under Robolectric as the host,
 * and plays the GL thread's part for a few frames, printing the galaxy's points as drawn.
 * Run: mvn test -Dtest=WallpaperExample
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperExample {

    @Test
    public void draw() {
        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        service.onCreateEngine();
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(service, "renderer");
        Object visual = ReflectionHelpers.getField(renderer, "currentVisual");
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        for (int frame = 1; frame <= 5; frame++) {
            renderer.onDrawFrame(null);
            float[] points = ReflectionHelpers.getField(visual, "points");
            System.out.println("frame " + frame + ": " + points.length / 3 + " points toward spiral "
                    + ReflectionHelpers.getField(visual, "target") + ", the outermost at "
                    + Arrays.toString(Arrays.copyOfRange(points, points.length - 3, points.length)));
        }
    }
}
