/*
 * Defines ten-entry arrays of a_2 values, each value built from three float arguments or taken
 * from one of a_2's own static fields, and gathers three of those arrays into palettes. The class
 * is abstract and has only static members, so everything is read through its fields. Static fields
 * initialize in textual order, so each array is declared after its entries and captures them
 * already assigned; moving an array above its fields would fill it with nulls.
 */
package com.weldator.app.ios7wallpaper;

abstract public class ColorPalette {
	/**
	 * Every field is public, static and non-final, so any code may reassign it. Reassigning a
	 * field after class initialization leaves the arrays holding the earlier object, while
	 * changing the object itself shows through both the field and every array that contains it.
	 */
	public static org.andengine.f.d.a_2 white = new org.andengine.f.d.a_2(1.0f, 1.0f, 1.0f);
	public static org.andengine.f.d.a_2 darkRed = new org.andengine.f.d.a_2(0.3058823529411765f, 0.023529411764705882f, 0.027450980392156862f);
	public static org.andengine.f.d.a_2 raspberry = new org.andengine.f.d.a_2(0.7019607843137254f, 0.12156862745098039f, 0.36470588235294116f);
	public static org.andengine.f.d.a_2 sand = new org.andengine.f.d.a_2(0.8431372549019608f, 0.5803921568627451f, 0.2235294117647059f);
	public static org.andengine.f.d.a_2 jade = new org.andengine.f.d.a_2(0.22745098039215686f, 0.5411764705882353f, 0.396078431372549f);
	public static org.andengine.f.d.a_2 olive = new org.andengine.f.d.a_2(0.788235294117647f, 0.7843137254901961f, 0.09019607843137255f);
	public static org.andengine.f.d.a_2 teal = new org.andengine.f.d.a_2(0.0784313725490196f, 0.41568627450980394f, 0.5137254901960784f);
	public static org.andengine.f.d.a_2 plum = new org.andengine.f.d.a_2(0.24705882352941178f, 0.058823529411764705f, 0.26274509803921564f);
	public static org.andengine.f.d.a_2 mediumGray = new org.andengine.f.d.a_2(0.47058823529411764f, 0.47058823529411764f, 0.47058823529411764f);
	public static org.andengine.f.d.a_2 black = new org.andengine.f.d.a_2(0.0f, 0.0f, 0.0f);
	/**
	 * Array order differs from declaration order: olive is index 4 and jade index 5, so index by
	 * the array, not by the field layout.
	 */
	public static org.andengine.f.d.a_2[] palette1 = {
		white, darkRed, raspberry, sand, olive, jade, teal, plum, mediumGray, black
	};
	
	/**
	 * altWhite is a separate object from white even though it gets the same arguments, so an ==
	 * comparison tells them apart.
	 */
	public static org.andengine.f.d.a_2 altWhite = new org.andengine.f.d.a_2(1.0f, 1.0f, 1.0f);
	/**
	 * Entries taken from a_2's static fields share those objects, so altTeal and tertiaryTeal are
	 * one instance, unlike the entries created with new.
	 */
	public static org.andengine.f.d.a_2 altTeal = org.andengine.f.d.a_2.c;
	public static org.andengine.f.d.a_2 altSand = org.andengine.f.d.a_2.h;
	public static org.andengine.f.d.a_2 altOrange = new org.andengine.f.d.a_2(1.0f, 0.4980392156862745f, 0.0f);
	public static org.andengine.f.d.a_2 altBlack = org.andengine.f.d.a_2.e;
	public static org.andengine.f.d.a_2 altJade = org.andengine.f.d.a_2.d;
	public static org.andengine.f.d.a_2 altDarkRed = org.andengine.f.d.a_2.g;
	public static org.andengine.f.d.a_2 altPurple = new org.andengine.f.d.a_2(0.5019607843137255f, 0.0f, 0.5019607843137255f);
	public static org.andengine.f.d.a_2 altSilver = new org.andengine.f.d.a_2(0.5490196078431373f, 0.5490196078431373f, 0.5490196078431373f);
	public static org.andengine.f.d.a_2 altCharcoal = new org.andengine.f.d.a_2(0.0392156862745098f, 0.0392156862745098f, 0.0392156862745098f);
	/**
	 * palette2 and palette3 line up entry by entry: both use the same a_2 static fields at indices
	 * 1, 2, 4, 5 and 6, and their constructed entries get arguments that agree to float precision
	 * (127 / 255f ≈ 0.498, 140 / 255f ≈ 0.549, 10 / 255f ≈ 0.039).
	 */
	public static org.andengine.f.d.a_2[] palette2 = {
		altWhite, altTeal, altSand, altOrange, altJade, altBlack, altDarkRed, altPurple, altSilver, altCharcoal
	};

