/*
 * Holds a list of entries with id, cateid, headimg, age, nickname, sort, money, unit and
 * onlineStatus. Every field is a String, including age, sort, money and onlineStatus, so numeric
 * or status checks need parsing or string comparison. The fields match HomeDetailBean's UserBean
 * plus age and onlineStatus.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class ErjiShaiXuanBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String cateid;
        private String headimg;
        private String age;
        private String nickname;
        /**
         * Text, not a number, so as text "10" sorts before "9".
         */
        private String sort;
        /**
         * Money and unit are stored apart, so a display that needs both must join them.
         */
        private String money;
        private String unit;
        /**
         * Held as raw text; this class defines no allowed values for it.
         */
        private String onlineStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCateid() {
            return cateid;
        }

        public void setCateid(String cateid) {
            this.cateid = cateid;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }
    }
}
