// Stand-in for the yaming HTTP client library, which no registry serves: posts one JSON request
// {api, client_info, config, params} to the hospital server and returns its JSON answer.
package com.yaming.httpclient.client;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {
    // 应用版本名
    public String config;
    // 客户端信息
    public String clientInfo;

    public HttpClient(Context context) {
        try {
            config = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            config = null;
        }
    }

    // 服务器地址: 系统属性 hospital.server, 每次请求时读取
    public static String serverUrl() {
        return System.getProperty("hospital.server", "http://127.0.0.1:8086/api");
    }

    public JSONObject post(String api, JSONObject params) throws IOException, JSONException {
        JSONObject body = new JSONObject();
        body.put("api", api);
        body.put("client_info", clientInfo);
        body.put("config", config);
        body.put("params", params);
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl()).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(bytes.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
