package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.requireUser;

/**
 * 代替真实后台的技能（申请、审核状态、修改、删除）、实名认证、关于我们与热门租位接口。
 * 技能 skills.status：1 已通过，2 审核中；实名 users.isrz：1 已认证，2 审核中，3 未通过，4 未认证。
 */
final class Skills {
    private static Store db;

    static void register(StandInServer s) {
        db = s.store;
        for (Rec i : db.table("identities")) {
            Store.ensureImage(i.s("idfront"));
            Store.ensureImage(i.s("idreverse"));
        }
        s.api("identity", Skills::identity);
        s.api("skillrelease", Skills::skillrelease);
        s.api("examin", Skills::examin);
        s.api("delskill", Skills::delskill);
        s.api("reskill", Skills::reskill);
        s.api("upskill", Skills::upskill);
        s.api("skillde", Skills::skillde);
        s.api("aboutus", r -> ok(db.data.get("aboutus")));
        s.api("hotrent", Skills::hotrent);
        s.api("subhot", Skills::subhot);
        s.api("myrent", Skills::myrent);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** 表单 id：取实名资料（0 为自己）；multipart 带 realname 等：提交实名认证 */
    private static Object identity(Req r) {
        Rec u = requireUser(r);
        if (!r.has("realname") && !r.has("idfront") && !r.has("idnumber")) {
            Object uid = r.i("id", 0) == 0 ? u.get("id") : r.p("id");
            Rec i = db.find("identities", "uid", uid);
            if (i == null) throw fail(404, "未提交实名认证");
            String no = i.s("idnumber");
            return ok(new Rec().with("realname", i.s("realname")).with("phone", i.s("phone"))
                    .with("idnumber", no.length() > 8 ? no.substring(0, 4) + "**********" + no.substring(no.length() - 4) : no)
                    .with("idfront", i.s("idfront")).with("idreverse", i.s("idreverse")));
        }
        if (u.i("isrz") == 1) throw fail(400, "已通过实名认证");
        if (u.i("isrz") == 2) throw fail(400, "实名认证审核中");
        String front = r.need("idfront", "请上传身份证正反面"), back = r.need("idreverse", "请上传身份证正反面");
        String name = r.need("realname", "请填写真实姓名"), no = r.need("idnumber", "请填写身份证号");
        if (!no.matches("\\d{17}[\\dXx]")) throw fail(400, "身份证号格式不正确");
        String phone = r.need("phone", "请填写手机号");
        if (!r.p("code").equals(db.sms.get(phone))) throw fail(400, "验证码错误");
        db.sms.remove(phone);
        db.table("identities").removeIf(i -> i.s("uid").equals(u.s("id")));
        db.add("identities", new Rec().with("uid", u.get("id")).with("realname", name).with("idnumber", no.toUpperCase())
                .with("phone", phone).with("idfront", front).with("idreverse", back).with("addtime", now("yyyy-MM-dd HH:mm")));
        u.put("isrz", 2);
        return ok("提交成功", null);
    }

    private static List<Rec> mySkills(Rec u) {
        List<Rec> l = new ArrayList<>();
        for (Rec k : db.table("skills")) if (k.s("uid").equals(u.s("id"))) l.add(k);
        return l;
    }

    private static Rec cate(Object id) {
        Rec c = db.byId("categories", id);
        if (c == null) throw fail(404, "技能分类不存在");
        return c;
    }

    private static Rec ownSkill(Rec u, String id) {
        Rec k = db.byId("skills", id);
        if (k == null || !k.s("uid").equals(u.s("id"))) throw fail(404, "技能不存在");
        return k;
    }

    private static Rec erji(Rec c) {
        return new Rec().with("id", c.get("id")).with("name", c.s("name")).with("maxprice", c.s("maxprice"))
                .with("minprice", c.s("minprice")).with("tc", c.s("tc"));
    }

    /** 我的技能 + 还没申请过的分类（按一级分类分组） */
    private static Object skillrelease(Req r) {
        Rec u = requireUser(r);
        List<Rec> skilllist = new ArrayList<>(), unlists = new ArrayList<>();
        List<String> taken = new ArrayList<>();
        for (Rec k : mySkills(u)) {
            taken.add(k.s("cateid"));
            skilllist.add(new Rec().with("id", k.get("id")).with("cateid", k.get("cateid")).with("catename", cate(k.get("cateid")).s("name"))
                    .with("money", k.s("money")).with("status", k.i("status")));
        }
        for (Rec t : db.table("types")) {
            List<Rec> erji = new ArrayList<>();
            for (Rec c : db.table("categories")) if (c.s("type").equals(t.s("id")) && !taken.contains(c.s("id"))) erji.add(erji(c));
            if (!erji.isEmpty()) unlists.add(new Rec().with("id", t.s("id")).with("name", t.s("name")).with("erji", erji));
        }
        return ok(new Rec().with("skilllist", skilllist).with("unlists", unlists));
    }

    /** type 1 已通过、2 审核中的我的技能，按一级分类分组 */
    private static Object examin(Req r) {
        Rec u = requireUser(r);
        int type = r.i("type", 1);
        List<Rec> out = new ArrayList<>();
        for (Rec t : db.table("types")) {
            List<Rec> child = new ArrayList<>();
            for (Rec k : mySkills(u)) {
                Rec c = cate(k.get("cateid"));
                if (k.i("status") == type && c.s("type").equals(t.s("id"))) {
                    child.add(erji(c).with("id", k.s("id")).with("catename", c.s("name")).with("money", k.s("money")).with("status", k.i("status")));
                }
            }
            if (!child.isEmpty()) out.add(new Rec().with("fname", t.s("name")).with("child", child));
        }
        return ok(out);
    }

    private static Object delskill(Req r) {
        Rec k = ownSkill(requireUser(r), r.need("id", "缺少技能id"));
        db.table("skills").remove(k);
        return ok("删除成功", null);
    }

    // 价格在分类的最低价与最高价之间
    private static void price(Rec k, Rec c, Req r) {
        double m = r.d("money", -1);
        if (m < c.d("minprice") || m > c.d("maxprice")) throw fail(400, "价格需在" + c.s("minprice") + "-" + c.s("maxprice") + "之间");
        k.put("money", r.p("money"));
        k.put("actualmoney", r.has("actualmoney") ? r.p("actualmoney") : String.format("%.2f", m * (1 - c.d("tc"))));
    }

    /** 申请技能（multipart）：lifeimg1-3, audio, video, descrip, actualmoney, money, cateid；新技能审核中 */
    private static Object reskill(Req r) {
        Rec u = requireUser(r);
        if (u.i("isrz") != 1) throw fail(403, "请先通过实名认证");
        Rec c = cate(r.need("cateid", "请选择技能分类"));
        for (Rec k : mySkills(u)) if (k.s("cateid").equals(c.s("id"))) throw fail(400, "该技能已申请");
        List<String> imgs = new ArrayList<>();
        for (int i = 1; i <= 3; i++) imgs.add(r.need("lifeimg" + i, "请上传三张生活照"));
        Rec k = new Rec().with("uid", u.get("id")).with("cateid", c.get("id")).with("lifeimg", imgs)
                .with("audio", r.need("audio", "请上传语音介绍")).with("video", r.need("video", "请上传视频介绍"))
                .with("descrip", r.need("descrip", "请填写技能介绍")).with("status", 2).with("sort", 0).with("star", 0)
                .with("addtime", now("yyyy-MM-dd HH:mm"));
        price(k, c, r);
        db.add("skills", k);
        return ok("提交成功，请等待审核", null);
    }

    /** 修改技能（multipart）：id 必填，lifeimgN 换第 N 张图，其余有值才改 */
    @SuppressWarnings("unchecked")
    private static Object upskill(Req r) {
        Rec k = ownSkill(requireUser(r), r.need("id", "缺少技能id"));
        List<String> imgs = k.get("lifeimg") instanceof List ? new ArrayList<>((List<String>) k.get("lifeimg")) : new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            if (!r.has("lifeimg" + i)) continue;
            while (imgs.size() < i) imgs.add("");
            imgs.set(i - 1, r.p("lifeimg" + i));
        }
        if (r.has("money")) price(k, cate(k.get("cateid")), r);
        k.put("lifeimg", imgs);
        for (String f : new String[]{"audio", "video", "descrip"}) if (r.has(f)) k.put(f, r.p(f));
        return ok("修改成功", null);
    }

