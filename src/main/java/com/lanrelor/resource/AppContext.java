/*
 * Application base class that, when created, builds the HTTP client, the shared AppConfig, an
 * image cache, the health database and the app's storage folders, and then hands them to the rest
 * of the app through a static instance. The health database is rebuilt only when the version saved
 * in the "app_set" preferences differs from the helper's version. When that happens, the file gets
 * its schema at once and is then overwritten from a raw resource on a background thread.
 * Subclasses supply the home page class.
 */
package com.lanrelor.resource;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.yaming.httpclient.abs.AbsHttpContext;
import com.yaming.httpclient.client.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import uk.co.senab.bitmapcache.BitmapLruCache;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.db.HealthSqliteHealper;

/**
 * Serves as the cache listener by handing out the one BitmapLruCache built in onCreate.
 */
public abstract class AppContext extends AbsHttpContext implements NetworkedCacheableImageView.BitmapLruCacheListener {
    // 取自网络引擎的配置
    public static String httpConfig;
    // 健康数据库路径
    public static String healthDbPath;
    // 单例
    private static AppContext instance;
    // 应用根目录
    File baseDir;
    // 记录目录
    public File recordDir;
    // 网络请求引擎
    private HttpClient httpClient;
    // 图片缓存引擎
    private BitmapLruCache bitmapCache;
    // 列表数据缓存
    private ArrayList items;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance returns this application to code run later in startup; before
        // onCreate it returns null.
        instance = this;
        // 网络引擎创建
        httpClient = new HttpClient(this);
        // 初始化配置(包含根目录等信息)
        AppConfig.getInstance(this);
        httpConfig = httpClient.config;
        // 获取根目录
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            baseDir = new File(Environment.getExternalStorageDirectory(), AppConfig.packageName);
        } else {
            baseDir = new File(getFilesDir(), AppConfig.packageName);
        }
        baseDir.mkdirs();

        File cache = new File(baseDir, "/image");
        cache.mkdirs();
        // 图片缓存
        BitmapLruCache.Builder builder = new BitmapLruCache.Builder(this);
        // The memory cache may use up to one eighth (0.125) of the heap; images are also kept on
        // disk under baseDir/image.
        builder.setMemoryCacheEnabled(true).setMemoryCacheMaxSizeUsingHeapSize(0.125F);
        builder.setDiskCacheEnabled(true).setDiskCacheLocation(cache);
        this.bitmapCache = builder.build();

        // 健康数据库文件夹生成
        File healthDbFile;
        File dbFolder = new File(baseDir, "/databases");
        if (!dbFolder.exists()) {
            dbFolder.mkdirs();
        }
        healthDbFile = new File(dbFolder, "health.db");

        SharedPreferences prefs = getSharedPreferences("app_set", MODE_PRIVATE);
        // 获取数据库版本号
        int dbVersion = prefs.getInt("health_db_version", 0);
        // 判断是否需要更新数据库
        boolean needUpdata = dbVersion != HealthSqliteHealper.getDBaseVersion();
        // On first run the stored version is the default 0, so the database is rebuilt unless the
        // helper also reports 0; the new version is saved right after the copy task starts,
        // without waiting for it to finish.
        if (needUpdata) {
            // 删除旧的数据库文件
            if (healthDbFile.exists()) {
                // The old file is removed so the schema and copied data start from an empty file.
                healthDbFile.delete();
            }
            try {
                healthDbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The schema is created synchronously so the file is an openable database before the
            // background copy replaces its bytes.
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(healthDbFile.getAbsoluteFile(), null);
            HealthSqliteHealper sqliteHealper = new HealthSqliteHealper(AppContext.this);
            sqliteHealper.onCreate(db);
            db.close();
            // 用raw资源覆盖数据库文件
            new AsyncTask<File, Object, File>() {
                @Override
                protected File doInBackground(File[] params) {
                    InputStream in = null;
                    FileOutputStream out = null;
                    // 打开raw资源
                    try {
                        in = getResources().openRawResource(R.raw.health);
                        out = new FileOutputStream(params[0]);
                        int bufferSize = 1024;
                        byte[] tempByte = new byte[bufferSize];
                        int len = 0;
                        // Copies in 1024-byte chunks; read returns -1 at end of stream, and only
                        // the len bytes actually read are written.
                        while ((len = in.read(tempByte, 0, bufferSize)) != -1) {
                            out.write(tempByte, 0, len);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Both streams are closed whether or not the copy throws; errors are only
                        // printed.
                        try {
                            if (in != null) {
                                in.close();
                            }
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return params[0];
                }
            }.execute(new File[]{healthDbFile});
            // 记录数据库版本号
            getSharedPreferences("app_set", MODE_PRIVATE).edit()
                    .putInt("health_db_version", HealthSqliteHealper.getDBaseVersion()).commit();
        }
        // 记录数据库路径
        healthDbPath = healthDbFile.getAbsolutePath();

        // Returns the instance already created above; this call only refreshes the stored
        // application context.
        AppConfig.getInstance(this);
        // The folders below are created only when external storage is mounted; otherwise recordDir
        // stays null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // 资源目录生成
            File appDir = new File(AppConfig.appDir);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            Log.v("HttpClient", AppConfig.updateDir);
            // 更新目录生成
            File updateDir = new File(AppConfig.updateDir);
            if (!updateDir.exists()) {
                updateDir.mkdirs();
            }
            // 照片目录生成
            File photoDir = new File(AppConfig.photoDir);
            if (!photoDir.exists()) {
                photoDir.mkdirs();
            }
            // 图像目录生成
            File imageDir = new File(AppConfig.imageDir);
            if (!imageDir.exists()) {
                imageDir.mkdirs();
            }
            // 缓存目录生成
            File cacheDir = new File(AppConfig.cacheDir);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // 记录目录生成
            recordDir = new File(
                    AppConfig.recordDir);
            if (!recordDir.exists()) {
                recordDir.mkdirs();
            }
        }
        // 列表缓存初始化
        items = new ArrayList<>();
    }

    // 抽象方法--由实现类实现具体内容
    public abstract Class getHomePageClass();

    /**
     * Null until onCreate has run.
     */
    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public final HttpClient getHttpClient() {
        return httpClient;
    }

    @Override
    public final BitmapLruCache getBitmapCache() {
        return bitmapCache;
    }

    /************* List cached data ************/
    public final ArrayList getItems() {
        return items;
    }

    /**
     * Appends to the shared list, which is created at the end of onCreate, so calls must come
     * after startup.
     */
    public final void addItems(ArrayList list) {
        items.addAll(list);
    }

    public final void clearItems() {
        items.clear();
    }
}
