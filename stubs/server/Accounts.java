package server;

import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.requireUser;

/**
 * 代替真实后台的账号接口：验证码、注册、登录、三方登录、绑定/更换手机、找回密码、资料、退出，
 * 以及融云服务端 /user/getToken.json 与聊天替身问 token 归属的 /user/checkToken.json。验证码打印到标准输出，测试用 lastCode(手机号) 读取。
 */
public final class Accounts {
    private static Store db;

    static void register(StandInServer s) {
        db = s.store;
        for (Rec u : db.table("users")) prepare(u);
        s.api("code", Accounts::code);
        s.api("register", Accounts::register);
        s.api("login", Accounts::login);
        s.api("thirdLogin", Accounts::thirdLogin);
        s.api("lockphone", Accounts::lockphone);
        s.api("forget", Accounts::forget);
        s.api("updatephone", Accounts::updatephone);
        s.api("checkmobile", Accounts::checkmobile);
        s.api("islogin", Accounts::logout);
        s.api("perfectinfo", Accounts::perfectinfo);
        s.api("complete", Accounts::complete);
        s.api("signname", Accounts::signname);
        s.api("getuser", Accounts::getuser);
        s.api("registrationID", Accounts::registrationID);
        s.path("/user/getToken.json", Accounts::chatToken);
        s.path("/user/checkToken.json", Accounts::chatUser);
    }

    /** 最近一次发给该手机号、尚未用掉的验证码，没有则 null（测试用） */
    public static String lastCode(String phone) {
        synchronized (db) {
            return db.sms.get(phone);
        }
    }

    // 用户记录的缺省字段
    private static void prepare(Rec u) {
        for (String k : new String[]{"phone", "password", "nickname", "headimg", "sex", "signname", "borntime"}) u.putIfAbsent(k, "");
        u.putIfAbsent("age", 0);
        u.putIfAbsent("level", 1);
        u.putIfAbsent("isrz", 4);
        u.putIfAbsent("balance", "0.00");
        u.putIfAbsent("iscomplete", u.s("nickname").isEmpty() ? 2 : 1);
        u.putIfAbsent("invitationcode", "SM" + (100000 + u.i("id")));
        Store.ensureImage(u.s("headimg"));
    }

    private static Rec newUser(String phone, String password, Req r) {
        Rec u = db.add("users", new Rec().with("phone", phone).with("password", password)
                .with("lng", r.d("lng", 0)).with("lat", r.d("lat", 0)));
        prepare(u);
        return u;
    }

    /** 登录类接口回给客户端的用户字段 */
    private static Rec view(Rec u, Req r, String token) {
        String code = u.s("invitationcode");
        return new Rec().with("id", u.get("id")).with("token", token).with("phone", u.s("phone"))
                .with("nickname", u.s("nickname")).with("headimg", u.s("headimg")).with("sex", u.s("sex"))
                .with("signname", u.s("signname")).with("borntime", u.s("borntime")).with("age", u.i("age"))
                .with("isrz", u.i("isrz")).with("iscomplete", u.i("iscomplete"))
                .with("firstlogin", u.s("phone").isEmpty() ? 2 : 1)
                .with("sharecode", code).with("shareurl", "http://" + r.host + "/index.php/invite/code/" + code);
    }

    private static String phone(Req r) {
        String p = r.need("phone", "手机号不能为空");
        if (!p.matches("1\\d{10}")) throw fail(400, "请输入正确的手机号");
        return p;
    }

    private static void verify(String phone, String code) {
        if (code.isEmpty() || !code.equals(db.sms.get(phone))) throw fail(400, "验证码错误");
    }

    private static Rec phoneFree(String phone, Rec self) {
        Rec other = db.find("users", "phone", phone);
        if (other != null && other != self) throw fail(400, "该手机号已被注册");
        return other;
    }

    private static String password(Req r) {
        String pw = r.need("password", "密码不能为空");
        if (!pw.equals(r.p("repassword"))) throw fail(400, "两次输入的密码不一致");
        return pw;
    }

    private static Object code(Req r) {
        String phone = phone(r), c = String.format("%06d", Store.RND.nextInt(1000000));
        db.sms.put(phone, c);
        System.out.println("[sms] " + phone + " -> " + c);
        return ok("已发送", c);
    }

    private static Object register(Req r) {
        String phone = phone(r), pw = password(r);
        phoneFree(phone, null);
        verify(phone, r.p("code"));
        db.sms.remove(phone);
        Rec u = newUser(phone, pw, r);
        return ok("注册成功", view(u, r, db.issueToken(u)));
    }

    private static Object login(Req r) {
        String phone = r.need("phone", "手机号不能为空"), pw = r.need("password", "密码不能为空");
        Rec u = db.find("users", "phone", phone);
        if (u == null) throw fail(400, "该手机号未注册");
        if (!pw.equals(u.s("password"))) throw fail(400, "密码错误");
        return ok("登录成功", view(u, r, db.issueToken(u)));
    }

