/*
 * Holds a money total and a list of entries, each with desc, addtime and actualmoney strings, all
 * with getters and setters.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class ShouYiMingXiBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * money and each entry's actualmoney are separate strings, and nothing here checks that
         * the entries add up to the total.
         */
        private String money;
        private List<ListBean> list;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String desc;
            private String addtime;
            /**
             * actualmoney is text, so summing needs parsing: "1.5" and "2" must become numbers
             * before adding to give 3.5.
             */
            private String actualmoney;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getActualmoney() {
                return actualmoney;
            }

            public void setActualmoney(String actualmoney) {
                this.actualmoney = actualmoney;
            }
        }
    }
}