    /** 技能详情（含技能主人的动态 frilist） */
    @SuppressWarnings("unchecked")
    private static Object skillde(Req r) {
        requireUser(r);
        Rec k = db.byId("skills", r.need("id", "缺少技能id"));
        if (k == null) throw fail(404, "技能不存在");
        Rec c = cate(k.get("cateid"));
        List<Rec> frilist = new ArrayList<>();
        for (Rec p : db.table("posts")) {
            if (!p.s("uid").equals(k.s("uid")) || p.i("published") == 2) continue;
            String t = p.s("addtime");
            frilist.add(new Rec().with("id", p.get("id")).with("content", p.s("content")).with("photo", p.get("photo") == null ? new ArrayList<>() : p.get("photo"))
                    .with("month", t.length() >= 10 ? t.substring(5, 7) + "月" : "").with("day", t.length() >= 10 ? t.substring(8, 10) : ""));
        }
        return ok(erji(c).with("id", k.get("id")).with("uid", k.get("uid")).with("cateid", k.get("cateid")).with("catename", c.s("name"))
                .with("money", k.s("money")).with("actualmoney", k.s("actualmoney")).with("descrip", k.s("descrip")).with("status", k.i("status"))
                .with("lifeimg", k.get("lifeimg") instanceof List ? k.get("lifeimg") : new ArrayList<>())
                .with("audio", k.s("audio")).with("video", k.s("video")).with("frilist", frilist));
    }

