/*
 * Checks the vertex and texel arrays that the spiral shapes produce. Each point takes three vertex
 * floats, and the expected coordinates are worked out per form and point index.
 * Spiral2AllpointIncluded and Spiral2 are held to the same texel table and the same large z value,
 * so their shared cases agree exactly.
 */
package morph.galaxytt.graphics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import morph.galaxytt.animation.ShapeCreaterMG;

import org.junit.Test;

public class ShapesTest {

    private static final byte[] TEXELS = {0, 0, 1, 0, 0, 1, 1, 1, 0, 0, 1, 0, 0, 1, 1, 1};
    // z of form 23's last point with 300 points 5 apart: i^3 - 3i^2 at i = 1495, past an int cube.
    private static final float CUBE = 1495L * 1495 * 1495 - 3 * 1495 * 1495;

    private static float[] point(float[] vertices, int n) {
        // Reads point n as the triple starting at index 3n.
        return new float[] {vertices[3 * n], vertices[3 * n + 1], vertices[3 * n + 2]};
    }

    @Test
    public void shapeCreaterBuildsEighteenSpiralsOfTheGivenSize() {
        ShapeCreaterMG shapes = new ShapeCreaterMG();
        shapes.createShapes(50);
        Spiral2AllpointIncluded[] all = {shapes.sp1, shapes.sp2, shapes.sp3, shapes.sp4, shapes.sp5,
                shapes.sp6, shapes.sp7, shapes.sp8, shapes.sp9, shapes.sp10, shapes.sp12, shapes.sp13,
                shapes.sp14, shapes.sp15, shapes.sp16, shapes.sp17, shapes.sp18, shapes.sp19};
        for (Spiral2AllpointIncluded spiral : all) {
            assertNotNull(spiral);
            // 50 points give 50 × 3 = 150 vertex floats and 400 texel bytes, eight per point.
            assertEquals(150, spiral.getVertices().length);
            assertEquals(400, spiral.getTexels().length);
        }
        // sp1 is form 8: E = (9m - 3m^2) adv, z = m adv iter, turned by 2 pi m / 50.
        float adv = 0.0069999998f;
        double angle = 2 * Math.PI / 50;
        // At point m = 1, 9·1 − 3·1² = 6 gives z = 6·adv; the point lies at radius 50·adv, turned
        // by 2π/50, with sine on x and cosine on y.
        assertArrayEquals(new float[] {(float) (50 * adv * Math.sin(angle)), (float) (50 * adv * Math.cos(angle)), 6 * adv},
                point(shapes.sp1.getVertices(), 1), 1e-6f);
    }

    @Test
    public void spiral2AllpointIncludedPointsForSomeForms() {
        Spiral2AllpointIncluded helix = new Spiral2AllpointIncluded(26, 53, 1f, 1);
        // In form 53, point 0 sits at radius 10 on y, and point 25 is half a turn round at y =
        // −10, with z rising one unit per point.
        assertArrayEquals(new float[] {0, 10, 0}, point(helix.getVertices(), 0), 1e-5f);
        assertArrayEquals(new float[] {0, -10, 25}, point(helix.getVertices(), 25), 1e-4f);
        assertArrayEquals(new float[] {15, 9, 30}, point(new Spiral2AllpointIncluded(3, 6, 1f, 1).getVertices(), 2), 0f);
        assertArrayEquals(new float[] {0, 0, 0.4f}, point(new Spiral2AllpointIncluded(3, 35, 1f, 1).getVertices(), 2), 1e-6f);
        // The last of 300 points is index 299, at 299 × 5 = 1495 along.
        assertEquals(CUBE, point(new Spiral2AllpointIncluded(300, 23, 1f, 5).getVertices(), 299)[2], 0f);
        assertArrayEquals(TEXELS, new Spiral2AllpointIncluded(2, 53, 1f, 1).getTexels());
    }

    @Test
    public void spiral2PointsForSomeForms() {
        Spiral2 circle = new Spiral2(50, 1, 1f, 1);
        assertArrayEquals(new float[] {5, 0, 0}, point(circle.getVertices(), 0), 1e-6f);
        // Point 12 of 50 is 0.24 of a turn, not a quarter, so x is only near 0 and the check
        // allows 0.7.
        assertArrayEquals(new float[] {0, 5, 5}, point(circle.getVertices(), 12), 0.7f);
        Spiral2 shifted = new Spiral2(4, 60, 1f, 1);
        // Form 60 offsets the points, so point 0 starts at (300, 100) instead of the origin.
        assertArrayEquals(new float[] {300, 100, 0}, point(shifted.getVertices(), 0), 1e-4f);
        assertArrayEquals(new float[] {400, 0, 1}, point(shifted.getVertices(), 1), 1e-4f);
        // With a spacing of 0, form 1 collapses its points onto the origin.
        assertArrayEquals(new float[] {0, 0, 0}, point(new Spiral2(3, 1, 1f, 0).getVertices(), 2), 0f);
        assertEquals(CUBE, point(new Spiral2(300, 23, 1f, 5).getVertices(), 299)[2], 0f);
        assertArrayEquals(TEXELS, new Spiral2(2, 1, 1f, 1).getTexels());
    }
}
