/*
 * Holds a hospital's coordinates, city and name in static fields that all callers share. init
 * parses the coordinate strings with Double.parseDouble, so a malformed value throws
 * NumberFormatException and leaves the fields after it unchanged.
 */
package com.lanrelor.rubik.location.utils;

import android.content.Context;

public final class BaiduMapInit {
    public static double latitude;
    public static double longitude;
    public static String city;
    public static String name;

    private BaiduMapInit() {
    }

    public static void init(Context context, String lat, String lng, String cityName, String hospitalName) {
        latitude = Double.parseDouble(lat);
        longitude = Double.parseDouble(lng);
        city = cityName;
        name = hospitalName;
    }

    /**
     * Clears only the city and name; latitude and longitude keep their last values.
     */
    public static void destroy(Context context) {
        city = null;
        name = null;
    }
}
