package morph.galaxytt.utilities;

import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.opengl.Matrix;

/**
 * Gyroscope listener: adds up the rotation that the device reports, and turns a model matrix by
 * it.
 */
public class SensorHandlerGL2 implements SensorEventListener {

    /**
     * The rotation read so far about the device's x and y axes, in radians.
     */
    private float angleX, angleY;
    private long lastTimestamp;
    private final float[] readRotation = new float[16];
    private final float[] turned = new float[16];

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        if (lastTimestamp != 0) {
            // values are rad/s and timestamps ns
            float seconds = (event.timestamp - lastTimestamp) / 1e9f;
            angleX += event.values[0] * seconds;
            angleY += event.values[1] * seconds;
        }
        lastTimestamp = event.timestamp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Turns the 4x4 modelMatrix at offset by rotationMatrix, or, when that is null, by the rotation
     * read, each axis held within maxAngle degrees. gyroscopeMod is the screen orientation: in
     * landscape the device's x and y axes are the screen's y and x.
     */
    public synchronized void handleGyroscopeRotation(int gyroscopeMod, int offset, float maxAngle, float[] rotationMatrix, float[] modelMatrix) {
        float[] rotation = rotationMatrix;
        if (rotation == null) {
            boolean landscape = gyroscopeMod == Configuration.ORIENTATION_LANDSCAPE;
            rotation = readRotation;
            Matrix.setIdentityM(rotation, 0);
            Matrix.rotateM(rotation, 0, held(landscape ? angleY : angleX, maxAngle), 1f, 0f, 0f);
            Matrix.rotateM(rotation, 0, held(landscape ? angleX : angleY, maxAngle), 0f, 1f, 0f);
        }
        Matrix.multiplyMM(turned, 0, modelMatrix, offset, rotation, 0);
        System.arraycopy(turned, 0, modelMatrix, offset, 16);
    }

    private static float held(float radians, float maxAngle) {
        return Math.max(-maxAngle, Math.min(maxAngle, (float) Math.toDegrees(radians)));
    }
}
