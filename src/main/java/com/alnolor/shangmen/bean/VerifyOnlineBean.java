/*
 * Wraps a response whose data holds one int online; it reads 0 both for an explicit 0 and when
 * never set, and data itself may be null.
 */
package com.alnolor.shangmen.bean;

public class VerifyOnlineBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int online;

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }
    }
}
