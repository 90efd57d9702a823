/*
 * Checks the live wallpaper service with Robolectric. Creating the engine loads the stored
 * settings, and the renderer's private state is reached by reflection: its current visual's points
 * and target spirals. Calling the GL callbacks by hand shows the points moving toward spiral 1,
 * and a later preference commit shows the engine applying changes through a listener.
 */
package morph.galaxytt.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;

import androidx.preference.PreferenceManager;

import morph.galaxytt.animation.SettingsHandlerMG;
import morph.galaxytt.contexts.GLActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyWallpaperServiceTest {

    /**
     * Sums the absolute differences of all coordinates, so a smaller value means the points are
     * closer to the target shape overall.
     */
    private static float distance(float[] a, float[] b) {
        float sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += Math.abs(a[i] - b[i]);
        }
        return sum;
    }

    @Test
    public void engineLoadsTheSettingsDrawsTheMorphAndAppliesChanges() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The speed is stored before the service starts, so engine creation has to read it.
        prefs.edit().putString("speedmt", "100").commit();
        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        assertEquals(100, SettingsHandlerMG.speedmt);

        // The GL thread's part.
        ConstellationsWallpaper renderer = ReflectionHelpers.getField(service, "renderer");
        Object visual = ReflectionHelpers.getField(renderer, "currentVisual");
        float[] points = ReflectionHelpers.getField(visual, "points");
        float[][] spirals = ReflectionHelpers.getField(visual, "spirals");
        // The visual holds verticeswp points of three floats each.
        assertEquals(SettingsHandlerMG.verticeswp * 3, points.length);
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        float before = distance(points, spirals[1]);
        for (int frame = 0; frame < 3; frame++) {
            renderer.onDrawFrame(null);
        }
        // After three frames the points must have covered more than a quarter of the way to spiral
        // 1.
        assertTrue(distance(points, spirals[1]) < before * 0.75f);

        SettingsHandlerMG.currentActivity = 9;
        GLActivity.enableGyroscope = false;
        // The commit alone turns the gyroscope flag on, so the engine listens for preference
        // changes while currentActivity is 9.
        prefs.edit().putBoolean("gyroscope", true).commit();
        assertTrue(GLActivity.enableGyroscope);
        // The static flag is reset and the engine destroyed so neither leaks into other tests.
        GLActivity.enableGyroscope = false;
        engine.onDestroy();
    }
}
