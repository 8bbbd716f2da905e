/*
 * Receiver bound to a BackgroundService. Command 0 cancels the service's notifier, but only when
 * the intent is addressed to this app's own package.
 */
package com.weldator.iosapp.kulauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NotificationCommandReceiver extends BroadcastReceiver {
  final BackgroundService service;
  
  private NotificationCommandReceiver(BackgroundService service) {
    this.service = service;
  }

  NotificationCommandReceiver(BackgroundService service, byte unused) {
    this(service);
  }
    
  @Override
  public final void onReceive(Context context, Intent intent) {
    // A missing extra gives -1, which matches no case and is ignored.
    int command = intent.getIntExtra("notification_command", -1);
    switch(command) {
      case 0:
        if(context.getPackageName().equals(intent.getPackage())) {
          service.notifier.cancel();
        }
        break;
    }
  }
}
