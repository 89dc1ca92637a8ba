/*
 * Draws a pill-shaped coloured background with centred text, used as a count badge. init reads the
 * text, colours and size, defaulting to 10sp white text on red, and caches font metrics. onMeasure
 * wraps the height to one text line and the width to at least that height, so short text yields a
 * circle. onDraw fills the whole view with a rounded rectangle and draws the text over it.
 * setNumber caps the shown count at "99+".
 */
package com.melrilio.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.melrilio.app.R;

public class BadgeView extends View {

    private TextPaint mTextPaint;
    private Paint mBackgroundPaint;
    private float mTextHeight;
    private float mTextBaseLine;
    private String mText;

    public BadgeView(Context context) {
        super(context);
        init(null, 0);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // 加载 styleable 属性
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BadgeView, defStyle, 0);

        mText = a.getString(R.styleable.BadgeView_badge_text);
        int mTextColor = a.getColor(R.styleable.BadgeView_badge_textColor, Color.WHITE);
        float mTextSize = a.getDimension(R.styleable.BadgeView_badge_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        int mBackgroundColor = a.getColor(R.styleable.BadgeView_badge_color, Color.RED);
        a.recycle();

        mTextPaint = new TextPaint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // With font metrics top = -20 and bottom = 5, the baseline sits 20 below the content top
        // and the line is 25 tall.
        mTextBaseLine = Math.abs(fontMetrics.top);
        mTextHeight = fontMetrics.bottom - fontMetrics.top;

        mBackgroundPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(mBackgroundColor);
        mBackgroundPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec),
                widthMode = MeasureSpec.getMode(widthMeasureSpec),
                widthSize = MeasureSpec.getSize(widthMeasureSpec),
                heightSize = MeasureSpec.getSize(heightMeasureSpec),
                height = heightMode == MeasureSpec.EXACTLY ? heightSize : Math.round(getPaddingTop() + mTextHeight + getPaddingBottom()),
                width = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.round(getPaddingLeft() + getPaddingRight() + Math.max((mText == null ? 0 : mTextPaint.measureText(mText)) + mTextHeight * 0.3f, height));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft(),
                paddingTop = getPaddingTop();
        int contentWidth = getWidth() - paddingLeft - getPaddingRight();
        int contentHeight = getHeight() - paddingTop - getPaddingBottom();
        // 绘制背景
        float mViewRadius = getHeight() * 0.5f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), mViewRadius, mViewRadius, mBackgroundPaint);
        // 绘制数量文本
        if (mText != null && !mText.isEmpty()) {
            if (contentHeight > mTextHeight) { // 当内容高度大于文本高度时垂直居中显示
                paddingTop += (int) ((contentHeight - mTextHeight) / 2f);
            }
            // The paint aligns text to CENTER, so x is the horizontal middle of the content area.
            canvas.drawText(mText, paddingLeft + contentWidth * 0.5f, paddingTop + mTextBaseLine, mTextPaint);
        }
    }

    public void setNumber(int number) {
        // Values of 100 or more show as "99+": 42 gives "42", 100 gives "99+".
        this.mText = number < 100 ? String.valueOf(number) : "99+";
        // Remeasures as well, so a wrapped width follows the text's length.
        requestLayout();
        invalidate();
    }

    public void setText(String text) {
        // Null or empty text skips the text but still draws the background.
        this.mText = text;
        requestLayout();
        invalidate();
    }
}
