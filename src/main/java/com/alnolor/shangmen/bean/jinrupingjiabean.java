/*
 * Response bean whose data carries a taglist of entries, each a title with an int id, and an order
 * whose only field is skillid. Both members of data may be null until set.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class jinrupingjiabean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<TaglistBean> taglist;
        /**
         * order may be null, so getOrder().getSkillid() needs a check first.
         */
        private OrderBean order;

        public List<TaglistBean> getTaglist() {
            return taglist;
        }

        public void setTaglist(List<TaglistBean> taglist) {
            this.taglist = taglist;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public static class TaglistBean {
            private String title;
            /**
             * id is an int here, while DataProvider.setPingjia takes tagid as a String, so callers
             * convert it before sending; an id never set reads 0.
             */
            private int id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        public static class OrderBean {
            /**
             * skillid is a String, the same type as the skillid parameter of
             * DataProvider.setPingjia.
             */
            private String skillid;

            public String getSkillid() {
                return skillid;
            }

            public void setSkillid(String skillid) {
                this.skillid = skillid;
            }
        }
    }
}
