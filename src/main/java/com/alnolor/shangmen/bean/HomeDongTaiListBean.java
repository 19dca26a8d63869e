/*
 * Holds a home-feed response: data carries a list of feed entries and one user-profile object,
 * reached through getData() then getList() or getUserinfo(). Fields are filled only by their
 * setters or by reflective mapping. Any of them stays null, or 0 for ints, when the key is absent,
 * so callers must null-check data before walking down.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class HomeDongTaiListBean extends BaseBean {
    /**
     * Null until set, and every nested value is reached through it, so check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * list and userinfo arrive side by side in one payload, but either can be null or empty
         * without the other.
         */
        private List<ListBean> list;
        private UserinfoBean userinfo;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        /** 与"我的动态"一条相同 */
        public static class ListBean extends DongTaiListBean.DataBean {
        }

        /**
         * age and fans arrive as strings while level, sex and gz are ints. Counts shown from fans
         * need parsing, and an absent int key reads 0, which cannot be told apart from a real 0.
         */
        public static class UserinfoBean {
            private String headimg;
            private String currentcity;
            private String nickname;
            private String age;
            private String fans;
            private int level;
            private int sex;
            private int gz;

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getCurrentcity() {
                return currentcity;
            }

            public void setCurrentcity(String currentcity) {
                this.currentcity = currentcity;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getFans() {
                return fans;
            }

            public void setFans(String fans) {
                this.fans = fans;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getGz() {
                return gz;
            }

            public void setGz(int gz) {
                this.gz = gz;
            }
        }
    }
}
