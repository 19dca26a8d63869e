/*
 * Response type that extends BaseResponse with a list of AreaShengBean entries, held under the
 * region_data name.
 */
package com.alnolor.shangmen.bean.city;

import com.alnolor.shangmen.bean.BaseResponse;

import java.util.ArrayList;

public class AreaResponseBean extends BaseResponse {
    /**
     * Stays null until set; the getter returns the same list reference.
     */
    private ArrayList<AreaShengBean> region_data;

    public ArrayList<AreaShengBean> getRegion_data() {
        return region_data;
    }

    public void setRegion_data(ArrayList<AreaShengBean> region_data) {
        this.region_data = region_data;
    }
}
