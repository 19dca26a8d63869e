/*
 * Middle level of the area tree: AreaShengBean lists these in steplv2, and each names itself with
 * local_name and region_id and holds steplv3, an ArrayList of AreaQuBean leaves. steplv3 is null
 * until set and returned by reference, so edits to it change this node.
 */
package com.alnolor.shangmen.bean.city;

import com.alnolor.shangmen.bean.BaseBean;

import java.util.ArrayList;

public class AreaShiBean extends BaseBean {
    private String local_name;
    private String region_id;
    private ArrayList<AreaQuBean> steplv3;

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public ArrayList<AreaQuBean> getSteplv3() {
        return steplv3;
    }

    public void setSteplv3(ArrayList<AreaQuBean> steplv3) {
        this.steplv3 = steplv3;
    }
}
