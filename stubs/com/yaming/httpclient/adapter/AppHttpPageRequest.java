// Stand-in for the yaming HTTP client library, which no registry serves: a paged request that
// adds page_no/page_size and remembers the page_count of the last answer.
package com.yaming.httpclient.adapter;

import android.content.Context;

import com.yaming.httpclient.RequestCallback;

import org.json.JSONObject;

public class AppHttpPageRequest extends AppHttpRequest {
    private static final int PAGE_SIZE = 10;
    private int pageNo = 1;
    private int pageCount;

    public AppHttpPageRequest(Context context, RequestCallback callback) {
        super(context, callback);
    }

    @Override
    public void request() {
        pageNo = 1;
        pageCount = 0;
        sendPage();
    }

    public void requestNextPage() {
        pageNo++;
        sendPage();
    }

    public boolean hasNextPage() {
        return pageNo < pageCount;
    }

    private void sendPage() {
        add("page_no", pageNo);
        add("page_size", PAGE_SIZE);
        send();
    }

    @Override
    protected void answered(JSONObject result) {
        pageNo = result.optInt("page_no", pageNo);
        pageCount = result.optInt("page_count", pageCount);
    }
}
