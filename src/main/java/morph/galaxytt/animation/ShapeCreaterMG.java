/*
 * Builds eighteen spiral shapes that share one point count and differ in their second and third
 * constructor arguments. The fields stay null until createShapes runs, and each call replaces all
 * of them with new objects.
 */
package morph.galaxytt.animation;

import morph.galaxytt.graphics.Spiral2AllpointIncluded;

public class ShapeCreaterMG {

    /**
     * There are eighteen public fields numbered 1 to 19, with no sp11.
     */
    public Spiral2AllpointIncluded sp1;
    public Spiral2AllpointIncluded sp2;
    public Spiral2AllpointIncluded sp3;
    public Spiral2AllpointIncluded sp4;
    public Spiral2AllpointIncluded sp5;
    public Spiral2AllpointIncluded sp6;
    public Spiral2AllpointIncluded sp7;
    public Spiral2AllpointIncluded sp8;
    public Spiral2AllpointIncluded sp9;
    public Spiral2AllpointIncluded sp10;
    public Spiral2AllpointIncluded sp12;
    public Spiral2AllpointIncluded sp13;
    public Spiral2AllpointIncluded sp14;
    public Spiral2AllpointIncluded sp15;
    public Spiral2AllpointIncluded sp16;
    public Spiral2AllpointIncluded sp17;
    public Spiral2AllpointIncluded sp18;
    public Spiral2AllpointIncluded sp19;

    /**
     * pointsPerSp is passed unchanged to every spiral, and the last argument is 1 for all of them.
     */
    public void createShapes(int pointsPerSp) {

        sp1 = new Spiral2AllpointIncluded(pointsPerSp, 8.0, 0.0069999998f, 1);
        sp2 = new Spiral2AllpointIncluded(pointsPerSp, 44.0, 0.0010500001f, 1);
        sp3 = new Spiral2AllpointIncluded(pointsPerSp, 46.0, 0.0010500001f, 1);
        sp4 = new Spiral2AllpointIncluded(pointsPerSp, 11.0, 0.00315f, 1);
        sp5 = new Spiral2AllpointIncluded(pointsPerSp, 50.0, 0.0010500001f, 1);
        sp6 = new Spiral2AllpointIncluded(pointsPerSp, 15.0, 0.0010500001f, 1);
        sp7 = new Spiral2AllpointIncluded(pointsPerSp, 16.0, 0.00031499998f, 1);
        // This spiral has the largest third argument, 0.105, which is a hundred times the 0.00105
        // used by most of the spirals.
        sp8 = new Spiral2AllpointIncluded(pointsPerSp, 17.0, 0.105000004f, 1);
        sp9 = new Spiral2AllpointIncluded(pointsPerSp, 21.0, 0.00315f, 1);
        sp10 = new Spiral2AllpointIncluded(pointsPerSp, 20.0, 0.0105f, 1);
        sp12 = new Spiral2AllpointIncluded(pointsPerSp, 12.0, 0.0010500001f, 1);
        sp13 = new Spiral2AllpointIncluded(pointsPerSp, 13.0, 0.00315f, 1);
        sp14 = new Spiral2AllpointIncluded(pointsPerSp, 22.0, 0.00315f, 1);
        sp15 = new Spiral2AllpointIncluded(pointsPerSp, 29.0, 0.00315f, 1);
        sp16 = new Spiral2AllpointIncluded(pointsPerSp, 7.0, 0.0021000002f, 1);
        sp17 = new Spiral2AllpointIncluded(pointsPerSp, 42.0, 0.0010500001f, 1);
        sp18 = new Spiral2AllpointIncluded(pointsPerSp, 43.0, 0.0010500001f, 1);
        sp19 = new Spiral2AllpointIncluded(pointsPerSp, 47.0, 0.0010500001f, 1);
    }

}
