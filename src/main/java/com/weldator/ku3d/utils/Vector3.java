package com.weldator.ku3d.utils;

import java.io.Serializable;

/**
 * Represents vector with 3 components.
 */
public final class Vector3 implements Serializable {
    public static final Vector3 UNIT_X = new Vector3(1F, 0, 0);
    public static final Vector3 UNIT_Y = new Vector3(0, 1F, 0);
    public static final Vector3 UNIT_Z = new Vector3(0, 0, 1);
    public static final Vector3 ZERO = new Vector3(0, 0, 0);
    private static Vector3 scratchA = new Vector3();
	private static Vector3 scratchB = new Vector3();
	private static Vector3 scratchC = new Vector3();
    /** Vector3 X, Y and Z component. */
    public  float x, y, z;
   
    /**
     * Instantiates a new <code>Vector3</code> object with
     * <code>(0, 0, 0)</code> coordinate.
     */
    public Vector3() {
	}

    /**
     * Instantiates a new <code>Vector3</code> object with
     * the specified values.
     *
     * @param x the x coordinate
     * @param y the y coordinate
     * @param z the z coordinate
     */
    public Vector3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

    /**
     * Returns a string <code>"x,y,z"</code>.
     */
    @Override
    public final String toString() {
		// Unlike Vector2, there are no brackets: (1, 2, 3) prints as 1.0,2.0,3.0.
		return new StringBuilder(String.valueOf(this.x)).append(",")
				.append(this.y).append(",").append(this.z).toString();
	}

    /**
     * Returns hash code of this <code>Vector3</code> object.
     */
    @Override
    public final int hashCode() {
		// 31 + bits(x) is the same as 31 * 1 + bits(x), the scheme Vector2 uses. For example, (0,
		// 0, 0) gives 31, then 961, then 29791.
		int result = 31 + Float.floatToIntBits(this.x);
		result = 31 * result + Float.floatToIntBits(this.y);
		result = 31 * result + Float.floatToIntBits(this.z);

		return result;
	}

    /**
     * Returns <code>true</code> if the specified object is equals to this <code>Vector3</code> object.
     *
     * @param obj another <code>Vector3</code> object
     */
    @Override
    public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}

		final Vector3 other = (Vector3) obj;
		// Bit-pattern comparison: 0.0f and -0.0f are unequal and NaN equals NaN, consistent with
		// hashCode.
		if (Float.floatToIntBits(this.x) != Float.floatToIntBits(other.x)) {
			return false;
		} else if (Float.floatToIntBits(this.y) != Float.floatToIntBits(other.y)) {
			return false;
		} else if (Float.floatToIntBits(this.z) != Float.floatToIntBits(other.z)) {
			return false;
		}

		return true;
	}

}
