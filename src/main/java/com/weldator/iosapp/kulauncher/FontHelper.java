package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

public final class FontHelper
{
  private Typeface typeface;
  private Context context;
  
  public FontHelper(Context paramContext)
  {
    // Keeps the application context so no Activity is retained.
    this.context = paramContext.getApplicationContext();
  }
  
  public final Typeface getTypeface()
  {
    // Created lazily, and always Typeface.DEFAULT.
    if (this.typeface == null) {
      this.typeface = Typeface.DEFAULT;
    }
    return this.typeface;
  }
  
  /**
   * Each character width is rounded up before summing, so the total can exceed Paint.measureText.
   * Example: widths 3.2 and 4.1 give 4 + 5 = 9. A null or empty string gives 0.
   */
  public static int measureTextWidth(Paint paramPaint, String paramString)
  {
    int i = 0;
    if ((paramString != null) && (paramString.length() > 0))
    {
      int k = paramString.length();
      float[] arrayOfFloat = new float[k];
      paramPaint.getTextWidths(paramString, arrayOfFloat);
      int j = 0;
      while (j < k)
      {
        i += (int)Math.ceil(arrayOfFloat[j]);
        j += 1;
      }
    }
    return i;
  }
}
