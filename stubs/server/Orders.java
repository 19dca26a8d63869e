package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.requireUser;

/**
 * 代替真实后台的用户详情、订单、评价、通话扣费、举报与黑名单接口。
 * 表：orders{id,uid 下单人,userid 接单人,skillid,cateid,catename,appointime,num,price,coupon,couponid,shi_money,notes,
 * status 1已支付/2未支付/3进行中/4已完成/5接单人已确认开始/6已退款,addtime,rated}、evaluations{order,uid,pid,skillid,starnum,
 * content,tagid,addtime}、evaltags{id,title}、reports{uid,context,file[],addtime}；blacklist{uid,bid} 与 follows 同 Feed。
 * 金额都用用户的 balance（余额）；接单人的订单与通话收入记 income 与 incomes，余额支出记 moneylog（同 Money）。
 */
final class Orders {
    private static Store db;

    static void register(StandInServer s) {
        db = s.store;
        s.api("userinfo", Orders::userinfo);
        s.api("verifyOnline", r -> ok(new Rec().with("online", online(user(r.need("id", "缺少用户id"))) ? 1 : 2)));
        s.api("suborder", Orders::suborder);
        s.api("orderde", r -> {
            Rec me = requireUser(r);
            return ok(orderView(order(r, me), me));
        });
        s.api("orderlist", Orders::orderlist);
        s.api("surestart", Orders::surestart);
        s.api("overorder", Orders::overorder);
        s.api("addcom", Orders::addcom);
        s.api("subcom", Orders::subcom);
        s.api("reducemoney", Orders::reducemoney);
        s.api("report", Orders::report);
        s.api("unfriend", Orders::unfriend);
        s.api("delfri", Orders::delfri);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static Rec user(Object id) {
        Rec u = db.byId("users", id);
        if (u == null) throw fail(404, "用户不存在");
        return u;
    }

    /** 在线：有有效登录且没有关闭接单（startjob 2） */
    private static boolean online(Rec u) {
        return db.tokens.containsValue(u) && u.i("startjob") != 2;
    }

    private static Rec cate(Object id) {
        Rec c = db.byId("categories", id);
        return c != null ? c : new Rec();
    }

    private static void money(Rec u, String k, double by) {
        u.put(k, String.format("%.2f", u.d(k) + by));
    }

    // 余额支出记流水，接单人收入记收益
    private static void pay(Rec buyer, Rec provider, String desc, double m) {
        money(buyer, "balance", -m);
        db.table("moneylog").add(0, new Rec().with("uid", buyer.get("id")).with("desc", desc).with("addtime", now())
                .with("money", String.format("%+.2f", -m)).with("type", 2));
        if (provider == null) return;
        money(provider, "income", m);
        db.table("incomes").add(0, new Rec().with("uid", provider.get("id")).with("desc", desc).with("addtime", now())
                .with("actualmoney", String.format("%+.2f", m)));
    }

    private static List<Rec> page(List<Rec> all, Req r) {
        int size = Math.max(1, r.i("pagesize", 10)), from = (Math.max(1, r.i("page", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<Rec>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Rec skillView(Rec k) {
        Rec c = cate(k.get("cateid"));
        return new Rec().with("id", k.s("id")).with("cateid", k.s("cateid")).with("catename", c.s("name"))
                .with("money", k.s("money")).with("unit", c.s("unit")).with("sort", k.i("sort")).with("descrip", k.s("descrip"));
    }

    /** 用户详情：资料、相册（已发布动态的图片）、已通过的技能、收到的评价；并记一次足迹 */
    private static Object userinfo(Req r) {
        Rec me = requireUser(r), u = user(r.need("id", "缺少用户id"));
        Social.visit(me.get("id"), u.get("id"));
        double la1 = Math.toRadians(me.d("lat")), la2 = Math.toRadians(u.d("lat"));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2)
                * Math.pow(Math.sin(Math.toRadians(u.d("lng") - me.d("lng")) / 2), 2);
        int fans = 0;
        for (Rec f : db.table("follows")) if (f.s("fid").equals(u.s("id"))) fans++;
        List<Object> album = new ArrayList<>(), video = new ArrayList<>();
        for (Rec p : db.table("posts")) {
            if (p.s("uid").equals(u.s("id")) && p.i("published") != 2 && p.get("photo") instanceof List) album.addAll((List<?>) p.get("photo"));
        }
        List<Rec> skill = new ArrayList<>(), comlist = new ArrayList<>();
        for (Rec k : db.table("skills")) {
            if (!k.s("uid").equals(u.s("id")) || k.i("status") != 1) continue;
            skill.add(skillView(k));
            if (!k.s("video").isEmpty()) video.add(k.s("video"));
        }
        for (Rec e : db.table("evaluations")) {
            if (!e.s("pid").equals(u.s("id"))) continue;
            Rec by = db.byId("users", e.get("uid"));
            comlist.add(0, new Rec().with("nickname", by == null ? "" : by.s("nickname")).with("headimg", by == null ? "" : by.s("headimg"))
                    .with("content", e.s("content")).with("starnum", e.i("starnum")).with("addtime", e.s("addtime")));
        }
        boolean on = online(u);
        Rec info = new Rec().with("id", u.s("id")).with("mid", u.s("id")).with("nickname", u.s("nickname")).with("headimg", u.s("headimg"))
                .with("descrip", u.s("signname")).with("age", u.s("age")).with("sex", u.i("sex")).with("level", u.i("level"))
                .with("distance", String.format("%.2fkm", 12742 * Math.asin(Math.sqrt(h)))).with("fans", fans)
                .with("audio", u.s("audio")).with("audiolon", u.i("audiolon")).with("onlineStatus", on ? "在线" : "离线")
                .with("isservice", on ? "1" : "2").with("video", video).with("gz", Social.follows(me.get("id"), u.get("id")) ? 1 : 2);
        return ok(new Rec().with("info", info).with("album", album).with("skill", skill).with("comlist", comlist));
    }

    /** 下单并用余额支付：金额按技能单价 × 数量 − 优惠券，服务端自己算 */
    private static Object suborder(Req r) {
        Rec me = requireUser(r);
        Rec k = db.byId("skills", r.need("skillid", "请选择技能"));
        if (k == null || k.i("status") != 1) throw fail(404, "技能不存在");
        if (k.s("uid").equals(me.s("id"))) throw fail(400, "不能给自己下单");
        String time = r.p("appointime");
        if (time.isEmpty() || time.equals("null")) throw fail(400, "请选择预约时间");
        int num = r.i("num", 0);
        if (num < 1) throw fail(400, "数量至少为1");
        Rec coupon = null;
        String cid = r.p("couponid");
        if (!cid.isEmpty() && !cid.equals("null")) {
            coupon = db.byId("coupons", cid);
            if (coupon == null || !coupon.s("uid").equals(me.s("id")) || coupon.i("status") == 2
                    || coupon.s("endtime").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0) {
                throw fail(400, "优惠券不可用");
            }
        }
        double price = k.d("money"), off = coupon == null ? 0 : coupon.d("coupon"), pay = Math.max(price * num - off, 0);
        if (me.d("balance") < pay) throw fail(400, "余额不足，请充值");
        Rec c = cate(k.get("cateid"));
        if (coupon != null) coupon.put("status", 2);
        pay(me, null, "下单：" + c.s("name"), pay);
        Rec o = db.add("orders", new Rec().with("uid", me.get("id")).with("userid", k.get("uid")).with("skillid", k.get("id"))
                .with("cateid", k.get("cateid")).with("catename", c.s("name")).with("appointime", time).with("num", num)
                .with("price", String.format("%.2f", price)).with("coupon", String.format("%.2f", off)).with("couponid", coupon == null ? "" : cid)
                .with("shi_money", String.format("%.2f", pay)).with("notes", r.p("notes")).with("status", 1).with("addtime", now()));
        return ok("下单成功", o.s("id"));
    }

    /** 我下的或我接的订单 */
    private static Rec order(Req r, Rec me) {
        Rec o = db.byId("orders", r.need("id", "缺少订单id"));
        if (o == null || !(o.s("uid").equals(me.s("id")) || o.s("userid").equals(me.s("id")))) throw fail(404, "订单不存在");
        return o;
    }

    /** 订单详情里的"服务人"是接单人；接单人自己看时显示下单人。userid 总是接单人 */
    private static Rec orderView(Rec o, Rec me) {
        Rec other = user(o.s("userid").equals(me.s("id")) ? o.get("uid") : o.get("userid"));
        return new Rec().with("id", o.s("id")).with("nickname", other.s("nickname")).with("headimg", other.s("headimg"))
                .with("catename", o.s("catename")).with("times", o.s("appointime")).with("addtime", o.s("addtime"))
                .with("shi_money", o.s("shi_money")).with("unit", "尚门币").with("status", o.i("status")).with("userid", o.s("userid"));
    }

    /** type 1 全部，2 已支付/未支付，3 进行中/已确认开始，4 已完成/已退款；新的在前 */
    private static Object orderlist(Req r) {
        Rec me = requireUser(r);
        int type = r.i("type", 1);
        List<Rec> all = new ArrayList<>();
        for (Rec o : db.table("orders")) {
            if (!o.s("uid").equals(me.s("id")) && !o.s("userid").equals(me.s("id"))) continue;
            int st = o.i("status");
            boolean in = type == 2 ? st == 1 || st == 2 : type == 3 ? st == 3 || st == 5 : type == 4 ? st == 4 || st == 6 : true;
            if (in) all.add(0, orderView(o, me));
        }
        return ok(page(all, r));
    }

    private static Object surestart(Req r) {
        Rec me = requireUser(r), o = order(r, me);
        if (!o.s("userid").equals(me.s("id"))) throw fail(403, "只有接单人可以确认开始");
        if (o.i("status") != 1) throw fail(400, "订单当前不能开始");
        o.put("status", 5);
        return ok("已确认开始", null);
    }

    /** 下单人结束订单：接单人得到订单金额扣除平台提成后的收入，技能接单次数加一 */
    private static Object overorder(Req r) {
        Rec me = requireUser(r), o = order(r, me);
        if (!o.s("uid").equals(me.s("id"))) throw fail(403, "只有下单人可以结束订单");
        if (o.i("status") != 5 && o.i("status") != 3) throw fail(400, "接单人尚未确认开始");
        o.put("status", 4);
        double m = o.d("shi_money") * (1 - cate(o.get("cateid")).d("tc"));
        Rec p = user(o.get("userid"));
        money(p, "income", m);
        db.table("incomes").add(0, new Rec().with("uid", p.get("id")).with("desc", "订单收入：" + o.s("catename")).with("addtime", now())
                .with("actualmoney", String.format("%+.2f", m)));
        Rec k = db.byId("skills", o.get("skillid"));
        if (k != null) k.put("sort", k.i("sort") + 1);
        return ok("订单已完成", null);
    }

    private static Object addcom(Req r) {
        Rec o = order(r, requireUser(r));
        return ok(new Rec().with("taglist", db.table("evaltags")).with("order", new Rec().with("skillid", o.s("skillid"))));
    }

    /** 下单人评价已完成的订单，每单一次 */
    private static Object subcom(Req r) {
        Rec me = requireUser(r), o = order(r, me);
        if (!o.s("uid").equals(me.s("id"))) throw fail(403, "只有下单人可以评价");
        if (o.i("status") != 4) throw fail(400, "订单完成后才能评价");
        if (o.i("rated") == 1) throw fail(400, "该订单已评价");
        o.put("rated", 1);
        db.table("evaluations").add(new Rec().with("order", o.get("id")).with("uid", me.get("id")).with("pid", o.get("userid"))
                .with("skillid", o.get("skillid")).with("starnum", r.i("starnum", 0)).with("content", r.p("content"))
                .with("tagid", r.p("tagid")).with("img", r.p("img")).with("addtime", now()));
        return ok("评价成功", null);
    }

    /** 通话扣费，每分钟一次：视频 3、语音 1 尚门币，记为对方的收入 */
    private static Object reducemoney(Req r) {
        Rec me = requireUser(r), p = user(r.need("uid", "缺少用户id"));
        boolean video = "shipin".equals(r.p("style"));
        double m = video ? 3 : 1;
        if (me.d("balance") < m) throw fail(400, "你的余额不足，请充值");
        pay(me, p, video ? "视频通话" : "语音通话", m);
        return ok("扣费成功", new Rec().with("money", me.s("balance")));
    }

    private static Object report(Req r) {
        Rec me = requireUser(r);
        String text = r.p("context");
        if (text.isEmpty()) throw fail(400, "请填写举报内容");
        db.table("reports").add(new Rec().with("uid", me.get("id")).with("context", text)
                .with("file", new ArrayList<>(r.all("file[]"))).with("addtime", now()));
        return ok("举报成功，我们会尽快处理", null);
    }

    private static Object unfriend(Req r) {
        Rec me = requireUser(r);
        List<Rec> all = new ArrayList<>();
        for (Rec b : db.table("blacklist")) {
            if (!b.s("uid").equals(me.s("id"))) continue;
            Rec u = db.byId("users", b.get("bid"));
            if (u != null) all.add(0, new Rec().with("uid", u.s("id")).with("nickname", u.s("nickname"))
                    .with("signname", u.s("signname")).with("headimg", u.s("headimg")));
        }
        return ok(page(all, r));
    }

    private static Object delfri(Req r) {
        Rec me = requireUser(r);
        String id = r.need("id", "缺少用户id");
        if (!db.table("blacklist").removeIf(b -> b.s("uid").equals(me.s("id")) && b.s("bid").equals(id))) {
            throw fail(404, "该用户不在黑名单中");
        }
        return ok("已移出黑名单", null);
    }
}
