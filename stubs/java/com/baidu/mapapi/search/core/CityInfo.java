// Stand-in for the Baidu search SDK's CityInfo: a city where results were found.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
}
