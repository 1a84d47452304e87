// Stand-in for the picture-loading options of the networked image view that came with the app's
// bitmap cache build, which no registry serves: e is the placeholder drawable shown while the
// picture loads, j the recycle policy asked for.
package uk.co.senab.bitmapcache;

import android.widget.ImageView;

public class PicassoBitmapOptions {
    public int e;
    public BitmapLruCache.RecyclePolicy j;

    public PicassoBitmapOptions(ImageView imageView) {
    }
}
