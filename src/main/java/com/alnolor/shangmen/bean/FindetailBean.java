/*
 * Holds one InfoBean and a list of ListBean entries under data. InfoBean repeats
 * FindListBean.DataBean's fields except id, matching by name and type. ListBean entries carry
 * content, nickname, addtime, headimg, cid, mid and two ints, zan and iszan. The beans only store
 * values; no method checks or derives anything, and list fields stay null until set.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class FindetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Info is a single object while list is a collection, so data with an empty or null list can
     * still carry info.
     */
    public static class DataBean {
        private InfoBean info;
        private List<ListBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Lacks the id that FindListBean.DataBean carries; the remaining fields match it by name
         * and type.
         */
        public static class InfoBean {
            private String content;
            private String nickname;
            /**
             * A double primitive, so an unset distance reads 0.0, just like a real zero.
             */
            private double distance;
            private String addtime;
            private List<String> photo;
            private String headimg;
            /**
             * iszan and gz are plain ints with no named values here, and unset values read 0.
             */
            private int iszan;
            private int gz;
            private String mid;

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

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public List<String> getPhoto() {
                return photo;
            }

            public void setPhoto(List<String> photo) {
                this.photo = photo;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public int getIszan() {
                return iszan;
            }

            public void setIszan(int iszan) {
                this.iszan = iszan;
            }

            public int getGz() {
                return gz;
            }

            public void setGz(int gz) {
                this.gz = gz;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }
        }

        /**
         * One entry of the list, with its own headimg, nickname and addtime beside the content.
         */
        public static class ListBean {
            private String content;
            private String nickname;
            private String addtime;
            /**
             * zan and iszan are separate ints that the class links by no rule, so changing one
             * never updates the other.
             */
            private int zan;
            private int iszan;
            private String headimg;
            /**
             * cid and mid are plain Strings held side by side; nothing here checks that either one
             * is set.
             */
            private String cid;
            private String mid;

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

            public int getZan() {
                return zan;
            }

            public void setZan(int zan) {
                this.zan = zan;
            }

            public int getIszan() {
                return iszan;
            }

            public void setIszan(int iszan) {
                this.iszan = iszan;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }
        }
    }
}
