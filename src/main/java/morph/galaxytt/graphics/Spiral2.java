/*
 * Builds a fixed cloud of du 3D points along one of many parametric curves chosen by form, then
 * flattens it into a vertex array and fills a texel array, all once in the constructor. The
 * constructor steps a parameter i by arcLength, computes three doubles per step with the selected
 * form's formula, stores them as one row of coords, copies coords into vertices in interleaved
 * order and finally calls createTexels. createColors can fill a color array that alternates two
 * RGB triples, four triples per point. The getters return the arrays themselves, so array sizes
 * depend on du alone.
 */
package morph.galaxytt.graphics;

public class Spiral2 {
	private final int colorsLength;
	/**
	 * coords flattened as x0, y0, z0, x1, ... with length du*3; getVertices returns this array.
	 */
	private final float[] vertices;
	/**
	 * One (x, y, z) row per point, written in the constructor's loop before being copied into
	 * vertices.
	 */
	private final float[][] coords;
	private final byte[] texels;
	private final int texelLength;
	/**
	 * Stays null until createColors allocates it.
	 */
	private byte[] colors;
	/**
	 * Index of the next free row of coords; it counts up to du during construction and is never
	 * reset.
	 */
	private int verticeCounter=0;

	/**
	 * du must be zero or more, since it sizes every array and a negative du throws
	 * NegativeArraySizeException at the first allocation. i takes the values 0, arcLength, ...,
	 * (du-1)*arcLength, so with arcLength 0 or below the bound du*arcLength is not above 0, no
	 * point is computed and every coordinate stays 0.
	 */
	public Spiral2(int du, double form, float scale, int arcLength) {
		coords = new float[du][3];
		// Twelve bytes per point, so du = 10 gives 120.
		colorsLength = (du * 4) * 3;
		texelLength = du * 8;
		vertices = new float[du*3];
		texels = new byte[texelLength];
		// When form matches no branch these start values are never overwritten, so every point
		// becomes (0, 0, 0.4f widened to double).
		double cosn = 0f;
		double coss = 0f;
		double sinn = 0.4f;

	// each form selects a different curve; forms without a branch keep the previous point
	for (int layer=0;layer<1;layer++) {
		// With du 20 and arcLength 5, i runs 0, 5, ..., 95 for 20 points; forms that divide by 50
		// make one turn per 50 units of i, here every 10 points, while forms that divide by du
		// make about arcLength turns over the whole run, here 5.
		for (int i=0;i<du*arcLength;i+=arcLength) {
			// form is a double compared by exact equality, so a value such as 1.5 matches no
			// branch. layer is only 0, so r is 5*scale and form 1 traces a tilted circle: with
			// scale 1 and i = 0 the point is (5, 0, 0).
			if (form == 1f) {
				double r = scale * (5.0 - layer*form * 0.01 * i);
				sinn = Math.sin(i * 2*Math.PI/(50)) * r;
				cosn = Math.cos(i * 2*Math.PI/(50)) * r;
				coss = Math.sin(i * 2*Math.PI/(50)) * r;
			} else if (form == 2) {
				// l is 0*scale, so forms 2 to 5 multiply every term by zero and place each point
				// at the origin.
				float l = layer*scale;
				sinn = Math.sin(i * 2*Math.PI/(50)) * l;
				cosn = Math.cos(i * 2*Math.PI/(50)) * l;
				coss = l * Math.tan(i * 2*Math.PI/(50));
			} else if (form == 3) {
				float l = layer*scale;
				sinn = Math.sin(i * 2*Math.PI/(50)) * l;
				cosn = Math.cos(i * 2*Math.PI/(50)) * l;
				coss = l * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 4) {
				float l = layer*scale;
				sinn = Math.sin(i * 2*Math.PI/(50)) * l;
				cosn = Math.tan(i * 2*Math.PI/(50)) * l;
				coss = l * Math.tan(i * 2*Math.PI/(50));
			} else if (form == 5) {
				float l = layer*scale;
				sinn = Math.sin(i * 2*Math.PI/(50)) * l;
				cosn = Math.cos(i * 2*Math.PI/(50)) * l;
				coss = l * Math.sin(i * 2*Math.PI/(50));
			} else if (form == 6) {
				// Form 6 is polynomial with no trigonometry; at i = 2 it gives x = 15*scale, y =
				// 9*scale and z = 30*scale.
				coss = (i*3*i-3)*scale;
				cosn = (i*9-3)*scale;
				sinn = (i*9*i-i*3)*scale;
			} else if (form == 7) {
				// Forms 7, 8, 11 to 16, 19 to 22, 25 to 27 and 29 to 34 share this radius, which
				// grows with both i and du, and the term 3i(3-i)*scale, which is zero at i = 0 and
				// i = 3 and negative after (i = 5 gives 45-75 = -30); they differ only in which of
				// sin, cos and tan multiplies each coordinate.
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale*Math.sin(i * 2*Math.PI/(50));
				cosn = Math.sin(i * 2*Math.PI/(50)) * radius;
				coss = radius * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 8) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale;
				cosn = Math.sin(i * 2*Math.PI/(50)) * radius;
				coss = Math.cos(i * 2*Math.PI/(50)) * radius;
			} else if (form == 9) {
				// The angle here divides by du, so the curve's turn count follows arcLength rather
				// than a fixed period of 50.
				float t = i * scale;
				sinn = Math.tan(i * 2*Math.PI/(du)) * t;
				cosn = Math.cos(i * 2*Math.PI/(du)) * t;
				coss = t * Math.sin(i * 2*Math.PI/(du));
			} else if (form == 10) {
				float t = i * scale;
				sinn = Math.tan(i * 2*Math.PI/(du)) * t;
				cosn = Math.cos(i * 2*Math.PI/(du)) * t;
				coss = t * Math.cos(i * 2*Math.PI/(du));
			} else if (form == 11) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale;
				cosn = Math.sin(i * 2*Math.PI/(50)) * radius;
				// Math.tan grows very large near quarter turns: with period 50, i = 12 gives about
				// 15.9 and i = 13 about -15.9, so tan-based coordinates jump to the opposite side
				// there.
				coss = Math.tan(i * 2*Math.PI/(50)) * radius;
			} else if (form == 12) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale;
				cosn = Math.tan(i * 2*Math.PI/(50)) * radius;
				coss = Math.cos(i * 2*Math.PI/(50)) * radius;
			} else if (form == 13) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale*Math.cos(i * 2*Math.PI/(50));
				cosn = Math.sin(i * 2*Math.PI/(50)) * radius;
				coss = radius * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 14) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale*Math.tan(i * 2*Math.PI/(50));
				cosn = Math.sin(i * 2*Math.PI/(50)) * radius;
				coss = radius * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 15) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale*Math.cos(i * 2*Math.PI/(50));
				cosn = Math.tan(i * 2*Math.PI/(50)) * radius;
				coss = radius * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 16) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale*Math.tan(i * 2*Math.PI/(50));
				cosn = Math.tan(i * 2*Math.PI/(50)) * radius;
				coss = radius * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 17) {
				float t = i * scale;
				sinn = Math.cos(i * 2*Math.PI/(du)) * t;
				cosn = Math.tan(i * 2*Math.PI/(du)) * t;
				coss = t * Math.tan(i * 2*Math.PI/(du));
			} else if (form == 18) {
				float t = i * scale;
				sinn = Math.tan(i * 2*Math.PI/(du)) * t;
				cosn = Math.sin(i * 2*Math.PI/(du)) * t;
				coss = t * Math.sin(i * 2*Math.PI/(du));
			} else if (form == 19) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale*Math.cos(i * 2*Math.PI/(50));
				cosn = Math.sin(i * 2*Math.PI/(50)) * radius;
				coss = radius * Math.tan(i * 2*Math.PI/(50));
			} else if (form == 20) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale*Math.tan(i * 2*Math.PI/(50));
				cosn = Math.sin(i * 2*Math.PI/(50)) * radius;
				coss = radius * Math.tan(i * 2*Math.PI/(50));
			} else if (form == 21) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale*Math.sin(i * 2*Math.PI/(50));
				cosn = Math.tan(i * 2*Math.PI/(50)) * radius;
				coss = radius * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 22) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale*Math.sin(i * 2*Math.PI/(50));
				cosn = Math.tan(i * 2*Math.PI/(50)) * radius;
				coss = radius * Math.sin(i * 2*Math.PI/(50));
			} else if (form == 23) {
				// A circle in x and y whose radius grows by 1000000*scale per unit of i, with z
				// from the cubic i³-3i²; at i = 2 that is 8-12, so z = -4*scale.
				float t = 1000000f * scale * i;
				// i*i*i is taken as a long, since an int cube wraps once i exceeds 1290. The same
				// holds in forms 24, 36 and 51.
				sinn = ((long) i*i*i-i*3*i)*scale;
				cosn = Math.sin(i * 2*Math.PI/(du)) * t;
				coss = Math.cos(i * 2*Math.PI/(du)) * t;
			} else if (form == 24) {
				float t = scale * 100000f * i;
				sinn = ((long) i*i*i-i*3*i)*scale;
				// This quadratic is 3i(i-2)*scale, zero at i = 0 and i = 2; form 36 is the same
				// curve with cos in place of sin for y.
				cosn = (i*3*i-i*6)*scale;
				coss = t * Math.sin(i * 2*Math.PI/(du));
			} else if (form == 25) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale*Math.sin(i * 2*Math.PI/(50));
				cosn = Math.cos(i * 2*Math.PI/(50)) * radius;
				coss = radius * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 26) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale*Math.sin(i * 2*Math.PI/(50));
				cosn = Math.tan(i * 2*Math.PI/(50)) * radius;
				coss = radius * Math.tan(i * 2*Math.PI/(50));
			} else if (form == 27) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale*Math.sin(i * 2*Math.PI/(50));
				cosn = Math.sin(i * 2*Math.PI/(50)) * radius;
				coss = radius * Math.sin(i * 2*Math.PI/(50));
			} else if (form == 28) {
				// z and y are t times sin and cos, a circle whose radius 3i(3-i)*scale changes
				// sign after i = 3, so points past that flip to the opposite side of the axis.
				float t = (i*9-i*3*i)*scale;
				sinn = Math.sin(i * 2*Math.PI/(50)) * t;
				cosn = i * scale * du * Math.sin(i * 2*Math.PI/(50));
				coss = t * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 29) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale*Math.cos(i * 2*Math.PI/(50));
				cosn = Math.tan(i * 2*Math.PI/(50)) * radius;
				coss = radius * Math.tan(i * 2*Math.PI/(50));
			} else if (form == 30) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale*Math.cos(i * 2*Math.PI/(50));
				cosn = Math.sin(i * 2*Math.PI/(50)) * radius;
				coss = radius * Math.sin(i * 2*Math.PI/(50));
			} else if (form == 31) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale*Math.cos(i * 2*Math.PI/(50));
				cosn = Math.cos(i * 2*Math.PI/(50)) * radius;
				coss = radius * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 32) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale*Math.tan(i * 2*Math.PI/(50));
				cosn = Math.tan(i * 2*Math.PI/(50)) * radius;
				coss = radius * Math.tan(i * 2*Math.PI/(50));
			} else if (form == 33) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale*Math.tan(i * 2*Math.PI/(50));
				cosn = Math.sin(i * 2*Math.PI/(50)) * radius;
				coss = radius * Math.sin(i * 2*Math.PI/(50));
			} else if (form == 34) {
				float radius = i * scale * du;
				sinn = (i*9-i*3*i)*scale*Math.tan(i * 2*Math.PI/(50));
				cosn = Math.cos(i * 2*Math.PI/(50)) * radius;
				coss = radius * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 36) {
				float td = scale * 100000f * i;
				sinn = ((long) i*i*i-i*3*i)*scale;
				cosn = (i*3*i-i*6)*scale;
				coss = td * Math.cos(i * 2*Math.PI/(du));
			} else if (form == 37) {
				float t = (i*9-i*3*i)*scale;
				sinn = Math.tan(i * 2*Math.PI/(50)) * t;
				cosn = i * scale * du * Math.sin(i * 2*Math.PI/(50));
				coss = t * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 38) {
				float t = (i*9-i*3*i)*scale;
				sinn = Math.cos(i * 2*Math.PI/(50)) * t;
				cosn = i * scale * du * Math.sin(i * 2*Math.PI/(50));
				coss = t * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 42) {
				float t = (i*9-i*3*i)*scale;
				sinn = Math.sin(i * 2*Math.PI/(50)) * t;
				cosn = i * scale * du * Math.cos(i * 2*Math.PI/(50));
				coss = t * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 43) {
				// The first factor, 3i(2-i), changes sign after i = 2, while y uses 3i(3-i), which
				// does so after i = 3.
				sinn = (i*6-i*3*i)*scale*Math.tan(i * 2*Math.PI/(50));
				cosn = i * scale * du * Math.cos(i * 2*Math.PI/(50));
				coss = (i*9-i*3*i)*scale*Math.cos(i * 2*Math.PI/(50));
			} else if (form == 44) {
				sinn = (i*6-i*3*i)*scale*Math.sin(i * 2*Math.PI/(50));
				cosn = i * scale * du * Math.cos(i * 2*Math.PI/(50));
				coss = (i*9-i*3*i)*scale*Math.tan(i * 2*Math.PI/(50));
			} else if (form == 45) {
				sinn = (i*6-i*3*i)*scale*Math.sin(i * 2*Math.PI/(50));
				cosn = i * scale * du * Math.tan(i * 2*Math.PI/(50));
				coss = (i*9-i*3*i)*scale*Math.cos(i * 2*Math.PI/(50));
			} else if (form == 46) {
				sinn = (i*6-i*3*i)*scale*Math.tan(i * 2*Math.PI/(50));
				cosn = i * scale * du * Math.tan(i * 2*Math.PI/(50));
				coss = (i*9-i*3*i)*scale*Math.cos(i * 2*Math.PI/(50));
			} else if (form == 47) {
				float t = (i*9-i*3*i)*scale;
				sinn = Math.cos(i * 2*Math.PI/(50)) * t;
				cosn = i * scale * du * Math.tan(i * 2*Math.PI/(50));
				coss = t * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 48) {
				float t = (i*9-i*3*i)*scale;
				sinn = Math.sin(i * 2*Math.PI/(50)) * t;
				cosn = i * scale * du * Math.tan(i * 2*Math.PI/(50));
				coss = t * Math.tan(i * 2*Math.PI/(50));
			} else if (form == 49) {
				float t = (i*9-i*3*i)*scale;
				sinn = Math.sin(i * 2*Math.PI/(50)) * t;
				cosn = Math.tan(i * 2*Math.PI/(50)) * t;
				coss = t * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 50) {
				float t = (i*9-i*3*i)*scale;
				sinn = Math.tan(i * 2*Math.PI/(50)) * t;
				cosn = Math.tan(i * 2*Math.PI/(50)) * t;
				coss = t * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 51) {
				float tdi = (i*9-i*3*i)*scale;
				// The cubic i³-3i²+9i gives 8-12+18 = 14 at i = 2, before scale and tan are
				// applied.
				sinn = ((long) i*i*i-i*3*i+i*9)*scale*Math.tan(i * 2*Math.PI/(50));
				cosn = Math.sin(i * 2*Math.PI/(50)) * tdi;
				coss = tdi * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 53) {
				// A helix of radius 10*scale whose z rises by scale per unit of i; form 62 repeats
				// these formulas exactly, and forms 55 to 57 swap tan into x or y.
				float tdi = scale * 10f;
				sinn = i * scale;
				cosn = Math.sin(i * 2*Math.PI/(50)) * tdi;
				coss = tdi * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 55) {
				float tdi = scale * 10f;
				sinn = i * scale;
				cosn = Math.sin(i * 2*Math.PI/(50)) * tdi;
				coss = tdi * Math.tan(i * 2*Math.PI/(50));
			} else if (form == 56) {
				float tdi = scale * 10f;
				sinn = i * scale;
				cosn = Math.cos(i * 2*Math.PI/(50)) * tdi;
				coss = tdi * Math.tan(i * 2*Math.PI/(50));
			} else if (form == 57) {
				float tdi = scale * 10f;
				sinn = i * scale;
				cosn = Math.tan(i * 2*Math.PI/(50)) * tdi;
				coss = tdi * Math.tan(i * 2*Math.PI/(50));
			} else if (form == 54) {
				float tdi = scale * 100f;
				sinn = i * scale * Math.cos(i * 2*Math.PI/(50));
				cosn = Math.tan(i * 2*Math.PI/(50)) * tdi;
				coss = tdi * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 52) {
				float tdi = scale * 10f;
				sinn = i * scale;
				// x adds sin and tan of the same angle; form 58 is the same but with the tan term
				// weighted by 0.3.
				cosn = (Math.sin(i * 2*Math.PI/(50)) + Math.tan(i * 2*Math.PI/(50))) * tdi;
				coss = tdi * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 58) {
				float tdi = scale * 10f;
				sinn = i * scale;
				cosn = (Math.sin(i * 2*Math.PI/(50)) + Math.tan(i * 2*Math.PI/(50)) * 0.3) * tdi;
				coss = tdi * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 59) {
				// sin(0) is 0 and cos(0) is 1, so x = gold*sinθ and y = gold*(cosθ+3): a helix of
				// radius 100*scale whose center sits 300*scale along y. In form 60, tan(0) is 0
				// and the offset moves to x; form 61 has no offset.
				float gold = scale * 100f;
				sinn = i * scale;
				cosn = (Math.sin(i * 2*Math.PI/(du)) + Math.sin(0 * 2*Math.PI/(50)) * 3.0) * gold;
				coss = gold * (Math.cos(i * 2*Math.PI/(du)) + Math.cos(0 * 2*Math.PI/(50)) * 3.0);
			} else if (form == 60) {
				float gold = scale * 100f;
				sinn = i * scale;
				cosn = (Math.sin(i * 2*Math.PI/(du)) + Math.cos(0 * 2*Math.PI/(50)) * 3.0) * gold;
				coss = gold * (Math.cos(i * 2*Math.PI/(du)) + Math.tan(0 * 2*Math.PI/(50)) * 3.0);
			} else if (form == 61) {
				float gold = scale * 100f;
				sinn = i * scale;
				cosn = (Math.sin(i * 2*Math.PI/(du)) + Math.sin(0 * 2*Math.PI/(50)) * 3.0) * gold;
				coss = gold * Math.cos(i * 2*Math.PI/(du));
			} else if (form == 62) {
				float tdi = scale * 10f;
				sinn = i * scale;
				cosn = Math.sin(i * 2*Math.PI/(50)) * tdi;
				coss = tdi * Math.cos(i * 2*Math.PI/(50));
			} else if (form == 64) {
				// r is 5*scale because layer is 0, and the formulas match form 1's with the
				// factors swapped, so the points are the same.
				double r = scale * (5.0 - layer*form * 0.01 * i);
				sinn = Math.sin(i * 2*Math.PI/(50)) * r;
				cosn = Math.cos(i * 2*Math.PI/(50)) * r;
				coss = r * Math.sin(i * 2*Math.PI/(50));
			}
			// The loop makes du passes, one point each, and this check keeps the write inside
			// coords. Doubles are narrowed to float, and the axis order is x = cosn, y = coss, z =
			// sinn.
			if (verticeCounter<du) {
				coords[verticeCounter][0]=(float)cosn;
				coords[verticeCounter][1]=(float)coss;
				coords[verticeCounter][2]=(float)sinn;
				verticeCounter++;
			}
		}
	}

		// Interleaves the rows: with du = 2, vertices becomes x0, y0, z0, x1, y1, z1.
		int counter = 0;
		for (int i=0;i<du;i++) { 
			vertices[counter] = coords[i][0];
			vertices[counter+1] = coords[i][1];
			vertices[counter+2] = coords[i][2];
			counter+=3;
		}

		// Runs last, after texels has been allocated to texelLength.
		createTexels();
	}

	/**
	 * Writes the same 8-byte block once per point; texelLength is du*8, so there are du blocks and
	 * the last ends exactly at the array's end.
	 */
	private void createTexels() {
		for (int w=0;w<texelLength;w+=8) {
			if (w < texelLength) texels[w] = 0;
			if (w+1 < texelLength) texels[w+1] = 0;
			if (w+2 < texelLength) texels[w+2] = 1;
			if (w+3 < texelLength) texels[w+3] = 0;
			if (w+4 < texelLength) texels[w+4] = 0;
			if (w+5 < texelLength) texels[w+5] = 1;
			if (w+6 < texelLength) texels[w+6] = 1;
			if (w+7 < texelLength) texels[w+7] = 1;
		}
	}

	/**
	 * Returns the array itself, so changes made by a caller show up in this instance and for later
	 * callers.
	 */
	public byte[] getTexels() {
		return texels;
	}

	public float[] getVertices() {
		return vertices;
	}

	/**
	 * Null until createColors has run; the constructor does not call it.
	 */
	public byte[] getColors() {
		return colors;
	}

	/**
	 * Both arrays need at least three bytes when du is above 0, since indices 0 to 2 are read.
	 * Triples alternate, even passes from colorEvery2nd and odd ones from colorEvery3rd: with du =
	 * 1, colorsLength is 12 and the triples at 0, 3, 6 and 9 come from 2nd, 3rd, 2nd and 3rd.
	 */
	private void createColors(final byte[] colorEvery2nd, final byte[] colorEvery3rd) {
		colors = new byte[colorsLength];
		int counter1;
		int counter2 = 0;
		// counter1 runs colorsLength times, but counter2 reaches colorsLength after a third of
		// them; from then on every guard fails and nothing is read or written.
		for (counter1=0;counter1<colorsLength;counter1++) {
			if (counter1%2==0) {//every 2nd
				if(counter2<colorsLength) colors[counter2] = colorEvery2nd[0];
				if(counter2+1<colorsLength) colors[counter2+1] = colorEvery2nd[1];
				if(counter2+2<colorsLength) colors[counter2+2] = colorEvery2nd[2];
			} else {
				if(counter2<colorsLength) colors[counter2] = colorEvery3rd[0];
				if(counter2+1<colorsLength) colors[counter2+1] = colorEvery3rd[1];
				if(counter2+2<colorsLength) colors[counter2+2] = colorEvery3rd[2];
			}
			counter2+=3;
		}
	}
}
