package com.alnolor.shangmen.until;

import android.os.Handler;
import android.os.Looper;

import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 接口调用：表单 POST 到 Constants 的地址，带上保存的 token，在主线程回调
 */
public class DataProvider {
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // keyValues: 参数名, 值, 参数名, 值 ...
    private void post(String url, final UniBaseJsonHttpResponseHandler handler, Object... keyValues) {
        String token = "" + MyApp.preferenceProvider.getToken();
        FormBody.Builder form = new FormBody.Builder().add("token", token);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.add(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
        }
        Request request = new Request.Builder().url(url).header("token", token).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onFailure(0, "" + e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final boolean ok = response.isSuccessful();
                final String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            handler.onSuccess(code, body);
                        } else {
                            handler.onFailure(code, body);
                        }
                    }
                });
            }
        });
    }

    // 融云 token：地址取自设置 shangmen.rongTokenUrl，未设置时用 Constants 的地址
    public void GetRongYunToken(String uid, String nickname, String headIcon, UniBaseJsonHttpResponseHandler handler) {
        post(System.getProperty("shangmen.rongTokenUrl", Constants.MTD_RONGYUNTOKEN), handler,
                "userId", uid, "name", nickname, "portraitUri", headIcon);
    }

    // ---- 账号
    public void login(String phone, String password, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_LOGIN, handler, "phone", phone, "password", password);
    }

    public void sanfangdenglu(String openid, String type, String nickname, String headimg, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_SANFANGDENGLU, handler, "openid", openid, "type", type, "nickname", nickname, "headimg", headimg);
    }

    public void getSmsCode(String phone, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_GETCODE, handler, "phone", phone);
    }

    public void regist(String phone, String code, String psw, String psw2, String lng, String lat, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_REGISTER, handler, "phone", phone, "code", code, "password", psw, "repassword", psw2, "lng", lng, "lat", lat);
    }

    public void resetPsw(String phone, String code, String psw, String psw2, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_WANGJI, handler, "phone", phone, "code", code, "password", psw, "repassword", psw2);
    }

    public void resbangding(String phone, String code, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_BANGDINGSHOUJI, handler, "phone", phone, "code", code);
    }

    public void checkmobile(String phone, String code, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_ISRIGEST, handler, "phone", phone, "code", code);
    }

    public void setxiugaishouji(String oldphone, String oldcode, String phone, String code, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_XIUGAISHOUJI, handler, "oldphone", oldphone, "oldcode", oldcode, "phone", phone, "code", code);
    }

    public void setqianming(String signname, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_QIANMING, handler, "signname", signname);
    }

    // ---- 首页
    public void getfirstpage(int page, int type, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_INDEX, handler, "page", page, "pagesize", 10, "type", type);
    }

    public void setchangearea(String lat, String lng, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_CANGEAREA, handler, "lat", lat, "lng", lng);
    }

    public void registID(String registrationID, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_REGISTRATIONID, handler, "registrationID", registrationID);
    }

    public void getfenleipage(int page, int type, String cateid, int pagesize, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_FENLEI, handler, "page", page, "type", type, "cateid", cateid, "pagesize", pagesize);
    }

    public void getzaixian(int page, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_QUANBUZAIXIAN, handler, "page", page, "pagesize", 10);
    }

    public void getsousuo(String keyword, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_SOUSUO, handler, "keyword", keyword);
    }

    public void getjiedanStatus(UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_JIEDANSHEZHI, handler);
    }

    public void getjiedan(int startjob, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_JIEDANSHEZHI, handler, "startjob", startjob);
    }

    // ---- 订单
    public void getUserDetail2(String id, String cateid, int page, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_USERDETAIL, handler, "id", id, "cateid", cateid, "page", page);
    }

    public void verifyOnline(String id, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_VERIFYONLINE, handler, "id", id);
    }

    public void getqianbao(UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_QIANBAO, handler);
    }

    public void getmemessage(UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_WODEYEMIAN, handler);
    }

    public void getYouHuiQuan(int page, int pagesize, int type, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_WODEYOUHUIQUAN, handler, "page", page, "pagesize", pagesize, "type", type);
    }

    public void setDownOrder(int cateid, String appointime, float price, int num, String notes, float coupon, int skillid, String userid, float shi_money, String couponid, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_XIADAN, handler, "cateid", cateid, "appointime", appointime, "price", price, "num", num, "notes", notes,
                "coupon", coupon, "skillid", skillid, "userid", userid, "shi_money", shi_money, "couponid", couponid);
    }

    public void getYueSuccess(String id, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_YUESUCCESS, handler, "id", id);
    }

    public void getOrderMenger(int page, int type, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_DINGDANGUANLI, handler, "page", page, "pagesize", 10, "type", type);
    }

    public void setdingdankaishi(String id, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_DINGDANKAISHI, handler, "id", id);
    }

    public void setdingdanjieshu(String id, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_DINGDANJIESHU, handler, "id", id);
    }

    public void getjinrupingjia(String id, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_JINRUPINGJIA, handler, "id", id);
    }

    public void setPingjia(String id, int starnum, String content, List<String> img, String userid, String skillid, String tagid, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_PINGJIA, handler, "id", id, "starnum", starnum, "content", content, "img", StringUtil.listToString(img, ","),
                "userid", userid, "skillid", skillid, "tagid", tagid);
    }

    public void setkoufei(String uid, String skillid, String style, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_KOUFEI, handler, "uid", uid, "skillid", skillid, "style", style);
    }

    public void getheimingdan(int page, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_HEIMINGDAN, handler, "page", page, "pagesize", 10);
    }

    public void setshanchulahei(String id, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_SHANCHULAIHEI, handler, "id", id);
    }

    // ---- 发现
    public void getfaxian(int page, int type, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_FINDLIST, handler, "page", page, "pagesize", 10, "type", type);
    }

    public void getfinddetail(int page, String id, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_FINDDETIAL, handler, "page", page, "pagesize", 10, "id", id);
    }

    public void setpengyouquanpinglun(String id, String content, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_PENGYOUQUANPINGJIA, handler, "id", id, "content", content);
    }

    public void getzanpengyouquan(String id, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_ZANPENGYOUQUAN, handler, "id", id);
    }

    public void getpinglundianzan(String cid, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_PENGYOUQUANZAN, handler, "id", cid);
    }

    public void deletedongtai(String id, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_DELETEDONGTAI, handler, "id", id);
    }

    public void getlahei(String uid, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_LAIHEI, handler, "id", uid);
    }

    public void gettarenpengyouquan(int page, String mid, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_TARENPENGYOUQUAN, handler, "page", page, "pagesize", 10, "mid", mid);
    }

    public void getfabu(int page, int type, String mid, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_FRIENDLIST, handler, "page", page, "pagesize", 10, "type", type, "mid", mid);
    }

    // ---- 消息
    public void getdanrenxinxi(String userId, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_DANRENXINXI, handler, "id", userId);
    }

    public void getguanzhu(String uid, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_GUANZHU, handler, "id", uid);
    }

    public void getFans(int page, String type, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_FANS, handler, "page", page, "type", type);
    }

    public void getZuji(int page, String type, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_ZUJI, handler, "page", page, "type", type);
    }

    public void getGift(UniBaseJsonHttpResponseHandler handler) {
        post(Constants.ADD_GIFT, handler);
    }

    public void addGift(String userId, String title, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.ADD_GIFT, handler, "id", userId, "title", title);
    }

    public void getUnreadOrder(UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_UNREAD_ORDER, handler);
    }

    // ---- 我的
    public void getChongZhi(UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_YONGHUCHONGZHI, handler);
    }

    public void setChongZhi(String id, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_UPCHONGZHI, handler, "id", id);
    }

    public void getshouyi(int page, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_SHOUYIMINGXI, handler, "page", page, "pagesize", 10);
    }

    public void settixiandaoyue(String money, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_TIXAINDAOYUE, handler, "money", money);
    }

    public void getyinhangka(UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_YINHANGKA, handler);
    }

    public void setyinhangka(String name, String bankname, String banknumber, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_BANGDINGYINHANGKA, handler, "name", name, "bankname", bankname, "banknumber", banknumber);
    }

    public void getxinhangkatixian(String money, int type, String way, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_YINHANGKATIXAIN, handler, "money", money, "type", type, "way", way);
    }

    public void gettixianjilu(int page, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_TIXIANJILU, handler, "page", page, "pagesize", 10);
    }

    public void getfenxiangyongjin(UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_FENXIANGYONGJIN, handler);
    }

    public void setyongjintixiandaoyue(UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_YONGJINTIXIANDAOYUE, handler);
    }

    public void getyongjinmingxi(int page, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_FENXIANGYONGJINMINGXI, handler, "page", page, "pagesize", 10);
    }

    public void getMingXi(int page, int type, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_MINGXI, handler, "page", page, "pagesize", 10, "type", type);
    }

    public void getrenwujiangli(UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_RENWUJIANGLI, handler);
    }

    public void getrenwujiangliget(String id, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_RENWUJIANGLIGET, handler, "id", id);
    }


    // ---- 技能与设置
    public void gettuichu(String type, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_TUICHU, handler, "type", type);
    }

    public void getIdentity(int id, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_IDENTITY, handler, "id", id);
    }

    public void getjinengfabu(UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_JINENGFABU, handler);
    }

    public void getjinengshenhe(int type, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_JINENGSHENHE, handler, "type", type);
    }

    public void getjiennengshanchu(String id, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_JINENGSHANCHU, handler, "id", id);
    }

    public void getjinengxiangqing(String id, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_JINENGXIANGQING, handler, "id", id);
    }

    public void getwomen(UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_WOMEN, handler);
    }

    public void getremenzuwei(UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_REMENZUWEI, handler);
    }

    public void rementijiao(String ids, String date, String time, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_REMENZUWEITIJIAO, handler, "id", ids, "date", date, "time", time);
    }

    public void getwoderemenwei(int page, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_WODEREMEN, handler, "page", page, "pagesize", 10);
    }
}
