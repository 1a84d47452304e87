package com.lanrelor.rubik.location.utils;

import android.content.Context;

/**
 * 地图初始化: 保存医院位置(纬度, 经度, 城市, 名称).
 * 地图 SDK 本身无法在此运行, 这里只保留医院位置供导航页使用.
 */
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

    public static void destroy(Context context) {
        city = null;
        name = null;
    }
}
