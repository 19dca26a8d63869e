/*
 * Holds a list of entries. Each entry has an id, content text, an address, a photo list of
 * strings, and its date split into separate month and day strings.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class DongTaiListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String content;
        /**
         * Month and day are separate Strings rather than one date, so joining them for display is
         * left to the caller.
         */
        private String month;
        private String day;
        private String address;
        /**
         * Null until set, so check it before iterating.
         */
        private List<String> photo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<String> getPhoto() {
            return photo;
        }

        public void setPhoto(List<String> photo) {
            this.photo = photo;
        }
    }
}
