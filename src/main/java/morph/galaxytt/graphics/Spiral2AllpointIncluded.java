/*
 * Builds the points of a 3D curve and its texture coordinates. The constructor steps m from 0 by
 * arcLength, and on each pass computes one point with the formula chosen by form. It keeps that
 * point in coords as (tet, z, E), then copies the rows in order into the flat vertices array and
 * fills texels with four corners per point. tet, E and z are shared across passes, and several
 * branches use tet first as an angle and then as the x coordinate. colors is assigned only in
 * createColors, and the getters return the arrays held in the fields.
 */
package morph.galaxytt.graphics;

public class Spiral2AllpointIncluded {
	/**
	 * One row per step: [0] takes tet as x, [1] takes z as y, [2] takes E as z.
	 */
	private final float[][] coords;
	private final float[] vertices;
	private final byte[] texels;
	private final int colorsLength;
	private byte[] colors;
	private final int texelLength;
	private int verticeCounter = 0;

	/**
	 * iter sets how many points are built, and a negative iter makes the first allocation throw
	 * NegativeArraySizeException. form picks the curve, adv scales it and arcLength is the step of
	 * m.
	 */
	public Spiral2AllpointIncluded(int iter, double form, float adv, int arcLength) {
		coords = new float[iter][3];
		// Four corners per step with three bytes each, so iter = 10 gives 120. Only createColors
		// reads it.
		colorsLength = iter * 4 * 3;
		// Four corners per step with two bytes each, so iter = 10 gives 80, always a multiple of 8
		// as createTexels steps by.
		texelLength = iter * 4 * 2;
		vertices = new float[iter * 3];
		texels = new byte[texelLength];


		double A;
		double tet = 0.0;
		double E = 0.4f;
		double z = 0.0;
		// form selects the curve formula; ids without a formula repeat the previous point
		for (int m = 0; m < iter * arcLength; m += arcLength) {

			// form is a double compared with ==, so 1.5, or an id with no branch such as 35 or 63,
			// leaves the start values in place. Every point then becomes (0, 0, about 0.4), where
			// 0.4 is a float literal widened to double.
			if (form == 1) {
				// The m term is multiplied by 0, so A is the constant 5 * adv. The points trace a
				// closed loop of that radius once every 50 units of m, the same as form 64.
				A = (5 - 0 * form * 0.01 * m) * (adv);
				tet = (m * Math.PI * 2) / 50;
				E = (A * Math.sin(tet));
				// tet is overwritten with the x coordinate here, so the next line recomputes the
				// angle instead of reading tet.
				tet = (A * Math.cos(tet));
				z = (A * Math.sin((m * Math.PI * 2) / 50));
			} else if (form == 2) {
				// For finite adv, A is zero, so forms 2 to 5 put every point at the origin.
				A = 0 * adv;
				tet = (m * Math.PI * 2) / 50;
				E = (A * Math.sin(tet));
				tet = (A * Math.cos(tet));
				z = (A * Math.tan((m * Math.PI * 2) / 50));
			} else if (form == 3) {
				A = 0 * adv;
				tet = (m * Math.PI * 2) / 50;
				E = (A * Math.sin(tet));
				tet = (A * Math.cos(tet));
				z = (A * Math.cos((m * Math.PI * 2) / 50));
			} else if (form == 4) {
				A = 0 * adv;
				tet = (m * Math.PI * 2) / 50;
				E = (A * Math.sin(tet));
				tet = (A * Math.tan(tet));
				z = (A * Math.tan((m * Math.PI * 2) / 50));
			} else if (form == 5) {
				A = 0 * adv;
				tet = (m * Math.PI * 2) / 50;
				E = (A * Math.sin(tet));
				tet = (A * Math.cos(tet));
				z = (A * Math.sin((m * Math.PI * 2) / 50));
			} else if (form == 6) {
				// This is integer arithmetic before adv is applied. With m = 2 it gives E = 30 *
				// adv, z = 9 * adv and tet = 15 * adv. 9 * m * m leaves the int range from m =
				// 15447. Forms 23, 24, 36 and 51 take m * m * m as a long, as an int cube wraps from
				// m = 1291.
				E = (m * 9 * m - m * 3) * adv;
				z = (m * 3 * m - 3) * adv;
				tet = (m * 9 - 3) * adv;
			} else if (form == 7) {
				// 9m - 3m² is int arithmetic: m = 2 gives 6, m = 3 gives 0 and m = 4 gives -12,
				// and 3 * m * m leaves the int range from m = 26755. The same term appears in
				// forms 8, 11 to 16, 19 to 22, 25 to 34, 37, 38 and 42 to 51.
				A = (m * Math.PI * 2) / 50;
				E = (m * 9 - 3 * (m * m)) * adv * (Math.sin(A));
				// m * adv * iter is a float product. It becomes the radius of a circle in x and y
				// that turns once every 50 units of m, so the points spiral outward in that plane.
				z = (m * adv * iter);
				tet = (z * (Math.sin(A)));
				z = (z * (Math.cos(A)));
			} else if (form == 8) {
				E = (m * 9 - 3 * (m * m)) * adv;
				z = (m * adv * iter);
				A = (m * Math.PI * 2) / 50;
				tet = (z * (Math.sin(A)));
				z = (z * (Math.cos(A)));
			} else if (form == 9) {
				A = (m * adv);
				// The angle turns once over m from 0 to iter, so with arcLength = 1 the run covers
				// one full turn. tet holds the angle until the branch's last line replaces it with
				// x, which is why E and z come first. Near m = iter / 4 the angle is close to π/2
				// and tan makes E very large.
				tet = (m * Math.PI * 2) / iter;
				E = (A * Math.tan(tet));
				z = (A * Math.sin(tet));
				tet = (A * Math.cos(tet));
			} else if (form == 10) {
				A = (m * adv);
				tet = (m * Math.PI * 2) / iter;
				E = (A * Math.tan(tet));
				z = (A * Math.cos(tet));
				tet = (A * Math.cos(tet));
			} else if (form == 11) {
				E = (m * 9 - 3 * (m * m)) * adv;
				z = (m * adv * iter);
				A = (m * Math.PI * 2) / 50;
				tet = (z * (Math.sin(A)));
				z = (z * (Math.tan(A)));
			} else if (form == 12) {
				E = (m * 9 - 3 * (m * m)) * adv;
				z = (m * adv * iter);
				A = (m * Math.PI * 2) / 50;
				tet = (z * (Math.tan(A)));
				z = (z * (Math.cos(A)));
			} else if (form == 13) {
				A = (m * Math.PI * 2) / 50;
				E = (m * 9 - 3 * (m * m)) * adv * (Math.cos(A));
				z = (m * adv * iter);
				tet = (z * (Math.sin(A)));
				z = (z * (Math.cos(A)));
			} else if (form == 14) {
				A = (m * Math.PI * 2) / 50;
				// Integer m never puts A exactly at π/2, which needs m = 12.5 modulo 25. tan peaks
				// near m = 12 and 13 at about ±15.9, which bounds the spikes in every /50 branch
				// that uses tan.
				E = (m * 9 - 3 * (m * m)) * adv * (Math.tan(A));
				z = (m * adv * iter);
				tet = (z * (Math.sin(A)));
				z = (z * (Math.cos(A)));
			} else if (form == 15) {
				A = (m * Math.PI * 2) / 50;
				E = (m * 9 - 3 * (m * m)) * adv * (Math.cos(A));
				z = (m * adv * iter);
				tet = (z * (Math.tan(A)));
				z = (z * (Math.cos(A)));
			} else if (form == 16) {
				A = (m * Math.PI * 2) / 50;
				E = (m * 9 - 3 * (m * m)) * adv * (Math.tan(A));
				z = (m * adv * iter);
				tet = (z * (Math.tan(A)));
				z = (z * (Math.cos(A)));
			} else if (form == 17) {
				A = (m * adv);
				tet = (m * Math.PI * 2) / iter;
				E = (A * Math.cos(tet));
				z = (A * Math.tan(tet));
				tet = (A * Math.tan(tet));
			} else if (form == 18) {
				A = (m * adv);
				tet = (m * Math.PI * 2) / iter;
				E = (A * Math.tan(tet));
				z = (A * Math.sin(tet));
				tet = (A * Math.sin(tet));
			} else if (form == 19) {
				A = (m * Math.PI * 2) / 50;
				E = (m * 9 - 3 * (m * m)) * adv * (Math.cos(A));
				z = (m * adv * iter);
				tet = (z * (Math.sin(A)));
				z = (z * (Math.tan(A)));
			} else if (form == 20) {
				A = (m * Math.PI * 2) / 50;
				E = (m * 9 - 3 * (m * m)) * adv * (Math.tan(A));
				z = (m * adv * iter);
				tet = (z * (Math.sin(A)));
				z = (z * (Math.tan(A)));
			} else if (form == 21) {
				A = (m * Math.PI * 2) / 50;
				E = (m * 9 - 3 * (m * m)) * adv * (Math.sin(A));
				z = (m * adv * iter);
				tet = (z * (Math.tan(A)));
				z = (z * (Math.cos(A)));
			} else if (form == 22) {
				A = (m * Math.PI * 2) / 50;
				E = (m * 9 - 3 * (m * m)) * adv * (Math.sin(A));
				z = (m * adv * iter);
				tet = (z * (Math.tan(A)));
				z = (z * (Math.sin(A)));
			} else if (form == 23) {
				// z = 1E06F * adv * m is a float product; with adv = 1 and m = 3 it is 3,000,000,
				// and it becomes the radius of a circle that turns once over iter units of m.
				E = ((long) m * m * m - m * 3 * m) * adv;
				z = (1E06F * adv * m);
				A = (m * Math.PI * 2) / iter;
				tet = (z * (Math.sin(A)));
				z = (z * (Math.cos(A)));
			} else if (form == 24) {
				// Only z uses the angle here, swinging between plus and minus 100000 * adv * m.
				// tet is 3m² - 6m in int arithmetic: 0 at m = 2 and 9 at m = 3.
				z = adv * 100000f * m * Math.sin((m * Math.PI * 2) / iter);
				E = ((long) m * m * m - m * 3 * m) * adv;
				tet = (m * 3 * m - m * 6) * adv;
			} else if (form == 25) {
				A = (m * Math.PI * 2) / 50;
				E = (m * 9 - 3 * (m * m)) * adv * (Math.sin(A));
				z = (m * adv * iter);
				tet = (z * (Math.cos(A)));
				z = (z * (Math.cos(A)));
			} else if (form == 26) {
				A = (m * Math.PI * 2) / 50;
				E = (m * 9 - 3 * (m * m)) * adv * (Math.sin(A));
				z = (m * adv * iter);
				tet = (z * (Math.tan(A)));
				z = (z * (Math.tan(A)));
			} else if (form == 27) {
				A = (m * Math.PI * 2) / 50;
				E = (m * 9 - 3 * (m * m)) * adv * (Math.sin(A));
				z = (m * adv * iter);
				tet = (z * (Math.sin(A)));
				z = (z * (Math.sin(A)));
			} else if (form == 28) {
				A = (m * 9 - 3 * (m * m)) * adv;
				tet = (m * Math.PI * 2) / 50;
				E = (A * Math.sin(tet));
				z = (A * Math.cos(tet));
				// tet still holds the angle from two lines up, so sin(tet) reads it before this
				// assignment turns tet into x.
				tet = (m * adv * iter * Math.sin(tet));
			} else if (form == 29) {
				A = (m * Math.PI * 2) / 50;
				E = (m * 9 - 3 * (m * m)) * adv * (Math.cos(A));
				z = (m * adv * iter);
				tet = (z * (Math.tan(A)));
				z = (z * (Math.tan(A)));
			} else if (form == 30) {
				A = (m * Math.PI * 2) / 50;
				E = (m * 9 - 3 * (m * m)) * adv * (Math.cos(A));
				z = (m * adv * iter);
				tet = (z * (Math.sin(A)));
				z = (z * (Math.sin(A)));
			} else if (form == 31) {
				A = (m * Math.PI * 2) / 50;
				E = (m * 9 - 3 * (m * m)) * adv * (Math.cos(A));
				z = (m * adv * iter);
				tet = (z * (Math.cos(A)));
				z = (z * (Math.cos(A)));
			} else if (form == 32) {
				A = (m * Math.PI * 2) / 50;
				E = (m * 9 - 3 * (m * m)) * adv * (Math.tan(A));
				z = (m * adv * iter);
				tet = (z * (Math.tan(A)));
				z = (z * (Math.tan(A)));
			} else if (form == 33) {
				A = (m * Math.PI * 2) / 50;
				E = (m * 9 - 3 * (m * m)) * adv * (Math.tan(A));
				z = (m * adv * iter);
				tet = (z * (Math.sin(A)));
				z = (z * (Math.sin(A)));
			} else if (form == 34) {
				A = (m * Math.PI * 2) / 50;
				E = (m * 9 - 3 * (m * m)) * adv * (Math.tan(A));
				z = (m * adv * iter);
				tet = (z * (Math.cos(A)));
				z = (z * (Math.cos(A)));
			} else if (form == 36) {
				// Same as form 24 with cos in place of sin.
				z = adv * 100000f * m * Math.cos((m * Math.PI * 2) / iter);
				E = ((long) m * m * m - m * 3 * m) * adv;
				tet = (m * 3 * m - m * 6) * adv;
			} else if (form == 37) {
				A = (m * 9 - 3 * (m * m)) * adv;
				tet = (m * Math.PI * 2) / 50;
				E = (A * Math.tan(tet));
				z = (A * Math.cos(tet));
				tet = (m * adv * iter * Math.sin(tet));
			} else if (form == 38) {
				A = (m * 9 - 3 * (m * m)) * adv;
				tet = (m * Math.PI * 2) / 50;
				E = (A * Math.cos(tet));
				z = (A * Math.cos(tet));
				tet = (m * adv * iter * Math.sin(tet));
			} else if (form == 42) {
				A = (m * 9 - 3 * (m * m)) * adv;
				tet = (m * Math.PI * 2) / 50;
				E = (A * Math.sin(tet));
				z = (A * Math.cos(tet));
				tet = (m * adv * iter * Math.cos(tet));
			} else if (form == 43) {
				// E here uses 6m - 3m², which is 3 at m = 1, 0 at m = 2 and -24 at m = 4, while z
				// uses the 9m - 3m² term. Forms 44 to 46 change which of tan, sin and cos scales
				// each coordinate.
				E = (m * 6 - 3 * (m * m)) * adv;
				A = (m * adv * iter);
				tet = (m * Math.PI * 2) / 50;
				E = (E * (Math.tan(tet)));
				z = (m * 9 - 3 * (m * m)) * adv * (Math.cos(tet));
				tet = (A * (Math.cos(tet)));
			} else if (form == 44) {
				E = (m * 6 - 3 * (m * m)) * adv;
				A = (m * adv * iter);
				tet = (m * Math.PI * 2) / 50;
				E = (E * (Math.sin(tet)));
				z = (m * 9 - 3 * (m * m)) * adv * (Math.tan(tet));
				tet = (A * (Math.cos(tet)));
			} else if (form == 45) {
				E = (m * 6 - 3 * (m * m)) * adv;
				A = (m * adv * iter);
				tet = (m * Math.PI * 2) / 50;
				E = (E * (Math.sin(tet)));
				z = (m * 9 - 3 * (m * m)) * adv * (Math.cos(tet));
				tet = (A * (Math.tan(tet)));
			} else if (form == 46) {
				E = (m * 6 - 3 * (m * m)) * adv;
				A = (m * adv * iter);
				tet = (m * Math.PI * 2) / 50;
				E = (E * (Math.tan(tet)));
				z = (m * 9 - 3 * (m * m)) * adv * (Math.cos(tet));
				tet = (A * (Math.tan(tet)));
			} else if (form == 47) {
				A = (m * 9 - 3 * (m * m)) * adv;
				tet = (m * Math.PI * 2) / 50;
				E = (A * Math.cos(tet));
				z = (A * Math.cos(tet));
				tet = (m * adv * iter * Math.tan(tet));
			} else if (form == 48) {
				A = (m * 9 - 3 * (m * m)) * adv;
				tet = (m * Math.PI * 2) / 50;
				E = (A * Math.sin(tet));
				z = (A * Math.tan(tet));
				tet = (m * adv * iter * Math.tan(tet));
			} else if (form == 49) {
				A = (m * 9 - 3 * (m * m)) * adv;
				tet = (m * Math.PI * 2) / 50;
				E = (A * Math.sin(tet));
				z = (A * Math.cos(tet));
				// Unlike form 28, x ends as A * tan of the angle, so all three coordinates scale
				// with the polynomial.
				tet = (A * Math.tan(tet));
			} else if (form == 50) {
				A = (m * 9 - 3 * (m * m)) * adv;
				tet = (m * Math.PI * 2) / 50;
				E = (A * Math.tan(tet));
				z = (A * Math.cos(tet));
				tet = (A * Math.tan(tet));
			} else if (form == 51) {
				A = (m * Math.PI * 2) / 50;
				// The long cube minus 3m² plus 9m, times adv, becomes float arithmetic; at m = 2
				// it is 8 - 12 + 18 = 14 before adv.
				E = ((long) m * m * m - m * 3 * m + m * 9) * adv * (Math.tan(A));
				z = (m * 9 - m * 3 * m) * adv;
				tet = (z * (Math.sin(A)));
				z = (z * (Math.cos(A)));


			} else if (form == 52) {
				E = m * adv;
				z = (adv * 10);
				A = (m * Math.PI * 2) / 50;
				// Adding tan to sin pushes x out near m = 12 to about (0.998 + 15.9) * 10 * adv,
				// roughly 169 * adv, while y stays on the radius-10 circle.
				tet = (z * (Math.sin(A) + Math.tan(A)));
				z = (z * (Math.cos(A)));
			} else if (form == 53) {
				// This is a helix of radius 10 * adv along E. With adv = 1, m = 0 gives (0, 10,
				// 0), and m = 25 gives about (0, -10, 25). form 62 is the same.
				E = m * adv;
				z = (adv * 10);
				A = (m * Math.PI * 2) / 50;
				tet = (z * (Math.sin(A)));
				z = (z * (Math.cos(A)));
			} else if (form == 54) {
				A = (m * Math.PI * 2) / 50;
				E = m * adv * (Math.cos(A));
				// The radius is 100 * adv and E = m * adv * cos(A), so the height swings with the
				// angle instead of rising steadily.
				z = (adv * 100);
				tet = (z * (Math.tan(A)));
				z = (z * (Math.cos(A)));
			} else if (form == 55) {
				E = m * adv;
				z = (adv * 10);
				A = (m * Math.PI * 2) / 50;
				tet = (z * (Math.sin(A)));
				z = (z * (Math.tan(A)));
			} else if (form == 56) {
				E = m * adv;
				z = (adv * 10);
				A = (m * Math.PI * 2) / 50;
				tet = (z * (Math.cos(A)));
				z = (z * (Math.tan(A)));
			} else if (form == 64) {
				A = (5 - 0 * form * 1 * 0.01 * m) * adv;
				tet = (m * Math.PI * 2) / 50;
				E = (A * Math.sin(tet));
				tet = (A * Math.cos(tet));
				z = (A * Math.sin((m * Math.PI * 2) / 50));
			} else if (form == 59) {
				E = m * adv;
				z = (adv * 100);
				// The angle here turns once over iter units of m rather than 50, so with arcLength
				// = 1 the whole run is one turn of radius 100 * adv.
				A = (m * Math.PI * 2) / iter;
				// sin(0) * 3 adds nothing, so form 59 and 61 give the same points. In form 60, cos(0)
				// * 3 shifts x by 3 * z: with adv = 1, x runs from 200 to 400.
				tet = (z * (Math.sin(A) + Math.sin(0) * 3));
				z = (z * (Math.cos(A) + Math.cos(0) * 3));
			} else if (form == 60) {
				E = m * adv;
				z = (adv * 100);
				A = (m * Math.PI * 2) / iter;
				tet = (z * (Math.sin(A) + Math.cos(0) * 3));
				z = (z * (Math.cos(A) + Math.tan(0) * 3));
			} else if (form == 61) {
				E = m * adv;
				z = (adv * 100);
				A = (m * Math.PI * 2) / iter;
				tet = (z * (Math.sin(A) + Math.sin(0) * 3));
				z = (z * (Math.cos(A)));
			} else if (form == 58) {
				E = m * adv;
				z = (adv * 10);
				A = (m * Math.PI * 2) / 50;
				// tan scaled by 0.3 gives a milder spike than form 52: near m = 12 x is about
				// (0.998 + 4.77) * 10 * adv.
				tet = (z * (Math.sin(A) + Math.tan(A) * 0.3));
				z = (z * (Math.cos(A)));
			} else if (form == 57) {
				E = m * adv;
				z = (adv * 10);
				A = (m * Math.PI * 2) / 50;
				// tet and z both take the same z * tan(A), so every point lies on the plane x = y.
				tet = (z * (Math.tan(A)));
				z = (z * (Math.tan(A)));
			} else if (form == 62) {
				E = m * adv;
				z = (adv * 10);
				A = (m * Math.PI * 2) / 50;
				tet = (z * (Math.sin(A)));
				z = (z * (Math.cos(A)));
			}

			// For positive arcLength the loop makes exactly iter passes, so this check only bounds
			// the array.
			if (coords.length > verticeCounter) {

				// The cast keeps about 7 significant digits, and a double beyond float range
				// becomes infinity.
				coords[verticeCounter][0] = (float) tet;
				coords[verticeCounter][1] = (float) z;
				coords[verticeCounter][2] = (float) E;
				verticeCounter++;
			}
		}
		// Point n goes to vertices[3n] through [3n + 2]. With a negative arcLength and positive
		// iter the first loop makes no pass, so every vertex stays (0, 0, 0).
		int i = 0;

		for (int n = 0; n < iter; n++) {

			vertices[i] = coords[n][0];
			vertices[i + 1] = coords[n][1];
			vertices[i + 2] = coords[n][2];
			i += 3;

		}

		// Needs only texels and texelLength, both set at the top of the constructor.
		createTexels();
	}

