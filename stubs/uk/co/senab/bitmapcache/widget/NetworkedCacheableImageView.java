// Stand-in for the networked image view that came with the app's bitmap cache build, which no
// registry serves: shows a picture from the app's BitmapLruCache, or the placeholder while it
// fetches the URL over HTTP into the cache.
package uk.co.senab.bitmapcache.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import uk.co.senab.bitmapcache.BitmapLruCache;
import uk.co.senab.bitmapcache.CacheableBitmapDrawable;
import uk.co.senab.bitmapcache.CacheableImageView;
import uk.co.senab.bitmapcache.PicassoBitmapOptions;

public class NetworkedCacheableImageView extends CacheableImageView {
    private String url;

    public NetworkedCacheableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // true when the picture was already in the memory cache and is shown at once
    public final boolean loadImage(final String url, PicassoBitmapOptions options) {
        this.url = url;
        final BitmapLruCache cache = ((BitmapLruCacheListener) getContext().getApplicationContext()).getBitmapCache();
        CacheableBitmapDrawable cached = cache.getFromMemoryCache(url);
        if (cached != null) {
            setImageDrawable(cached);
            return true;
        }
        setImageResource(options.placeholder);
        new AsyncTask<Void, Void, CacheableBitmapDrawable>() {
            @Override
            protected CacheableBitmapDrawable doInBackground(Void... voids) {
                try {
                    CacheableBitmapDrawable drawable = cache.get(url);
                    if (drawable == null) {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        try {
                            InputStream in = connection.getInputStream();
                            drawable = cache.put(url, in);
                            in.close();
                        } finally {
                            connection.disconnect();
                        }
                    }
                    return drawable;
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(CacheableBitmapDrawable drawable) {
                if (drawable != null && url.equals(NetworkedCacheableImageView.this.url)) {
                    setImageDrawable(drawable);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return false;
    }

    public interface BitmapLruCacheListener {
        BitmapLruCache getBitmapCache();
    }
}