	public static org.andengine.f.d.a_2 tertiaryWhite = new org.andengine.f.d.a_2(1.0f, 1.0f, 1.0f);
	public static org.andengine.f.d.a_2 tertiaryTeal = org.andengine.f.d.a_2.c;
	public static org.andengine.f.d.a_2 tertiarySand = org.andengine.f.d.a_2.h;
	/**
	 * The f suffix on 255f forces float division; written as 127 / 255, the ints would divide to
	 * 0. Example: 255 / 255f gives 1.0.
	 */
	public static org.andengine.f.d.a_2 tertiaryOrange = new org.andengine.f.d.a_2(255 / 255f, 127 / 255f, 0);
	public static org.andengine.f.d.a_2 tertiaryBlack = org.andengine.f.d.a_2.e;
	public static org.andengine.f.d.a_2 tertiaryJade = org.andengine.f.d.a_2.d;
	public static org.andengine.f.d.a_2 tertiaryDarkRed = org.andengine.f.d.a_2.g;
	public static org.andengine.f.d.a_2 tertiaryPurple = new org.andengine.f.d.a_2(0.5019608f, 0.0f, 0.5019608f);
	public static org.andengine.f.d.a_2 tertiarySilver = new org.andengine.f.d.a_2(140 / 255f, 140 / 255f, 140 / 255f);
	public static org.andengine.f.d.a_2 tertiaryCharcoal = new org.andengine.f.d.a_2(10 / 255f, 10 / 255f, 10 / 255f);
	public static org.andengine.f.d.a_2[] palette3 = {
		tertiaryWhite, tertiaryTeal, tertiarySand, tertiaryOrange, tertiaryJade, tertiaryBlack, tertiaryDarkRed, tertiaryPurple, tertiarySilver, tertiaryCharcoal
	};

	public static org.andengine.f.d.a_2 lightGray = new org.andengine.f.d.a_2(0.82f, 0.82f, 0.82f);
	public static org.andengine.f.d.a_2 brick = new org.andengine.f.d.a_2(0.6980392f, 0.1333333f, 0.1333333f);
	/**
	 * Integer arguments are divided by 255f, so 111 / 255f ≈ 0.435 falls between 0 and 1 like the
	 * decimal arguments beside it.
	 */
	public static org.andengine.f.d.a_2 magenta = new org.andengine.f.d.a_2(1f, 111 / 255f, 1f);
	public static org.andengine.f.d.a_2 darkOrange = new org.andengine.f.d.a_2(1.0f, 0.5607843137254902f, 0.0f);
	public static org.andengine.f.d.a_2 lime = new org.andengine.f.d.a_2(0.4f, 1.0f, 0.0f);
	public static org.andengine.f.d.a_2 cream = new org.andengine.f.d.a_2(1f, 246 / 255f, 93 / 255f);
	public static org.andengine.f.d.a_2 azure = new org.andengine.f.d.a_2(0.0f, 0.4980392156862745f, 1.0f);
	public static org.andengine.f.d.a_2 lilac = new org.andengine.f.d.a_2(0.7098039215686275f, 0.49411764705882355f, 0.8627450980392157f);
	public static org.andengine.f.d.a_2 ashGray = new org.andengine.f.d.a_2(0.6980392156862745f, 0.7450980392156863f, 0.7098039215686275f);
	public static org.andengine.f.d.a_2 nearBlack = new org.andengine.f.d.a_2(25 / 255f, 25 / 255f, 25 / 255f);
	/**
	 * palette4 lists cream before lime, the reverse of their declaration order, so cream is index
	 * 4 and lime index 5.
	 */
	public static org.andengine.f.d.a_2[] palette4 = {
		lightGray, brick, magenta, darkOrange, cream, lime, azure, lilac, ashGray, nearBlack
	};

