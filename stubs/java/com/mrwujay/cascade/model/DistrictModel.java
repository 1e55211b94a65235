// Stand-in for the mrwujay cascade demo's DistrictModel: a district with its zip code.
package com.mrwujay.cascade.model;

public class DistrictModel {
    private final String name;
    private final String code;

    public DistrictModel(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
