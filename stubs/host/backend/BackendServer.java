/*
 * Stands in for the app's API server (api.example / api.shop.example) and Aliyun OSS, for the tests and
 * the start command. One JDK HttpServer on 127.0.0.1: POST /index.php?s=/ApiV2/<Route> with a form body
 * answers {"code","msg","list"} computed from a fresh copy of /backend.json and from what was posted;
 * PUT/GET /<bucket>/<key> store and return OSS objects; GET /files/<name>.png is a solid-colour PNG and
 * GET /download/app.apk a dummy apk. Data strings starting with /files/ or /download/ go out as URLs here.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    // getlist "order" 0..6 -> the field sorted on, descending
    private static final String[] ORDER = {"is_stick", "reservations", "case_num", "fans", "collects", "strategy_num", "diary_num"};
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, String> fails = new HashMap<>();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private int orders;

    private BackendServer() throws IOException {
        try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream("/backend.json"), UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public synchronized JsonObject data() {
        return data;
    }

    public synchronized void fail(String route, String msg) {
        if (msg == null) fails.remove(route);
        else fails.put(route, msg);
    }

    public synchronized List<Map<String, String>> received(String route) {
        return new ArrayList<>(received.getOrDefault(route, List.of()));
    }

    public synchronized byte[] object(String bucketAndKey) {
        return objects.get(bucketAndKey);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        byte[] body = ex.getRequestBody().readAllBytes(), out = new byte[0];
        String type = "application/octet-stream";
        int status = 200;
        if (path.equals("/index.php")) {
            out = api(ex.getRequestURI().getRawQuery(), new String(body, UTF_8)).getBytes(UTF_8);
            type = "application/json;charset=utf-8";
        } else if (method.equals("GET") && path.startsWith("/files/") && path.endsWith(".png")) {
            out = png(path.hashCode() & 0xffffff);
            type = "image/png";
        } else if (method.equals("GET") && path.equals("/download/app.apk")) {
            out = new byte[200 * 1024];
            for (int i = 0; i < out.length; i++) out[i] = (byte) i;
        } else if (method.equals("PUT")) {
            synchronized (this) {
                // Stored without checking any Authorization header, whereas OSS refuses an
                // unsigned PUT to a bucket that is not public-write.
                objects.put(path.substring(1), body);
            }
            ex.getResponseHeaders().set("ETag", '"' + HexFormat.of().withUpperCase().formatHex(md5(body)) + '"');
            ex.getResponseHeaders().set("x-oss-request-id", String.format("%024X", System.nanoTime()));
        } else {
            synchronized (this) {
                out = objects.get(path.substring(1));
            }
            // A missing key gives 404 with an empty body here, while OSS answers a missing object
            // with an XML NoSuchKey error document.
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private synchronized String api(String query, String body) {
        String route = form(query).getOrDefault("s", "").replaceFirst("^/ApiV2/", "");
        Map<String, String> p = form(body);
        received.computeIfAbsent(route, k -> new ArrayList<>()).add(p);
        JsonObject r;
        try {
            r = fails.containsKey(route) ? reply(106, fails.get(route), null) : route(route, p);
        } catch (RuntimeException e) {
            r = reply(106, String.valueOf(e.getMessage()), null);
        }
        return GSON.toJson(r).replaceAll("([:\\[,])\"/(files|download)/", "$1\"" + url() + "/$2/");
    }

    private JsonObject route(String route, Map<String, String> p) {
        switch (route) {
            case "Default/getSetUp": {
                JsonElement v = data.getAsJsonObject("settings").get(need(p, "key"));
                if (v == null) throw new IllegalArgumentException("没有该设置 " + p.get("key"));
                return ok(obj("value", v));
            }
            case "common/checkPrivacyModifyCode":
                return ok(obj("code", data.get("privacy_version")));
            case "Default/getVersion":
                return ok(data.get("version"));
            case "Facilitator/getCat":
                return ok(data.get("types"));
            case "Facilitator/getService":
                return ok(byKey("services", need(p, "cat_id")));
            case "Facilitator/getTag":
                return ok(byKey("tags", need(p, "cat_id")));
            case "Cost/getCostList":
                return ok(byKey("packages", need(p, "p_cat_id")));
            case "Power/getPowerList": {
                JsonArray a = new JsonArray();
                JsonElement flags = data.getAsJsonObject("powers").get(need(p, "cost_id"));
                if (flags != null) flags.getAsJsonObject().entrySet().forEach(e -> {
                    JsonObject o = obj("id", GSON.toJsonTree(e.getKey()));
                    o.add("flag", e.getValue());
                    a.add(o);
                });
                return ok(a);
            }
            case "Default/getRegionByname":
                return ok(regionsByName(need(p, "region_name"), "2".equals(p.get("level"))));
            case "Default/getregion": {
                String id = need(p, "area_id");
                JsonArray a = new JsonArray();
                for (JsonElement prov : data.getAsJsonArray("regions")) {
                    for (JsonElement c : prov.getAsJsonObject().getAsJsonArray("city")) {
                        if (id.equals(str(prov, "id"))) {
                            JsonObject o = obj("id", c.getAsJsonObject().get("id"));
                            o.add("name", c.getAsJsonObject().get("name"));
                            a.add(o);
                        }
                        if (id.equals(str(c, "id"))) a.addAll(c.getAsJsonObject().getAsJsonArray("area"));
                    }
                }
                return ok(a);
            }
            case "Facilitator/getlist":
                return ok(merchants(p));
            case "Advert/getAdvert": {
                String en = need(p, "en_name"), city = opt(p, "city_name", "");
                JsonArray a = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("adverts")) {
                    if (en.equals(str(e, "en_name")) && (str(e, "city").isEmpty() || str(e, "city").equals(city))) {
                        JsonObject o = obj("file_path", e.getAsJsonObject().get("file_path"));
                        o.add("url", e.getAsJsonObject().get("url"));
                        a.add(o);
                    }
                }
                return ok(a);
            }
            case "Facilitator/addFacilitator":
                for (String k : "cat_id,city_name,area_name,tag_id,logo,name,telephone,remark".split(",")) need(p, k);
                data.getAsJsonArray("facilitators").add(GSON.toJsonTree(p));
                return ok(null);
            case "Index/setRegistrationId":
                data.getAsJsonArray("registration_ids").add(need(p, "registration_id"));
                return ok(null);
            case "Payment/createOrder": {
                String amount = opt(p, "order_price", "0");
                if ("1".equals(p.get("type"))) {
                    amount = null;
                    for (Map.Entry<String, JsonElement> t : data.getAsJsonObject("packages").entrySet()) {
                        for (JsonElement c : t.getValue().getAsJsonArray()) {
                            if (str(c, "id").equals(p.get("from_id"))) amount = str(c, "price");
                        }
                    }
                    if (amount == null) throw new IllegalArgumentException("套餐不存在");
                }
                double price = Double.parseDouble(amount);
                JsonObject order = GSON.toJsonTree(p).getAsJsonObject();
                order.addProperty("orderid", "TZ" + ++orders);
                order.addProperty("amount", price);
                data.getAsJsonArray("orders").add(order);
                JsonObject list = obj("orderid", order.get("orderid"));
                return price == 0 ? reply(112, "无需支付", list) : reply(200, "下单成功", list);
            }
            default:
                return reply(404, "接口不存在 " + route, null);
        }
    }

    private JsonArray regionsByName(String name, boolean cities) {
        JsonArray a = new JsonArray();
        for (JsonElement prov : data.getAsJsonArray("regions")) {
            if (!cities) {
                if (str(prov, "name").startsWith(name)) a.add(prov);
                continue;
            }
            JsonArray found = new JsonArray();
            for (JsonElement c : prov.getAsJsonObject().getAsJsonArray("city")) {
                if (str(c, "name").startsWith(name)) found.add(c);
            }
            if (found.size() > 0) {
                JsonObject o = prov.getAsJsonObject().deepCopy();
                o.add("city", found);
                a.add(o);
            }
        }
        return a;
    }

    private JsonArray merchants(Map<String, String> p) {
        String cat = need(p, "cat_id"), service = opt(p, "service_id", "0");
        String city = opt(p, "city_name", ""), area = opt(p, "area_name", "全部");
        String key = ORDER[Integer.parseInt(opt(p, "order", "0"))];
        int page = Integer.parseInt(opt(p, "page", "1")), limit = Integer.parseInt(opt(p, "limit", "10"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("merchants")) {
            if (cat.equals(str(e, "cat_id"))
                    && (service.equals("0") || List.of(str(e, "service_ids").split(",")).contains(service))
                    && (city.isEmpty() || city.equals(str(e, "city")))
                    && (area.equals("全部") || area.equals(str(e, "area")))) rows.add(e.getAsJsonObject());
        }
        rows.sort(Comparator.comparingInt((JsonObject m) -> m.get(key).getAsInt()).reversed());
        JsonArray a = new JsonArray();
        rows.stream().skip((long) (page - 1) * limit).limit(limit).forEach(m -> {
            JsonObject row = m.deepCopy();
            for (String k : new String[]{"case", "goods"}) if (!row.has(k)) row.add(k, new JsonArray());
            a.add(row);
        });
        return a;
    }

    private JsonElement byKey(String table, String key) {
        JsonElement v = data.getAsJsonObject(table).get(key);
        return v == null ? new JsonArray() : v;
    }

    private static JsonObject ok(JsonElement list) {
        return reply(200, "请求成功", list);
    }

    private static JsonObject reply(int code, String msg, JsonElement list) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.add("list", list);
        return r;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static String str(JsonElement e, String key) {
        return e.getAsJsonObject().get(key).getAsString();
    }

    private static String opt(Map<String, String> p, String key, String dflt) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? dflt : v;
    }

    private static String need(Map<String, String> p, String key) {
        String v = opt(p, key, null);
        if (v == null) throw new IllegalArgumentException("缺少参数 " + key);
        return v;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            String[] a = kv.split("=", 2);
            m.put(URLDecoder.decode(a[0], UTF_8), a.length > 1 ? URLDecoder.decode(a[1], UTF_8) : "");
        }
        return m;
    }

    private static byte[] md5(byte[] b) {
        try {
            return MessageDigest.getInstance("MD5").digest(b);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // A 32x32 PNG of one RGB colour.
    private static byte[] png(int rgb) throws IOException {
        int w = 32, row = w * 3 + 1;
        byte[] raw = new byte[w * row];
        for (int i = 0; i < raw.length; i++) {
            int c = i % row;
            raw[i] = c == 0 ? 0 : (byte) (rgb >> (8 * (2 - (c - 1) % 3)));
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream(), o = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        DataOutputStream d = new DataOutputStream(o);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(d, "IDAT", z.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return o.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] b) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(b);
        d.writeInt(b.length);
        d.writeBytes(type);
        d.write(b);
        d.writeInt((int) crc.getValue());
    }
}
