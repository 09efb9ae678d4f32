/*
 * Weather snapshot: a location string, and the current temperature with a list of Weather icon
 * strings. It also holds a daily list whose entries each carry a min and max temperature.
 */
package com.calroro.w10launcher.model.weather;

import java.util.List;

public class WeatherData {
    public Current current;
    public List<Daily> daily;
    public String location;

    public static class Current {
        public double temp;
        public List<Weather> weather;
    }

    public static class Weather {
        public String icon;
    }

    public static class Daily {
        public Temp temp;
    }

    public static class Temp {
        public double min;
        public double max;
    }
}
