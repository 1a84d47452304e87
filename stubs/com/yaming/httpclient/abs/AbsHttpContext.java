// Stand-in for the yaming HTTP client library, which no registry serves: the Application base
// that hands every request the app's single HttpClient.
package com.yaming.httpclient.abs;

import android.app.Application;

import com.yaming.httpclient.client.HttpClient;

public abstract class AbsHttpContext extends Application {
    public abstract HttpClient getHttpClient();
}
