/*
 * Models a profile summary: nickname, avatar, id and age; level and isrz as ints; follow, fans,
 * footprints and visit counters as strings; and the contact values kfqq, contel and phone. Every
 * field has a plain getter and setter, with no derived values or validation.
 */
package com.alnolor.shangmen.bean;

public class MeMeaasgeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String nickname;
        /**
         * level and isrz are the only int fields, and both read 0 when absent, so 0 doubles as
         * "not provided".
         */
        private int level;
        /**
         * The four counters are strings, so adding or comparing them means parsing first. As text,
         * "9" sorts after "10".
         */
        private String follow;
        private String fans;
        private String footprints;
        private String visit;
        private String headimg;
        /**
         * id is a string even if it looks numeric, so compare it with equals, not ==.
         */
        private String id;
        private String age;
        private int isrz;
        /**
         * kfqq and contel are separate from the user's own phone field. Swapping getContel and
         * getPhone would show the wrong number.
         */
        private String kfqq;
        private String contel;
        private String phone;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getFollow() {
            return follow;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getFootprints() {
            return footprints;
        }

        public void setFootprints(String footprints) {
            this.footprints = footprints;
        }

        public String getVisit() {
            return visit;
        }

        public void setVisit(String visit) {
            this.visit = visit;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public int getIsrz() {
            return isrz;
        }

        public void setIsrz(int isrz) {
            this.isrz = isrz;
        }

        public String getKfqq() {
            return kfqq;
        }

        public void setKfqq(String kfqq) {
            this.kfqq = kfqq;
        }

        public String getContel() {
            return contel;
        }

        public void setContel(String contel) {
            this.contel = contel;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
