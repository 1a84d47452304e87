/*
 * Pager adapter that shows one banner page for each entry of a shared SparseArray. A page loads a
 * network image when its entry has a URL and a bundled picture otherwise, and page titles come
 * from the same entries.
 */
package com.lanrelor.rubik.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrelor.qdyk.R;

import uk.co.senab.bitmapcache.BitmapLruCache;
import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

public class HomePagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Kept by reference, so the caller can refill this array, e.g. through
     * HomePageConfig.loadTopPictures, and then call refresh.
     */
    private SparseArray items;

    public HomePagerAdapter(Context context, SparseArray items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    private final LayoutInflater inflater;

    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // A new view is inflated for every page; views are not reused.
        View convertView = null;
        if (getCount() > 0) {
            convertView = inflater.inflate(R.layout.layout_header_image, container, false);
            NetworkedCacheableImageView imageView = (NetworkedCacheableImageView) convertView.findViewById(R.id.header_image);
            // The position is used as the SparseArray key, so entries must be stored under keys 0
            // to size-1.
            HomePagerItem pagerItem = (HomePagerItem) items.get(position);
            // A non-empty imageUrl takes precedence over imageRes.
            if (TextUtils.isEmpty(pagerItem.imageUrl)) {
                imageView.setImageResource(pagerItem.imageRes);
            } else {
                PicassoBitmapOptions options = new PicassoBitmapOptions(imageView);
                // The placeholder shows until the network image has loaded.
                options.placeholder = R.drawable.ico_head_default;
                options.recyclePolicy = BitmapLruCache.RecyclePolicy.PRE_HONEYCOMB_ONLY;
                imageView.loadImage(pagerItem.imageUrl, options);
            }
            if (TextUtils.isEmpty(pagerItem.articleUrl)) {

            }

            container.addView(convertView);
        }
        return convertView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself, so an identity check is
        // the match.
        return view == object;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        HomePagerItem pagerItem = (HomePagerItem) items.get(position);
        // Null when no entry exists under that key.
        return pagerItem != null ? pagerItem.title : null;
    }

    // 数据更新后刷新页面
    public final void refresh() {
        notifyDataSetChanged();
    }

    // 首页顶部图片
    public static class HomePagerItem {
        public String imageUrl;
        public int imageRes;
        public String title;
        public String articleUrl;
    }
}
