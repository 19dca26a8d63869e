/*
 * Holds the app-wide constants: server addresses, request and result codes, broadcast keys and
 * integer message codes. Most MTD_ entries are built as URL_API plus a path segment, so changing
 * URL_API moves nearly every endpoint at once. A few MTD_ entries are bare dotted names with no
 * URL_API prefix, and a few addresses are absolute and do not depend on URL_API. Every field is a
 * static final primitive or String set from literals, so it is a compile-time constant and callers
 * copy its value in when they are compiled.
 */
package com.alnolor.shangmen.until;

public class Constants {

    public static final String WEIXINREAULT = "weixinreault";



    public static final String WX_APPID = "YOUR_WX_APPID"; //微信AppID

    //调式基本参数
    public static final boolean DEBUG = false;
    /**
     * Both flags are compile-time constants, so classes that read them must be recompiled after
     * either one is changed.
     */
    public static final boolean OPENLOG = true;



    //广播的基本参数
    public static final class BROADCAST_FILTER{
        /**
         * Action string that senders put on the broadcast Intent and receivers put in their
         * IntentFilter.
         */
        public static final String FILTER_CODE = "broadcast_filter";
        /**
         * Extra key under which the broadcast's payload is stored in the Intent.
         */
        public static final String EXTRA_CODE = "broadcast_intent";
    }

    //全局的Intent定义
    public static final class INTENT_KEY{
        /**
         * The request code and the result code below differ by one, so a result handler must
         * compare each against its own constant.
         */
        public static final int LOGIN_REQUEST_CODE = 20000;         //登录请求的标志code
        public static final int LOGIN_RESULT_SUCCESS_CODE = 20001;  //登录返回的标志code
    }


    //_______________________________________接口列表
    //基础地址
     public static final String URL_API = "http://www.service-host.example/index.php/";

    /**
     * Uses the same host as URL_API but without the /index.php/ path, so a host change must be
     * made in both fields.
     */
    public static final String IMAGEURL ="http://www.service-host.example";



    //首页
   public static final String MTD_INDEX = URL_API + "index";
    /**
     * Unlike most MTD_ entries, this is a dotted name with no URL_API prefix, so it is not a full
     * address by itself.
     */
    public static final String MTD_CITY = "b2c.appmembercenter.get_region_list";
    public static final String MTD_CANGEAREA = URL_API+"area";
    public static final String MTD_LOGIN = URL_API+"login";
    public static final String MTD_REGISTER = URL_API +"register";
    public static final String MTD_GETCODE = URL_API + "code";
    public static final String MTD_ISRIGEST = URL_API + "checkmobile";
    public static final String MTD_REGISTRATIONID = URL_API + "registrationID";

    //消息
    public static final  String MTD_ACCESSCHAT = URL_API + "accessChat";
    //接单设置
    public static final String  MTD_JIEDANSHEZHI = URL_API + "startjob";

    //忘记密码
    public static final String MTD_WANGJI = URL_API + "forget";

    //退出
    public static final String MTD_TUICHU = URL_API + "islogin";

    //友人在线判断
    public static final String MTD_VERIFYONLINE = URL_API + "verifyOnline";

    //全部在线
    public static final String MTD_QUANBUZAIXIAN = URL_API + "onuser";

    //完善资料
    public static final String MTD_PERFECTIFO = URL_API + "perfectinfo";

    //分类
    public static final String MTD_FENLEI = URL_API + "allmem";

    //注册（获取验证码）
    public static final String MTD_SMSCODE = "b2c.appmember.send_signup_sms";
    /**
     * Another dotted name without the URL_API prefix, like MTD_SMSCODE above it.
     */
    public static final String MTD_SMSCODE_LOST = "b2c.appmember.lost_send_vcode";

    public static final String USER_RULE = URL_API + "userrule";


    /**
     * Built like the other endpoints, as URL_API followed by a path segment, although its name
     * lacks the MTD_ prefix.
     */
    public static final String APP_UPDATE = URL_API + "checkBb";

    //融云token
    public static final String MTD_RONGYUNTOKEN = "https://api.cn.ronghub.com/user/getToken.json";


    //服务端地址
    public static final String SERVERDOMAIN="service.backend-host.example";