    /** openid + type（如 1 QQ、2 微信）；首次登录建一个没有手机号的用户，firstlogin=2 表示还需绑定手机 */
    private static Object thirdLogin(Req r) {
        String openid = r.need("openid", "授权失败,请重试"), key = "openid" + r.p("type");
        Rec u = db.find("users", key, openid);
        if (u == null) u = newUser("", "", r).with(key, openid).with("nickname", r.p("nickname"));
        return ok("登录成功", view(u, r, db.issueToken(u)));
    }

    private static Object lockphone(Req r) {
        Rec u = requireUser(r);
        String phone = phone(r);
        phoneFree(phone, u);
        verify(phone, r.p("code"));
        db.sms.remove(phone);
        u.put("phone", phone);
        return ok("绑定成功", view(u, r, r.token));
    }

    private static Object forget(Req r) {
        String phone = phone(r), pw = password(r);
        Rec u = db.find("users", "phone", phone);
        if (u == null) throw fail(400, "该手机号未注册");
        verify(phone, r.p("code"));
        db.sms.remove(phone);
        u.put("password", pw);
        return ok("修改成功", null);
    }

    private static Object updatephone(Req r) {
        Rec u = requireUser(r);
        String old = r.need("oldphone", "原手机号不能为空"), phone = phone(r);
        if (!old.equals(u.s("phone"))) throw fail(400, "原手机号不正确");
        if (phoneFree(phone, u) == u) throw fail(400, "新手机号与原手机号相同");
        verify(old, r.p("oldcode"));
        verify(phone, r.p("code"));
        db.sms.remove(old);
        db.sms.remove(phone);
        u.put("phone", phone);
        return ok("修改成功", null);
    }

    /** 手机号是否已注册（isreg 1 是 / 2 否）；带 code 时也核对验证码（不用掉） */
    private static Object checkmobile(Req r) {
        String phone = phone(r);
        if (!r.all("code").isEmpty()) verify(phone, r.p("code"));
        boolean reg = db.find("users", "phone", phone) != null;
        return ok(reg ? "该手机号已注册" : "该手机号未注册", new Rec().with("phone", phone).with("isreg", reg ? 1 : 2));
    }

    /** 退出：作废当前 token（客户端可能已先清掉 token，此时什么也不做） */
    private static Object logout(Req r) {
        db.tokens.remove(r.token);
        return ok("退出成功", null);
    }

    // headimg / nickname / sex / signname / borntime / age 中有值的写进用户
    private static void profile(Rec u, Req r) {
        String sex = r.p("sex");
        if (!sex.isEmpty() && !sex.equals("1") && !sex.equals("2")) throw fail(400, "性别不正确");
        for (String k : new String[]{"headimg", "nickname", "sex", "signname", "borntime"}) if (r.has(k)) u.put(k, r.p(k));
        if (r.has("age")) u.put("age", r.i("age", 0));
    }

    /** 注册后完善资料（LiveManager.sethead）：headimg 文件, nickname, sex, borntime, age, invite */
    private static Object perfectinfo(Req r) {
        Rec u = requireUser(r);
        r.need("nickname", "昵称不能为空");
        if (r.has("invite")) {
            Rec inviter = db.find("users", "invitationcode", r.p("invite"));
            if (inviter == null || inviter == u) throw fail(400, "邀请码无效");
            u.put("inviter", inviter.get("id"));
        }
        profile(u, r);
        u.put("iscomplete", 1);
        return ok("资料已完善", view(u, r, r.token));
    }

    /** 个人资料（LiveManager.chagehead）：有参数则修改，空请求只取回资料 */
    private static Object complete(Req r) {
        Rec u = requireUser(r);
        profile(u, r);
        return ok(r.empty() ? "ok" : "修改成功", view(u, r, r.token));
    }

    private static Object signname(Req r) {
        Rec u = requireUser(r);
        u.put("signname", r.p("signname"));
        return ok("修改成功", view(u, r, r.token));
    }

    /** 单个用户（聊天里显示对方头像昵称） */
    private static Object getuser(Req r) {
        Rec u = db.byId("users", r.need("id", "缺少用户id"));
        if (u == null) throw fail(404, "用户不存在");
        return ok(new Rec().with("id", u.get("id")).with("nickname", u.s("nickname")).with("headimg", u.s("headimg"))
                .with("sex", u.s("sex")).with("signname", u.s("signname")));
    }

    private static Object registrationID(Req r) {
        requireUser(r).put("registrationid", r.need("registrationID", "缺少registrationID"));
        return ok("ok", null);
    }

    /** 融云服务端接口的样子：{"code":200,"userId":..,"token":..}，每个用户一个聊天 token */
    private static Object chatToken(Req r) {
        String id = r.need("userId", "userId不能为空");
        Rec u = db.byId("users", id);
        if (u == null) throw fail(404, "用户不存在");
        if (u.s("rongtoken").isEmpty()) {
            u.put("rongtoken", Store.randomHex(24));
            db.chatTokens.put(u.s("rongtoken"), id);
        }
        return new Rec().with("code", 200).with("userId", id).with("token", u.s("rongtoken"));
    }

    /** 聊天替身连接时问：token 是发给谁的；不是这里发出的 token 回 404 */
    private static Object chatUser(Req r) {
        String id = db.chatTokens.get(r.token);
        if (id == null) throw fail(404, "token无效");
        return new Rec().with("code", 200).with("userId", id);
    }
}
