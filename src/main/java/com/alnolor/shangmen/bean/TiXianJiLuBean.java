/*
 * Holds a list of records, each with addtime and money strings that have getters and setters.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class TiXianJiLuBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String addtime;
        /**
         * money is text; parse it before adding records together.
         */
        private String money;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
