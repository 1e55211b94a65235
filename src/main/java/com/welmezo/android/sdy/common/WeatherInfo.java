/*
 * Serializable weather report for a city, holding current city, index and pm25 Strings plus an
 * array of daily WeatherData entries.
 */
package com.welmezo.android.sdy.common;

import java.io.Serializable;

public class WeatherInfo implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * A fixed array of four slots whose elements start as null; each slot must be assigned a
     * WeatherData before its fields are read.
     */
    public WeatherData[] weather_data = new WeatherData[4];
    public static class WeatherData implements Serializable
    {
        public String date = "";
        public String dayPictureUrl = "";
        public String nightPictureUrl = "";
        public String temperature = "";
        public String weather = "";
        public String wind = "";
    }

    public String currentCity = "";
    public String index = "";
    public String pm25 = "";
}
