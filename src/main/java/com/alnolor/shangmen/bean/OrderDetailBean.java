/*
 * Carries a list of order rows, each with id, nickname, catename, addtime, shi_money with its
 * unit, an avatar and an int status, all with getters and setters.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class OrderDetailBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id is a string, so match rows with equals rather than ==.
         */
        private String id;
        private String nickname;
        private String catename;
        private String addtime;
        /**
         * shi_money and unit are kept apart, so displaying an amount means joining the two values.
         */
        private String shi_money;
        private String unit;
        private String headimg;
        /**
         * status is the only int field. An absent key gives 0, and this class defines no meaning
         * for its values.
         */
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getShi_money() {
            return shi_money;
        }

        public void setShi_money(String shi_money) {
            this.shi_money = shi_money;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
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
    }
}
