// Stand-in for the Baidu search SDK's CityInfo: a city with the number of results found there.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
    public int num;
}
