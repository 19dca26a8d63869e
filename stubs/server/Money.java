package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.requireUser;

/**
 * 代替真实后台的"我的"与钱包接口：我的页面、余额、充值、收益、提现、银行卡、佣金、消费券、明细、任务奖励和规则页。
 * 用户的 balance（余额）、income（收益）、reward（佣金）为金额；流水记在 moneylog，收益记在 incomes。
 */
final class Money {
    private static Store db;

    static void register(StandInServer s) {
        db = s.store;
        for (Rec w : db.table("wallets")) {
            Rec u = db.byId("users", w.get("uid"));
            for (String k : w.keySet()) if (u != null && !k.equals("uid")) u.put(k, w.get(k));
        }
        s.api("myindex", Money::myindex);
        s.api("wallet", Money::wallet);
        s.api("recharge", Money::recharge);
        s.api("addrechar", Money::addrechar);
        s.api("profitde", Money::profitde);
        s.api("tomoeny", Money::tomoeny);
        s.api("share", Money::share);
        s.api("cashreword", Money::cashreword);
        s.api("sharereg", Money::sharereg);
        s.api("bankinfo", Money::bankinfo);
        s.api("lockbank", Money::lockbank);
        s.api("cash", Money::cash);
        s.api("cashlist", r -> ok(mine(r, "withdrawals", w -> true)));
        s.api("loglist", r -> ok(mine(r, "moneylog", l -> l.i("type") == r.i("type", 1))));
        s.api("mycoupon", Money::mycoupon);
        s.api("reword", Money::reword);
        s.api("getreword", Money::getreword);
        for (String rule : new String[]{"userrule", "getrule", "rewardrule"}) s.api(rule, Money::rulePage);
    }

