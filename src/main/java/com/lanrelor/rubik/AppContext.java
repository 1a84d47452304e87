/*
 * Concrete application that runs the base startup and then applies this app's choices: it selects
 * the default hospital, fills in the client info, starts Baidu map with the hospital's location
 * strings and sets which sections the hospital page and user center show.
 */
package com.lanrelor.rubik;

import com.lanrelor.qdyk.R;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.location.HospitalWebDetailActivity;
import com.lanrelor.rubik.location.utils.BaiduMapInit;
import com.lanrelor.rubik.user.UserCenterActivity;

import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.utils.AndroidUtil;

public class AppContext extends com.lanrelor.resource.AppContext {
    // 是否已登录
    public static boolean loggedIn;

    @Override
    public void onCreate() {
        // Must come first, since it creates the HTTP client and AppConfig that the following lines
        // use.
        super.onCreate();

        // 使用默认医院id
        AppConfig.useDefaultHospital();
        // 客户端信息
        getHttpClient().clientInfo = AndroidUtil.getClientInfo(this);
        // 百度地图初始化
        BaiduMapInit.init(getInstance(), getString(R.string.hospital_location_latitude),
                getString(R.string.hospital_location_longitude), getString(R.string.hospital_location_city),
                getString(R.string.hospital_name));

        // 医院网页
        HospitalWebDetailActivity.showDetail = true;
        HospitalWebDetailActivity.showDisclaimer = true;

        // 用户中心
        UserCenterActivity.showUserInfo = true;
        UserCenterActivity.showCard = false;
        UserCenterActivity.showRecord = false;
        UserCenterActivity.showSetting = true;
    }

    @Override
    public void onTerminate() {
        // Map resources are released before the base class terminates.
        BaiduMapInit.destroy(getInstance());
        super.onTerminate();
    }

    @Override
    public final Class getHomePageClass() {
        return HomeActivity.class;
    }
}
