// Stand-in for the app maker's server (not available): the data files it computes its answers from.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Reads stubs/stubserver/data: cities.csv, climate.csv, articles.json and app_version.properties.
 * The folder is taken from the system property "stubserver.data", else searched from the working
 * directory upwards.
 */
final class StubData {

    static final class City {
        long adCode;
        String name;
        String district;
        double lon;
        double lat;
        boolean hot;
        Climate climate;

        String coordinate() {
            return lon + "," + lat;
        }
    }

    static final class Climate {
        double janMean;
        double julMean;
        double dayRange;
        double wetDays;
        double aqi;
        int wind;
        String winterWind;
        String summerWind;
    }

    static final class Article {
        String id;
        String title;
        String subContent;
        String body;
    }

    final List<City> cities = new ArrayList<>();
    final Map<Long, City> byCode = new LinkedHashMap<>();
    final List<Article> articles;
    final Properties appVersion = new Properties();

    StubData(File dir) throws IOException {
        for (String[] row : csv(new File(dir, "cities.csv"))) {
            City c = new City();
            c.adCode = Long.parseLong(row[0]);
            c.name = row[1];
            c.district = row[2];
            c.lon = Double.parseDouble(row[3]);
            c.lat = Double.parseDouble(row[4]);
            c.hot = "1".equals(row[5]);
            cities.add(c);
            byCode.put(c.adCode, c);
        }
        for (String[] row : csv(new File(dir, "climate.csv"))) {
            City c = byCode.get(Long.parseLong(row[0]));
            if (c == null) {
                continue;
            }
            Climate k = new Climate();
            k.janMean = Double.parseDouble(row[1]);
            k.julMean = Double.parseDouble(row[2]);
            k.dayRange = Double.parseDouble(row[3]);
            k.wetDays = Double.parseDouble(row[4]);
            k.aqi = Double.parseDouble(row[5]);
            k.wind = Integer.parseInt(row[6]);
            k.winterWind = row[7];
            k.summerWind = row[8];
            c.climate = k;
        }
        try (Reader r = new InputStreamReader(Files.newInputStream(new File(dir, "articles.json").toPath()),
                StandardCharsets.UTF_8)) {
            articles = new Gson().fromJson(r, new TypeToken<List<Article>>() {
            }.getType());
        }
        try (Reader r = new InputStreamReader(Files.newInputStream(new File(dir, "app_version.properties").toPath()),
                StandardCharsets.UTF_8)) {
            appVersion.load(r);
        }
    }

    Article article(String id) {
        for (Article a : articles) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    private static List<String[]> csv(File f) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            rows.add(line.split(","));
        }
        return rows;
    }

    static File findDir() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) {
            return new File(prop);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File candidate = new File(dir, "stubs/stubserver/data");
            if (new File(candidate, "cities.csv").isFile()) {
                return candidate;
            }
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/stubserver/data not found; set -Dstubserver.data");
    }
}
