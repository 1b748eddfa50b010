package me.goldze.mvvmhabit.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /** Clock time (HH:mm) of the given epoch milliseconds, e.g. for "更新时间：%s". */
    public static String getTimestampString(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
