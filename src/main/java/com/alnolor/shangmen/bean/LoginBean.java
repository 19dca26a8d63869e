/*
 * Wraps the user object, with every field exposed through paired getters and setters.
 */
package com.alnolor.shangmen.bean;

/**
 * 登录返回的用户信息
 */
public class LoginBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * token is a plain string, and nothing here checks its format or expiry.
         */
        private String token;
        private String phone;
        private String nickname;
        private String headimg;
        /**
         * sex is a String here, while other beans in this package hold sex as an int, so
         * comparisons must match the type each bean uses.
         */
        private String sex;
        /**
         * iscomplete and firstlogin are ints. When the key is absent they read 0, the same as an
         * explicit 0, so 0 must be handled as the default case.
         */
        private int iscomplete;
        private int firstlogin;
        private String sharecode;
        private String shareurl;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getHeadimg() { return headimg; }
        public void setHeadimg(String headimg) { this.headimg = headimg; }
        public String getSex() { return sex; }
        public void setSex(String sex) { this.sex = sex; }
        public int getIscomplete() { return iscomplete; }
        public void setIscomplete(int iscomplete) { this.iscomplete = iscomplete; }
        public int getFirstlogin() { return firstlogin; }
        public void setFirstlogin(int firstlogin) { this.firstlogin = firstlogin; }
        public String getSharecode() { return sharecode; }
        public void setSharecode(String sharecode) { this.sharecode = sharecode; }
        public String getShareurl() { return shareurl; }
        public void setShareurl(String shareurl) { this.shareurl = shareurl; }
    }
}
