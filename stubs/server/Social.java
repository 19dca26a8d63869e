/*
 * Keeps follow links, profile visits and gift sends as rows in the shared Store tables, and
 * answers the endpoints it registers. register has to run first, because it sets the static store
 * that every method reads. Both list endpoints scan the raw table, put each matching row at the
 * front so that the newest comes first, tag it with a gz mutual-follow code, and return a page of
 * ten. A gift send lowers the sender's balance by the gift price and logs the send.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.requireUser;

/**
 * 代替真实后台的消息与社交接口：关注（follows: uid 关注 fid）、粉丝/关注列表、足迹（footprints: uid 看过 vid，
 * times）、礼物（gifts，送出记入 giftlog，从 balance 扣）、未读订单数。
 * 别的区可用 follows(a, b) 判断关注、visit(看的人, 被看的人) 记足迹。
 */
final class Social {
    private static Store db;

    static void register(StandInServer s) {
        db = s.store;
        for (Rec g : db.table("gifts")) Store.ensureImage(g.s("cover"));
        s.api("follow", Social::follow);
        s.api("fanslist", Social::fanslist);
        s.api("footvisit", Social::footvisit);
        s.api("addgift", Social::addgift);
        s.api("unreadOrder", Social::unreadOrder);
    }

    /** a 是否关注了 b */
    static boolean follows(Object a, Object b) {
        for (Rec f : db.table("follows")) if (f.s("uid").equals(String.valueOf(a)) && f.s("fid").equals(String.valueOf(b))) return true;
        return false;
    }

    /** 记一次浏览：同一对只留最近一次 */
    static void visit(Object viewer, Object viewed) {
        if (String.valueOf(viewer).equals(String.valueOf(viewed))) return;
        db.table("footprints").removeIf(f -> f.s("uid").equals(String.valueOf(viewer)) && f.s("vid").equals(String.valueOf(viewed)));
        db.table("footprints").add(new Rec().with("uid", viewer).with("vid", viewed)
                .with("times", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
    }

    private static Object follow(Req r) {
        Rec u = requireUser(r), t = db.byId("users", r.need("id", "缺少用户id"));
        if (t == null) throw fail(404, "用户不存在");
        if (t == u) throw fail(400, "不能关注自己");
        if (follows(u.get("id"), t.get("id"))) {
            db.table("follows").removeIf(f -> f.s("uid").equals(u.s("id")) && f.s("fid").equals(t.s("id")));
            return ok("取消关注", null);
        }
        db.table("follows").add(new Rec().with("uid", u.get("id")).with("fid", t.get("id")));
        return ok("关注成功", null);
    }

    /** type 1 我关注的（gz 1 互相 / 2 已关注），2 我的粉丝（gz 1 互相 / 3 未回关）；最近的在前 */
    private static Object fanslist(Req r) {
        Rec u = requireUser(r);
        boolean mine = !"2".equals(r.p("type"));
        List<Rec> rows = new ArrayList<>();
        for (Rec f : db.table("follows")) {
            String other = mine ? f.s("fid") : f.s("uid");
            if (!(mine ? f.s("uid") : f.s("fid")).equals(u.s("id"))) continue;
            boolean back = mine ? follows(other, u.get("id")) : follows(u.get("id"), other);
            rows.add(0, row(other).with("gz", back ? "1" : mine ? "2" : "3"));
        }
        return ok(page(rows, r));
    }

    /** type 2 我看过的人，1 看过我的人；gz 1 互相 / 3 我已关注 / 2 未关注 */
    private static Object footvisit(Req r) {
        Rec u = requireUser(r);
        boolean mine = "2".equals(r.p("type"));
        List<Rec> rows = new ArrayList<>();
        for (Rec f : db.table("footprints")) {
            String other = mine ? f.s("vid") : f.s("uid");
            if (!(mine ? f.s("uid") : f.s("vid")).equals(u.s("id"))) continue;
            boolean following = follows(u.get("id"), other);
            rows.add(0, row(other).with("gz", !following ? "2" : follows(other, u.get("id")) ? "1" : "3").with("times", f.s("times")));
        }
        return ok(page(rows, r));
    }

    private static Rec row(String id) {
        Rec o = db.byId("users", id);
        return new Rec().with("uid", id).with("nickname", o == null ? "" : o.s("nickname"))
                .with("signname", o == null ? "" : o.s("signname")).with("headimg", o == null ? "" : o.s("headimg"));
    }

    private static List<Rec> page(List<Rec> rows, Req r) {
        int from = Math.max(r.i("page", 1) - 1, 0) * 10;
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + 10, rows.size())));
    }

    /** 不带 title 时为礼物列表；带 title 与 id（收礼人）时送出：余额扣礼物价，回礼物消息的内容 */
    private static Object addgift(Req r) {
        Rec u = requireUser(r);
        if (!r.has("title")) return ok(db.table("gifts"));
        Rec to = db.byId("users", r.need("id", "缺少用户id"));
        if (to == null) throw fail(404, "用户不存在");
        Rec g = db.find("gifts", "title", r.p("title"));
        if (g == null) throw fail(404, "礼物不存在");
        if (u.d("balance") < g.d("money")) throw fail(400, "余额不足");
        u.put("balance", String.format("%.2f", u.d("balance") - g.d("money")));
        db.add("giftlog", new Rec().with("uid", u.get("id")).with("touid", to.get("id")).with("gift", g.get("id"))
                .with("money", g.s("money")).with("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
        return ok("赠送成功", new Rec().with("giftId", g.s("id")).with("name", g.s("title")).with("cover", g.s("cover")).with("price", g.s("money")));
    }

    /** 我接到的、已支付待开始（status 1）的订单数 */
    private static Object unreadOrder(Req r) {
        Rec u = requireUser(r);
        int n = 0;
        for (Rec o : db.table("orders")) if (o.s("userid").equals(u.s("id")) && o.i("status") == 1) n++;
        return ok(n);
    }
}
