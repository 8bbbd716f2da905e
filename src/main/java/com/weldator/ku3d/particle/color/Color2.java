/*
 * RGBA holder with float components and a reader that fills one from an XML element's attributes.
 */
package com.weldator.ku3d.particle.color;

import org.xmlpull.v1.XmlPullParser;

/**
 * RGBA colour with components from 0 to 1, as the particle config and the color arrays use them.
 */
public final class Color2 {
	public float red;
	public float green;
	public float blue;
	public float alpha;

	/**
	 * Reads red, green, blue and alpha from the current element's attributes. An absent one stays
	 * 0.
	 */
	public static Color2 parse(XmlPullParser parser) {
		Color2 c = new Color2();
		for (int i = 0; i < parser.getAttributeCount(); ++i) {
			String name = parser.getAttributeName(i);
			// Every attribute is parsed as a float, even one with an unknown name, so any
			// non-numeric value throws NumberFormatException.
			float value = Float.parseFloat(parser.getAttributeValue(i));
			// Attribute names are matched case-sensitively; any other name is ignored.
			if ("red".equals(name)) {
				c.red = value;
			} else if ("green".equals(name)) {
				c.green = value;
			} else if ("blue".equals(name)) {
				c.blue = value;
			} else if ("alpha".equals(name)) {
				c.alpha = value;
			}
		}
		return c;
	}
}