	private void createTexels() {
		// four (u, v) corner pairs per step
		for (int i = 0; i < texelLength; i += 8) {
			// texelLength is iter * 8, so i + 7 is always inside the array and none of these
			// guards skips a write. Each step gets (0,0), (1,0), (0,1), (1,1).
			if (i < texelLength) texels[i] = 0;
			if (i + 1 < texelLength) texels[i + 1] = 0;
			if (i + 2 < texelLength) texels[i + 2] = 1;
			if (i + 3 < texelLength) texels[i + 3] = 0;
			if (i + 4 < texelLength) texels[i + 4] = 0;
			if (i + 5 < texelLength) texels[i + 5] = 1;
			if (i + 6 < texelLength) texels[i + 6] = 1;
			if (i + 7 < texelLength) texels[i + 7] = 1;
		}
	}

	/**
	 * Returns the field itself, so a caller that writes into it changes this object's data;
	 * getVertices and getColors do the same.
	 */
	public byte[] getTexels() {
		return texels;
	}

	public float[] getVertices() {
		return vertices;
	}

	/**
	 * Null until createColors has run.
	 */
	public byte[] getColors() {
		return colors;
	}

	/**
	 * clr1 and clr2 need at least three entries each. t grows by 3 per pass, so only the first
	 * iter * 4 passes write and the guards drop the rest. Even passes write clr1 and odd ones
	 * clr2, so each step's four corners get clr1, clr2, clr1, clr2. With iter = 1, colorsLength is
	 * 12: passes 0 to 3 fill bytes 0 to 11, and from pass 4 on t = 12 is past the end.
	 */
	private void createColors(byte[] clr1, byte[] clr2) {
		colors = new byte[colorsLength];
		for (int i = 0, t = 0; i < colorsLength; i++, t += 3) {
			if (i % 2 == 0) {
				if (t < colorsLength) colors[t] = clr1[0];
				if (t + 1 < colorsLength) colors[t + 1] = clr1[1];
				if (t + 2 < colorsLength) colors[t + 2] = clr1[2];
			} else {
				if (t < colorsLength) colors[t] = clr2[0];
				if (t + 1 < colorsLength) colors[t + 1] = clr2[1];
				if (t + 2 < colorsLength) colors[t + 2] = clr2[2];
			}
		}
	}
}
