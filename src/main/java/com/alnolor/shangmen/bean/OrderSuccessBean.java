/*
 * Returns one created order under data: nickname, catename, times, shi_money, id, avatar, status
 * and userid. The inner object is Serializable, so it can be passed on through Java serialization
 * apart from its wrapper.
 */
package com.alnolor.shangmen.bean;

import java.io.Serializable;

public class OrderSuccessBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String or int, so serialization needs nothing more. With no
     * serialVersionUID declared, the JVM derives one from the class shape, so adding or removing a
     * field makes earlier serialized copies fail to load.
     */
    public static class DataBean implements Serializable {
        private String nickname;
        private String catename;
        private String times;
        private String shi_money;
        private String id;
        private String headimg;
        private int status;
        /**
         * userid has only a getter, so it is filled by mapping or deserialization rather than by a
         * setter.
         */
        private String userid;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getShi_money() {
            return shi_money;
        }

        public void setShi_money(String shi_money) {
            this.shi_money = shi_money;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /** 接单人（服务人）的 id */
        public String getUserid() {
            return userid;
        }
    }
}
