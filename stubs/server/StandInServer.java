/*
 * Runs one loopback HTTP server. Each area's register call fills the routing maps before the
 * socket starts listening. A request is matched first against exact paths, then against
 * /index.php/ names, trimming trailing segments until a registered name is found; /uploads/
 * requests read files directly. Handlers run one at a time under the Store lock. An ApiError
 * becomes an envelope with its own code, and any other RuntimeException a 500 envelope, both sent
 * with HTTP status 200. A String reply goes out as HTML, anything else as JSON.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * 代替真实后台（www.*.example/index.php/... 等）的本机服务，只监听 127.0.0.1。
 * 不看主机名只看路径：应用经 -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=端口 访问到这里。
 * /index.php/<名字> -> api(名字) 注册的处理函数；其他路径 -> path(路径) 注册的；/uploads/... -> 存下的文件。
 * 新业务区：写一个带 static register(StandInServer s) 的类，在构造函数的列表里加一行。
 */
public final class StandInServer implements HttpHandler {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static StandInServer instance;

    public final Store store;
    private final HttpServer http;
    private final Map<String, Api> apis = new HashMap<>(), paths = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 18080);
        System.out.println("stand-in server on 127.0.0.1:" + start(port).port());
    }

    /** 每个 JVM 只启动一次，之后返回同一个实例；port 为 0 时取空闲端口 */
    public static synchronized StandInServer start(int port) throws IOException {
        if (instance == null) new StandInServer(port);
        return instance;
    }

    private StandInServer(int port) throws IOException {
        store = new Store();
        Accounts.register(this);
        Home.register(this);
        Orders.register(this);
        Feed.register(this);
        Social.register(this);
        Money.register(this);
        Skills.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        instance = this;
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** 注册 /index.php/<name>（也接住 /index.php/<name>/...，余下部分在 Req.tail） */
    public void api(String name, Api a) {
        apis.put(name, a);
    }

    /** 注册一个完整路径，如 /user/getToken.json */
    public void path(String path, Api a) {
        paths.put(path, a);
    }

    // ---- 回复

    public static Rec envelope(int code, String msg, Object data) {
        return new Rec().with("code", code).with("msg", msg).with("data", data);
    }

    public static Rec ok(Object data) {
        return ok("ok", data);
    }

    public static Rec ok(String msg, Object data) {
        return envelope(200, msg, data);
    }

    /** 用法：throw fail(400, "验证码错误") */
    public static ApiError fail(int code, String msg) {
        return new ApiError(code, msg);
    }

    /** 按 token 找到的当前用户；没有或失效则 401 "token失效,请重新登录" */
    public static Rec requireUser(Req r) {
        Rec u = instance.store.tokens.get(r.token);
        if (u == null) throw fail(401, "token失效,请重新登录");
        return u;
    }

    // ---- 分发

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                serveFile(ex, path.substring("/uploads/".length()));
                return;
            }
            Api a = paths.get(path);
            String name = "", tail = "";
            if (a == null && path.startsWith("/index.php/")) {
                name = path.substring("/index.php/".length());
                while (!apis.containsKey(name) && name.contains("/")) name = name.substring(0, name.lastIndexOf('/'));
                a = apis.get(name);
                tail = path.substring(Math.min(path.length(), "/index.php/".length() + name.length() + 1));
                if (a == null) name = path.substring("/index.php/".length());
            }
            if (a == null) {
                boolean isApi = path.startsWith("/index.php/");
                send(ex, isApi ? 200 : 404, envelope(404, "unknown api " + (isApi ? name : path), null));
                return;
            }
            Req r = new Req(ex, name, tail);
            Object reply;
            try {
                synchronized (store) {
                    reply = a.handle(r);
                }
            } catch (ApiError e) {
                reply = envelope(e.code, e.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = envelope(500, "服务器错误", null);
            }
            send(ex, 200, reply);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, Object reply) throws IOException {
        boolean html = reply instanceof String;
        byte[] body = (html ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + ";charset=utf-8");
        write(ex, status, body);
    }

    private static void serveFile(HttpExchange ex, String name) throws IOException {
        File f = new File(Req.UPLOADS, name);
        if (name.contains("/") || name.contains("..") || !f.isFile()) {
            send(ex, 404, envelope(404, "文件不存在", null));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        write(ex, 200, Files.readAllBytes(f.toPath()));
    }

    private static void write(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
