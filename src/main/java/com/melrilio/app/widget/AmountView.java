/*
 * Draws one line of text with an optional icon to its left, both in one colour read from XML
 * attributes. init resolves the attributes once and caches the font metrics. onMeasure uses those
 * metrics and the text width for wrapped sizes, and onDraw puts the text and the icon on a shared
 * baseline. setText replaces the text and asks for both a remeasure and a redraw.
 */
package com.melrilio.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.melrilio.app.R;

public class AmountView extends View {

    private int mTextColor = Color.RED;
    private float mTextSize = 0;
    /**
     * Edge of the square icon in pixels. It is also the text's horizontal offset, so a non-zero
     * size indents the text even when no icon is set.
     */
    private float mIconSize;
    private float mTextHeight;
    private float mTextBaseLine;
    private String mText;
    private TextPaint mTextPaint;
    private Drawable mIcon;

    public AmountView(Context context) {
        super(context);
        init(null, 0);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public AmountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // 加载 styleable 属性
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView, defStyle, 0);

        mText = a.getString(R.styleable.AmountView_amountText);
        mTextColor = a.getColor(R.styleable.AmountView_amountTextColor, mTextColor);
        mTextSize = a.getDimension(R.styleable.AmountView_amountTextSize, mTextSize);
        mIconSize = a.getDimension(R.styleable.AmountView_amountIconSize, mIconSize);
        if (a.hasValue(R.styleable.AmountView_amountIcon)) {
            mIcon = a.getDrawable(R.styleable.AmountView_amountIcon);
            // The icon is tinted with the text colour so both render alike; the callback lets the
            // drawable invalidate this view.
            mIcon.setTint(mTextColor);
            mIcon.setCallback(this);
        }
        a.recycle();

        // 设置文本画笔
        mTextPaint = new TextPaint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Font metrics top is negative (above the baseline), so with top = -30 and bottom = 8 the
        // line height is 38 and the baseline sits 30 below the content top.
        mTextHeight = fontMetrics.bottom - fontMetrics.top;
        mTextBaseLine = Math.abs(fontMetrics.top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec),
                heightMode = MeasureSpec.getMode(heightMeasureSpec),
                widthSize = MeasureSpec.getSize(widthMeasureSpec),
                heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Width wraps to padding + icon + text only when the mode is not EXACTLY and text is set;
        // otherwise it takes the spec size. Height wraps to the taller of icon and text. Example:
        // padding 4 each side, icon 20, text 50.4 gives a width of round(78.4) = 78.
        setMeasuredDimension((widthMode != MeasureSpec.EXACTLY && mText != null) ? Math.round(getPaddingLeft() + mIconSize + mTextPaint.measureText(mText) + getPaddingRight()) : widthSize, heightMode == MeasureSpec.EXACTLY ? heightSize : Math.round(getPaddingTop() + Math.max(mIconSize, mTextHeight) + getPaddingBottom()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null text draws nothing, not even the icon. setText stores "" rather than null, so after
        // any setText call the icon is drawn.
        if (mText == null) return;
        int paddingLeft = getPaddingLeft(),
                paddingTop = getPaddingTop();
        float contentHeight = getHeight() - paddingTop - getPaddingBottom();
        if (contentHeight > mTextHeight) { // 当内容高度大于文本高度时垂直居中显示
            // Example: content height 50 and text height 38 shift the line down by (int) 6.0 = 6.
            paddingTop += (int) ((contentHeight - mTextHeight) / 2f);
        }
        canvas.drawText(mText, paddingLeft + mIconSize, paddingTop + mTextBaseLine, mTextPaint);
        if (null != mIcon) { // 绘制图标
            // The icon's bottom edge sits on the text baseline, and the icon extends mIconSize
            // upward from it.
            mIcon.setBounds(paddingLeft, Math.round(paddingTop + mTextBaseLine - mIconSize), Math.round(paddingLeft + mIconSize), Math.round(paddingTop + mTextBaseLine));
            mIcon.draw(canvas);
        }
    }

    public void setText(String text) {
        this.mText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }
}
