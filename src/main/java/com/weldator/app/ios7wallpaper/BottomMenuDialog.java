/*
 * Configures a dialog that closes on an outside touch and sits at the bottom of its window: full
 * width with a window animation on HONEYCOMB and later, horizontally centered on older platform
 * levels.
 */
package com.weldator.app.ios7wallpaper;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;

public class BottomMenuDialog extends Dialog {
    private Context context;
    private Window window;

    public BottomMenuDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setCanceledOnTouchOutside(true);
        window = this.getWindow();

        // The CENTER start value is always replaced by one of the two branches below before
        // setGravity runs.
        int hAndv = Gravity.CENTER;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            window.setWindowAnimations(R.style.MenuWindowAnim);

            hAndv = Gravity.FILL_HORIZONTAL | Gravity.BOTTOM; // 设置窗口的层叠位置
        } else {
            hAndv = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }
        window.setGravity(hAndv);
    }
}
