package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

/**
 * Stand-in for the lljjcoder city picker's listener (the library is not served here): a class with
 * empty callbacks, as callers override them and call super.onCancel().
 */
public abstract class OnCityItemClickListener {

    /** The chosen province, city and district (district is null when the picker stops at cities). */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
