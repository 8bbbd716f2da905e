/*
 * Wired to the preview's cancel button by showPreview; it calls PreviewDialog's overridden
 * dismiss, which also runs that dialog's cleanup.
 */
package com.weldator.app.ios7wallpaper;

import android.view.View;

final class DismissClickListener implements View.OnClickListener
{
  final PreviewDialog dialog;
  
  DismissClickListener(PreviewDialog p)
  {
    this.dialog = p;
  }
  
  // Closes the preview dialog.
  @Override public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
