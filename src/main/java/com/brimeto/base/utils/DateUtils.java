/*
 * Formats and parses dates with SimpleDateFormat patterns, turns countdown durations into day,
 * hour, minute and second strings, and drives countdown timers with RxJava. The annotation types
 * restrict the String and int arguments to their listed constants. Formatting and parsing build a
 * new SimpleDateFormat in Locale.CHINA on every call. The countdown helpers deliver their values
 * on the Android main thread.
 */
package com.brimeto.base.utils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.brimeto.base.func.Func1;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.utils.StringUtils;

/**
 * 时间工具类
 */
public class DateUtils {

    @StringDef({
            Format.HMS, Format.HM, Format.HM_CN, Format.YMD_HMS, Format.YMD_HMS_SSSS,
            Format.YMD_, Format.MD, Format.MD_HM, Format.YMD, Format.YMD_SLASH,
            Format.YMD_DOT, Format.YMD_DOT_HM, Format.YM_DOT, Format.YMD_HMS
    })
    public @interface Format {

        /**
         * 年月日时分秒
         */
        String YMD_HMS = "yyyy-MM-dd HH:mm:ss";
        /**
         * 年月日时分秒毫秒
         */
        String YMD_HMS_SSSS = "yyyy-MM-dd HH:mm:ss SSSS";
        /**
         * 时分秒
         */
        String HMS = "HH:mm:ss";
        /**
         * 时分
         */
        String HM = "HH:mm";
        /**
         * 汉字时分
         */
        String HM_CN = "HH时mm分";
        /**
         * 年-月-日
         */
        String YMD_ = "yyyy-MM-dd";
        /**
         * 月日
         */
        String MD = "MM-dd";
        /**
         * 月日 时分
         */
        String MD_HM = "MM-dd HH:mm";
        /**
         * 年月日
         */
        String YMD = "yyyyMMdd";
        /**
         * 年/月/日
         */
        String YMD_SLASH = "yyyy/MM/dd";
        /**
         * 年.月.日
         */
        String YMD_DOT = "yyyy.MM.dd";
        /**
         * 年.月.日 时:分
         */
        String YMD_DOT_HM = "yyyy.MM.dd HH:mm";
        /**
         * 年.月
         */
        String YM_DOT = "yyyy.MM";
    }

    /**
     * Selects the unit breakdown conversionCountdown uses; SECOND and any value outside this set
     * return the raw seconds.
     */
    @IntDef({
            CountdownType.SECOND, CountdownType.MINUTE, CountdownType.HOUR, CountdownType.DAY, CountdownType.DAY_SECOND
    })
    public @interface CountdownType {
        /**
         * 转换成秒
         */
        int SECOND = 1;
        /**
         * 转换成分
         */
        int MINUTE = 2;
        /**
         * 转换成时
         */
        int HOUR = 3;
        /**
         * 转换成天
         */
        int DAY = 4;
        /**
         * 转换成天(格式 xx天 xx:xx:xx）
         */
        int DAY_SECOND = 5;
    }

    /**
     * Chooses colon separators or Chinese unit characters; the DAY and DAY_SECOND layouts ignore
     * it.
     */
    @IntDef({
            CountdownSeparate.EN, CountdownSeparate.CN
    })
    public @interface CountdownSeparate {
        /**
         * 使用符号（:）来标记时间的界限
         */
        int EN = 1;
        /**
         * 使用中文来标记时间的界限，如（1分2秒）
         */
        int CN = 2;
    }

    /**
     * 转换倒计时的时间
     *
     * @param time 待转换的时间，单位是毫秒
     */
    public static String conversionCountdown(long time) {
        // Picks the largest unit that fits: 90,000,000 ms is at least one day and becomes DAY,
        // 3,700,000 ms becomes HOUR, and anything under an hour stays MINUTE.
        int type = CountdownType.MINUTE;
        if (time >= 24 * 60 * 60 * 1000)
            type = CountdownType.DAY;
        else if (time >= 60 * 60 * 1000)
            type = CountdownType.HOUR;

        // Milliseconds become whole seconds with the remainder dropped, and Chinese separators are
        // always used.
        return conversionCountdown(time / 1000, type, CountdownSeparate.CN);
    }

    /**
     * 转换倒计时的时间
     *
     * @param time         待转换的时间，单位是秒
     * @param baseType     指定转换单位（CountdownType）
     * @param baseSeparate 指定界限符（单位之间的连接符）
     * @return HH:mm:ss或mm:ss 的形式
     */
    public static String conversionCountdown(long time, @CountdownType int baseType, @CountdownSeparate int baseSeparate) {
        int tempTime = (int) time;
        switch (baseType) {
            // Returns the seconds unpadded, with the second character appended only for CN.
            default:
                return baseSeparate == CountdownSeparate.CN ? time + "秒" : String.valueOf(time);
            // Minutes are not capped at 59: 125 s gives 02分05秒, and 3725 s in EN gives 62:05.
            case CountdownType.MINUTE: {
                String startFormat = baseSeparate == CountdownSeparate.CN ? "%s分%s秒" : "%s:%s";
                return String.format(startFormat,
                        patchZero(tempTime / 60),
                        patchZero(tempTime % 60)
                );
            }
            // 3725 s gives 01:02:05 in EN; hours are not capped at 23.
            case CountdownType.HOUR:
                String HOUR_FORMAT = (CountdownSeparate.EN == baseSeparate) ? "%s:%s:%s" : "%s时%s分%s秒";
                return String.format(HOUR_FORMAT,
                        patchZero(tempTime / 60 / 60),
                        patchZero(tempTime / 60 % 60),
                        patchZero(tempTime % 60)
                );
            // Seconds are dropped: 90061 s gives 01天01时01分, whatever separator was asked for.
            case CountdownType.DAY:
                return String.format("%s天%s时%s分",
                        patchZero(tempTime / (60 * 60 * 24)),
                        patchZero(tempTime % (60 * 60 * 24) / 3600),
                        patchZero((tempTime % (60 * 60 * 24) % 3600) / 60)
                );
            // Like DAY but keeping seconds: 90061 s gives 01天 01:01:01.
            case CountdownType.DAY_SECOND:
                return String.format("%s天 %s:%s:%s",
                        patchZero(tempTime / (60 * 60 * 24)),
                        patchZero(tempTime % (60 * 60 * 24) / 3600),
                        patchZero((tempTime % (60 * 60 * 24) % 3600) / 60),
                        patchZero(tempTime % (60 * 60 * 24) % 3600 % 60)
                );
        }
    }

