/*
 * Justifies plain String text by painting it character by character instead of letting TextView
 * draw it. onDraw walks the lines TextView already laid out and passes every line but the last to
 * drawScaledText, which spreads the spare width evenly between characters. The last line stays
 * left-aligned, unless alignOnlyOneLine is set and there is only one line. Other CharSequence
 * types get normal TextView drawing.
 */
package com.brimeto.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.brimeto.base.R;

/**
 * A TextView that fully justifies some or all text.
 */
public class AlignTextView extends AppCompatTextView {

    /**
     * Read from XML, default false; when true, a text of exactly one line is stretched rather than
     * left-aligned.
     */
    private boolean alignOnlyOneLine;

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //获取attrs的属性值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        this.alignOnlyOneLine = a.getBoolean(R.styleable.AlignTextView_alignOnlyOneLine, false);
        a.recycle();

        setTextColor(getCurrentTextColor());
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // onDraw paints String text with getPaint() and skips super.onDraw, so the paint itself
        // must carry the colour; init reapplies the XML colour through here.
        getPaint().setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        CharSequence content = getText();
        if (!(content instanceof String)) {
            super.onDraw(canvas);
            return;
        }

        String textContent = (String) content;

        Layout layout = getLayout();
        float textHeight;
        int lines = layout.getLineCount();
        int lineStart;
        int lineEnd;
        for (int i = 0; i < lines; i++) {
            textHeight = layout.getLineBaseline(i) + getPaddingTop();
            lineStart = layout.getLineStart(i);
            lineEnd = layout.getLineEnd(i);

            if (alignOnlyOneLine && layout.getLineCount() == 1) {
                drawScaledText(canvas, textContent.substring(lineStart, lineEnd), textHeight, StaticLayout.getDesiredWidth(textContent, lineStart, lineEnd, getPaint()));
            } else if (i == layout.getLineCount() - 1) {
                canvas.drawText(textContent.substring(lineStart), getPaddingLeft(), textHeight, getPaint());
                break;
            } else {
                drawScaledText(canvas, textContent.substring(lineStart, lineEnd), textHeight, StaticLayout.getDesiredWidth(textContent, lineStart, lineEnd, getPaint()));
            }

        }

    }

    private void drawScaledText(Canvas canvas, String lineText, float textHeight, float textWidth) {
        if (lineText.length() < 1) {
            return;
        }
        float lineWidth = getPaddingLeft();

        // A line ending in a newline closes a paragraph and is left unstretched.
        boolean scale = lineText.charAt(lineText.length() - 1) != '\n';

        // 只有一个字符以及换行符时，不缩放
        int spaceIndex = lineText.length() - 1;
        if (!scale || spaceIndex == 0) {
            canvas.drawText(lineText, lineWidth, textHeight, getPaint());
            return;
        }

        //空格、换行符均不被忽略
        float d = (getMeasuredWidth() - textWidth - getPaddingLeft() - getPaddingRight()) / spaceIndex;
        for (int i = 0; i < lineText.length(); i++) {
            String c = String.valueOf(lineText.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, lineWidth, textHeight, getPaint());
            lineWidth += cw + d;
        }

    }


}
