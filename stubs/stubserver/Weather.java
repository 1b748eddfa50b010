// Stand-in for the app maker's server (not available): works out a city's weather from its
// climate figures (stubs/stubserver/data/climate.csv) for a date.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Random;

/**
 * Each day's figures come from the city's seasonal curve (coldest month mean in mid-January,
 * warmest in mid-July), a few-day weather cycle and a draw seeded by city and date, so a day's
 * answer is the same on every request. Sunrise and sunset are computed from the coordinate.
 */
final class Weather {

    static final class Day {
        LocalDate date;
        int skycon;
        int nightSkycon;
        int min;
        int max;
        int windLevel;
        String windDirection;
        int aqi;
        int airQuality;
        String sunrise;
        String sunset;
        int uvIndex;
        double sunriseMinutes;
        double sunsetMinutes;
    }

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private Weather() {
    }

    static Day day(StubData.City city, LocalDate date) {
        StubData.Climate k = city.climate;
        long epochDay = date.toEpochDay();
        Random rnd = new Random(mix(city.adCode * 1_000_003L + epochDay * 7_919L));
        int doy = date.getDayOfYear();
        double season = Math.cos(2 * Math.PI * (doy - 15) / 365.0); // 1 in mid-January, -1 in mid-July
        double mean = (k.janMean + k.julMean) / 2 - (k.julMean - k.janMean) / 2 * season;
        double phase = (city.adCode % 97) / 97.0 * 2 * Math.PI;
        double swing = 2.5 * Math.sin(2 * Math.PI * epochDay / 7.3 + phase)
                + 1.2 * Math.sin(2 * Math.PI * epochDay / 3.1 + 2 * phase)
                + (rnd.nextDouble() - 0.5) * 2;

        Day d = new Day();
        d.date = date;
        double range = k.dayRange * (0.8 + 0.4 * rnd.nextDouble());
        boolean wet = rnd.nextDouble() < k.wetDays * (1 - 0.35 * season);
        if (wet) {
            range *= 0.6;
        }
        d.min = (int) Math.round(mean + swing - range / 2);
        d.max = (int) Math.round(mean + swing + range / 2);

        d.windLevel = Math.max(1, Math.min(7, (int) Math.round(k.wind + swing / 3 + rnd.nextDouble() * 2 - 1)));
        int month = date.getMonthValue();
        d.windDirection = (month >= 10 || month <= 3) ? k.winterWind : k.summerWind;

        double aqi = k.aqi * (1 + 0.3 * season) * (0.6 + 0.8 * rnd.nextDouble());
        if (wet) {
            aqi *= 0.6;
        }
        if (d.windLevel >= 4) {
            aqi *= 0.7;
        }
        d.aqi = Math.max(10, (int) Math.round(aqi));
        d.airQuality = airQuality(d.aqi);

        double draw = rnd.nextDouble();
        if (wet) {
            boolean snow = d.max <= 1;
            double strength = draw * (0.85 - 0.25 * season); // heavier rain in summer
            int step = strength < 0.5 ? 0 : strength < 0.7 ? 1 : strength < 0.85 ? 2 : 3;
            d.skycon = (snow ? 14 : 9) + step;
        } else if (d.windLevel >= 6) {
            d.skycon = 20;
        } else if (month >= 3 && month <= 5 && city.lon < 112 && city.lat > 34 && draw < 0.12) {
            d.skycon = draw < 0.06 ? 19 : 18;
        } else if (d.aqi > 150) {
            d.skycon = d.aqi > 250 ? 8 : d.aqi > 200 ? 7 : 6;
        } else if (season > 0.5 && k.wetDays > 0.3 && draw < 0.06) {
            d.skycon = 13;
        } else if (draw < 0.45) {
            d.skycon = 1;
        } else if (draw < 0.8) {
            d.skycon = 3;
        } else {
            d.skycon = 5;
        }
        d.nightSkycon = d.skycon == 1 ? 2 : d.skycon == 3 ? 4 : d.skycon;

        // NOAA solar position, evaluated at local noon (UTC+8).
        double g = 2 * Math.PI / 365 * (doy - 1 + (12 - 8 - 12) / 24.0);
        double eqTime = 229.18 * (0.000075 + 0.001868 * Math.cos(g) - 0.032077 * Math.sin(g)
                - 0.014615 * Math.cos(2 * g) - 0.040849 * Math.sin(2 * g));
        double decl = 0.006918 - 0.399912 * Math.cos(g) + 0.070257 * Math.sin(g)
                - 0.006758 * Math.cos(2 * g) + 0.000907 * Math.sin(2 * g)
                - 0.002697 * Math.cos(3 * g) + 0.00148 * Math.sin(3 * g);
        double lat = Math.toRadians(city.lat);
        double ha = Math.toDegrees(Math.acos(Math.cos(Math.toRadians(90.833)) / (Math.cos(lat) * Math.cos(decl))
                - Math.tan(lat) * Math.tan(decl)));
        d.sunriseMinutes = 720 - 4 * (city.lon + ha) - eqTime + 480;
        d.sunsetMinutes = 720 - 4 * (city.lon - ha) - eqTime + 480;
        d.sunrise = clock(d.sunriseMinutes);
        d.sunset = clock(d.sunsetMinutes);

        double elevation = Math.toRadians(90 - Math.abs(city.lat - Math.toDegrees(decl)));
        double cloud = d.skycon <= 2 ? 1 : d.skycon <= 4 ? 0.7 : d.skycon == 5 ? 0.4
                : d.skycon <= 8 ? 0.5 : d.skycon <= 17 ? 0.25 : 0.6;
        d.uvIndex = (int) Math.round(12.5 * Math.pow(Math.sin(elevation), 2.5) * cloud);
        return d;
    }

