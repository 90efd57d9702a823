package morph.galaxytt.animation;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/*
 * This class implements our custom renderer. Note that the GL10 parameter passed in is unused for OpenGL ES 2.0
 * renderers -- the static class GLES20 is used instead.
 */
public class AstralRenderer implements GLSurfaceView.Renderer {

    /**
     * May stay null; every callback then does nothing, so frames and surface events that arrive
     * before a visual is set are dropped.
     */
    private ThreeDVisual currentVisual;

    public AstralRenderer() {

    }

    public AstralRenderer(ThreeDVisual visual) {
        currentVisual = visual;
    }

    /**
     * Only swaps the reference. The new visual gets surfaceCreated and surfaceChanged only when
     * the surface is next created or resized.
     */
    public void setCurrentVisual(ThreeDVisual visual) {
        currentVisual = visual;
    }

    public void onDrawFrame(GL10 glUnused) {

        if (currentVisual != null) {
            currentVisual.drawVisual();
        }

    }

    /*
     * method notifies if the surface is altered. Could be when the user starts returns to the app after using another one or
     * when rotating the device.
     */
    @Override
    public void onSurfaceChanged(GL10 glUnused, int width, int height) {
        if (currentVisual != null) {
            currentVisual.surfaceChanged(width, height);
        }
    }

    /*
     * method creates the surface. If the user exits the app and starts another app, the suface needs to be recreated
     * when the app restarts and regains focus.
     */
    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        if (currentVisual != null) {
            currentVisual.surfaceCreated();
        }
    }
}
