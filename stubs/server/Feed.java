package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static server.StandInServer.envelope;
import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.requireUser;

/**
 * 代替真实后台的动态（朋友圈）接口：列表、详情与评论、点赞、删除、我的/他人动态、发布，以及拉黑。
 * 表：posts{id,uid,content,photo[],address,lat,lng,published 1已发布/2未发布,addtime}、
 * post_comments{id,post,uid,content,addtime}、post_likes{post,uid}、comment_likes{cid,uid}、
 * blacklist{uid,bid}；关注见 Social 的 follows。每页 10 条，页码从 1 起。
 */
final class Feed {
    private static Store db;

    static void register(StandInServer s) {
        db = s.store;
        for (Rec p : db.table("posts")) for (Object ph : photos(p)) Store.ensureImage(String.valueOf(ph));
        s.api("findex", Feed::findex);
        s.api("friinfo", Feed::friinfo);
        s.api("friaddcom", Feed::friaddcom);
        s.api("zanfri", Feed::zanfri);
        s.api("zancom", Feed::zancom);
        s.api("delfriinfo", Feed::delfriinfo);
        s.api("frilist", Feed::frilist);
        s.api("qlist", Feed::qlist);
        s.api("sendfri", Feed::sendfri);
        s.api("defriend", Feed::defriend);
    }

    static boolean has(String table, String a, Object av, String b, Object bv) {
        for (Rec x : db.table(table)) if (x.s(a).equals(String.valueOf(av)) && x.s(b).equals(String.valueOf(bv))) return true;
        return false;
    }