	public static org.andengine.f.d.a_2 offWhite = new org.andengine.f.d.a_2(0.9f, 0.9f, 0.9f);
	public static org.andengine.f.d.a_2 crimson = new org.andengine.f.d.a_2(1f, 0.0f, 63 / 255f);
	public static org.andengine.f.d.a_2 rose = new org.andengine.f.d.a_2(228 / 255f, 0.0f, 124 / 255f);
	public static org.andengine.f.d.a_2 vermilion = new org.andengine.f.d.a_2(226 / 255f, 88 / 255f, 34 / 255f);
	public static org.andengine.f.d.a_2 green = new org.andengine.f.d.a_2(36 / 255f, 160 / 255f, 36 / 255f);
	public static org.andengine.f.d.a_2 gold = new org.andengine.f.d.a_2(1f, 0.8f, 0.2f);
	public static org.andengine.f.d.a_2 cerulean = new org.andengine.f.d.a_2(0.0f, 123 / 255f, 167 / 255f);
	public static org.andengine.f.d.a_2 violet = new org.andengine.f.d.a_2(0.5019607843137255f, 0.0f, 0.5019607843137255f);
	public static org.andengine.f.d.a_2 slate = new org.andengine.f.d.a_2(112 / 255f, 128 / 255f, 144 / 255f);
	public static org.andengine.f.d.a_2 darkGray = new org.andengine.f.d.a_2(50 / 255f, 50 / 255f, 50 / 255f);
	/**
	 * Likewise gold comes before green here, at indices 4 and 5.
	 */
	public static org.andengine.f.d.a_2[] palette5 = {
		offWhite, crimson, rose, vermilion, gold, green, cerulean, violet, slate, darkGray
	};

	public static org.andengine.f.d.a_2 brightWhite = new org.andengine.f.d.a_2(1f, 1f, 1f);
	public static org.andengine.f.d.a_2 salmon = new org.andengine.f.d.a_2(1f, 95 / 255f, 95 / 255f);
	public static org.andengine.f.d.a_2 pink = new org.andengine.f.d.a_2(242 / 255f, 134 / 255f, 191 / 255f);
	public static org.andengine.f.d.a_2 amber = new org.andengine.f.d.a_2(252 / 255f, 204 / 255f, 7 / 255f);
	public static org.andengine.f.d.a_2 chartreuse = new org.andengine.f.d.a_2(189 / 255f, 235 / 255f, 21 / 255f);
	public static org.andengine.f.d.a_2 yellow = new org.andengine.f.d.a_2(241 / 255f, 239 / 255f, 3 / 255f);
	public static org.andengine.f.d.a_2 sky = new org.andengine.f.d.a_2(116 / 255f, 226 / 255f, 240 / 255f);
	public static org.andengine.f.d.a_2 orchid = new org.andengine.f.d.a_2(246 / 255f, 95 / 255f, 1f);
	public static org.andengine.f.d.a_2 paleGray = new org.andengine.f.d.a_2(200 / 255f, 200 / 255f, 200 / 255f);
	public static org.andengine.f.d.a_2 dimGray = new org.andengine.f.d.a_2(133 / 255f, 133 / 255f, 133 / 255f);
	/**
	 * yellow (index 4) precedes chartreuse (index 5), again the reverse of their declaration
	 * order.
	 */
	public static org.andengine.f.d.a_2[] palette6 = {
		brightWhite, salmon, pink, amber, yellow, chartreuse, sky, orchid, paleGray, dimGray
	};

	/**
	 * palettes[0] is palette4, [1] is palette3 and [2] is palette5; palette1, palette2 and
	 * palette6 are not among its entries. It holds references, so palettes[0][2] is the same
	 * object as magenta.
	 */
	public static org.andengine.f.d.a_2[][] palettes = {
		palette4, palette3, palette5
	};
}
