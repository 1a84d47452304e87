/*
 * Holds process-wide settings in static fields: the hospital id with the two hospital page URLs
 * built from it, storage paths derived from the package name, and a lazily read user name.
 * getInstance must run first, because it opens the "user_config" preferences that every read and
 * write goes through and builds the single instance whose constructor fills the paths. Values are
 * stored either as plain text or encrypted with AesUtils, using the current user name as the key.
 */
package com.lanrelor.resource;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.yaming.utils.AesUtils;

import java.io.File;

public final class AppConfig {
    public static boolean debugMode = false;
    public static boolean testMode = false;
    public static boolean updateCheck = false;

    // 医院id.默认包名.
    public static long hospitalId = 626;
    public static String defaultPackageName;
    // 登陆页面
    public static String loginActivityName = "com.lanrelor.rubik.user.LoginActivity";
    // 包名
    public static String packageName;
    // resource目录
    public static String appDir;
    // record目录
    public static String recordDir;
    // 应用更新目录
    public static String updateDir;
    // 照片目录
    public static String photoDir;
    // 图片目录
    public static String imageDir;
    // 缓存目录
    public static String cacheDir;

    /**
     * Switches to hospital 3112 and rebuilds both URLs, because they are plain strings
     * concatenated once and do not follow later changes to hospitalId.
     */
    public static void useDefaultHospital() {
        hospitalId = 3112L;
        hospitalDetailUrl = "http://wap.hospital.example/hospitalDetail.htm?hospitalId=" + hospitalId;
        hospitalDisclaimerUrl = "http://wap.hospital.example/hospitalDisclaimer.htm?hospitalId=" + hospitalId;
    }

    /**
     * Static initializers run in textual order, so these see hospitalId 626 and end in
     * hospitalId=626 until useDefaultHospital replaces them.
     */
    public static String hospitalDetailUrl = "http://wap.hospital.example/hospitalDetail.htm?hospitalId=" + hospitalId;
    public static String hospitalDisclaimerUrl = "http://wap.hospital.example/hospitalDisclaimer.htm?hospitalId=" + hospitalId;

    private static Context appContext;
    private static AppConfig instance;
    private static SharedPreferences preferences = null;

    /**
     * Paths are built under the external storage root whatever its mount state, e.g.
     * <root>/<package>/record; no folder is created here.
     */
    private AppConfig(Context ctx) {
        appContext = ctx;
        defaultPackageName = packageName = appContext.getPackageName();
        appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + packageName;
        recordDir = appDir + File.separator + "record";
        updateDir = appDir + File.separator + "update";
        photoDir = appDir + File.separator + "photo";
        imageDir = appDir + File.separator + "image";
        cacheDir = appDir + File.separator + "cache";
        // 读取用户名
        ensureUserName();
    }

    public static AppConfig getInstance(Context ctx) {
        if (ctx == null) {
            throw new NullPointerException("AppConfig#Context con't null");
        }
        appContext = ctx.getApplicationContext();
        // Preferences are opened before the instance is built because the constructor reads the
        // user name through getString, which needs them.
        if (preferences == null) {
            preferences = appContext.getSharedPreferences("user_config", Context.MODE_PRIVATE);
        }
        if (instance == null) {
            instance = new AppConfig(appContext);
        }
        return instance;
    }

    // 用户名
    private String userName;

    /**
     * Reads the stored name only while the cached one is null or empty, so a name already set in
     * this process is not replaced by a later read.
     */
    private void ensureUserName() {
        if (TextUtils.isEmpty(userName)) {
            userName = getString("user_name");
        }
    }

    public final void setUserName(String value) {
        userName = value;
        putString("user_name", userName);
    }

    public final String getUserName() {
        ensureUserName();
        return userName;
    }

    // 加密数据存取(以用户名为密钥)
    public final String getSecureString(String key) {
        // Decrypts with the userName field as it currently stands; an empty or missing stored
        // value returns null without calling AesUtils.
        String value = getString(key);
        return TextUtils.isEmpty(value) ? null : AesUtils.decrypt(userName, value);
    }

    public final boolean putSecureString(String key, String value) {
        // Without a user name there is no key, so nothing is written and false is returned.
        if (TextUtils.isEmpty(userName)) {
            return false;
        }
        if (TextUtils.isEmpty(value)) {
            // An empty value stores null, which SharedPreferences treats as removing the key.
            putString(key, null);
        } else {
            putString(key, AesUtils.encrypt(userName, value));
        }
        return true;
    }

    // 明文数据存取
    public final AppConfig putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread; returning this lets calls be chained.
        editor.commit();
        return this;
    }

    public static String getString(String key) {
        // An empty or null key returns null without touching preferences; any other key needs
        // getInstance to have run first.
        if (!TextUtils.isEmpty(key)) {
            return preferences.getString(key, null);
        }
        return null;
    }
}
