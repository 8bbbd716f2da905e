/*
 * Supplies a typeface that is set on first use and measures a string's width by adding up its
 * per-character glyph widths, each rounded up to a whole pixel.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

public final class FontHelper
{
  private Typeface typeface;
  private Context context;
  
  public FontHelper(Context callerContext)
  {
    this.context = callerContext.getApplicationContext();
  }
  
  public final Typeface getTypeface()
  {
    if (this.typeface == null) {
      this.typeface = Typeface.DEFAULT;
    }
    return this.typeface;
  }
  
  public static int measureTextWidth(Paint paint, String text)
  {
    int total = 0;
    // A null or empty string measures 0 without touching the paint.
    if ((text != null) && (text.length() > 0))
    {
      int length = text.length();
      float[] widths = new float[length];
      paint.getTextWidths(text, widths);
      int index = 0;
      while (index < length)
      {
        // Each glyph is rounded up before adding, so the total is never below the float sum; e.g.
        // widths 2.2 and 3.1 give 3 + 4 = 7.
        total += (int)Math.ceil(widths[index]);
        index += 1;
      }
    }
    return total;
  }
}
