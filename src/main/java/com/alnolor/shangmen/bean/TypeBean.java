/*
 * Response with a single type string and its accessors.
 */
package com.alnolor.shangmen.bean;

public class TypeBean extends BaseBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