    /**
     * The int codes from here down are all distinct, so a handler that switches on them can tell
     * each one apart.
     */
    public static final int HOME_TYPE = 123737;
    public static final int SHOWKEFU =123736;
    public static final int IDENTITY =123734;
    public static final int CHANGEGUZHU =123735;
    public static final int QUANBUZAIXIAN =123155;


    public static final int FAXIANXIANGQINGYE =123141;
    public static final int SHOWPROGRESS  =123124;
    public static final int FindFragmentlist  =123129;
    /**
     * This value is 200, not Android's Activity.RESULT_OK (-1), so it must not be compared with
     * the resultCode passed to onActivityResult.
     */
    public static final int RESULT_OK  =200;
    public static final int ERROR  =123126;
    public static final int HIDEPROGRESS  =123125;
    public static final int SUCCESS  =123127;
    public static final int JINENGFABU  =123132;
    public static final int JINENGFABU2  =123143;
    public static final int REFRESH  =123128;
    /**
     * The lowest of the 1231xx codes; the others in that run take values up to 123155, one per
     * name.
     */
    public static final int BASEINT  =123123;
    public static final int FIRSTREFERSH  =123130;
    public static final int ERJIDETAIL  =123131;
    public static final int JINENGZIZHI  =123144;
    public static final int RENWUJIANGLI  =123133;
    public static final int DINGDANLIEBIAO =123134;
    public static final int YONGHUXIANGQING =123135;
    public static final int XIADANCHENGGONG =123136;
    public static final int ORDERDETAIL =123137;
    public static final int ZUJI =123138;
    public static final int FANS =123139;
    public static final int SIGNUP2 =123140;
    public static final int QIANBAO =123146;
    public static final int FENXIANGYONGJIN =123149;
    public static final int FENXIANGYONGJINMINGXI =123150;
    public static final int GUANYUWOMEN =123151;
    public static final int MINGXI =123152;
    public static final int TIXIANJILU =123153;
    public static final int TIXIANJIEMIAN =123154;

    public static final int FAXIANXIANGQINGYELIST =123142;
    public static final int CHONGZHILIST =123147;
    public static final int HEIMINGDAN =123148;
    public static final int WODEXINXI =123145;



    /**
     * Lies outside both the 1231xx and 1237xx runs used by the other message codes.
     */
    public static final int ERROR_EMPTY  =126456;







    public static final String MTD_MINGXI= URL_API + "loglist";
    public static final String MTD_FANS = URL_API + "fanslist";
    public static final String MTD_FINDLIST = URL_API + "findex";
    public static final String MTD_FINDDETIAL = URL_API + "friinfo";
    public static final String MTD_GUANZHU = URL_API + "follow";
    public static final String MTD_JINRUPINGJIA = URL_API + "addcom";
    public static final String MTD_PINGJIA = URL_API + "subcom";

    /**
     * Resolves to the same address as MTD_WODEYOUHUIQUAN on the next line, because both append
     * "mycoupon".
     */
    public static final String MTD_WODEXIAOFEIQUAN = URL_API + "mycoupon";
    public static final String MTD_WODEYOUHUIQUAN =URL_API + "mycoupon";
    public static final String MTD_WODEREMEN=URL_API +"myrent";
    public static final String MTD_YUESUCCESS = URL_API + "orderde";
    public static final String MTD_USERDETAIL = URL_API + "userinfo";

    //未读订单

    public static final String MTD_UNREAD_ORDER = URL_API+"unreadOrder";

    public static final String MTD_WODEYEMIAN = URL_API + "myindex";
    public static final String MTD_JINENGXIANGQING = URL_API + "skillde";
    public static final String MTD_JINENGSHANCHU = URL_API + "delskill";
    public static final String MTD_JINENGSHENHE = URL_API + "examin";

    /**
     * This endpoint and the one on the next line pair with the JINENGFABU and JINENGFABU2 message
     * codes by name only; nothing in this class links them.
     */
    public static final String MTD_JINENGFABU = URL_API + "skillrelease";  //发布技能
    public static final String MTD_XIUGAIJINNEG = URL_API + "deskill";   //修改技能

    public static final String MTD_RENWUJIANGLI = URL_API + "reword";
    public static final String MTD_XIADAN = URL_API +"suborder";
    public static final String MTD_DINGDANGUANLI = URL_API +"orderlist";
    public static final String MTD_DINGDANKAISHI = URL_API +"surestart";
    public static final String MTD_DINGDANJIESHU = URL_API +"overorder";

