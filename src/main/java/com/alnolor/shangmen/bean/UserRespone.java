/*
 * Response bean that adds one token string to BaseBean; it is null until set.
 */
package com.alnolor.shangmen.bean;

public class UserRespone extends BaseBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
