/*
 * Holds two reader ad style codes and saves the reader background colour through SpUtils under the
 * key "current_reader_bg".
 */
package com.norlavio.mob.shell.business.novel;

import android.text.TextUtils;

import com.norlavio.mob.shell.utils.NotProguard;
import com.norlavio.mob.shell.utils.SpUtils;

@NotProguard
public class NovelConfig {

    //章节的广告
    public static final int NOVEL_CHAPTER_CENTER_STYLE = 10001;
    //底部banner广告
    public static final int NOVEL_CHAPTER_BOTTOM_BANNER_STYLE = 10002;

    /**
     * 设置阅读器背景颜色
     *
     * @param bgColor 16进制颜色，eg: #eeeeee
     */
    public static void setNovelReaderBg(String bgColor) {
        // A null or empty colour is ignored and leaves any stored value unchanged; the string is
        // not checked to be a valid colour.
        if (TextUtils.isEmpty(bgColor)) {
            return;
        }
        String KEY_NOVEL_READER_BG = "current_reader_bg";
        SpUtils.setValue(KEY_NOVEL_READER_BG, bgColor);
    }
}
