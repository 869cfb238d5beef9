package com.velsatec.craigslist.Common;

import android.net.Uri;
import android.support.v4.util.LruCache;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;

/**
 * An LRU cache of post view models. When an entry leaves the cache, that post's images are also
 * dropped from the image pipeline cache.
 */
public class ImageCache extends LruCache<String, PostItemViewModel> {

    public ImageCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, PostItemViewModel oldValue, PostItemViewModel newValue) {
        this.evictImages(evicted, key, oldValue, newValue);
    }

    protected void evictImages(boolean evicted, String key, PostItemViewModel oldValue, PostItemViewModel newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);

        // A put that stores the same object again skips eviction, so images still in use stay
        // cached. The large thumbnail is never evicted here.
        if (oldValue != newValue) {
            ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();

            for (String uriString: oldValue.getImageUris()) {
                if (!uriString.isEmpty() && !uriString.equals(oldValue.getThumbnailLarge())) {
                    imagePipeline.evictFromCache(Uri.parse(uriString));
                }
            }
        }
    }
}
