/*
 * Leaf of the area tree: a local_name and a region_id, both Strings, with no child list;
 * AreaShiBean collects these in steplv3.
 */
package com.alnolor.shangmen.bean.city;

import com.alnolor.shangmen.bean.BaseBean;

public class AreaQuBean extends BaseBean {
    private String local_name;
    private String region_id;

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
}
