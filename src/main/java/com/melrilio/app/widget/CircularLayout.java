/*
 * Lays out children evenly around a circle centred in the view and rotates each one to follow the
 * circle. onMeasure records the centre and radius from the view's own measured size and measures
 * every child. onLayout then places the children at equal angle steps. setItemData rebuilds all
 * the children from an adapter.
 */
package com.melrilio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CircularLayout extends ViewGroup {
    private int centerX, centerY, radius;

    public CircularLayout(Context context) {
        super(context);
    }

    public CircularLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // 计算环绕半径
        radius = Math.min(centerX, centerY);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        if (count == 0) return;
        // 每一个角度（平分）
        float angle = 360f / count;
        float startAngle = 22.5f;

        for (int cursor = 0; cursor < count; cursor++) {
            View childView = getChildAt(cursor);
            // 子view的长宽
            int width = childView.getMeasuredWidth();
            int height = childView.getMeasuredHeight();
            // The child's centre lies 0.525 of the radius from the view centre; subtracting half
            // the child's size gives its left and top edges.
            int childLeft = (int) (centerX + (radius * 0.525) * Math.cos(Math.toRadians(startAngle)) - width / 2);
            int childTop = (int) (centerY + (radius * 0.525) * Math.sin(Math.toRadians(startAngle)) - height / 2);
            // 开始的角度加上90度
            childView.setRotation(90 + startAngle);
            // 确定摆放位置
            childView.layout(childLeft, childTop, childLeft + width, childTop + height);
            startAngle += angle;
        }
    }

    public void setItemData(CircularItemAdapter adapter) {
        // Old children are removed first, so repeated calls replace the ring rather than append to
        // it; a null adapter leaves it empty.
        removeAllViews();
        if (null != adapter) {
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                addView(adapter.onBindView(this, i));
            }
        }
    }

    static public abstract class CircularItemAdapter {
        protected abstract int getItemCount();

        protected abstract View onBindView(ViewGroup parent, int position);
    }
}
