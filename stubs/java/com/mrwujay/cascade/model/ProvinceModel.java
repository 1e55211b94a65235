// Stand-in for the mrwujay cascade demo's ProvinceModel: a province with its cities.
package com.mrwujay.cascade.model;

import java.util.ArrayList;
import java.util.List;

public class ProvinceModel {
    private final String name;
    private final List<CityModel> cityList = new ArrayList<CityModel>();

    public ProvinceModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
