/*
 * Serializable holder that pairs two string fields, rsp and res, with a CityTempBaseResponse
 * payload in data. Values are only stored and returned, with no checks or defaults.
 */
package com.alnolor.shangmen.bean.city;

import com.alnolor.shangmen.bean.BaseBean;

public class TempResultBaseBean extends BaseBean {

    private String rsp;
    private String res;
    private CityTempBaseResponse data;

    public String getRsp() {
        return rsp;
    }

    public void setRsp(String rsp) {
        this.rsp = rsp;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public CityTempBaseResponse getData() {
        return data;
    }

    public void setData(CityTempBaseResponse data) {
        this.data = data;
    }

}
