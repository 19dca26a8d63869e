/*
 * Holds a list of detail rows, each with desc, addtime and money strings exposed through getters
 * only.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class MingXiBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String desc;
        private String addtime;
        /**
         * money is text, so a total needs each row parsed first.
         */
        private String money;

        public String getDesc() {
            return desc;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getMoney() {
            return money;
        }
    }
}
