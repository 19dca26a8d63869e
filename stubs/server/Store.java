/*
 * Holds all server state in memory, parsed from seed.json, which is read from the working
 * directory or else from the classpath. Tables are lists of Rec found by linear scan, comparing
 * values as strings. A record added without an id gets one more than the largest id in its table.
 * ensureImage builds a 48-pixel single-colour PNG by hand, writing the signature, then IHDR, IDAT
 * and IEND chunks, each followed by its CRC32.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * 代替真实后台的数据库：内存中的全部状态，启动时从 stubs/server/seed.json 载入。
 * seed.json 的每个顶层数组是一张表（users 等），各业务区可加自己的键；其他值用 data 取。
 * 处理函数在 StandInServer 中持本对象的锁执行。
 */
public final class Store {
    static final SecureRandom RND = new SecureRandom();

    /** seed.json 的全部顶层键（已转成 Rec / List / String / Integer / Double），各区也可放自己的集合 */
    public final Map<String, Object> data = new HashMap<>();
    /** 手机号 -> 最近一次发出的验证码 */
    public final Map<String, String> sms = new HashMap<>();
    /** 登录 token -> 用户，每个用户只有最近一次登录的 token 有效 */
    public final Map<String, Rec> tokens = new HashMap<>();
    /** /user/getToken.json 发出的聊天 token -> 用户 id */
    public final Map<String, String> chatTokens = new HashMap<>();

    Store() throws IOException {
        File f = new File("stubs/server/seed.json");
        InputStream in = f.exists() ? new FileInputStream(f) : Store.class.getResourceAsStream("/server/seed.json");
        if (in == null) throw new IOException("seed.json not found: " + f.getAbsolutePath());
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                data.put(e.getKey(), convert(e.getValue()));
            }
        }
    }

    /** 一张表，没有则新建空表 */
    @SuppressWarnings("unchecked")
    public List<Rec> table(String name) {
        Object t = data.get(name);
        if (t == null) data.put(name, t = new ArrayList<Rec>());
        return (List<Rec>) t;
    }

    /** 表中第一条 field 等于 value 的记录（按字符串比较），没有则 null */
    public Rec find(String table, String field, Object value) {
        String v = String.valueOf(value);
        for (Rec r : table(table)) if (v.equals(r.s(field))) return r;
        return null;
    }

    public Rec byId(String table, Object id) {
        return find(table, "id", id);
    }

    /** 加入一条记录；没有 id 时取表中最大 id + 1 */
    public Rec add(String table, Rec r) {
        List<Rec> t = table(table);
        if (!r.containsKey("id")) {
            int max = 0;
            for (Rec x : t) max = Math.max(max, x.i("id"));
            r.put("id", max + 1);
        }
        t.add(r);
        return r;
    }

    /** 为用户发新 token，旧的作废 */
    public String issueToken(Rec user) {
        tokens.values().removeIf(u -> u == user);
        String t = randomHex(16);
        tokens.put(t, user);
        return t;
    }

    static String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", RND.nextInt(256)));
        return sb.toString();
    }

    /** 种子数据中 /uploads/ 下还不存在的图片，生成一张纯色 PNG（颜色由路径决定） */
    public static void ensureImage(String path) {
        if (!path.startsWith("/uploads/") || path.contains("..")) return;
        File f = new File(Req.UPLOADS, path.substring("/uploads/".length()));
        if (f.exists()) return;
        int rgb = path.hashCode() & 0xffffff, size = 48;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < size; y++) {
                    z.write(0);
                    for (int x = 0; x < size; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(size);
            h.writeInt(size);
            h.write(new byte[]{8, 2, 0, 0, 0});
            f.getParentFile().mkdirs();
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
                chunk(out, "IHDR", ihdr.toByteArray());
                chunk(out, "IDAT", raw.toByteArray());
                chunk(out, "IEND", new byte[0]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeInt(body.length);
        out.write(t);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }

    private static Object convert(JsonElement e) {
        if (e.isJsonObject()) {
            Rec r = new Rec();
            for (Entry<String, JsonElement> x : ((JsonObject) e).entrySet()) r.put(x.getKey(), convert(x.getValue()));
            return r;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) l.add(convert(x));
            return l;
        }
        if (e.isJsonNull()) return null;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        BigDecimal n = p.getAsBigDecimal();
        try {
            return n.intValueExact();
        } catch (ArithmeticException notInt) {
            return n.doubleValue();
        }
    }
}
