/*
 * Holds a list of entries with id, content, nickname, addtime, headimg, mid, a photo list, a
 * double distance, and int gz and iszan values. The primitive fields cannot be null: an entry
 * without them reads 0.0 or 0, which looks the same as a real zero. FindetailBean.InfoBean carries
 * the same fields minus id.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class FindListBean extends BaseBean {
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
        private String nickname;
        private String addtime;
        /**
         * Stored unrounded as a double, so display code decides the precision; 1.2345 stays 1.2345
         * here.
         */
        private double distance;
        private String headimg;
        private List<String> photo;
        /**
         * A plain int with no constants defined, so the meaning of each value is set outside this
         * class.
         */
        private int gz;
        private int iszan;
        /**
         * Kept apart from id, so an entry holds two separate id strings.
         */
        private String mid;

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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public List<String> getPhoto() {
            return photo;
        }

        public void setPhoto(List<String> photo) {
            this.photo = photo;
        }

        public int getGz() {
            return gz;
        }

        public void setGz(int gz) {
            this.gz = gz;
        }

        public int getIszan() {
            return iszan;
        }

        public void setIszan(int iszan) {
            this.iszan = iszan;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }
    }
}
