/*
 * A ListView that measures its height against a very large AT_MOST limit instead of the parent's
 * constraint, so it grows to fit every row. The width spec is passed through unchanged.
 */
package com.weldator.app.ios7wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ResolverListView extends ListView {
    public ResolverListView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
    }
                        
    public ResolverListView(Context context, AttributeSet attrs) {
            super(context, attrs);
    }
        
    public ResolverListView(Context context) {
            super(context);
    }
                
    /**
     * Integer.MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec, whose top two bits hold
     * the mode; a larger size would spill into those mode bits.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // let the list take as much height as it needs so all items are shown
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                            MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
