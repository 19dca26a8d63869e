/*
 * Represents category groups, each with an fname and child entries holding id, catename, price
 * bounds and tc. Here data is a top-level array rather than a single object.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class JiNengShenHeBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * fname labels the group and child lists its entries; either is null if its key is absent.
         */
        private String fname;
        private List<ChildBean> child;

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        /**
         * catename has a getter but no setter, so only reflective mapping fills it, while the
         * other four fields have both. The price bounds are strings and must be parsed before
         * comparing.
         */
        public static class ChildBean {
            private String id;
            private String catename;

            public String getCatename() {
                return catename;
            }
            private String maxprice;
            private String minprice;
            private String tc;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMaxprice() {
                return maxprice;
            }

            public void setMaxprice(String maxprice) {
                this.maxprice = maxprice;
            }

            public String getMinprice() {
                return minprice;
            }

            public void setMinprice(String minprice) {
                this.minprice = minprice;
            }

            public String getTc() {
                return tc;
            }

            public void setTc(String tc) {
                this.tc = tc;
            }
        }
    }
}
