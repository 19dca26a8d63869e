/*
 * Wraps data in an object whose only member is a list of ListBean rows. Each row holds ordermoney,
 * nickname, actualmoney and income as Strings.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class FenXiangYongJinMingXiBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Reached through getData().getList(). Both levels may be null when unset, so callers
         * check each one before use.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * All four amounts stay text. Summing or comparing them requires parsing first, and an
             * empty or malformed value would fail that parse.
             */
            private String ordermoney;
            private String nickname;
            private String actualmoney;
            private String income;

            public String getOrdermoney() {
                return ordermoney;
            }

            public void setOrdermoney(String ordermoney) {
                this.ordermoney = ordermoney;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getActualmoney() {
                return actualmoney;
            }

            public void setActualmoney(String actualmoney) {
                this.actualmoney = actualmoney;
            }

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }
        }
    }
}
