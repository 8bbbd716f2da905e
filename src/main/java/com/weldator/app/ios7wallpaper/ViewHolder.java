/*
 * Keeps one row's title TextView in the row's tag for ResolveAdapter.getView.
 */
package com.weldator.app.ios7wallpaper;

import android.widget.TextView;

final class ViewHolder
{
  TextView titleView;
  final ResolveAdapter adapter;
  
  ViewHolder(ResolveAdapter adapter)
  {
    this.adapter = adapter;
  }
}
