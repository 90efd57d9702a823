package morph.galaxytt.graphics;

/**
 * A shape whose texels GL2VisualAlien.createTexBuffer hands to OpenGL.
 */
public interface AstralShape {

    float[] getTexels();
}
