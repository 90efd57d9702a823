/*
 * Drives the galaxy renderer under Robolectric and checks what it leaves in the visual's public
 * fields. setUp pins the shared static settings, builds a GalaxyMorphVisual with no sensor
 * handler, wraps it in an AstralRenderer and creates the surface, so each test starts from the
 * same frame state. Tests then call the renderer's GL callbacks, or drawGL on the visual directly,
 * and read its matrices, points and target index.
 */
package morph.galaxytt.animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.hardware.Sensor;
import android.opengl.Matrix;

import morph.galaxytt.contexts.GLActivity;
import morph.galaxytt.utilities.SensorHandlerGL2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class AstralRendererTest {

    private GalaxyMorphVisual visual;
    private AstralRenderer renderer;

    @Before
    public void setUp() {
        // These are static fields shared by every test, so each test sets them again; the
        // gyroscope flag is turned off so a stray handler cannot rotate the model.
        SettingsHandlerMG.speedmt = 18;
        SettingsHandlerMG.changeLimit = 120;
        GLActivity.enableGyroscope = false;
        visual = new GalaxyMorphVisual(RuntimeEnvironment.getApplication(), 100);
        visual.setSensorHandlerGL2(null);
        renderer = new AstralRenderer(visual);
        // Creating the surface first is what gives the visual its texture handle, which the first
        // test counts.
        renderer.onSurfaceCreated(null, null);
    }

    @After
    public void tearDown() {
        // The sensor handler is set on the visual and may outlive the test, so it is detached
        // here.
        visual.setSensorHandlerGL2(null);
    }

    private static float[] identity() {
        float[] identity = new float[16];
        Matrix.setIdentityM(identity, 0);
        return identity;
    }

    @Test
    public void rendererHandsSurfaceAndFramesToTheVisualPacedToLoopDelay() {
        assertEquals(1, visual.textureHandler.length);
        // A surface 800 wide by 400 high is wider than tall, so the visual records a landscape
        // orientation and builds a non-zero projection.
        renderer.onSurfaceChanged(null, 800, 400);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, visual.screenOrientation);
        assertNotEquals(0f, visual.mProjectionMatrix[0], 0f);

        float[] first = visual.points.clone();
        long start = System.currentTimeMillis();
        renderer.onDrawFrame(null);
        // One frame has to take at least loopDelay milliseconds, so the renderer paces its own
        // frame rate.
        assertTrue(System.currentTimeMillis() - start >= visual.loopDelay);
        assertFalse(java.util.Arrays.equals(first, visual.points));
        assertNotEquals(0f, visual.mMVPMatrix[0], 0f);
    }

    @Test
    public void everyChangeLimitFramesTheNextSpiralBecomesTheTarget() {
        // With changeLimit 2 the test expects target 1 after the first frame and 2 after the
        // second. The loop then runs 32 frames, which is 16 more advances: 2 + 16 = 18 wraps to 0,
        // so targets run 0 to 17.
        SettingsHandlerMG.changeLimit = 2;
        renderer.onDrawFrame(null);
        assertEquals(1, visual.target);
        renderer.onDrawFrame(null);
        assertEquals(2, visual.target);
        for (int frame = 0; frame < 2 * 16; frame++) {
            visual.drawGL();
        }
        assertEquals(0, visual.target);
    }

    @Test
    public void sensorEventsTurnTheModelOnlyWithTheGyroscopeOn() {
        SensorHandlerGL2 sensorHandler = new SensorHandlerGL2();
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        // Two identical gyroscope readings one second apart (timestamps in nanoseconds) give turns
        // of 0.5 rad about x and 0.2 rad about y.
        sensorHandler.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(gyroscope)
                .setValues(new float[] {0.5f, 0.2f, 0f}).setTimestamp(1_000_000_000L).build());
        sensorHandler.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(gyroscope)
                .setValues(new float[] {0.5f, 0.2f, 0f}).setTimestamp(2_000_000_000L).build());
        visual.setSensorHandlerGL2(sensorHandler);

        visual.drawGL();
        // With the gyroscope flag off, the handler's readings are ignored and the model matrix
        // stays the identity.
        assertArrayEquals(identity(), visual.mModelMatrix, 0f);

        GLActivity.enableGyroscope = true;
        visual.drawGL();
        float[] expected = identity();
        // The expected model matrix is the identity turned about x, then about y, by the angles in
        // degrees; the order matters, because rotations do not commute.
        Matrix.rotateM(expected, 0, (float) Math.toDegrees(0.5), 1f, 0f, 0f);
        Matrix.rotateM(expected, 0, (float) Math.toDegrees(0.2), 0f, 1f, 0f);
        assertArrayEquals(expected, visual.mModelMatrix, 1e-5f);
    }
}
