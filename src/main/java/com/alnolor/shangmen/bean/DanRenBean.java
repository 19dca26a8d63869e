/*
 * Wraps one data object holding an id, a nickname and a headimg string, with plain getters and
 * setters and no checks.
 */
package com.alnolor.shangmen.bean;

public class DanRenBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A single object, not a list, so unset data yields null rather than an empty collection.
     */
    public static class DataBean {
        private String id;
        private String nickname;
        private String headimg;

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

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }
    }
}