    public static final String MTD_HEIMINGDAN=URL_API +"unfriend";
    public static final String MTD_LAIHEI = URL_API + "defriend";
    public static final String MTD_SHANCHULAIHEI =URL_API + "delfri" ;

    public static final String MTD_QIANBAO = URL_API + "wallet";
    public static final String MTD_SHOUYIGUIZE=URL_API + "getrule";
    public static final String MTD_SHOUYIMINGXI = URL_API + "profitde";
    public static final String MTD_FENXIANGGUIZE =URL_API + "rewardrule";
    public static final String MTD_TIXAINDAOYUE = URL_API + "tomoeny";
    public static final String MTD_TIXIANJILU = URL_API + "cashlist";
    public static final String MTD_FENXIANGYONGJIN = URL_API + "share";
    public static final String MTD_FENXIANGYONGJINMINGXI = URL_API + "sharereg";
    public static final String MTD_YONGJINTIXIANDAOYUE = URL_API + "cashreword";



    public static final String MTD_DANRENXINXI = URL_API +"getuser";
    public static final String MTD_WOMEN =URL_API + "aboutus";


    public static final String MTD_YONGHUCHONGZHI =URL_API + "recharge";
    public static final String MTD_UPCHONGZHI =URL_API + "addrechar";
    public static final String MTD_XIUGAISHOUJI =URL_API + "updatephone";
    public static final String MTD_BANGDINGSHOUJI =URL_API + "lockphone";
    public static final String MTD_BANGDINGYINHANGKA =URL_API + "lockbank";
    public static final String MTD_YINHANGKA =URL_API + "bankinfo";
    public static final String MTD_YINHANGKATIXAIN =URL_API + "cash";

    public static final String MTD_PENGYOUQUANFENXIANG =URL_API + "friendinfo";
    public static final String MTD_FRIENDUPDATA =URL_API + "sendfri";
    //删除动态
    public static final String MTD_DELETEDONGTAI =URL_API + "delfriinfo";
  //好友列表
    public static final String MTD_FRIENDLIST = URL_API + "frilist";

//用户详情/ 分享

    public static final String MTD_YONGHUXIANGQINGFENXIANG =URL_API + "userdetail";

//充值礼包接口

    public static final String ADD_GIFT = URL_API + "addgift";

//足迹

    public static final String MTD_ZUJI =URL_API + "footvisit";


    //身份
    public static final String MTD_IDENTITY= URL_API+"identity";

    //朋友圈评论
    public static final String MTD_PENGYOUQUANPINGJIA = URL_API+"friaddcom";
    //朋友圈评论点赞
    public static final String MTD_PENGYOUQUANZAN = URL_API+"zancom";
    //点赞动态


    public static final String MTD_ZANPENGYOUQUAN =URL_API + "zanfri";



    //他人朋友圈



    public static final String MTD_TARENPENGYOUQUAN = URL_API + "qlist";

//签名


    public static final String MTD_QIANMING = URL_API + "signname";



//注册 第二步
    public static final String MTD_REGIST = "b2c.appmember.signup";

//忘记密码
    public static final String MTD_RESEET_PSW = "b2c.appmember.lost_reset_password";

//搜索

    public static final String MTD_SOUSUO =URL_API + "search";

//第三方登录

    public static final String MTD_SANFANGDENGLU =URL_API + "thirdLogin";

//热门租位

    public static final String MTD_REMENZUWEI =URL_API + "hotrent";


//热门租位的提交

    public static final String MTD_REMENZUWEITIJIAO =URL_API + "subhot";


    public static final String MTD_RENWUJIANGLIGET =URL_API + "getreword";

//聊天提示



    public static final String MTD_LIAOTIANTISHI =URL_API + "tipmsg";




    /**
     * These addresses are absolute and point to a host other than URL_API, so changing URL_API
     * leaves them unchanged.
     */
    public static final class URL{
        public static final String MENUJSON ="http://cdn-bucket.example/@/server_anime/menujson/menujson.txt";
        public static final String APPS = "http://cdn-bucket.example/@/server_anime/apps/apps.txt";

    }





    /**
     * Declared apart from the other endpoints but built the same way, from URL_API and a path
     * segment.
     */
    public static final String MTD_KOUFEI  =URL_API +"reducemoney" ;    //扣费

}
