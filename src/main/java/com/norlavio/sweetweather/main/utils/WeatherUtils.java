/*
 * Static helpers that map small integer codes to display values. setAirQualityBg paints a view
 * with one background color per air-quality level from 1 to 7, and any other value gets a fallback
 * color. getUVI turns a UV level from 1 to 5 into a text label. The remaining helpers take a view
 * and a code but have empty bodies, and getWeatherImg always returns 0.
 */
package com.norlavio.sweetweather.main.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class WeatherUtils {
    public enum WeatherBG {
        BIG,LARGE,SMALL,TINY
    }

    public  static void setWeatherImg(WeatherBG wbg, ImageView iv, int WID){

    }

    public static int getWeatherImg(int WID){
        return 0;
    }
    public static void setWeatherBG(ImageView iv, int WID){

    }

    public static void setAirBG(ImageView iv, TextView aqText, int aqi){

    }

    public static void setAirQualityShape(Context context, View view, int apparentTemperature){

    }

    public static void setAirQualityBg(View view, int aqi){
        // Only the exact values 1 through 7 have their own color. Zero, negative values and
        // anything above 7 fall through to the last branch.
        if (1 == aqi) {
            view.setBackgroundColor(Color.parseColor("#00e400"));
        } else if (2 == aqi) {
            view.setBackgroundColor(Color.parseColor("#ffd59418"));
        } else if (3 == aqi) {
            view.setBackgroundColor(Color.parseColor("#ffd07537"));
        } else if (4 == aqi) {
            view.setBackgroundColor(Color.parseColor("#f00000"));
        } else if (5 == aqi) {
            view.setBackgroundColor(Color.parseColor("#99004c"));
        } else if (6 == aqi) {
            view.setBackgroundColor(Color.parseColor("#7e0023"));
        } else if (7 == aqi) {
            view.setBackgroundColor(Color.parseColor("#480215"));
        } else {
            view.setBackgroundColor(Color.parseColor("#80ffffff"));
        }
    }

    /**
     * Levels 1 to 5 each map to their own label. Any other value, including 0 and negative
     * numbers, returns the same label as level 1.
     */
    public static String getUVI(int uvi){
        if(1 == uvi){
            return "低";
        } else if(2 == uvi){
            return "中等";
        } else if(3 == uvi){
            return "高";
        }else if(4 == uvi){
            return "甚高";
        }else if(5 == uvi){
            return "极高";
        }else {
            return "低";
        }
    }
}
