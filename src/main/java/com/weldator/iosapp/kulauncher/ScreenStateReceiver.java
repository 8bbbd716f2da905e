/*
 * Broadcast receiver that tracks screen state on Home. On SCREEN_OFF it sets screenOff, redraws
 * the page and dock, and stops animations. On any other action it clears screenOff, and redraws
 * only when the keyguard is not restricting input.
 */
package com.weldator.iosapp.kulauncher;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenStateReceiver extends BroadcastReceiver
{
    final Home home;

    public ScreenStateReceiver(Home launcher)
    {
    	super();
        home = launcher;
    }

    public final void onReceive(Context context, Intent intent)
    {
        // Any action other than SCREEN_OFF is treated as screen on.
        if(intent.getAction().equals("android.intent.action.SCREEN_OFF"))
        {
            home.screenOff = true;
            SpringBoardPage page = home.getCurrentPage();
            if(page != null)
                page.invalidate();
            if(home.dock != null)
                home.dock.invalidate();
            Home.stopAnimationsOnScreenOff(home);
        } else
        {
            home.screenOff = false;
            // While the lock screen still restricts input, the redraw is skipped and screenOff
            // stays false.
            if(!((KeyguardManager)home.getSystemService("keyguard")).inKeyguardRestrictedInputMode())
            {
                SpringBoardPage page1 = home.getCurrentPage();
                if(page1 != null)
                    page1.invalidate();
                if(home.dock != null)
                    home.dock.invalidate();
            }
        }
    }
}
