/*
 * One row of ResolveAdapter: a ResolveInfo, its loaded label shown as the row title, and the
 * adapter's shared base intent.
 */
package com.weldator.app.ios7wallpaper;

import android.content.Intent;
import android.content.pm.ResolveInfo;

final class ResolveEntry
{
  ResolveInfo info;
  Intent intent;
  CharSequence label;
  final ChooseWpActivity activity;
  
  ResolveEntry(ChooseWpActivity activity, ResolveInfo info, CharSequence label, Intent intent)
  {
    this.activity = activity;
    this.info = info;
    this.label = label;
    this.intent = intent;
  }
}
