/*
 * Extends BaseBean with a msg string and a data string; data is a plain value, not an object.
 */
package com.alnolor.shangmen.bean;

public class DownOrderSuccessBean extends BaseBean {
    private String msg;
    private String data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
