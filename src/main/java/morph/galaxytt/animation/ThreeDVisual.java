package morph.galaxytt.animation;

/**
 * A visual that AstralRenderer draws: it follows the surface's life and draws one frame a call.
 */
public abstract class ThreeDVisual {

    /**
     * Start and end of the frame last drawn, in ms.
     */
    protected long loopStartTime, loopEndTime;
    /**
     * How long the frame last drawn took, and the least time a frame takes, in ms.
     */
    protected int loopTime, loopDelay = 30;

    public abstract void drawVisual();

    public abstract void surfaceCreated();

    public abstract void surfaceChanged(int width, int height);
}
