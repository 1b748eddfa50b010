/*
 * Adds colour and size to text inside custom jfont tags while Html.fromHtml parses markup. For
 * every tag the parser reports, processAttributes reads that tag's attributes out of the
 * XMLReader's private fields, by reflection, into the attributes map. An opening jfont records
 * where its text starts in the output. The closing one applies ForegroundColorSpan and
 * AbsoluteSizeSpan from that offset to the current end. The offsets are shared fields, so nested
 * jfont tags overwrite each other's start.
 */
package com.brimeto.base.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.lang.reflect.Field;
import java.util.HashMap;

import me.goldze.mvvmhabit.utils.AppUtils;
import me.goldze.mvvmhabit.utils.Utils;

import org.xml.sax.XMLReader;

/**
 * html 标签处理器
 */
public class HtmlTagHandler implements Html.TagHandler {

    private static final String TAG_J_FONT = "jfont";
    private int startIndex = 0;
    private int stopIndex = 0;

    final HashMap<String, String> attributes = new HashMap<String, String>();


    /**
     * Returns a new handler; the offsets and the attribute map live in the instance.
     */
    public static HtmlTagHandler newInstance() {
        return new HtmlTagHandler();
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        processAttributes(xmlReader);

        if (tag.equalsIgnoreCase(TAG_J_FONT)) {
            if (opening) {
                // 开始标签 <jfont>
                startFont(tag, output, xmlReader);
            } else {
                // 结束标签 </jfont>
                endFont(tag, output, xmlReader);
            }
        }
    }

    public void startFont(String tag, Editable output, XMLReader xmlReader) {
        startIndex = output.length();
    }

    public void endFont(String tag, Editable output, XMLReader xmlReader) {
        stopIndex = output.length();

        String color = attributes.get("color");
        String sizeAttr = attributes.get("size");
        // Strips a px suffix: 16px gives 16, and 16 passes through unchanged; the number is then
        // treated as dp when converted to pixels below.
        String size = sizeAttr == null ? null : sizeAttr.split("px")[0];

        if (!TextUtils.isEmpty(color)) {
            output.setSpan(new ForegroundColorSpan(Color.parseColor(color)), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(size)) {
            // A non-integer size such as 16.5 makes parseInt throw NumberFormatException, which
            // nothing here catches.
            int sizeInt = AppUtils.dp2Px(Utils.getContext(), Integer.parseInt(size));
            output.setSpan(new AbsoluteSizeSpan(sizeInt), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }


    // 通过反射读取当前标签的属性
    private void processAttributes(final XMLReader xmlReader) {
        try {
            // If any field lookup fails, the exception is swallowed before clear runs, leaving the
            // previous tag's attributes in the map.
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);

            attributes.clear();
            for (int i = 0; i < len; i++) {
                // 每个属性占 5 个位置：下标 1 为名称，下标 4 为值
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception e) {
            // Ignore
        }
    }

}
