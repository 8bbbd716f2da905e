/*
 * Turns a tap in an app's action dialog into one of three icon actions on the owner's activity,
 * applied to the icon given at construction.
 */
package com.weldator.iosapp.kulauncher;

import android.content.DialogInterface;

final class AppActionDialogListener
  implements DialogInterface.OnClickListener
{
  final AppItemClickListener owner;
  final AppIcon item;

  AppActionDialogListener(AppItemClickListener listener, AppIcon appIcon)
  {
    this.owner = listener;
    this.item = appIcon;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    case 0:
      ActivityAppManagement.pickCustomIcon(this.owner.activity, this.item);
      break;
    case 1:
      ActivityAppManagement.showRenameDialog(this.owner.activity, this.item);
      break;
    case 2:
      ActivityAppManagement.resetIcon(this.owner.activity, this.item);
      break;
    // Any other index, such as a negative button code, does nothing.
    default:
      break;
    }
  }
}
