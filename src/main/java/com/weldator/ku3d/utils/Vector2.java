package com.weldator.ku3d.utils;

import java.io.Serializable;

/**
 * Represents vector with two components.
 */
public final class Vector2 implements Serializable
{
    /**
     * Default Vector2 which usually is <code>(0, 0)</code>.
     */
    public static final Vector2 DEFAULT = new Vector2();
    public static final Vector2 UNIT_X = new Vector2(1f, 0);
    public static final Vector2 UNIT_Y = new Vector2(0, 1f);
    public static final Vector2 ZERO = new Vector2(0, 0);

    /** Vector2 X and Y component. */
    public float x, y;

    /**
     * Instantiates a new <code>Vector2</code> object with
     * <code>(0, 0)</code> coordinate.
     */
    public Vector2()
    {
    }

    /**
     * Instantiates a new <code>Vector2</code> object with
     * the specified values.
     * @param x the x coordinate
     * @param y the y coordinate
     */
    private Vector2(float x, float y)
    {
        // This constructor is private, so only the constants use it. Other code starts from (0, 0)
        // and assigns x and y directly.
        this.x = x;
        this.y = y;
    }

 

    /**
     * Returns a string <code>"[x:y]"</code>.
     */
    @Override
    public final String toString()
    {
        return "[" + this.x + ":" + this.y + "]";
    }

    /**
     * Returns hash code of this <code>Vector2</code> object.
     */
    @Override
    public final int hashCode()
    {
        // Hashes the raw float bits to match equals. For example, (0, 0) gives 31 * (31 * 1 + 0) +
        // 0 = 961.
        final int prime = 31;
        int result = 1;

        result = prime * result + Float.floatToIntBits(this.x);
        result = prime * result + Float.floatToIntBits(this.y);

        return result;
    }

    /**
     * Returns <code>true</code> if the specified object is equals to this <code>Vector2</code> object.
     * @param obj another point object
     */
    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }

        final Vector2 other = (Vector2) obj;
        // Compares bit patterns rather than using ==, so 0.0f and -0.0f differ and NaN equals NaN.
        // This keeps equals consistent with hashCode.
        if (Float.floatToIntBits(this.x) != Float.floatToIntBits(other.x))
        {
            return false;
        }
        else if (Float.floatToIntBits(this.y) != Float.floatToIntBits(other.y))
        {
            return false;
        }

        return true;
    }

}
