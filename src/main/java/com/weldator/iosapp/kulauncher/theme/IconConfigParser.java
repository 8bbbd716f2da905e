/*
 * Reads an icon-theme XML stream with a pull parser and fills an IconSetConfig. Every attribute
 * value of each iconback, iconupon and iconmask start tag is appended to the matching list, in
 * document order. A scale tag's factor attribute sets the scale. If the first event cannot be
 * read, nothing changes. An exception while advancing stops parsing and keeps what was read so
 * far.
 */
package com.weldator.iosapp.kulauncher.theme;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public final class IconConfigParser {
    private static String backTag = "iconback";
    private static String factorAttr = "factor";
    private static String maskTag = "iconmask";
    private static String scaleTag = "scale";
    private static String uponTag = "iconupon";

    public static void parseIconConfig(XmlPullParser parser, IconSetConfig iconset) {
        int eventCode;
        try {
            eventCode = parser.getEventType();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        while (eventCode != XmlPullParser.END_DOCUMENT) {
            // getName returns null for non-tag events, so the equals calls below are made on the
            // constant names.
            String tag = parser.getName();
            switch (eventCode) {
                case XmlPullParser.START_TAG:
                    // All attributes are taken whatever their names. For example, <iconback a="x"
                    // b="y"/> adds "x" then "y", and repeated tags keep appending.
                    if (backTag.equals(tag)) {
                        int count2 = parser.getAttributeCount();
                        List iconBacks = iconset.iconBacks;
                        for (int i = 0; i < count2; ++i) {
                            String name = parser.getAttributeValue(i);
                            iconBacks.add(name);
                        }
                    }
                    if (uponTag.equals(tag)) {
                        int count2 = parser.getAttributeCount();
                        List upons = iconset.iconUpons;
                        for (int i = 0; i < count2; ++i) {
                            String name = parser.getAttributeValue(i);
                            upons.add(name);
                        }
                    }
                    if (maskTag.equals(tag)) {
                        int count = parser.getAttributeCount();
                        List masks = iconset.iconMasks;
                        for (int i = 0; i < count; ++i) {
                            String name = parser.getAttributeValue(i);
                            masks.add(name);
                        }
                    }
                    // A later scale tag overrides an earlier one. A missing or unparsable factor
                    // sets 1.0 instead of keeping the previous value, so factor="0.8" gives 0.8
                    // and factor="abc" gives 1.0.
                    if (scaleTag.equals(tag)) {
                        String scaleStr = parser.getAttributeValue(null, factorAttr);
                        float scale = 1.0F;
                        try {
                            if (scaleStr != null) scale = Float.valueOf(scaleStr).floatValue();
                        } catch (NumberFormatException e) {
                        }
                        iconset.scale = scale;
                    }
                    break;
            }
            // Any exception while advancing ends the loop quietly.
            try {
                eventCode = parser.next();
            } catch (Exception e) {
                break;
            }
        }
    }
}
