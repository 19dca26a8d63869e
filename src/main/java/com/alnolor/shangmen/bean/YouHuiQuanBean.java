/*
 * Response bean holding a list of entries with id, desc, endtime and coupon, all Strings; data is
 * null until set.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class YouHuiQuanBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String desc;
        private String endtime;
        private String coupon;

        /**
         * id has a getter but no setter, so outside the class it can be filled only by reflective
         * field access; otherwise it stays null.
         */
        public String getId() {
            return id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }
    }
}
