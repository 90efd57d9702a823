package morph.galaxytt.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import morph.galaxytt.graphics.AstralShape;
import morph.galaxytt.utilities.SensorHandlerGL2;

/*
 * class extends ThreeDVisual, offering methods that are usefull to contain in the parent class,
 * for instance methods operating OpenGL.
 */
public abstract class GL2VisualAlien extends ThreeDVisual {

    /**
     * Static, so one handler is shared by every visual, and setting it on one instance changes it
     * for all of them.
     */
    private static SensorHandlerGL2 sensorHandlerGL2;
    /**
     * Each matrix is 4x4, stored as 16 floats.
     */
    final float[] mMVPMatrix = new float[16];
    final float[] mProjectionMatrix = new float[16];
    final float[] mViewMatrix = new float[16];
    final float[] mModelMatrix = new float[16];
    int[] textureHandler;
    int screenOrientation; // Android screen orientation landscape or portrait
    final boolean alwaysLandscape = false;


    //Method generates a texture buffer based on a shape's texels.
    protected FloatBuffer createTexBuffer(AstralShape shape) {

        float texCoors[] = shape.getTexels();
        FloatBuffer texelBuffer;
        // float(32 bit)=4 bytes
        ByteBuffer tbb = ByteBuffer.allocateDirect(texCoors.length * 4);
        // GL reads the floats straight from this direct buffer, so it must use native byte order.
        // Six texel floats take 24 bytes.
        tbb.order(ByteOrder.nativeOrder());
        texelBuffer = tbb.asFloatBuffer();
        texelBuffer.put(texCoors);
        // put leaves the position at the end, so it is reset for GL to read from the first texel.
        texelBuffer.position(0);

        return texelBuffer;
    }

    // if no bitmap is given, decode it from the resource
    void makeTexture(int nrTextureHandler, int sourceInt, Bitmap b, Context context) {

        // textureHandler must already hold generated texture names, and nrTextureHandler must
        // index into it. If decoding also yields null, the upload is skipped, but filtering and
        // wrapping are still set on the bound texture.
        if (b == null) {
            b = BitmapFactory.decodeResource(context.getResources(), sourceInt);
        }

        // Bind texture to texturename
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandler[nrTextureHandler]);

        // Load the bitmap into the bound texture
        if (b != null) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, b, 0);
        }

        // filter, we will interpolate between the pixels
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        // filter, we will interpolate between the pixels
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        // do not repeat the image on the edges
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    public abstract void initialize();

    public void drawVisual() {
        // Clear color and depth buffers
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Get start time of current loop

        loopStartTime = System.currentTimeMillis();

        drawGL();

        // Get end time of current loop. resulting loop time is used to adjust delay
        loopEndTime = System.currentTimeMillis();
        loopTime = (int) (loopEndTime - loopStartTime);

        // sleep to control animation speed, not applying this would result in very fast animation (which may be nice for some)
        if (loopTime < loopDelay) {
            try {
                // Pads the frame to loopDelay ms. With loopDelay 30 and a 12 ms draw it sleeps 18
                // ms; a draw at or over loopDelay gets no sleep.
                Thread.sleep(loopDelay - loopTime);
            } catch (InterruptedException e) {
                // An interrupt only ends the sleep early, since the frame is already drawn.
                e.printStackTrace();
            }
        }
    }

    protected abstract void drawGL();

    private synchronized SensorHandlerGL2 getSensorHandlerGL2() {
        return sensorHandlerGL2;
    }

    public synchronized void setSensorHandlerGL2(SensorHandlerGL2 sensorHandler) {
        GL2VisualAlien.sensorHandlerGL2 = sensorHandler;
    }

    // passing the activity's gyroscope value and the rotationmatrix, this method
    // passes the calculation on to the SensorHandler class
    void handleGyroscopeRotation(int gyroscopeMod) {
        // Without a handler the model matrix is left untouched.
        if (getSensorHandlerGL2() != null) {
            getSensorHandlerGL2().handleGyroscopeRotation(gyroscopeMod, 0, 40.0f, null, mModelMatrix);
        }
    }
}
