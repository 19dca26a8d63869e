/*
 * Response holding only a msg string with its getter and setter.
 */
package com.alnolor.shangmen.bean;

public class PengYouQuanPingJiaBean extends BaseBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
