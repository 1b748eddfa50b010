// Stand-in for the app maker's server (not available): a small HTTP server on 127.0.0.1 that serves
// every path the app calls, computing each answer from the request and its data files
// (stubs/stubserver/data), and keeping what is posted to it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Start with {@link #start()} (tests, in-process) or {@code main} (README start command); stop with
 * {@link #stop()}. The app reaches it through the base URLs in src/main/assets/env.properties
 * (http://127.0.0.1:18089/&lt;test|pre|product&gt;/); the first path segment names the environment.
 * See stubs/stubserver/README.md for the paths.
 */
public final class StubServer {
    /** Port the settings file points at; -Dstubserver.port overrides it. */
    public static final int DEFAULT_PORT = 18089;
    public static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    /** Path of the statistics upload (com.calsario.jiashu.http.StatisticService). */
    public static final String STATISTICS_PATH = "api/v1/statistics/upload";

    private static final List<String> ENVIRONMENTS = java.util.Arrays.asList("test", "pre", "product");

    private static HttpServer server;
    private static StubData data;
    private static volatile long clockOffset;
    private static volatile String updateVCode;
    private static volatile String updateVersionName;
    private static volatile Integer updateType;
    private static volatile String apkMd5Override;
    private static volatile int timeFailureStatus;
    private static final List<String> requests = new CopyOnWriteArrayList<>();
    private static final Map<String, List<String>> posted = Collections.synchronizedMap(new HashMap<>());

    private StubServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server on http://127.0.0.1:" + port() + "/");
        Thread.currentThread().join();
    }

    public static int port() {
        return Integer.getInteger("stubserver.port", DEFAULT_PORT);
    }

    /** Starts the server (once) and clears what earlier runs recorded. */
    public static synchronized void start() {
        reset();
        if (server != null) {
            return;
        }
        try {
            if (data == null) {
                data = new StubData(StubData.findDir());
            }
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot start on port " + port(), e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Forgets recorded requests and posts and undoes every test setting. */
    public static void reset() {
        requests.clear();
        posted.clear();
        clockOffset = 0;
        updateVCode = null;
        updateVersionName = null;
        updateType = null;
        apkMd5Override = null;
        timeFailureStatus = 0;
    }

    /** Moves the server's clock by the given milliseconds (answer of api/v1/init/time, weather dates). */
    public static void setClockOffset(long millis) {
        clockOffset = millis;
    }

    public static long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** Announces another newest version than data/app_version.properties (type 1 optional, 2 forced). */
    public static void setLatestVersion(String vCode, String versionName, int type) {
        updateVCode = vCode;
        updateVersionName = versionName;
        updateType = type;
    }

    /** Makes the app-init answer name a wrong MD5 for the apk (the file itself is unchanged). */
    public static void setApkMd5Override(String md5) {
        apkMd5Override = md5;
    }

    /** Makes api/v1/init/time answer with this HTTP status (e.g. 500) and no body; 0 answers again. */
    public static void setTimeFailure(int status) {
        timeFailureStatus = status;
    }

    /** Every request received, as "METHOD /env/path?query", oldest first. */
    public static List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Bodies posted to a path (without the environment segment, e.g. "api/v1/system/push/app/register"). */
    public static List<String> posted(String path) {
        List<String> list = posted.get(path);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The apk bytes served for a version: any bytes, made from the version. */
    public static byte[] apkBytes(String vCode) {
        byte[] seed = ("weather-apk-" + vCode + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[200 * 1024];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (seed[i % seed.length] ^ (i >> 8));
        }
        return out;
    }

    public static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- dispatch

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            requests.add(ex.getRequestMethod() + " " + rawPath + (query == null ? "" : "?" + query));
            String path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
            String env = "product";
            int slash = path.indexOf('/');
            if (slash > 0 && ENVIRONMENTS.contains(path.substring(0, slash))) {
                env = path.substring(0, slash);
                path = path.substring(slash + 1);
            }
            Map<String, String> params = params(query);
            String body = "POST".equals(ex.getRequestMethod()) ? readBody(ex.getRequestBody()) : null;
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/" + env + "/";
            route(ex, path, params, body, base);
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void route(HttpExchange ex, String path, Map<String, String> q, String body, String base)
            throws IOException {
        if (body != null) {
            posted.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(body);
        }
        switch (path) {
            case "api/v1/init/time":
                if (timeFailureStatus != 0) {
                    send(ex, timeFailureStatus, "text/plain", new byte[0]);
                    return;
                }
                JsonObject time = new JsonObject();
                time.addProperty("code", 200);
                time.addProperty("msg", "成功");
                JsonObject t = new JsonObject();
                t.addProperty("microtime", String.valueOf(now()));
                time.add("data", t);
                json(ex, time);
                return;
            case "_posted": {
                JsonArray bodies = new JsonArray();
                for (String b : posted(q.get("path") == null ? "" : q.get("path"))) {
                    bodies.add(b);
                }
                json(ex, bodies);
                return;
            }
            case "api/v1/init/config":
                json(ex, ok(appInit(q, base)));
                return;
            case "climate/weather/health":
                JsonArray list = new JsonArray();
                for (StubData.Article a : data.articles) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", a.id);
                    o.addProperty("title", a.title);
                    o.addProperty("subContent", a.subContent);
                    o.addProperty("img", base + "img/article-" + a.id + ".png");
                    list.add(o);
                }
                json(ex, ok(list));
                return;
            case "climate/weather/healthcontent": {
                StubData.Article a = q.get("id") == null ? null : data.article(q.get("id"));
                json(ex, a == null ? fail(404, "文章不存在") : ok(new com.google.gson.JsonPrimitive(a.body)));
                return;
            }
            case "climate/weather/detail": {
                StubData.City city = cityOf(q);
                if (city == null) {
                    json(ex, fail(400, "城市不存在"));
                    return;
                }
                LocalDateTime now = LocalDateTime.ofInstant(Instant.ofEpochMilli(now()), ZONE);
                LocalDate date = q.get("date") == null ? now.toLocalDate() : LocalDate.parse(q.get("date"));
                json(ex, ok(Weather.detailJson(city, date, now)));
                return;
            }
            case "climate/weather/location": {
                StubData.City city = nearest(q.get("coordinate"));
                if (city == null) {
                    json(ex, fail(400, "坐标无效"));
                    return;
                }
                json(ex, ok(locationJson(city)));
                return;
            }
            case "climate/weather/search": {
                String keyword = q.get("keyword") == null ? "" : q.get("keyword").trim();
                JsonArray found = new JsonArray();
                if (!keyword.isEmpty()) {
                    for (StubData.City c : data.cities) {
                        if (c.name.contains(keyword) || c.district.contains(keyword)
                                || String.valueOf(c.adCode).startsWith(keyword)) {
                            found.add(cityJson(c));
                        }
                    }
                }
                json(ex, ok(found));
                return;
            }
            case "climate/weather/hotcity": {
                JsonArray hot = new JsonArray();
                for (StubData.City c : data.cities) {
                    if (c.hot) {
                        hot.add(cityJson(c));
                    }
                }
                json(ex, ok(hot));
                return;
            }
            case "api/v1/system/push/app/register": {
                JsonObject b = parse(body);
                if (b == null || !b.has("reg_id") || b.get("reg_id").getAsString().isEmpty()) {
                    json(ex, fail(400, "缺少推送标识"));
                } else {
                    json(ex, ok(JsonNull.INSTANCE));
                }
                return;
            }
            case "api/v1/system/push/app/logout":
            case STATISTICS_PATH:
                json(ex, parse(body) == null ? fail(400, "请求内容无效") : ok(JsonNull.INSTANCE));
                return;
            default:
                break;
        }
        if (path.startsWith("download/") && path.endsWith(".apk")) {
            String vCode = path.substring("download/weather-".length(), path.length() - 4);
            send(ex, 200, "application/vnd.android.package-archive", apkBytes(vCode));
        } else if (path.startsWith("img/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", png(path.hashCode()));
        } else {
            send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- answers

    private static JsonObject appInit(Map<String, String> q, String base) {
        java.util.Properties v = data.appVersion;
        String vCode = updateVCode != null ? updateVCode : v.getProperty("v_code");
        String versionName = updateVersionName != null ? updateVersionName : v.getProperty("versionName");
        int type = updateType != null ? updateType : Integer.parseInt(v.getProperty("type"));
        int clientCode = 0;
        try {
            clientCode = Integer.parseInt(q.get("versionCode"));
        } catch (Exception ignored) {
        }
        boolean newer = Integer.parseInt(vCode) > clientCode;
        JsonObject version = new JsonObject();
        version.addProperty("title", v.getProperty("title"));
        version.addProperty("name", String.format(v.getProperty("name"), versionName));
        version.addProperty("desc", v.getProperty("desc"));
        version.addProperty("type", newer ? type : 0);
        version.addProperty("is_open", newer ? 1 : 0);
        version.addProperty("url", base + "download/weather-" + vCode + ".apk");
        version.addProperty("versionName", versionName);
        version.addProperty("v_code", vCode);
        version.addProperty("apk_md5", apkMd5Override != null ? apkMd5Override : md5(apkBytes(vCode)));
        JsonObject o = new JsonObject();
        o.add("version", version);
        o.addProperty("user_agreement", base + "static/agreement.html");
        o.addProperty("privacy_policy", base + "static/privacypolicy.html");
        o.addProperty("about_us", base + "static/about.html");
        o.addProperty("feed_back", "");
        o.addProperty("brand_activity", "");
        o.addProperty("sales_center", "");
        o.addProperty("help_list", "");
        o.addProperty("user_cancel", "");
        o.addProperty("category_switch", "0");
        o.addProperty("allow_custom_plus_price", 1);
        return o;
    }

    private static StubData.City cityOf(Map<String, String> q) {
        String code = q.get("adCode");
        if (code != null && !code.equals("0")) {
            try {
                StubData.City c = data.byCode.get(Long.parseLong(code));
                if (c != null) {
                    return c;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return nearest(q.get("coordinate"));
    }

    /** Nearest city of the data to "lon,lat" (great-circle distance). */
    private static StubData.City nearest(String coordinate) {
        if (coordinate == null) {
            return null;
        }
        String[] parts = coordinate.split(",");
        if (parts.length != 2) {
            return null;
        }
        double lon;
        double lat;
        try {
            lon = Double.parseDouble(parts[0].trim());
            lat = Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException e) {
            return null;
        }
        StubData.City best = null;
        double bestDistance = Double.MAX_VALUE;
        for (StubData.City c : data.cities) {
            double dLat = Math.toRadians(c.lat - lat);
            double dLon = Math.toRadians(c.lon - lon);
            double a = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(c.lat)) * Math.pow(Math.sin(dLon / 2), 2);
            double distance = 2 * Math.asin(Math.sqrt(a));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = c;
            }
        }
        return best;
    }

    private static LocalDate today() {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(now()), ZONE).toLocalDate();
    }

    private static JsonObject cityJson(StubData.City c) {
        Weather.Day d = Weather.day(c, today());
        JsonObject o = new JsonObject();
        o.addProperty("adCode", c.adCode);
        o.addProperty("name", c.name);
        o.addProperty("district", c.district);
        o.addProperty("coordinate", c.coordinate());
        o.addProperty("skycon", d.skycon);
        o.addProperty("min", d.min);
        o.addProperty("max", d.max);
        return o;
    }

    private static JsonObject locationJson(StubData.City c) {
        LocalDateTime now = LocalDateTime.ofInstant(Instant.ofEpochMilli(now()), ZONE);
        Weather.Day d = Weather.day(c, now.toLocalDate());
        JsonObject realtime = Weather.realtimeJson(c, now);
        JsonObject o = new JsonObject();
        o.addProperty("adCode", c.adCode);
        o.addProperty("city", c.name);
        o.addProperty("district", c.district);
        o.addProperty("fullName", c.district.startsWith(c.name) ? c.district : c.name + "市");
        o.addProperty("coordinate", c.coordinate());
        o.addProperty("skycon", realtime.get("skycon").getAsInt());
        JsonObject t = new JsonObject();
        t.addProperty("real", realtime.get("temperature").getAsString());
        t.addProperty("min", d.min);
        t.addProperty("max", d.max);
        o.add("temperature", t);
        return o;
    }

    // ---------------------------------------------------------------- plumbing

    private static JsonObject ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "成功");
        o.add("result", result);
        return o;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("result", JsonNull.INSTANCE);
        return o;
    }

    private static JsonObject parse(String body) {
        try {
            JsonElement e = JsonParser.parseString(body == null ? "" : body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> map = new HashMap<>();
        if (rawQuery == null) {
            return map;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            try {
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            } catch (Exception ignored) {
            }
        }
        return map;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void json(HttpExchange ex, JsonElement o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A small solid-colour picture; the colour follows the path. */
    private static byte[] png(int seed) throws IOException {
        BufferedImage img = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x406080 | (seed & 0x3f3f3f);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

}
