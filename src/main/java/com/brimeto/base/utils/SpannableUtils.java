package com.brimeto.base.utils;

import android.graphics.Shader;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.brimeto.base.ui.LinearGradientFontSpan;

/**
 * Builders of styled text.
 */
public class SpannableUtils {

    private SpannableUtils() {
    }

    /**
     * text with every occurrence of key in color; null text gives an empty text.
     */
    public static Spannable highLightText(String text, String key, int color) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (text == null || TextUtils.isEmpty(key)) {
            return spannable;
        }
        int start = text.indexOf(key);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(key, start + key.length());
        }
        return spannable;
    }

    /**
     * The whole text drawn with a vertical colour gradient; positions may be null (even spread).
     */
    public static Spannable getGradientTxt(String text, int[] colors, float[] positions) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (spannable.length() > 0) {
            spannable.setSpan(new LinearGradientFontSpan(colors, positions, Shader.TileMode.CLAMP), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
