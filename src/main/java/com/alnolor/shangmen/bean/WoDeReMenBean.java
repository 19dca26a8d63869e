/*
 * Response bean whose data is a list of entries, each holding starttime, endtime, status and
 * catename as Strings. The list reference is stored and returned unchanged, and it is null rather
 * than empty until set.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class WoDeReMenBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String starttime;
        private String endtime;
        /**
         * status is a String, so comparing it with a code needs equals, not ==.
         */
        private String status;
        private String catename;

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }
    }
}
