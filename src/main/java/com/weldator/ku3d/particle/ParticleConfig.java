/*
 * Reads a particle emitter description from an XML asset into package-private fields and wraps the
 * result in a ParticleView. load opens the asset and hands the parser to parseElements, which
 * walks every start tag and stores its value in the matching field; tags it does not know are
 * skipped, and a field whose tag is absent keeps its Java default. The texture comes either from a
 * named image asset or from inline text that is decoded, gunzipped and passed through the native
 * TIFF decoder. emissionRate is derived only after the whole document is read.
 */
package com.weldator.ku3d.particle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Xml;

import com.weldator.ku3d.particle.color.Color2;
import com.weldator.ku3d.utils.StringCodec;
import com.weldator.ku3d.utils.TiffDecoder;
import com.weldator.ku3d.utils.Vector2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ParticleConfig {

	// 设置粒子  图片
	Bitmap texture;

	// 粒子 类型
	EmitterType emitterType;
	// 发射器位置
	Vector2 sourcePosition;
	Vector2 sourcePositionVariance;

	// 粒子初速
	float speed;
	float speedVariance;
	float angle;
	float angleVariance;

	float tangentialAcceleration;
	float tangentialAccelVariance;
	float radialAcceleration;
	float radialAccelVariance;

	Vector2 gravity;

	float particleLifeSpan;
	float particleLifespanVariance;
	Color2 startColor;
	Color2 startColorVariance;
	Color2 finishColor;
	Color2 finishColorVariance;

	float startParticleSize;
	float startParticleSizeVariance;
	float finishParticleSize;
	float finishParticleSizeVariance;

	float duration;
	float emissionRate;
	int maxParticles;

	float maxRadius;
	float maxRadiusVariance;
	float minRadius;
	float rotatePerSecond;
	float rotatePerSecondVariance;
	
	float rotationStart;
	float rotationStartVariance;
	float rotationEnd;
	float rotationEndVariance;
	
	int blendFuncSource;
	int blendFuncDestination;

	static {
		// Loaded once when the class is initialized, before any load call can reach the native
		// TIFF calls.
		System.loadLibrary("tiffdecoder");
	}

	public static ParticleView load(Context context, String file)
			throws IOException, XmlPullParserException {
		
		ParticleConfig cfg = new ParticleConfig();
		XmlPullParser mParser = Xml.newPullParser();
		// The asset is read through an InputStreamReader with the platform default charset; a
		// missing asset raises IOException and malformed XML raises XmlPullParserException.
		mParser.setInput(new InputStreamReader(context.getAssets().open(file)));
		cfg.parseElements(context, mParser);

		return new ParticleView(cfg.texture, cfg);
	}

	private void parseElements(Context context, XmlPullParser parser)
			throws IOException, XmlPullParserException {
		// Tag names are matched ignoring case; if a tag appears twice, the later value overwrites
		// the earlier one.
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			int type = parser.getEventType();
			if (type == XmlPullParser.START_TAG) {
				String pname = parser.getName();
				// The root element only encloses the settings and carries nothing read here.
				if ("particleEmitterConfig".equalsIgnoreCase(pname)) {

				} else if ("texture".equalsIgnoreCase(pname)) {
					String name = null;
					String data = null;

					// name and data may appear in either order; other attributes are ignored.
					for (int i = 0; i < parser.getAttributeCount(); ++i) {
						if ("name".equalsIgnoreCase(parser.getAttributeName(i))) {
							name = parser.getAttributeValue(i);
						} else if ("data".equalsIgnoreCase(parser
								.getAttributeName(i))) {
							data = parser.getAttributeValue(i);
						}
					}

					// An asset name is used only when there is no inline data, so data wins if
					// both are given; with neither, texture is left as it was.
					if (name != null && data == null) {
						texture = BitmapFactory.decodeStream(context.getAssets().open(name));
					} else if (data != null) {
						byte[] tmpData = StringCodec.decode(data);
						GZIPInputStream gis = new GZIPInputStream(
								new ByteArrayInputStream(tmpData));
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						// The gunzipped bytes are copied in 1 KB chunks until read returns -1, so
						// the whole image is in memory before decoding.
						byte[] tmp = new byte[1024];
						int length;
						while ((length = gis.read(tmp)) != -1) {
							baos.write(tmp, 0, length);
						}
						
						// The decoder calls are order-bound: feed the bytes first, then read
						// pixels, width and height, and close only after createBitmap has used
						// them.
						TiffDecoder.nativeTiffMemory(baos.toByteArray());
						texture = (Bitmap.createBitmap(TiffDecoder
								.nativeTiffGetBytes(),
								TiffDecoder.nativeTiffGetWidth(),
								TiffDecoder.nativeTiffGetHeight(),
								Bitmap.Config.ARGB_8888));
						TiffDecoder.nativeTiffClose();
					}
				} else if ("emitterType".equalsIgnoreCase(pname)) {
					// The number is an index into EmitterType's declared order; a value outside
					// that range throws ArrayIndexOutOfBoundsException.
					emitterType = EmitterType.values()[Integer.parseInt(parser
							.getAttributeValue(0))];
				} else if ("sourcePosition".equalsIgnoreCase(pname)) {
					sourcePosition = readVector2(parser);
				} else if ("sourcePositionVariance".equalsIgnoreCase(pname)) {
					sourcePositionVariance = readVector2(parser);
					// The 1.0f factors here and below leave the values exactly as read.
					sourcePositionVariance.x *= 1.0f;
					sourcePositionVariance.y *= 1.0f;
				} else if ("speed".equalsIgnoreCase(pname)) {
					speed = readFloat(parser) * 1.0f;
				} else if ("speedVariance".equalsIgnoreCase(pname)) {
					speedVariance = readFloat(parser) * 1.0f;
				} else if ("particleLifeSpan".equalsIgnoreCase(pname)) {
					particleLifeSpan = readFloat(parser);
				} else if ("particleLifespanVariance".equalsIgnoreCase(pname)) {
					particleLifespanVariance = readFloat(parser);
				} else if ("angle".equalsIgnoreCase(pname)) {
					angle = readFloat(parser);
				} else if ("angleVariance".equalsIgnoreCase(pname)) {
					angleVariance = readFloat(parser);
				} else if ("gravity".equalsIgnoreCase(pname)) {
					gravity = readVector2(parser);
					gravity.x *= 1.0f;
					gravity.y *= 1.0f;
				} else if ("radialAcceleration".equalsIgnoreCase(pname)) {
					radialAcceleration = readFloat(parser) * 1.0f;
				} else if ("tangentialAcceleration".equalsIgnoreCase(pname)) {
					tangentialAcceleration = readFloat(parser) * 1.0f;
				} else if ("radialAccelVariance".equalsIgnoreCase(pname)) {
					radialAccelVariance = readFloat(parser) * 1.0f;
				} else if ("tangentialAccelVariance".equalsIgnoreCase(pname)) {
					tangentialAccelVariance = readFloat(parser) * 1.0f;
				} else if ("startColor".equalsIgnoreCase(pname)) {
					// Color2.parse reads the colour from the tag the parser is positioned on.
					startColor = Color2.parse(parser);
				} else if ("startColorVariance".equalsIgnoreCase(pname)) {
					startColorVariance = Color2.parse(parser);
				} else if ("finishColor".equalsIgnoreCase(pname)) {
					finishColor = Color2.parse(parser);
				} else if ("finishColorVariance".equalsIgnoreCase(pname)) {
					finishColorVariance = Color2.parse(parser);
				} else if ("maxParticles".equalsIgnoreCase(pname)) {
					maxParticles = readInt(parser);
				} else if ("startParticleSize".equalsIgnoreCase(pname)) {
					startParticleSize = readFloat(parser) * 1.0f;
				} else if ("startParticleSizeVariance"
						.equalsIgnoreCase(pname)) {
					startParticleSizeVariance = readFloat(parser) * 1.0f;
				} else if ("finishParticleSize".equalsIgnoreCase(pname)) {
					finishParticleSize = readFloat(parser) * 1.0f;
				} else if ("finishParticleSizeVariance"
						.equalsIgnoreCase(pname)) {
					finishParticleSizeVariance = readFloat(parser) * 1.0f;
				} else if ("duration".equalsIgnoreCase(pname)) {
					duration = readFloat(parser);
				} else if ("blendFuncSource".equalsIgnoreCase(pname)) {
					blendFuncSource = readInt(parser);
				} else if ("blendFuncDestination".equalsIgnoreCase(pname)) {
					blendFuncDestination = readInt(parser);
				} else if ("maxRadius".equalsIgnoreCase(pname)) {
					maxRadius = readFloat(parser) * 1.0f;
				} else if ("maxRadiusVariance".equalsIgnoreCase(pname)) {
					maxRadiusVariance = readFloat(parser) * 1.0f;
				} else if ("minRadius".equalsIgnoreCase(pname)) {
					minRadius = readFloat(parser) * 1.0f;
				} else if ("rotatePerSecond".equalsIgnoreCase(pname)) {
					rotatePerSecond = readFloat(parser);
				} else if ("rotatePerSecondVariance".equalsIgnoreCase(pname)) {
					rotatePerSecondVariance = readFloat(parser);
				} else if ("rotationStart".equalsIgnoreCase(pname)) {
					rotationStart = readFloat(parser);
				} else if ("rotationStartVariance".equalsIgnoreCase(pname)) {
					rotationStartVariance = readFloat(parser);
				} else if ("rotationEnd".equalsIgnoreCase(pname)) {
					rotationEnd = readFloat(parser);
				} else if ("rotationEndVariance".equalsIgnoreCase(pname)) {
					rotationEndVariance = readFloat(parser);
				}
			}
		}

		// Float division because particleLifeSpan is a float: maxParticles 500 with
		// particleLifeSpan 2 gives 250. A missing or zero lifespan yields Infinity, or NaN when
		// maxParticles is also 0.
		emissionRate = maxParticles / particleLifeSpan;

	}

	/**
	 * readInt and readFloat take the first attribute whatever its name, so these tags must carry
	 * their value first; a non-numeric value throws NumberFormatException.
	 */
	private static int readInt(XmlPullParser p) {
		return Integer.parseInt(p.getAttributeValue(0));
	}

	private static float readFloat(XmlPullParser parser) {
		return Float.parseFloat(parser.getAttributeValue(0));
	}

	/**
	 * x and y are matched by exact, case-sensitive name in any order; a missing one keeps the
	 * value new Vector2() gives it, and other attributes are ignored.
	 */
	private static Vector2 readVector2(XmlPullParser parser) {
		Vector2 v = new Vector2();
		for (int i = 0; i < parser.getAttributeCount(); ++i) {
			if ("x".equals(parser.getAttributeName(i))) {
				v.x = Float.parseFloat(parser.getAttributeValue(i));
			} else if ("y".equals(parser.getAttributeName(i))) {
				v.y = Float.parseFloat(parser.getAttributeValue(i));
			}
		}
		return v;
	}

}
