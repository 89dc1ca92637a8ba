/*
 * Limits text input to money amounts: digits with at most one decimal point, no leading point,
 * nothing but a point after a lone leading 0, and at most two digits after the point. Under the
 * InputFilter contract, returning "" drops the typed text and returning sourceText keeps it as
 * typed.
 */
package com.melrilio.app.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

    private final Pattern mPattern;

    private static final String POINTER = ".";
    private static final String ZERO = "0";

    //控制小数点后两位
    private static final int point = 2;

    public CashierInputFilter() {
        // Matches any run of digits and dots, including the empty string.
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();

        ///验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // An empty source means a deletion, and returning empty text lets it go through.
            return "";
        }

        //从开头替换已有内容时直接放行
        if (0 == dstart && dend > 0) {
            // An edit that replaces a range starting at 0 skips every check below, so it is
            // accepted as typed.
            return sourceText;
        }

        Matcher matcher = mPattern.matcher(source);
        ///验证非法字符
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                // A second point is refused only when the source is exactly one ".".
                if (POINTER.equals(source.toString())) {  //只能輸入一个小数点
                    return "";
                }
            }

            ///验证小数点精度，保证小数点后只能输入两位
            int index = destText.indexOf(POINTER);
            // Distance of the edit end from the point. E.g. with dest "12.34" the point is at 2,
            // so typing at the end gives dend 5 and len 3, which is over 2. The method then
            // returns the replaced range, which is empty for a plain insertion, so the character
            // is dropped. Typing before the point gives a negative len and is allowed.
            int len = dend - index;
            if (len > point) {
                return dest.subSequence(dstart, dend);
            }

        } else {
            //如果之前沒有小数点，那么只能輸入小數點和數字
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {  //首位不能输入小数点
                    return "";
                }
                // When the text is just "0", only "." may follow, so "05" is refused and "0." is
                // allowed.
                if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {  //首位为0时只能输入小数点
                    return "";
                }

            }
        }
        return sourceText;
    }
}
