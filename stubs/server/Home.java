package server;

import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.requireUser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 代替真实后台的首页接口：分类首页、分类筛选、在线用户、搜索、切换区域、接单开关、版本检查，
 * 以及百度地理编码 /geocoder 和城市列表（Volley 发到 /index.php/ 的 get_region_list）。
 * 在线 = 持有有效登录 token 的用户。
 */
final class Home {
    private static Store db;

    static void register(StandInServer s) {
        db = s.store;
        for (String t : new String[]{"categories", "banners"}) for (Rec r : db.table(t)) Store.ensureImage(r.s(t.equals("banners") ? "cover" : "img"));
        s.api("index", Home::index);
        s.api("allmem", Home::allmem);
        s.api("onuser", Home::onuser);
        s.api("search", Home::search);
        s.api("area", Home::area);
        s.api("startjob", Home::startjob);
        s.api("checkBb", Home::checkBb);
        s.path("/geocoder", Home::geocoder);
        s.path("/index.php/", Home::regions);
    }

    private static boolean online(Rec u) {
        return db.tokens.containsValue(u);
    }

    private static double dist(Rec me, Rec u) {
        double a = me.d("lat") - u.d("lat"), b = me.d("lng") - u.d("lng");
        return a * a + b * b;
    }

    private static <T> List<T> page(List<T> all, Req r) {
        int size = Math.max(1, r.i("pagesize", 10)), from = (Math.max(1, r.i("page", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** 在线用户一条：首页横条读 id/nickname，其余字段给全部在线页 */
    private static Rec person(Rec u) {
        int fans = 0;
        for (Rec f : db.table("follows")) if (f.s("fid").equals(u.s("id"))) fans++;
        return new Rec().with("id", u.s("id")).with("userid", u.s("id")).with("nickname", u.s("nickname"))
                .with("headimg", u.s("headimg")).with("age", u.s("age")).with("sex", u.i("sex")).with("fans", fans)
                .with("lasttime", u.s("lasttime"));
    }

    private static List<Rec> onlineUsers(Rec me) {
        List<Rec> out = new ArrayList<>();
        for (Rec u : db.table("users")) if (u != me && online(u)) out.add(u);
        out.sort(Comparator.comparingDouble(u -> dist(me, u)));
        return out;
    }

    /** 已通过审核的技能及其用户，作为首页/筛选的一格 */
    private static Rec provider(Rec skill, Rec cate) {
        Rec u = db.byId("users", skill.get("uid"));
        return new Rec().with("id", u.s("id")).with("cateid", skill.s("cateid")).with("skillid", skill.s("id"))
                .with("headimg", u.s("headimg")).with("nickname", u.s("nickname")).with("age", u.s("age"))
                .with("sort", skill.s("sort")).with("money", skill.s("money")).with("unit", cate.s("unit"))
                .with("onlineStatus", online(u) ? "在线" : "离线");
    }

    private static List<Rec> skillsOf(Rec cate) {
        List<Rec> out = new ArrayList<>();
        for (Rec k : db.table("skills")) if (k.i("status") == 1 && k.s("cateid").equals(cate.s("id")) && db.byId("users", k.get("uid")) != null) out.add(k);
        return out;
    }

    /** page, type（第几个一级分类，从 1 起） */
    private static Object index(Req r) {
        Rec me = requireUser(r);
        me.put("lasttime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        List<Rec> types = db.table("types"), typeList = new ArrayList<>(), banners = new ArrayList<>(), erji = new ArrayList<>(),
                rows = new ArrayList<>(), onuser = new ArrayList<>(), like = new ArrayList<>();
        for (Rec t : types) typeList.add(new Rec().with("id", t.s("id")).with("name", t.s("name")));
        int ti = r.i("type", 1);
        Rec type = ti >= 1 && ti <= types.size() ? types.get(ti - 1) : null;
        if (type != null) {
            for (Rec b : db.table("banners")) if (b.i("type") == 0 || b.s("type").equals(type.s("id"))) banners.add(new Rec().with("cover", b.s("cover")));
            for (Rec c : db.table("categories")) {
                if (!c.s("type").equals(type.s("id"))) continue;
                erji.add(new Rec().with("id", c.s("id")).with("name", c.s("name")).with("img", c.s("img")));
                List<Rec> users = new ArrayList<>();
                List<Rec> ks = skillsOf(c);
                ks.sort(Comparator.comparingDouble(k -> dist(me, db.byId("users", k.get("uid")))));
                for (Rec k : ks) users.add(provider(k, c));
                rows.add(new Rec().with("catname", c.s("name")).with("user", users));
            }
        }
        List<Rec> ou = onlineUsers(me);
        for (Rec u : ou.subList(0, Math.min(10, ou.size()))) onuser.add(person(u));
        List<Rec> all = new ArrayList<>(db.table("skills"));
        all.sort(Comparator.comparingInt((Rec k) -> -k.i("sort")));
        for (Rec k : all) {
            Rec c = db.byId("categories", k.get("cateid"));
            if (like.size() < 4 && k.i("status") == 1 && c != null && db.byId("users", k.get("uid")) != null) like.add(provider(k, c));
        }
        return ok(new Rec().with("type", typeList).with("banner", banners).with("onuser", onuser)
                .with("list", page(rows, r)).with("erji", erji).with("like", like));
    }

    /** 某二级分类的服务者：type 1 价格 2 人气 3 最新 4 好评 */
    private static Object allmem(Req r) {
        requireUser(r);
        Rec cate = db.byId("categories", r.need("cateid", "分类不存在"));
        if (cate == null) throw fail(404, "分类不存在");
        List<Rec> ks = skillsOf(cate);
        switch (r.i("type", 1)) {
            case 2: ks.sort(Comparator.comparingInt((Rec k) -> -k.i("sort"))); break;
            case 3: ks.sort(Comparator.comparing((Rec k) -> k.s("addtime")).reversed()); break;
            case 4: ks.sort(Comparator.comparingDouble((Rec k) -> -k.d("star"))); break;
            default: ks.sort(Comparator.comparingDouble(k -> k.d("money")));
        }
        List<Rec> out = new ArrayList<>();
        for (Rec k : page(ks, r)) out.add(provider(k, cate));
        return ok(out);
    }

    /** 全部在线用户，分页；data.onuser 与首页同形 */
    private static Object onuser(Req r) {
        List<Rec> out = new ArrayList<>();
        for (Rec u : page(onlineUsers(requireUser(r)), r)) out.add(person(u));
        return ok(new Rec().with("onuser", out));
    }

    /** 按昵称或用户 id 搜索 */
    private static Object search(Req r) {
        Rec me = requireUser(r);
        String k = r.need("keyword", "请输入搜索内容");
        List<Rec> out = new ArrayList<>();
        for (Rec u : db.table("users")) if (u != me && (u.s("nickname").contains(k) || u.s("id").equals(k))) out.add(person(u));
        return ok(page(out, r));
    }

    private static Object area(Req r) {
        Rec me = requireUser(r);
        double lat = r.d("lat", Double.NaN), lng = r.d("lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180) throw fail(400, "位置不正确");
        me.with("lat", lat).put("lng", lng);
        return ok("切换成功", null);
    }

    /** 没有 startjob 参数时读接单状态（"1" 开 / "2" 关），有则设置 */
    private static Object startjob(Req r) {
        Rec me = requireUser(r);
        if (!r.has("startjob")) return ok(me.containsKey("startjob") ? me.s("startjob") : "1");
        String v = r.p("startjob");
        if (!v.equals("1") && !v.equals("2")) throw fail(400, "参数错误");
        me.put("startjob", v);
        return ok(v.equals("1") ? "已开启接单" : "已关闭接单", null);
    }

    /** bbnum 比最新版本旧时 code 200、data 为安装包地址，否则 201 */
    private static Object checkBb(Req r) {
        Rec v = (Rec) db.data.get("appversion");
        if (compare(r.p("bbnum"), v.s("version")) < 0) return ok("有新版本" + v.s("version"), "http://" + r.host + v.s("apk"));
        return StandInServer.envelope(201, "已是最新版本", null);
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0, q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** 用户所在的城市：places 中离其 lat/lng 最近、一度以内的一个，没有则 "" */
    static String city(Rec u) {
        String name = "";
        double best = 1;
        for (Object o : (List<?>) db.data.get("places")) {
            Rec p = (Rec) o;
            double d = Math.hypot(p.d("lat") - u.d("lat"), p.d("lng") - u.d("lng"));
            if (d < best) {
                best = d;
                name = p.s("name");
            }
        }
        return name;
    }

    /** 百度地理编码的样子：找不到的地址 result 为 [] */
    private static Object geocoder(Req r) {
        String a = r.p("address");
        for (Object o : (List<?>) db.data.get("places")) {
            Rec p = (Rec) o;
            if (!a.isEmpty() && (p.s("name").equals(a) || p.s("name").equals(a + "市"))) {
                return new Rec().with("status", "OK").with("result", new Rec().with("location", new Rec().with("lng", p.d("lng")).with("lat", p.d("lat")))
                        .with("level", "城市"));
            }
        }
        return new Rec().with("status", "OK").with("result", new ArrayList<>());
    }

    /** ecstore 式的城市列表：{"rsp":"200","res":"","data":{"region_data":[...]}} */
    private static Object regions(Req r) {
        if (!r.p("method").equals("b2c.appmembercenter.get_region_list")) return new Rec().with("rsp", "404").with("res", "unknown method").with("data", null);
        return new Rec().with("rsp", "200").with("res", "").with("data", new Rec().with("region_data", db.data.get("regions")));
    }
}
