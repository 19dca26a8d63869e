/*
 * Holds a list of user results, each with nickname, age, lasttime, fans, userid, avatar and an int
 * sex, all with getters and setters.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class SouSuoBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String nickname;
        private String age;
        /**
         * lasttime is a string, so ordering results by it needs parsing into a time first.
         */
        private String lasttime;
        private String fans;
        /**
         * The identifier here is userid, not id, so code shared with other beans must call
         * getUserid.
         */
        private String userid;
        private String headimg;
        /**
         * sex is an int here, and an absent key reads 0.
         */
        private int sex;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
