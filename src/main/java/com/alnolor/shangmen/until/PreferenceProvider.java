/*
 * Keeps the app's local user, location and settings values as key/value pairs in the context's
 * default SharedPreferences, with a setter and a getter per key. Each setter opens the
 * preferences, writes through an editor and calls commit, which writes synchronously and whose
 * boolean result is ignored. Each getter reads the same key with a fixed default that applies
 * until the key is first written. Nothing is cached in the object, so instances built on contexts
 * of the same app share one store. getStatus derives login state from the token and uid keys, and
 * clearUserInfo resets part of the user keys by calling setters one after another.
 */
package com.alnolor.shangmen.until;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceProvider {


    /**
     * The only state; every method fetches PreferenceManager.getDefaultSharedPreferences(context)
     * again on each call.
     */
    private Context context;


    //构造方法
    public PreferenceProvider(Context context) {
        // Stored as given; every later read and write depends on it being non-null.
        this.context = context;
    }

    /**
     * --判断是否已登录-- token和uid都不为空
     * @return
     */
    public boolean getStatus() {
        // Both values go through StringUtil.isNullOrEmpty, so the getters' different defaults
        // (token "" and uid null) both count as missing. Example: token "abc" with uid never saved
        // gives false, and after clearUserInfo writes "" to both, it also gives false.
        if (!StringUtil.isNullOrEmpty(getToken()) && !StringUtil.isNullOrEmpty(getUid()))
            return true;
        else
            return false;
    }

    /**
     * --第一次开启app--状态保存
     * @param firstTime
     */
    public void setFirstTime(boolean firstTime) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("firsttime", firstTime);
        // commit blocks the calling thread until the write is done, and its boolean result is
        // dropped here as in every setter below, so a failed write is not reported to callers.
        editor.commit();
    }

    /**
     * --第一次开启app--状态获取
     * @return
     */
    public boolean getFirstTime() {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default true, so a fresh install reports a first launch until setFirstTime(false) is
        // written.
        return preferences.getBoolean("firsttime", true);
    }


    /**
     * 经度保存
     * @param longitude
     */
    public void setlongitude(String longitude) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Saved as text under "longitude"; setBDLon writes the different key "lontitude", so
        // getlongitude and getBDLon read separate values.
        editor.putString("longitude", longitude);
        editor.commit();
    }

    /**
     * 获取经度
     *
     * @return
     */
    public String getlongitude() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns the text "0" when no longitude has been saved.
        return preferences.getString("longitude", "0");
    }


    /**
     * 纬度保存
     * @param latitude
     */
    public void setlatitude(String latitude) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Same "latitude" key that setBDLat writes, so whichever setter runs last decides what
        // both getlatitude and getBDLat return.
        editor.putString("latitude", latitude);
        editor.commit();
    }

    /**
     * 获取纬度
     *
     * @return
     */
    public String getlatitude() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // getBDLat parses this same string, so text saved here must be numeric for that call to
        // succeed.
        return preferences.getString("latitude", "0");
    }


    /**
     * 地区json
     * @param cityjson
     */
    public void setCityJson(String cityjson) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("cityjson", cityjson);
        editor.commit();
    }

    /**
     * 获取地区json
     *
     * @return
     */
    public String getCityJson() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default null, unlike most string getters here, so callers get null until region JSON has
        // been saved.
        return preferences.getString("cityjson", null);
    }


    /**
     * 保存是否第一次登入
     * @param firstlogin
     */
    public void setfirstlogin(int firstlogin) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // clearUserInfo writes 2 here, the same value getfirstlogin returns when the key is unset.
        editor.putInt("firstlogin", firstlogin);
        editor.commit();
    }

    /**
     * --获取是否第一次登入
     *
     * @return
     */
    public int getfirstlogin() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default 2, matching what clearUserInfo restores on logout.
        return preferences.getInt("firstlogin", 2);
    }

    /**
     * 城市文字保存
     * @param cityStr
     */
    public void setCityStr(String cityStr) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("str_city", cityStr);
        editor.commit();
    }

    /**
     * 获取城市文字
     *
     * @return
     */
    public String getCityStr() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // An unset city reads as the placeholder text "城市", not as an empty string.
        return preferences.getString("str_city", "城市");
    }

    /**
     * 获取区县
     * @return
     */
    public String getDistrictStr() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default "" when no district text has been saved; clearUserInfo leaves this key alone.
        return preferences.getString("str_district", "");
    }

    /**
     * 区县保存
     * @param districtStr
     */
    public void setDistrictStr(String districtStr) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("str_district", districtStr);
        editor.commit();
    }

    /**
     * 省code保存
     * @param provincecode
     */
    public void setProvinceCode(String provincecode) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("code_province", provincecode);
        editor.commit();
    }

    /**
     * 获取省代号
     *
     * @return
     */
    public String getProvinceCode() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default ""; the province code is not reset by clearUserInfo.
        return preferences.getString("code_province", "");
    }

    /**
     * 城市代号保存
     * @param citycode
     */
    public void setCityCode(String citycode) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("code_city", citycode);
        editor.commit();
    }

    /**
     * --获取城市id --市
     *
     * @return
     */
    public String getCityCode() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default "2472" only while the key was never written. clearUserInfo writes "", and after
        // that this returns "" rather than the default.
        return preferences.getString("code_city", "2472");
    }

    /**
     * 获取区县代号
     * @return
     */
    public String getDistrictCode() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default ""; the district code survives clearUserInfo.
        return preferences.getString("code_district", "");
    }

    /**
     * 保存区县代号
     * @param districtcode
     */
    public void setDistrictCode(String districtcode) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("code_district", districtcode);
        editor.commit();
    }

    /**
     * --保存用户id
     *
     * @param uid
     */
    public void setUid(String uid) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("uid", uid);
        editor.commit();
    }

    /**
     * --获取用户id
     *
     * @return
     */
    public String getUid() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default null, while clearUserInfo stores "", so a logged-out user can read as either;
        // getStatus treats both as absent.
        return preferences.getString("uid", null);
    }

    /**
     * --保存用户账户 --电话号码
     *
     * @param username
     */
    public void setUserName(String username) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userName", username);
        editor.commit();
    }

    /**
     * --获取用户账户 --电话号码
     *
     * @return
     */
    public String getUsername() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default null before any save and "" after clearUserInfo.
        return preferences.getString("userName", null);
    }

    /**
     * --保存用户昵称
     *
     * @param nickname
     */
    public void setNickName(String nickname) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("nickname", nickname);
        editor.commit();
    }

    /**
     * --获取用户昵称
     *
     * @return
     */
    public String getNickname() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // The placeholder "昵称" appears only while the key is unset; after clearUserInfo writes "",
        // this returns "".
        return preferences.getString("nickname", "昵称");
    }

    /**
     * --保存参数A
     *
     * @param acode
     */
    public void setAcode(String acode) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("acode", acode);
        editor.commit();
    }

    /**
     * --获取参数A
     *
     * @return
     */
    public String getAcode() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default ""; reset to "" by clearUserInfo together with bcode.
        return preferences.getString("acode", "");
    }

    /**
     * --保存参数B
     * @param bcode
     */
    public void setBcode(String bcode) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("bcode", bcode);
        editor.commit();
    }

    /**
     * --获取参数B
     *
     * @return
     */
    public String getBcode() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default ""; reset to "" by clearUserInfo.
        return preferences.getString("bcode", "");
    }


    /**
     * --保存用户令牌token
     *
     * @param token
     */
    public void setToken(String token) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("token", token);
        // Together with uid, this value decides getStatus.
        editor.commit();
    }

    /**
     * --获取用户令牌token
     *
     * @return
     */
    public String getToken() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default "" rather than null, which getStatus also treats as logged out.
        return preferences.getString("token", "");
    }


    /**
     * --保存用户在  融云——的token
     *
     * @param RongYunToken
     */
    public void setRongYunToken(String RongYunToken) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("RongYunToken", RongYunToken);
        editor.commit();
    }

    /**
     * --获取用户在 融云--的的token
     *
     * @return
     */
    public String getRongYunToken() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default null before any save; clearUserInfo stores "" instead.
        return preferences.getString("RongYunToken", null);
    }


    /**
     * --保存头像地址
     * @param headicon
     */
    public void setHeadIcon(String headicon) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("headicon", headicon);
        // clearUserInfo calls this twice with "", and the result is the same as one call.
        editor.commit();
    }

    /**
     * --获取头像地址
     *
     * @return
     */
    public String getHeadIcon() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default "" when no avatar address is saved.
        return preferences.getString("headicon", "");
    }

    /**
     * --保存邀请码 --我的邀请码
     *
     * @param mycode
     */
    public void setMycode(String mycode) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("mycode", mycode);
        editor.commit();
    }

    /**
     * --获取邀请码 --我的邀请码
     *
     * @return
     */
    public String getMycode() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default ""; the "mycode" key is separate from "Sharecode" used by setSharecode, and
        // clearUserInfo resets both.
        return preferences.getString("mycode", "");
    }

    /**
     * --保存用户真实姓名
     *
     * @param name
     */
    public void setName(String name) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Saved under the key "realname" and cleared on logout.
        editor.putString("realname", name);
        editor.commit();
    }

    /**
     * --**获取用户真实姓名
     *
     * @return
     */
    public String getName() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        return preferences.getString("realname", "");
    }

    /**
     * --保存用户等级
     *
     * @param level
     */
    public void setLevel(String level) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("level", level);
        editor.commit();
    }

    /**
     * --获取用户等级
     *
     * @return
     */
    public String getLevel() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Level is not reset by clearUserInfo, so it keeps its value after logout.
        return preferences.getString("level", "");
    }

    /**
     * --保存用户性别
     *
     * @param sex
     */
    public void setSex(String sex) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sex", sex);
        editor.commit();
    }

    /**
     * --获取用户性别
     *
     * @return
     */
    public String getSex() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default "1"; sex is also kept across clearUserInfo.
        return preferences.getString("sex", "1");
    }

    /**
     * --保存——保险余额
     *
     * @param money
     */
    public void setMaxMoney(int money) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Saved as an int under "mymoney"; getMaxMoney returns 0 when unset, and logout leaves it
        // in place.
        editor.putInt("mymoney", money);
        editor.commit();
    }

    /**
     * --获取保险余额
     *
     * @return
     */
    public int getMaxMoney() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        return preferences.getInt("mymoney", 0);
    }

    /**
     * --保存--累加积分
     *
     * @param money
     */
    public void setmixmoney(int money) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // The int goes under the key "myscore", which getmixmoney reads back with default 0.
        editor.putInt("myscore", money);
        editor.commit();
    }

    /**
     * --获取用户累加积分
     *
     * @return
     */
    public int getmixmoney() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        return preferences.getInt("myscore", 0);
    }

    /**
     * --昨日订单数
     * @param zczdnums
     */
    public void setordertc(int zczdnums) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("ordertc", zczdnums);
        editor.commit();
    }

    /**
     * --获取--昨日订单数
     *
     * @return
     */
    public int getordertc() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default 0; clearUserInfo does not touch this key.
        return preferences.getInt("ordertc", 0);
    }

    /**
     * --保存用户收货地址
     *
     * @param address
     */
    public void setShraddress(String address) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("shraddress", address);
        editor.commit();
    }

    /**
     * --获取用户收货地址
     *
     * @return
     */
    public String getShraddress() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default ""; the saved address survives clearUserInfo.
        return preferences.getString("shraddress", "");
    }

    /**
     * -- 保存---免费洗车的配额--状态
     *
     * @param state
     */
    public void setiscomplete(int state) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("iscomplete", state);
        editor.commit();
    }

    /**
     * --获取免费洗车的配额--状态
     *
     * @return
     */
    public int getiscomplete() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default 2 when no state has been saved.
        return preferences.getInt("iscomplete", 2);
    }

    /**
     * 用户是否实名
     * @param num
     */
    public void setshiming(int num) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("shiming", num);
        editor.commit();
    }

    /**
     * --用户是否实名
     *
     * @return
     */
    public int getshiming() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default 3 when unset; clearUserInfo does not reset it, so the value carries over to the
        // next login.
        return preferences.getInt("shiming", 3);
    }


    /**
     * 保存--推荐人数
     * @param state
     */
    public void setTjrzs(int state) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // clearUserInfo writes 0, the same as getTjrzs's default.
        editor.putInt("tjrzs", state);
        editor.commit();
    }

    /**
     * --获取--推荐人数
     *
     * @return
     */
    public int getTjrzs() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        return preferences.getInt("tjrzs", 0);
    }

    /**
     * ——清空用户数据
     */
    public void clearUserInfo() {
        // Each setter commits on its own, so this makes 17 separate synchronous writes in the
        // order listed. Keys not named here keep their values, including the location keys, city
        // text, province and district codes, level, sex, balances, address and shiming. After it
        // returns, getStatus is false.
        setShareUrl("");
        setSharecode("");
        setHeadIcon("");
        setRongYunToken("");
        setMycode("");
        setUid("");
        setName("");
        setNickName("");
        // Writes "" rather than removing the key, so getCityCode then returns "" instead of its
        // default.
        setCityCode("");
        // Clears "usertype", the key getLiShi reads.
        setLiShi("");
        setHeadIcon("");
        setToken("");
        setTjrzs(0);
        setAcode("");
        setBcode("");
        setUserName("");
        // Restores 2, the same value getfirstlogin returns for an unset key.
        setfirstlogin(2);
    }


    /**
     * 获取--用户身份--是否是理事
     * @return
     */
    public String getLiShi() {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Default "" when the user type has never been saved.
        return preferences.getString("usertype", "");
    }

    /**
     * 保存--用户身份--是否是理事
     *
     * @param usertype
     */
    public void setLiShi(String usertype) {

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("usertype", usertype);
        editor.commit();
    }


    /**
     *  * @Title: setBDLat
     *  * @Description: 保存百度地图纬度 默认 0
     *  * @param lat
     *  * @return void
     */
    public void setBDLat(double lat){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // The double becomes text through concatenation, e.g. 31.2304 is saved as "31.2304", under
        // the "latitude" key that setlatitude also uses.
        editor.putString("latitude", lat + "");
        editor.commit();
    }

    /**
     *  百度地图 纬度
     */
    public double getBDLat(){
        // With nothing saved, the default "0" parses to 0.0; if setlatitude saved non-numeric
        // text, parseDouble throws NumberFormatException.
        return Double.parseDouble(PreferenceManager.getDefaultSharedPreferences(context).getString("latitude", "0"));
    }

    /**
     *  * @Title: setBDLon
     *  * @Description: 保存百度地图经度 默认 0
     *  * @param lon
     *  * @return void
     */
    public void setBDLon(double lon){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // The key is "lontitude", which is distinct from "longitude", so only setBDLon feeds
        // getBDLon.
        editor.putString("lontitude", lon + "");
        editor.commit();
    }

    /**
     *  百度地图 经度
     */
    public double getBDLon(){
        // Reads "lontitude", so values from setlongitude never appear here; with nothing saved it
        // returns 0.0.
        return Double.parseDouble(PreferenceManager.getDefaultSharedPreferences(context).getString("lontitude", "0"));
    }

    /**
     *  * @Title: setBDProvince
     *  * @Description: 保存百度地图定位的 - 当前所在省
     *  * @param province 省
     *  * @return void
     */
    public void setBDProvince(String province){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("bdprovince", province);
        editor.commit();
    }

    public String getBDProvince(){
        // Default "" until a located province has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("bdprovince", "");
    }

    /**
     * * @Title: setCity
     * * @Description: 保存百度地图定位的 - 当前所在市
     * * @param city 市
     * * @return void
     */
    public void setCity(String city){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Saved under "bdcity", separate from "str_city" used by setCityStr.
        editor.putString("bdcity", city);
        editor.commit();
    }

    public String getCity(){
        // Default "" until a located city has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("bdcity", "");
    }
    /**
     *  * @Title: setShareUrl
     *  * @Description: 保存邀请码的地址
     *  * @param url
     *  * @return void
     */
    public void setShareUrl(String url){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Reset to "" by clearUserInfo.
        editor.putString("shareurl", url);
        editor.commit();
    }

    public String getShareUrl(){
        return PreferenceManager.getDefaultSharedPreferences(context).getString("shareurl", "");
    }

    /**
     *  * @Title: setSharecode
     *  * @Description: 保存邀请码
     *  * @param code
     *  * @return void
     */
    public void setSharecode(String code){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Key "Sharecode", distinct from "mycode"; both are reset on logout.
        editor.putString("Sharecode", code);
        editor.commit();
    }

    public String getSharecode(){
        return PreferenceManager.getDefaultSharedPreferences(context).getString("Sharecode", "");
    }

    // 视频自动播放：1 移动网络和 Wi-Fi，2 仅 Wi-Fi，3 关闭
    public void setBoFang(int type){
        // Chains edit, putInt and commit in one expression; any int is saved as passed, with no
        // check that it is 1, 2 or 3.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("bofang", type).commit();
    }

    public int getBoFang(){
        // Default 2, which per the comment above means Wi-Fi only.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("bofang", 2);
    }

}
