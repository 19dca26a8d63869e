/*
 * Holds a nested data shape. Data carries a list of ListBean entries, each with an int hotmoney,
 * an id, a name and a boolean ischose, plus a list of TimeBean entries holding only a title. The
 * classes are plain getter and setter holders with no logic, so either list may be null when it
 * was never set.
 */
package com.alnolor.shangmen.base;

import com.alnolor.shangmen.bean.BaseBean;

import java.util.List;

public class ReMenZuWeiBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private List<TimeBean> time;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<TimeBean> getTime() {
            return time;
        }

        public void setTime(List<TimeBean> time) {
            this.time = time;
        }

        public static class ListBean {
            /**
             * A primitive int, unlike the String money fields in the other beans, so an unset
             * value reads as 0.
             */
            private int hotmoney;
            private String id;
            private String name;
            /**
             * Starts false unless set. setIschose changes it on the shared instance, so any list
             * holding that entry sees the change.
             */
            private boolean ischose;

            public int getHotmoney() {
                return hotmoney;
            }

            public void setHotmoney(int hotmoney) {
                this.hotmoney = hotmoney;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isIschose() {
                return ischose;
            }

            public void setIschose(boolean ischose) {
                this.ischose = ischose;
            }
        }

        public static class TimeBean {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
