/*
 * Generic response in which Gson's @SerializedName puts the JSON keys code and msg into rsp and
 * message. data is left untyped.
 */
package com.alnolor.shangmen.bean;

import com.google.gson.annotations.SerializedName;

public class ResultBaseBean extends BaseBean {
    @SerializedName("code")
    private int rsp;
    @SerializedName("msg")
    private String message;
    /**
     * Typed as Object, data is filled by Gson with generic maps, lists or primitives, so callers
     * must cast or re-parse it.
     */
    private Object data;

    public int getRsp() {
        return rsp;
    }

    public void setRsp(int rsp) {
        this.rsp = rsp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
