package com.melrilio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melrilio.app.utils.CommonUtils;

/**
 * Empty spacer exactly as tall as the status bar, for layouts drawn under a transparent status bar.
 */
public class StatusBarView extends View {

    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the status bar's and ignores the measure spec and layout_height. Width is
        // measured as for a plain View.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                CommonUtils.getStatusBarHeight(getContext()));
    }
}
