/*
 * Response whose data object holds a bank name and number.
 */
package com.alnolor.shangmen.bean;

import com.google.gson.annotations.SerializedName;

public class TiXianYinHang extends BaseBean {
    @SerializedName("data")
    private DataBean dataX;

    public DataBean getDataX() {
        return dataX;
    }

    public void setDataX(DataBean dataX) {
        this.dataX = dataX;
    }

    public static class DataBean {
        private String bankname;
        /**
         * banknumber is a string, which keeps leading zeros that a numeric type would drop.
         */
        private String banknumber;

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getBanknumber() {
            return banknumber;
        }

        public void setBanknumber(String banknumber) {
            this.banknumber = banknumber;
        }
    }
}