    /** Spreads neighbouring seeds apart (java.util.Random's first draws follow the seed closely). */
    private static long mix(long z) {
        z = (z ^ (z >>> 30)) * 0xbf58476d1ce4e5b9L;
        z = (z ^ (z >>> 27)) * 0x94d049bb133111ebL;
        return z ^ (z >>> 31);
    }

    /** Temperature at a whole hour (0..23) of a day: lowest at 6:00, highest at 14:00. */
    static double temperatureAt(StubData.City city, LocalDate date, int hour) {
        Day d = day(city, date);
        if (hour >= 6 && hour <= 14) {
            return d.min + (d.max - d.min) * (1 - Math.cos(Math.PI * (hour - 6) / 8.0)) / 2;
        }
        if (hour > 14) {
            Day next = day(city, date.plusDays(1));
            return d.max - (d.max - next.min) * (1 - Math.cos(Math.PI * (hour - 14) / 16.0)) / 2;
        }
        Day prev = day(city, date.minusDays(1));
        return prev.max - (prev.max - d.min) * (1 - Math.cos(Math.PI * (hour + 10) / 16.0)) / 2;
    }

    static int skyconAt(Day d, int hour) {
        double minutes = hour * 60 + 30;
        boolean night = minutes < d.sunriseMinutes || minutes > d.sunsetMinutes;
        return night ? d.nightSkycon : d.skycon;
    }

    static int airQuality(int aqi) {
        return aqi <= 50 ? 1 : aqi <= 100 ? 2 : aqi <= 150 ? 3 : aqi <= 200 ? 4 : 5;
    }

    static String airTips(int level) {
        switch (level) {
            case 1:
                return "空气很好，可以外出活动，呼吸新鲜空气";
            case 2:
                return "空气较好，可以正常进行户外活动";
            case 3:
                return "易感人群应适当减少室外活动";
            case 4:
                return "应减少户外活动，外出时注意防护";
            default:
                return "避免户外活动，外出时佩戴口罩";
        }
    }

    static String comfort(Day d) {
        double t = (d.min + d.max) / 2.0;
        return t >= 28 ? "炎热" : t >= 23 ? "舒适" : t >= 18 ? "较舒适" : t >= 10 ? "较冷" : t >= 0 ? "冷" : "寒冷";
    }

    static String ultraviolet(int uv) {
        return uv <= 2 ? "最弱" : uv <= 4 ? "弱" : uv <= 6 ? "中等" : uv <= 9 ? "强" : "很强";
    }

    static String week(LocalDate date) {
        DayOfWeek w = date.getDayOfWeek();
        return WEEK[w.getValue() - 1];
    }

    private static String clock(double minutes) {
        int m = (int) Math.round(minutes);
        return String.format("%02d:%02d", m / 60, m % 60);
    }

    // ---- JSON in the shapes of the app's beans (main/bean) ----

    static JsonObject dailyJson(StubData.City city, LocalDate date) {
        Day d = day(city, date);
        JsonObject o = new JsonObject();
        o.addProperty("date", date.toString());
        o.addProperty("week", week(date));
        o.addProperty("skycon", d.skycon);
        o.addProperty("nightSkycon", d.nightSkycon);
        JsonObject t = new JsonObject();
        t.addProperty("min", d.min);
        t.addProperty("max", d.max);
        o.add("temperature", t);
        o.addProperty("comfortesc", comfort(d));
        o.addProperty("ultravioletDesc", ultraviolet(d.uvIndex));
        JsonObject w = new JsonObject();
        w.addProperty("speed", String.valueOf(d.windLevel));
        w.addProperty("direction", d.windDirection);
        o.add("wind", w);
        o.addProperty("sunrise", d.sunrise);
        o.addProperty("sunset", d.sunset);
        o.addProperty("aqi", d.aqi);
        o.addProperty("airQuality", d.airQuality);
        o.addProperty("airTips", airTips(d.airQuality));
        return o;
    }

    /** The whole weather of a city: now, the next 24 hours and 15 days from the asked date. */
    static JsonObject detailJson(StubData.City city, LocalDate date, LocalDateTime now) {
        JsonObject o = new JsonObject();
        o.add("realtime", realtimeJson(city, now));
        Day today = day(city, date);
        JsonObject hourly = new JsonObject();
        hourly.addProperty("sunrise", today.sunrise);
        hourly.addProperty("sunset", today.sunset);
        JsonArray hours = new JsonArray();
        LocalDateTime start = date.equals(now.toLocalDate()) ? now : date.atTime(0, 0);
        for (int i = 0; i < 24; i++) {
            LocalDateTime at = start.plusHours(i);
            Day d = day(city, at.toLocalDate());
            JsonObject h = new JsonObject();
            h.addProperty("time", String.format("%02d:00", at.getHour()));
            h.addProperty("skycon", skyconAt(d, at.getHour()));
            h.addProperty("temperature", (int) Math.round(temperatureAt(city, at.toLocalDate(), at.getHour())));
            hours.add(h);
        }
        hourly.add("items", hours);
        o.add("hourly", hourly);
        JsonArray daily = new JsonArray();
        for (int i = 0; i < 15; i++) {
            daily.add(dailyJson(city, date.plusDays(i)));
        }
        o.add("daily", daily);
        return o;
    }

    static JsonObject realtimeJson(StubData.City city, LocalDateTime now) {
        Day d = day(city, now.toLocalDate());
        JsonObject o = new JsonObject();
        o.addProperty("temperature", String.valueOf((int) Math.round(temperatureAt(city, now.toLocalDate(), now.getHour()))));
        o.addProperty("skycon", skyconAt(d, now.getHour()));
        return o;
    }
}