    private static void change(Rec u, String k, double by) {
        u.put(k, String.format("%.2f", u.d(k) + by));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    // 余额流水：type 1 收入，2 支出
    private static void log(Rec u, String desc, double money) {
        db.table("moneylog").add(0, new Rec().with("uid", u.get("id")).with("desc", desc).with("addtime", now())
                .with("money", String.format("%+.2f", money)).with("type", money >= 0 ? 1 : 2));
    }

    // 表中当前用户（uid）满足条件的记录（新的在前），按 page / pagesize 取一页
    private static List<Rec> mine(Req r, String table, Predicate<Rec> which) {
        int uid = requireUser(r).i("id");
        List<Rec> all = new ArrayList<>();
        for (Rec x : db.table(table)) if (x.i("uid") == uid && which.test(x)) all.add(x);
        int size = r.i("pagesize", 10), from = Math.max(r.i("page", 1) - 1, 0) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static int count(String table, String field, Object value) {
        int n = 0;
        for (Rec x : db.table(table)) if (x.s(field).equals(String.valueOf(value))) n++;
        return n;
    }

    private static Object myindex(Req r) {
        Rec u = requireUser(r), service = (Rec) db.data.get("service");
        int id = u.i("id");
        return ok(new Rec().with("id", id).with("nickname", u.s("nickname")).with("headimg", u.s("headimg"))
                .with("age", u.s("age")).with("level", Math.max(u.i("level"), 1)).with("isrz", u.i("isrz"))
                .with("follow", count("follows", "uid", id)).with("fans", count("follows", "fid", id))
                .with("footprints", count("footprints", "uid", id)).with("visit", count("footprints", "vid", id))
                .with("kfqq", service.s("kfqq")).with("contel", service.s("contel")).with("phone", u.s("phone")));
    }

    private static Object wallet(Req r) {
        Rec u = requireUser(r);
        return ok(new Rec().with("money", String.format("%.2f", u.d("balance"))).with("income", String.format("%.2f", u.d("income"))));
    }

    private static Object recharge(Req r) {
        Rec u = requireUser(r);
        List<Rec> list = new ArrayList<>();
        for (Rec p : db.table("packages")) list.add(new Rec().with("id", p.s("id")).with("money", p.s("money")));
        return ok(new Rec().with("money", String.format("%.2f", u.d("balance")))
                .with("zhujie", ((Rec) db.data.get("service")).s("rechargenote")).with("list", list));
    }

    /** 支付成功后入账：id 为充值档位 */
    private static Object addrechar(Req r) {
        Rec u = requireUser(r), p = db.byId("packages", r.need("id", "请选择充值金额"));
        if (p == null) throw fail(400, "充值金额有误，请重新选择！");
        change(u, "balance", p.d("money"));
        log(u, "充值", p.d("money"));
        u.put("recharged", 1);
        return ok("充值成功", new Rec().with("money", u.s("balance")));
    }

    private static Object profitde(Req r) {
        Rec u = requireUser(r);
        return ok(new Rec().with("money", String.format("%.2f", u.d("income")))
                .with("list", mine(r, "incomes", x -> true)));
    }

    private static void income(Rec u, String desc, double money) {
        db.table("incomes").add(0, new Rec().with("uid", u.get("id")).with("desc", desc).with("addtime", now())
                .with("actualmoney", String.format("%+.2f", money)));
        change(u, "income", money);
    }

    /** 收益转入余额，金额为 10 的正整数倍 */
    private static Object tomoeny(Req r) {
        Rec u = requireUser(r);
        int m = r.i("money", 0);
        if (m <= 0 || m % 10 != 0) throw fail(400, "提现金额必须是10或者10的倍数");
        if (m > u.d("income")) throw fail(400, "收益余额不足");
        income(u, "转入余额", -m);
        change(u, "balance", m);
        log(u, "收益转入余额", m);
        return ok("转入成功", null);
    }

    private static Object share(Req r) {
        Rec u = requireUser(r), service = (Rec) db.data.get("service");
        double xfje = 0;
        for (Rec c : db.table("commissions")) if (c.i("uid") == u.i("id")) xfje += c.d("ordermoney");
        return ok(new Rec().with("invitationcode", u.s("invitationcode")).with("reward", String.format("%.2f", u.d("reward")))
                .with("xiaji", count("users", "inviter", u.get("id"))).with("xftc", service.s("xftc")).with("srtc", service.s("srtc"))
                .with("xfje", String.format("%.2f", xfje)));
    }

    /** 佣金明细：income "1" 消费提成，"2" 收入提成 */
    private static Object sharereg(Req r) {
        List<Rec> list = new ArrayList<>();
        for (Rec c : mine(r, "commissions", c -> true)) {
            Rec from = db.byId("users", c.get("fromuid"));
            list.add(new Rec().with("nickname", from == null ? "" : from.s("nickname")).with("ordermoney", c.s("ordermoney"))
                    .with("actualmoney", c.s("actualmoney")).with("income", c.s("income")));
        }
        return ok(new Rec().with("list", list));
    }

    /** 佣金全部转入余额 */
    private static Object cashreword(Req r) {
        Rec u = requireUser(r);
        double reward = u.d("reward");
        if (reward <= 0) throw fail(400, "暂无可提现的佣金");
        u.put("reward", "0.00");
        change(u, "balance", reward);
        log(u, "佣金转入余额", reward);
        return ok("已全部提现到余额", null);
    }

    /** 银行卡信息；未绑定时 data 为 null */
    private static Object bankinfo(Req r) {
        Rec u = requireUser(r);
        if (u.s("banknumber").isEmpty()) return ok(null);
        return ok(new Rec().with("bankname", u.s("bankname")).with("banknumber", u.s("banknumber")));
    }

    private static Object lockbank(Req r) {
        Rec u = requireUser(r);
        String name = r.p("name"), bank = r.p("bankname"), number = r.p("banknumber").replace(" ", "");
        if (name.isEmpty() || bank.isEmpty() || number.isEmpty()) throw fail(400, "请填写完整的银行卡信息");
        if (!number.matches("\\d{12,19}")) throw fail(400, "银行卡号不正确");
        u.with("bankuser", name).with("bankname", bank).put("banknumber", number);
        return ok("绑定成功", null);
    }

    /** 提现：type 1 收益、2 佣金；way 1 银行卡、2 支付宝 */
    private static Object cash(Req r) {
        Rec u = requireUser(r);
        double m = r.d("money", 0);
        int type = r.i("type", 1), way = r.i("way", 1);
        if (m <= 0) throw fail(400, "请输入正确的提现金额");
        if (way == 1 && u.s("banknumber").isEmpty()) throw fail(400, "请先绑定银行卡");
        String from = type == 2 ? "reward" : "income";
        if (m > u.d(from)) throw fail(400, "可提现金额不足");
        if (type == 2) change(u, "reward", -m);
        else income(u, way == 1 ? "提现到银行卡" : "提现到支付宝", -m);
        db.table("withdrawals").add(0, new Rec().with("uid", u.get("id")).with("money", String.format("%.2f", m))
                .with("type", type).with("way", way).with("addtime", now()));
        return ok("提现申请已提交，请等待审核", null);
    }

    /** 消费券：type 1 未使用，2 已使用，3 已过期 */
    private static Object mycoupon(Req r) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int type = r.i("type", 1);
        return ok(mine(r, "coupons", c -> type == (c.i("status") == 2 ? 2
                : c.s("endtime").compareTo(today) < 0 ? 3 : 1)));
    }

    // 任务是否完成：profile 资料已完善，realname 已实名，invite 邀请过好友，recharge 充值过
    private static boolean done(Rec u, Rec task) {
        switch (task.s("rule")) {
            case "profile":
                return u.i("iscomplete") == 1;
            case "realname":
                return u.i("isrz") == 1;
            case "invite":
                return count("users", "inviter", u.get("id")) > 0;
            default:
                return u.i("recharged") == 1;
        }
    }

    private static boolean claimed(Rec u, Rec task) {
        for (Rec c : db.table("taskclaims")) if (c.i("uid") == u.i("id") && c.i("taskid") == task.i("id")) return true;
        return false;
    }

    /** 任务列表，status 0 未完成，1 可领取，2 已领取 */
    private static Object reword(Req r) {
        Rec u = requireUser(r);
        List<Rec> list = new ArrayList<>();
        for (Rec t : db.table("tasks")) {
            list.add(new Rec().with("id", t.get("id")).with("title", t.s("title")).with("reward", t.s("reward"))
                    .with("status", claimed(u, t) ? 2 : done(u, t) ? 1 : 0));
        }
        return ok(list);
    }

    private static Object getreword(Req r) {
        Rec u = requireUser(r), t = db.byId("tasks", r.need("id", "缺少任务id"));
        if (t == null) throw fail(404, "任务不存在");
        if (claimed(u, t)) throw fail(400, "奖励已领取");
        if (!done(u, t)) throw fail(400, "任务未完成");
        db.table("taskclaims").add(new Rec().with("uid", u.get("id")).with("taskid", t.get("id")));
        change(u, "balance", t.d("reward"));
        log(u, "任务奖励：" + t.s("title"), t.d("reward"));
        return ok("领取成功，奖励已存入余额", null);
    }

    /** 规则页（HTML），内容取自 seed.json 的 rules */
    private static Object rulePage(Req r) {
        Rec page = (Rec) ((Rec) db.data.get("rules")).get(r.name);
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(page.s("title"))
                .append("</title></head><body><h3>").append(page.s("title")).append("</h3>");
        for (Object p : (List<?>) page.get("body")) sb.append("<p>").append(p).append("</p>");
        return sb.append("</body></html>").toString();
    }
}
