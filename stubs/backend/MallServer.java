package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend https://api.mall.example/v1/ (tests and the start command): an
 * HTTP server on a free port of 127.0.0.1 that answers the app's endpoints under /v1/ from
 * MallState, takes the Qiniu-style uploads at /upload and serves them under /files/, and serves
 * the seed's images (/img/) and web pages (/web/). start() points the app at it through the
 * system properties mall.api.url and qiniu.upload.url.
 */
public final class MallServer {
    public static final String API_URL_PROPERTY = "mall.api.url";
    public static final String UPLOAD_URL_PROPERTY = "qiniu.upload.url";

    static {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "mall-server");
        t.setDaemon(true);
        return t;
    });
    private final MallApi api = new MallApi(this);
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final byte[] secret = new byte[20];
    private final Map<String, byte[]> images = new HashMap<>();
    /** "http://127.0.0.1:PORT/" */
    public final String root;
    /** Test hook standing in for a dropped connection: the next call of this endpoint gets HTTP 503. */
    public volatile String failNext;
    private MallState state;

    private MallServer() throws IOException {
        new SecureRandom().nextBytes(secret);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        state = new MallState(root);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts a server with fresh seed data on a free port and sets mall.api.url and qiniu.upload.url. */
    public static MallServer start() {
        try {
            MallServer s = new MallServer();
            s.http.start();
            System.setProperty(API_URL_PROPERTY, s.apiUrl());
            System.setProperty(UPLOAD_URL_PROPERTY, s.uploadUrl());
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The base URL of the app's API, "http://127.0.0.1:PORT/v1/". */
    public String apiUrl() {
        return root + "v1/";
    }

    public String uploadUrl() {
        return root + "upload";
    }

    /** The live state; hold the server's lock (synchronized on it) when changing it from outside. */
    public synchronized MallState state() {
        return state;
    }

    /** Throws the state away and starts again from the seed. */
    public synchronized void reset() {
        state = new MallState(root);
        failNext = null;
    }

    /** Test hook standing in for the payment notification: the unpaid order (oid or order_sn) is paid. */
    public synchronized void markPaid(String orderId) {
        MallState.Order o = unpaidOrShipping(orderId, MallState.UNPAID);
        o.status = MallState.TO_SHIP;
        MallState.User u = state.users.get(o.userId);
        if (u != null) state.message(u, 2, "订单已支付", "订单" + o.sn + "已支付，等待发货。");
    }

    /** Test hook standing in for the warehouse: the paid order (oid or order_sn) is shipped. */
    public synchronized void markShipped(String orderId) {
        MallState.Order o = unpaidOrShipping(orderId, MallState.TO_SHIP);
        o.status = MallState.TO_RECEIVE;
        MallState.User u = state.users.get(o.userId);
        if (u != null) state.message(u, 2, "订单已发货", "订单" + o.sn + "已发货，请注意查收。");
    }

    private MallState.Order unpaidOrShipping(String orderId, int status) {
        MallState.Order o = state.order(orderId);
        if (o == null || o.status != status) throw new IllegalStateException("no order " + orderId + " in state " + status);
        return o;
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/v1/")) api(ex, path.substring(4));
            else if (path.equals("/upload")) upload(ex);
            else if (path.startsWith("/files/")) file(ex, URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8));
            else if (path.startsWith("/img/") && path.endsWith(".png")) image(ex, path.substring(5, path.length() - 4));
            else if (path.startsWith("/web/")) page(ex, path.substring(5));
            else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Every API reply is HTTP 200 with {code, msg, data}. */
    private void api(HttpExchange ex, String name) throws IOException {
        MallApi.Endpoint endpoint = api.routes.get(name);
        if (endpoint == null) {
            send(ex, 404, "text/plain", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (name.equals(failNext)) {
            failNext = null;
            send(ex, 503, "text/plain", new byte[0]);
            return;
        }
        Map<String, String> form = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), form);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type == null || type.contains("x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), form);
        Map<String, Object> reply;
        synchronized (this) {
            MallApi.Call call = new MallApi.Call(state, form, ex.getRequestHeaders().getFirst("token"));
            try {
                Object data = endpoint.handle(call);
                reply = MallApi.obj("code", 0, "msg", call.msg, "data", data);
            } catch (MallApi.Fail f) {
                reply = MallApi.obj("code", f.code, "msg", f.getMessage(), "data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = MallApi.obj("code", 500, "msg", "服务器错误：" + e, "data", null);
            }
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ uploads

    /** A Qiniu-shaped upload token "AK:sign:policy", valid for a day. */
    String uploadToken(String info) {
        long deadline = MallState.now() / 1000 + 86400;
        String policy = "{\"scope\":\"mall-files\",\"deadline\":" + deadline + ",\"info\":" + gson.toJson(info)
                + ",\"returnBody\":\"{\\\"data\\\":{\\\"path\\\":\\\"$(url)\\\"}}\"}";
        String encoded = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        return "mall-standin:" + sign(encoded) + ":" + encoded;
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean validUploadToken(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !sign(parts[2]).equals(parts[1])) return false;
        String policy = new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\"deadline\":(\\d+)").matcher(policy);
        return m.find() && Long.parseLong(m.group(1)) > MallState.now() / 1000;
    }

    /** Multipart form with token, key, file and x: params, as Qiniu's form upload takes it. */
    private void upload(HttpExchange ex) throws Exception {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (!"POST".equals(ex.getRequestMethod()) || b < 0) {
            send(ex, 400, "application/json", "{\"error\":\"multipart form expected\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps bytes 1:1 to chars, so the file bytes survive the string splitting
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        MallState.StoredFile file = null;
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (part.startsWith("--") || end < 0) continue;
            String headers = part.substring(0, end), content = part.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headerParam(headers, "name"), filename = headerParam(headers, "filename");
            if (filename == null) {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                file = new MallState.StoredFile();
                file.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                Matcher m = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                file.type = m.find() ? m.group(1) : "application/octet-stream";
            }
        }
        String reqId = UUID.randomUUID().toString().replace("-", "");
        ex.getResponseHeaders().set("X-Reqid", reqId);
        if (!validUploadToken(fields.get("token"))) {
            send(ex, 401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (file == null || file.bytes.length == 0) {
            send(ex, 400, "application/json", "{\"error\":\"file is empty\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String key = fields.getOrDefault("key", reqId);
        synchronized (this) {
            state.files.put(key, file);
        }
        String url = root + "files/" + URLEncoder.encode(key, StandardCharsets.UTF_8).replace("+", "%20");
        StringBuilder hash = new StringBuilder();
        // The hash is the lowercase hex SHA-1 of the file bytes, unlike Qiniu, whose form upload
        // reports its own etag, a URL-safe Base64 string derived from the SHA-1, so a client that
        // checks or stores this value sees a different format than the real service gives.
        for (byte x : MessageDigest.getInstance("SHA-1").digest(file.bytes)) hash.append(String.format("%02x", x));
        // The reply is always data.path, key and hash; the returnBody written into the token's
        // policy is never read, whereas Qiniu answers a token that sets returnBody with that body,
        // its variables filled in, in place of the default key and hash reply.
        String reply = gson.toJson(MallApi.obj("data", MallApi.obj("path", url), "key", key, "hash", hash.toString()));
        send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private static String headerParam(String headers, String name) {
        Matcher m = Pattern.compile("[;\\s]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    private void file(HttpExchange ex, String key) throws IOException {
        MallState.StoredFile f;
        synchronized (this) {
            f = state.files.get(key);
        }
        if (f == null) send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, f.type, f.bytes);
    }

    // ------------------------------------------------------------------ images and pages

    private void image(HttpExchange ex, String name) throws IOException {
        byte[] png;
        synchronized (images) {
            png = images.computeIfAbsent(name, MallServer::placeholderPng);
        }
        send(ex, 200, "image/png", png);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A plain picture for a seed image: a colour taken from the name, with the name written on it. */
    static byte[] placeholderPng(String name) {
        BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 400, 400);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 36));
        int w = g.getFontMetrics().stringWidth(name);
        g.drawString(name, Math.max(8, (400 - w) / 2), 212);
        g.dispose();
        return png(img);
    }

    /** The captcha picture: the code in tilted letters over a few noise lines. */
    static byte[] captchaPng(String code) {
        Random r = new Random();
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(245, 243, 238));
        g.fillRect(0, 0, 120, 44);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(r.nextInt(200), r.nextInt(200), r.nextInt(200)));
            g.drawLine(r.nextInt(120), r.nextInt(44), r.nextInt(120), r.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < code.length(); i++) {
            Graphics2D c = (Graphics2D) g.create();
            c.translate(14 + i * 26, 33);
            c.rotate((r.nextDouble() - 0.5) * 0.5);
            c.setColor(new Color(r.nextInt(120), r.nextInt(120), r.nextInt(120)));
            c.drawString(String.valueOf(code.charAt(i)), 0, 0);
            c.dispose();
        }
        g.dispose();
        return png(img);
    }

    /** The web pages that index/setting names: agreements, about, customer service, notices, goods detail. */
    private void page(HttpExchange ex, String name) throws IOException {
        Map<String, String> query = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), query);
        String title, body;
        synchronized (this) {
            switch (name) {
                case "agree/user":
                case "agree/site":
                    title = "用户协议";
                    body = "<p>欢迎使用文明商城。注册即表示您同意遵守本协议及平台规则。</p>";
                    break;
                case "agree/secret":
                    title = "隐私政策";
                    body = "<p>我们仅收集提供服务所必需的信息，并妥善保管您的个人信息。</p>";
                    break;
                case "about":
                    title = "关于我们";
                    body = "<p>文明商城：品质生活，从这里开始。</p>";
                    break;
                case "kefu":
                    title = "联系客服";
                    body = "<p>客服电话：<a href=\"tel:4000000000\">400-000-0000</a>（9:00-18:00）</p>";
                    break;
                case "notice": {
                    MallState.Notice n = null;
                    for (MallState.Notice x : state.notices) if (x.id.equals(query.get("id"))) n = x;
                    title = n == null ? "公告" : n.title;
                    body = n == null ? "<p>公告不存在</p>" : "<p>" + html(n.content) + "</p>";
                    break;
                }
                case "goods": {
                    MallState.Goods g = state.goods.get(query.get("id"));
                    title = g == null ? "商品详情" : g.name;
                    StringBuilder sb = new StringBuilder();
                    if (g != null) {
                        sb.append("<p>").append(html(g.intro)).append("</p>");
                        for (String[] m : g.media) sb.append("<img style=\"width:100%\" src=\"").append(m[0]).append("\">");
                    }
                    body = g == null ? "<p>商品不存在</p>" : sb.toString();
                    break;
                }
                default:
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + html(title) + "</title></head><body><h3>" + html(title) + "</h3>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