    private static Rec hot() {
        return (Rec) db.data.get("hotrent");
    }

    /** 可租热门位的技能（我已通过的技能）与可选时段 */
    @SuppressWarnings("unchecked")
    private static Object hotrent(Req r) {
        Rec u = requireUser(r);
        List<Rec> list = new ArrayList<>(), time = new ArrayList<>();
        for (Rec k : mySkills(u)) {
            if (k.i("status") == 1) list.add(new Rec().with("id", k.s("id")).with("name", cate(k.get("cateid")).s("name")).with("hotmoney", hot().i("hotmoney")));
        }
        for (Object t : (List<Object>) hot().get("times")) time.add(new Rec().with("title", t));
        return ok(new Rec().with("list", list).with("time", time));
    }

    /** 租热门位：id "3,7"，date yyyy-MM-dd，time 时段；从余额扣 Σhotmoney */
    @SuppressWarnings("unchecked")
    private static Object subhot(Req r) {
        Rec u = requireUser(r);
        List<Rec> skills = new ArrayList<>();
        for (String id : r.need("id", "请选择技能").split(",")) {
            Rec k = ownSkill(u, id.trim());
            if (k.i("status") != 1) throw fail(400, "技能未通过审核");
            skills.add(k);
        }
        String date = r.need("date", "请选择租用日期"), time = r.need("time", "请选择租用时段");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            if (f.parse(date).before(f.parse(now("yyyy-MM-dd")))) throw fail(400, "租用日期不能早于今天");
        } catch (ParseException e) {
            throw fail(400, "租用日期不正确");
        }
        if (!((List<Object>) hot().get("times")).contains(time)) throw fail(400, "租用时段不正确");
        double total = skills.size() * hot().d("hotmoney");
        if (u.d("balance") < total) throw fail(400, "余额不足，请充值");
        u.put("balance", String.format("%.2f", u.d("balance") - total));
        db.table("moneylog").add(0, new Rec().with("uid", u.get("id")).with("desc", "热门租位").with("addtime", now("yyyy-MM-dd HH:mm"))
                .with("money", String.format("%+.2f", -total)).with("type", 2));
        String[] span = time.split("-");
        for (Rec k : skills) {
            db.add("rentals", new Rec().with("uid", u.get("id")).with("skillid", k.get("id")).with("catename", cate(k.get("cateid")).s("name"))
                    .with("starttime", date + " " + span[0]).with("endtime", date + " " + span[span.length - 1]));
        }
        return ok("租用成功，共" + (int) total + "尚门币", null);
    }

    /** 我的热门租位，新的在前，按 page / pagesize 分页；状态由当前时间算出 */
    private static Object myrent(Req r) {
        Rec u = requireUser(r);
        String t = now("yyyy-MM-dd HH:mm");
        List<Rec> mine = new ArrayList<>();
        for (Rec x : db.table("rentals")) if (x.s("uid").equals(u.s("id"))) mine.add(0, x);
        int size = r.i("pagesize", 10), from = Math.max(0, (r.i("page", 1) - 1) * size);
        List<Rec> out = new ArrayList<>();
        for (Rec x : mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size()))) {
            String st = t.compareTo(x.s("starttime")) < 0 ? "未开始" : t.compareTo(x.s("endtime")) < 0 ? "进行中" : "已结束";
            out.add(new Rec().with("catename", x.s("catename")).with("starttime", x.s("starttime")).with("endtime", x.s("endtime")).with("status", st));
        }
        return ok(out);
    }
}