    /**
     * 补零
     *
     * @return 补零之后的时间
     */
    private static String patchZero(int time) {
        // Pads to at least two digits: 5 becomes 05 and 123 stays 123; any value under 10,
        // negatives included, gets one leading zero.
        return time < 10 ? "0" + time : String.valueOf(time);
    }

    /**
     * 格式化时间
     *
     * @param time   String型的日期
     * @param format 指定日期格式
     * @return 格式化后的时间
     */
    public static String format(String time, @Format String format) {
        // Delegates to the millisecond overload after converting the string with
        // StringUtils.parseLong.
        return format(StringUtils.parseLong(time), format);
    }


    /**
     * 格式化时间
     *
     * @param time   日期的毫秒数值
     * @param format 指定日期格式
     * @return 格式化后的时间
     */
    public static String format(long time, @Format String format) {
        try {
            // A new formatter is built on each call, so concurrent callers share no
            // SimpleDateFormat state; it formats in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
            return sdf.format(new Date(time));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 格式化时间
     *
     * @param timeForSecond 日期的秒数值
     * @param format        指定日期格式
     * @return 格式化后的时间
     */
    public static String formatForSecond(long timeForSecond, @Format String format) {
        // Seconds are multiplied by 1000, so 90 becomes 90,000 ms before formatting.
        return format(timeForSecond * 1000, format);
    }


    /**
     * 格式化时间
     *
     * @param timeForSecond String型的日期
     * @param format        指定日期格式
     * @return 格式化后的时间
     */
    public static String formatForSecond(String timeForSecond, @Format String format) {
        return formatForSecond(StringUtils.parseLong(timeForSecond), format);
    }


    /**
     * 解析String型的日期
     *
     * @param time   String型的日期
     * @param format 指定日期格式
     * @return 解析后的日期Date类型
     */
    public static Date parse(String time, @Format String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
            // Returns null when the text does not match the pattern, so callers must check the
            // result.
            return sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断时间是否为空
     *
     * @return true: 空 false:不为空
     */
    public static boolean isTimeEmpty(String time) {
        // Besides whatever StringUtils.isEmpty rejects, the exact string 0 also counts as empty.
        return StringUtils.isEmpty(time) || "0".equals(time);
    }

    /**
     * 倒计时
     *
     * @param time      倒计时时长
     * @param timeUnit  时间单位
     * @param onChange  发射数据
     * @param onEnd     倒计时结束
     * @param onSubscribe 订阅回调
     */
    public static void countDownTime(int time, TimeUnit timeUnit, Func1<Integer> onChange , Func1<Integer> onEnd, Func1<Disposable> onSubscribe){
        // A non-positive duration reports 0 once through onChange and returns without starting a
        // timer or calling onEnd.
        if (time<=0){
            if (onChange!=null)onChange.run(0);
            return;
        }

        // Emits the starting value at once, before the first tick.
        if (onChange!=null)onChange.run(time);

        // Zipping range(1, time) with interval pairs the n-th tick with n, so the stream emits 1
        // to time, one per unit, and then completes. interval ticks on RxJava's computation
        // scheduler, and observeOn moves delivery to the main thread.
        Observable.zip(
                Observable.range(1, time),
                Observable.interval(1, timeUnit), (integer, aLong) -> integer)
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(
                    new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Hands the Disposable to the caller, which is the only way to cancel
                            // the countdown before it ends.
                            if (onSubscribe!=null)onSubscribe.run(d);
                        }

                        @Override
                        public void onNext(Integer integer) {
                            // Remaining amount after n ticks: with time 3 the callbacks see 3
                            // (from above), then 2, 1 and 0, and onEnd fires with 0.
                            int second = time - integer;
                            if (onChange!=null)onChange.run(second);
                            if (second == 0){
                                if (onEnd!=null)onEnd.run(second);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {


                        }
                        @Override
                        public void onComplete() {

                        }
                    });

    }

    /**
     * 倒计时
     *
     * @param time     倒计时时长
     * @param timeUnit 时间单位
     * @return 数据的发射源
     */
    public static Observable<Integer> countdownTime(int time, TimeUnit timeUnit) {
        // Negative durations are clamped to 0, giving a stream that emits 0 once.
        int countTime = time < 0 ? 0 : time;
        // interval with initial delay 0 emits tick 0 immediately. Mapping to countTime minus the
        // tick and taking countTime + 1 items gives 3, 2, 1, 0 for 3, then completion. Nothing
        // starts until the returned Observable is subscribed.
        return Observable.interval(0, 1, timeUnit)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long aLong) throws Exception {
                        return countTime - aLong.intValue();
                    }
                })
                .take(countTime + 1);
    }

}
