package com.melrilio.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.melrilio.app.R;

/**
 * Gradient overlay, e.g. the fade over the date wheels: paints the mask_colors array as an even
 * linear gradient along mask_orientation (0 horizontal, 1 vertical, the default). It takes no
 * touches, so the views below stay usable.
 */
public class MaskView extends View {
    /**
     * Any mask_orientation other than 0 counts as vertical.
     */
    private static final int HORIZONTAL = 0;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] mColors;
    private int mOrientation;

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr lets a theme attribute supply defaults for mask_colors and
        // mask_orientation.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskView, defStyleAttr, 0);
        int colorsId = a.getResourceId(R.styleable.MaskView_mask_colors, 0);
        mOrientation = a.getInt(R.styleable.MaskView_mask_orientation, 1);
        a.recycle();
        if (colorsId != 0) {
            // Read through a TypedArray so both integer-array and array of @color entries work.
            TypedArray colors = getResources().obtainTypedArray(colorsId);
            mColors = new int[colors.length()];
            for (int i = 0; i < mColors.length; i++) {
                // An entry that isn't a colour reads as 0, which is fully transparent.
                mColors[i] = colors.getColor(i, 0);
            }
            colors.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shader's end point depends on the size, so the paint is set up here rather than in
        // the constructor.
        if (mColors == null || mColors.length == 0) {
            mPaint.setShader(null);
            mPaint.setColor(Color.TRANSPARENT);
        } else if (mColors.length == 1) {
            mPaint.setShader(null);
            mPaint.setColor(mColors[0]);
        } else {
            boolean horizontal = mOrientation == HORIZONTAL;
            // Null positions spread the colours evenly; CLAMP repeats the edge colours outside the
            // gradient.
            mPaint.setShader(new LinearGradient(0, 0, horizontal ? w : 0, horizontal ? 0 : h,
                    mColors, null, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }
}
