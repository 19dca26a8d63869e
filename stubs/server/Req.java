package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 代替真实后台：一次请求。参数来自查询串、表单体和 multipart（文件存到 target/standin-uploads/，
 * 参数值为其地址 /uploads/<名字>）。token 取头 token，没有则取参数 token。
 */
public final class Req {
    static final File UPLOADS = new File("target/standin-uploads");
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    public final String host;
    /** 接口名（/index.php/ 之后匹配上的部分）和其后剩下的路径，如 friendinfo 与 id/5 */
    public final String name, tail;
    public final String token;
    private final Map<String, List<String>> params = new LinkedHashMap<>();

    Req(HttpExchange ex, String name, String tail) throws IOException {
        this.name = name;
        this.tail = tail;
        String h = ex.getRequestHeaders().getFirst("Host");
        this.host = h != null ? h : String.valueOf(ex.getRequestURI().getHost());
        parseForm(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = readAll(ex.getRequestBody());
        if (type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) parseMultipart(body, m.group(1));
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
        String t = ex.getRequestHeaders().getFirst("token");
        this.token = t != null && !t.trim().isEmpty() ? t.trim() : p("token");
    }

    /** 参数的第一个值，没有则为 "" */
    public String p(String k) {
        List<String> v = params.get(k);
        return v == null || v.isEmpty() ? "" : v.get(0).trim();
    }

    /** 同名参数的全部值（如多张图片 photo[]） */
    public List<String> all(String k) {
        List<String> v = params.get(k);
        return v == null ? Collections.<String>emptyList() : v;
    }

    public boolean has(String k) {
        return !p(k).isEmpty();
    }

    public int i(String k, int def) {
        try {
            return has(k) ? Integer.parseInt(p(k)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double d(String k, double def) {
        try {
            return has(k) ? Double.parseDouble(p(k)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 必填参数，空则以 400 和 msg 失败 */
    public String need(String k, String msg) {
        if (!has(k)) throw new ApiError(400, msg);
        return p(k);
    }

    boolean empty() {
        return params.isEmpty() || params.keySet().equals(Collections.singleton("token"));
    }

    private void add(String k, String v) {
        List<String> l = params.get(k);
        if (l == null) params.put(k, l = new ArrayList<>());
        l.add(v);
    }

    private void parseForm(String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int from = headEnd + 4, to = next - 2; // 去掉分隔线前的 CRLF
            Matcher n = NAME.matcher(head.replace("\r\n", ";"));
            if (n.find()) {
                Matcher f = FILENAME.matcher(head);
                if (f.find()) {
                    if (to > from || !f.group(1).isEmpty()) add(n.group(1), save(f.group(1), body, from, Math.max(to, from)));
                } else {
                    add(n.group(1), new String(body, from, Math.max(to - from, 0), StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String save(String original, byte[] body, int from, int to) throws IOException {
        int dot = original.lastIndexOf('.');
        String ext = dot >= 0 ? original.substring(dot).replaceAll("[^A-Za-z0-9.]", "") : "";
        String name = System.currentTimeMillis() + "_" + SEQ.incrementAndGet() + ext;
        UPLOADS.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(UPLOADS, name))) {
            out.write(body, from, to - from);
        }
        return "/uploads/" + name;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
