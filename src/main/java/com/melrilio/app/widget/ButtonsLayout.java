/*
 * Keeps a row of TextView buttons in step with a list of labels. Buttons are inflated from one
 * layout resource, and clicks are reported by position. initButton supplies that resource and the
 * click listener, so it must run before setButtons has to inflate anything. Later setButtons calls
 * reuse, hide or add children so the number of visible buttons matches the list.
 */
package com.melrilio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrilio.app.utils.OnListItemClickListener;

import java.util.List;

/**
 * 自定义线性按钮布局
 */
public class ButtonsLayout extends LinearLayout {
    /**
     * Layout resource for each new button; it stays 0 until initButton runs.
     */
    private int mButtonResId;
    private OnListItemClickListener onItemClickListener;

    public ButtonsLayout(Context context) {
        super(context);
    }

    public ButtonsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ButtonsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 初始化
     *
     * @param buttonResId      按钮布局文件
     * @param onItemClickListener 选项点击事件回调
     */
    public void initButton(int buttonResId, OnListItemClickListener onItemClickListener) {
        this.mButtonResId = buttonResId;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Reuses existing children, hides the surplus with GONE and inflates the missing ones. A null
     * list returns without hiding current buttons; an empty one hides them all. Every child must
     * be a TextView.
     */
    public void setButtons(List<? extends ButtonContent> buttonContents) {
        if (null == buttonContents) return;
        int count = getChildCount(), len = buttonContents.size(), max = Math.max(count, len);
        for (int i = 0; i < max; i++) {
            TextView childView;
            if (i < count) {
                childView = (TextView) getChildAt(i);
                if (i < len) {
                    childView.setVisibility(VISIBLE);
                    childView.setText(buttonContents.get(i).getContent());
                } else {
                    childView.setVisibility(GONE);
                }
            } else {
                childView = (TextView) LayoutInflater.from(getContext()).inflate(mButtonResId, this, false);
                childView.setText(buttonContents.get(i).getContent());
                // The tag is set once at inflation. Because a child stays at index i, later calls
                // that reuse it still report i.
                childView.setTag(i);
                childView.setOnClickListener(v -> {
                    // The listener is read at click time, so calling initButton again changes what
                    // existing buttons report to.
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClicked((int) v.getTag());
                    }
                });
                addView(childView, i);
            }
        }
        requestLayout();
    }

    /**
     * Supplies the label text shown on each button.
     */
    public static abstract class ButtonContent {
        public abstract String getContent();
    }
}
