// Stand-in for the mrwujay cascade demo's CityModel: a city with its districts.
package com.mrwujay.cascade.model;

import java.util.ArrayList;
import java.util.List;

public class CityModel {
    private final String name;
    private final List<DistrictModel> districtList = new ArrayList<DistrictModel>();

    public CityModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
}