    /** 1 已关注，2 未关注（关注本身在 Social） */
    static int gz(Rec me, Object uid) {
        return Social.follows(me.get("id"), uid) ? 1 : 2;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> photos(Rec p) {
        Object v = p.get("photo");
        return v instanceof List ? (List<Object>) v : new ArrayList<>();
    }

    private static Rec user(Object id) {
        Rec u = db.byId("users", id);
        return u != null ? u : new Rec();
    }

    private static <T> List<T> page(List<T> all, Req r) {
        int from = (Math.max(r.i("page", 1), 1) - 1) * 10;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    private static Rec post(Req r) {
        Rec p = db.byId("posts", r.need("id", "缺少动态id"));
        if (p == null) throw fail(404, "该动态已删除");
        return p;
    }

    /** 当前用户到动态发布地点的距离（km） */
    private static double km(Rec me, Rec p) {
        Rec at = p.containsKey("lat") ? p : user(p.get("uid"));
        double la1 = Math.toRadians(me.d("lat")), la2 = Math.toRadians(at.d("lat"));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2)
                * Math.pow(Math.sin(Math.toRadians(at.d("lng") - me.d("lng")) / 2), 2);
        return Math.round(12742 * Math.asin(Math.sqrt(h)) * 100) / 100.0;
    }

    private static int likesAndComments(Rec p) {
        int n = 0;
        for (Rec x : db.table("post_likes")) if (x.s("post").equals(p.s("id"))) n++;
        for (Rec x : db.table("post_comments")) if (x.s("post").equals(p.s("id"))) n++;
        return n;
    }

    private static Rec row(Rec me, Rec p) {
        Rec a = user(p.get("uid"));
        return new Rec().with("id", p.s("id")).with("mid", p.s("uid")).with("nickname", a.s("nickname"))
                .with("headimg", a.s("headimg")).with("content", p.s("content")).with("addtime", p.s("addtime"))
                .with("distance", km(me, p)).with("photo", photos(p)).with("gz", gz(me, p.get("uid")))
                .with("iszan", has("post_likes", "post", p.get("id"), "uid", me.get("id")) ? 1 : 2);
    }

    private static Rec brief(Rec p) {
        String t = p.s("addtime");
        return new Rec().with("id", p.s("id")).with("content", p.s("content"))
                .with("month", t.length() >= 7 ? Integer.parseInt(t.substring(5, 7)) + "月" : "")
                .with("day", t.length() >= 10 ? t.substring(8, 10) : "").with("address", p.s("address")).with("photo", photos(p));
    }

    /** 最新的在前 */
    private static List<Rec> postsOf(Object uid, int published) {
        List<Rec> out = new ArrayList<>();
        for (Rec p : db.table("posts")) if (p.s("uid").equals(String.valueOf(uid)) && p.i("published") == published) out.add(0, p);
        return out;
    }

    /** type 1 附近（由近及远）、2 热门（赞与评论多的在前）、3 关注的人；不含拉黑的人 */
    private static Object findex(Req r) {
        final Rec me = requireUser(r);
        int type = r.i("type", 1);
        List<Rec> all = new ArrayList<>();
        for (Rec p : db.table("posts")) {
            if (p.i("published") != 1 || has("blacklist", "uid", me.get("id"), "bid", p.get("uid"))) continue;
            if (type == 3 && gz(me, p.get("uid")) != 1) continue;
            all.add(0, p);
        }
        if (type == 1) all.sort((a, b) -> Double.compare(km(me, a), km(me, b)));
        if (type == 2) all.sort((a, b) -> likesAndComments(b) - likesAndComments(a));
        List<Rec> out = new ArrayList<>();
        for (Rec p : page(all, r)) out.add(row(me, p));
        return ok(out);
    }

    /** 动态与其评论的一页（先发的在前） */
    private static Object friinfo(Req r) {
        Rec me = requireUser(r), p = post(r);
        List<Rec> list = new ArrayList<>();
        for (Rec c : db.table("post_comments")) if (c.s("post").equals(p.s("id"))) list.add(c);
        List<Rec> out = new ArrayList<>();
        for (Rec c : page(list, r)) {
            Rec a = user(c.get("uid"));
            int zan = 0;
            for (Rec x : db.table("comment_likes")) if (x.s("cid").equals(c.s("id"))) zan++;
            out.add(new Rec().with("cid", c.s("id")).with("mid", c.s("uid")).with("nickname", a.s("nickname"))
                    .with("headimg", a.s("headimg")).with("content", c.s("content")).with("addtime", c.s("addtime"))
                    .with("zan", zan).with("iszan", has("comment_likes", "cid", c.get("id"), "uid", me.get("id")) ? 1 : 2));
        }
        return ok(new Rec().with("info", row(me, p)).with("list", out));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static Object friaddcom(Req r) {
        Rec me = requireUser(r), p = post(r);
        db.add("post_comments", new Rec().with("post", p.get("id")).with("uid", me.get("id"))
                .with("content", r.need("content", "评论内容不能为空")).with("addtime", now()));
        return ok("评论成功", null);
    }

    private static Object zanfri(Req r) {
        Rec me = requireUser(r), p = post(r);
        if (!has("post_likes", "post", p.get("id"), "uid", me.get("id"))) {
            db.table("post_likes").add(new Rec().with("post", p.get("id")).with("uid", me.get("id")));
        }
        return ok("点赞成功", null);
    }

    private static Object zancom(Req r) {
        Rec me = requireUser(r);
        String cid = r.need("id", "缺少评论id");
        if (db.byId("post_comments", cid) == null) throw fail(404, "该评论已删除");
        if (db.table("comment_likes").removeIf(x -> x.s("cid").equals(cid) && x.s("uid").equals(me.s("id")))) {
            return ok("已取消点赞", null);
        }
        db.table("comment_likes").add(new Rec().with("cid", cid).with("uid", me.get("id")));
        return ok("点赞成功", null);
    }

    private static Object delfriinfo(Req r) {
        Rec me = requireUser(r), p = post(r);
        if (!p.s("uid").equals(me.s("id"))) throw fail(403, "只能删除自己的动态");
        db.table("posts").remove(p);
        db.table("post_likes").removeIf(x -> x.s("post").equals(p.s("id")));
        db.table("post_comments").removeIf(x -> x.s("post").equals(p.s("id")));
        return ok("删除成功", null);
    }

    /** 某人（mid，空则自己）的动态，type 1 已发布、2 未发布（只给本人看） */
    private static Object frilist(Req r) {
        Rec me = requireUser(r);
        String mid = r.has("mid") ? r.p("mid") : me.s("id");
        int type = r.i("type", 1);
        List<Rec> out = new ArrayList<>();
        if (type == 1 || mid.equals(me.s("id"))) for (Rec p : page(postsOf(mid, type), r)) out.add(brief(p));
        return ok(out);
    }

    /** 他人主页：资料与已发布的动态 */
    private static Object qlist(Req r) {
        Rec me = requireUser(r), u = db.byId("users", r.need("mid", "缺少用户id"));
        if (u == null) throw fail(404, "用户不存在");
        int fans = 0;
        for (Rec f : db.table("follows")) if (f.s("fid").equals(u.s("id"))) fans++;
        List<Rec> list = new ArrayList<>();
        for (Rec p : page(postsOf(u.get("id"), 1), r)) list.add(brief(p));
        Rec info = new Rec().with("headimg", u.s("headimg")).with("currentcity", Home.city(u)).with("nickname", u.s("nickname"))
                .with("age", u.s("age")).with("fans", "" + fans).with("level", u.i("level")).with("sex", u.i("sex"))
                .with("gz", gz(me, u.get("id")));
        return ok(new Rec().with("userinfo", info).with("list", list));
    }

    /** LiveManager.fabudongtai：photo[] 文件，content, address, lat, lng；回复只有 code 与 msg */
    private static Object sendfri(Req r) {
        Rec me = requireUser(r);
        List<String> photo = new ArrayList<>(r.all("photo[]"));
        if (!r.has("content") && photo.isEmpty()) throw fail(400, "请输入动态内容或选择图片");
        db.add("posts", new Rec().with("uid", me.get("id")).with("content", r.p("content")).with("photo", photo)
                .with("address", r.p("address")).with("lat", r.d("lat", me.d("lat"))).with("lng", r.d("lng", me.d("lng")))
                .with("published", 1).with("addtime", now()));
        return envelope(200, "发布成功", null);
    }

    /** 拉黑：同时取消关注 */
    private static Object defriend(Req r) {
        Rec me = requireUser(r);
        String id = r.need("id", "缺少用户id");
        if (db.byId("users", id) == null) throw fail(404, "用户不存在");
        if (id.equals(me.s("id"))) throw fail(400, "不能拉黑自己");
        db.table("follows").removeIf(f -> f.s("uid").equals(me.s("id")) && f.s("fid").equals(id));
        if (!has("blacklist", "uid", me.get("id"), "bid", id)) db.table("blacklist").add(new Rec().with("uid", me.get("id")).with("bid", id));
        return ok("拉黑成功", null);
    }
}
