/*
 * Response whose data holds money and income strings; money has a setter, while income has only a
 * getter.
 */
package com.alnolor.shangmen.bean;

public class QianBaoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String money;
        /**
         * income reads null if the key is missing.
         */
        private String income;

        public String getIncome() {
            return income;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
