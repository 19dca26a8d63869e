package server;

import java.util.LinkedHashMap;

/** 代替真实后台：一条记录（用户、订单……），字段名即回复中的 JSON 键 */
public class Rec extends LinkedHashMap<String, Object> {

    public Rec with(String k, Object v) {
        put(k, v);
        return this;
    }

    public String s(String k) {
        Object v = get(k);
        return v == null ? "" : String.valueOf(v);
    }

    public int i(String k) {
        return (int) d(k);
    }

    public double d(String k) {
        Object v = get(k);
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return Double.parseDouble(s(k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
