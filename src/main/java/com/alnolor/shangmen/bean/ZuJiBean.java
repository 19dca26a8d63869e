/*
 * Response bean holding a list of entries with uid, nickname, signname, headimg, gz and times,
 * each a String with its own getter and setter. data is null until set, and the list is returned
 * as the same reference.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class ZuJiBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String uid;
        private String nickname;
        private String signname;
        private String headimg;
        /**
         * gz is a String here, while InfoBean in UserDetailBean keeps gz as an int, so code moving
         * the value between them has to convert.
         */
        private String gz;
        /**
         * times is a String; any numeric use needs parsing.
         */
        private String times;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSignname() {
            return signname;
        }

        public void setSignname(String signname) {
            this.signname = signname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getGz() {
            return gz;
        }

        public void setGz(String gz) {
            this.gz = gz;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }
}
