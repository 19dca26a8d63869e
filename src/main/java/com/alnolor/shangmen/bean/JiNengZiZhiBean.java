/*
 * Describes one skill's qualification data: catename, money, audio, video, a lifeimg list, and
 * frilist, a list of dated posts each with content, month, day and a photo list. At the DataBean
 * level only frilist has a setter, so the other fields are read-only from code.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class JiNengZiZhiBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<FrilistBean> frilist;
        private String catename;
        private String money;
        private String audio;
        private String video;
        /**
         * lifeimg and photo are plain string lists. An empty JSON array maps to an empty list,
         * while an absent key leaves null.
         */
        private List<String> lifeimg;

        public String getCatename() { return catename; }
        public String getMoney() { return money; }
        public String getAudio() { return audio; }
        public String getVideo() { return video; }
        public List<String> getLifeimg() { return lifeimg; }

        public List<FrilistBean> getFrilist() {
            return frilist;
        }

        public void setFrilist(List<FrilistBean> frilist) {
            this.frilist = frilist;
        }

        public static class FrilistBean {
            private String content;
            /**
             * month and day are separate strings rather than one date, so sorting posts by time
             * needs both parsed together.
             */
            private String month;
            private String day;
            private List<String> photo;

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

            public List<String> getPhoto() {
                return photo;
            }

            public void setPhoto(List<String> photo) {
                this.photo = photo;
            }
        }
    }
}
