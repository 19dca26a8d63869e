/*
 * Holds a list of entries, each with cover, title and money Strings and a boolean flag.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class GiftBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String cover;
        private String title;
        /**
         * Money stays text, so parse it before any arithmetic.
         */
        private String money;
        /**
         * Starts false unless set. setFlag changes it on the shared instance, so every holder of
         * that entry sees the new value.
         */
        private boolean flag;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
