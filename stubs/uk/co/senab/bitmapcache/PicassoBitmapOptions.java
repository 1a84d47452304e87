// Stand-in for the picture-loading options of the networked image view that came with the app's
// bitmap cache build, which no registry serves: the placeholder drawable shown while the
// picture loads and the recycle policy asked for.
package uk.co.senab.bitmapcache;

import android.widget.ImageView;

public class PicassoBitmapOptions {
    public int placeholder;
    public BitmapLruCache.RecyclePolicy recyclePolicy;

    public PicassoBitmapOptions(ImageView imageView) {
    }
}
