// Stands in for the app's backend: OAuth token, API gateway, uploaded files, web pages and the socket feed.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    static final int[] HTTP_PORTS = {8088, 8090, 8094};
    static final String BASE = "http://app.example:8090";
    static final long TOKEN_LIFE = 2 * 3600 * 1000L;
    /** token -> {user login name, expiry}; refresh token -> login name */
    static final Map<String, Object[]> TOKENS = new HashMap<>();
    static final Map<String, String> REFRESH = new HashMap<>();
    static File dir;
    private static boolean started;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server listening on 8088, 8090, 8094 and ws 6070; uploads and sms.txt in " + dir);
        Thread.currentThread().join();
    }

    /** Starts every port once; later calls return at once. */
    public static synchronized void start() throws Exception {
        if (started || System.getProperty("stub.server.started") != null) return;
        dir = Files.createTempDirectory("stub-server").toFile();
        Store.load();
        for (int port : HTTP_PORTS) {
            HttpServer s = HttpServer.create(new InetSocketAddress(System.getProperty("stub.host", "127.0.0.1"), port), 0);
            s.createContext("/", StubServer::handle);
            s.start();
        }
        Feed.begin(6070);
        started = true;
        System.setProperty("stub.server.started", dir.getPath());
    }

    /** The last SMS code sent to a mobile number (also printed and written to sms.txt in the data folder). */
    public static String smsCode(String mobile) {
        synchronized (Store.class) {
            JSONObject row = Store.find("sms", "MobileNo", mobile);
            return row == null ? null : row.getString("Code");
        }
    }

    /** The image captcha last drawn for a mobile number (what a user reads off the picture). */
    public static String captchaCode(String mobile) {
        synchronized (Store.class) {
            JSONObject row = Store.find("captcha", "MobileNo", mobile);
            return row == null ? null : row.getString("Code");
        }
    }

    private static void handle(HttpExchange ex) {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            int port = ex.getLocalAddress().getPort();
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            Map<String, String> form = new HashMap<>();
            Map<String, File> files = new HashMap<>();
            readBody(ex, form, files);
            if (port == 8088) {
                token(ex, form);
                return;
            }
            JSONObject out;
            synchronized (Store.class) {
                out = api(ex, path.substring(path.lastIndexOf('/') + 1), form, files);
            }
            send(ex, ex.getResponseHeaders().containsKey("WWW-Authenticate") ? 401 : 200, "application/json",
                    JSON.toJSONString(out, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    /** POST /OAuth/Token: log-in by password (LoginType 1) or SMS code (2), or refresh_token. */
    private static void token(HttpExchange ex, Map<String, String> form) throws Exception {
        JSONObject user = null;
        synchronized (Store.class) {
            if ("refresh_token".equals(form.get("grant_type"))) {
                String name = REFRESH.remove(String.valueOf(form.get("refresh_token")));
                if (name != null) user = Store.find("users", "LoginName", name);
            } else {
                String login = String.valueOf(form.get("LoginName")), pwd = String.valueOf(form.get("PassWord"));
                if ("2".equals(form.get("LoginType"))) {
                    user = Store.find("users", "MobilePhone", login);
                    if (user != null && !Methods.takeSms(login, pwd, "1")) user = null;
                } else {
                    user = Store.find("users", "LoginName", login);
                    if (user == null) user = Store.find("users", "MobilePhone", login);
                    if (user != null && !pwd.equals(user.getString("PassWord"))) user = null;
                }
            }
            if (user == null) {
                send(ex, 400, "application/json", "{\"error\":\"invalid_grant\",\"error_description\":\"用户名或密码错误\"}"
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            String access = UUID.randomUUID().toString().replace("-", ""), refresh = UUID.randomUUID().toString().replace("-", "");
            TOKENS.put(access, new Object[]{user.getString("LoginName"), System.currentTimeMillis() + TOKEN_LIFE});
            REFRESH.put(refresh, user.getString("LoginName"));
            JSONObject t = new JSONObject(true);
            t.put("access_token", access);
            t.put("token_type", "bearer");
            t.put("expires_in", TOKEN_LIFE / 1000);
            t.put("refresh_token", refresh);
            send(ex, 200, "application/json", t.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Drops every token of a user (password changed or reset). */
    static void revoke(String loginName) {
        TOKENS.values().removeIf(v -> loginName.equals(v[0]));
        REFRESH.values().removeIf(loginName::equals);
    }

    /** One gateway call: checks the bearer token (except group NoCode), then runs the method. */
    private static JSONObject api(HttpExchange ex, String group, Map<String, String> form, Map<String, File> files) {
        JSONObject out = new JSONObject(true);
        Req r = new Req(form, files);
        if (!"NoCode".equalsIgnoreCase(group)) {
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            Object[] t = TOKENS.get(auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim());
            if (t == null) return result(out, "005", "登录已失效，请重新登录", null);
            if ((Long) t[1] < System.currentTimeMillis()) {
                ex.getResponseHeaders().add("WWW-Authenticate", "Bearer error=\"invalid_token\"");
                return result(out, "005", "令牌已过期", null);
            }
            r.user = Store.find("users", "LoginName", (String) t[0]);
        }
        try {
            Object data = Methods.call(r);
            return result(out, "001", "成功", data instanceof String ? (String) data
                    : JSON.toJSONStringWithDateFormat(data, Store.FMT, SerializerFeature.DisableCircularReferenceDetect));
        } catch (Methods.Fail f) {
            return result(out, f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return result(out, "003", "服务器错误: " + e, null);
        }
    }

    private static JSONObject result(JSONObject out, String code, String message, String data) {
        out.put("Code", code);
        out.put("Message", message);
        out.put("DataValue", data);
        return out;
    }

    /** Uploaded files (/files/), statistics pages (/stat) and the static pages kept beside this class. */
    private static void serveFile(HttpExchange ex, String path) throws Exception {
        if (path.startsWith("/stat")) {
            String html;
            synchronized (Store.class) {
                html = Methods.statPage(ex.getRequestURI().getRawQuery());
            }
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith("/doc")) {
            Map<String, String> q = new HashMap<>();
            for (String kv : String.valueOf(ex.getRequestURI().getRawQuery()).split("&"))
                if (kv.contains("=")) q.put(kv.substring(0, kv.indexOf('=')), URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), "UTF-8"));
            byte[] pdf;
            synchronized (Store.class) {
                pdf = pdf(Assets.document(q));
            }
            send(ex, 200, "application/pdf", pdf);
            return;
        }
        File f;
        if (path.startsWith("/files/")) f = new File(dir, path.substring(7));
        else if (path.startsWith("/book/")) f = www("book.pdf");
        else if (path.startsWith("/apk/")) f = www("print.apk");
        else if (path.startsWith("/privacy/")) f = www(path.endsWith("clauses") ? "clauses.html" : "privacy.html");
        else f = null;
        if (f == null || !f.isFile() || f.getName().contains("..")) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = f.getName().toLowerCase();
        send(ex, 200, n.endsWith(".html") ? "text/html; charset=utf-8" : n.endsWith(".pdf") ? "application/pdf"
                : n.endsWith(".apk") ? "application/vnd.android.package-archive" : n.endsWith(".png") ? "image/png"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".mp4") ? "video/mp4"
                : "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    /** A file of the www folder beside this source (found from the working directory or the class path). */
    static File www(String name) {
        for (String base : new String[]{"stubs/server/www/", "../stubs/server/www/"}) {
            File f = new File(base + name);
            if (f.isFile()) return f;
        }
        java.net.URL u = StubServer.class.getResource("www/" + name);
        return u == null ? null : new File(u.getPath());
    }

    /** A one-page PDF of text lines (Chinese through the viewer's STSong-Light font). */
    static byte[] pdf(java.util.List<String> lines) throws Exception {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 40 800 Td 16 TL");
        for (String line : lines) {
            text.append(" <");
            for (byte b : line.getBytes(StandardCharsets.UTF_16BE)) text.append(String.format("%02X", b));
            text.append("> Tj T*");
        }
        text.append(" ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [6 0 R] >>",
                "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 7 0 R >>",
                "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            at[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) out.append(String.format("%010d 00000 n \n", a));
        out.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Reads a urlencoded or multipart/form-data body; file parts are saved in the data folder. */
    private static void readBody(HttpExchange ex, Map<String, String> form, Map<String, File> files) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        }
        byte[] body = bo.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (!type.startsWith("multipart/")) {
            for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) form.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
            return;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (int at = s.indexOf(boundary); at >= 0; ) {
            int next = s.indexOf(boundary, at + boundary.length());
            if (next < 0) break;
            int head = at + boundary.length() + 2, sep = s.indexOf("\r\n\r\n", head);
            if (sep > 0 && sep < next) {
                String headers = new String(body, head, sep - head, StandardCharsets.UTF_8);
                String name = attr(headers, "name"), fileName = attr(headers, "filename");
                byte[] content = java.util.Arrays.copyOfRange(body, sep + 4, next - 2);
                if (fileName != null) {
                    String stored = UUID.randomUUID().toString().substring(0, 8) + "_" + new File(fileName).getName();
                    File f = new File(dir, stored);
                    Files.write(f.toPath(), content);
                    files.put(stored, f);
                } else if (name != null) {
                    form.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /** The URL at which a stored upload is served. */
    static String url(String stored) {
        return BASE + "/files/" + stored;
    }
}
