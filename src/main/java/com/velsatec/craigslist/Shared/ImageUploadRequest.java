/*
 * Describes a request for a number of images, with a flag for replacing existing ones; the handler
 * reports the outcome through the request's own completion source.
 */
package com.velsatec.craigslist.Shared;

import android.net.Uri;

import java.util.List;

public class ImageUploadRequest {
    public final int imageCount;
    public final boolean replaceExisting;
    /**
     * Each request gets its own completion source, and its result can be set only once.
     */
    public final bolts.TaskCompletionSource<List<Uri>> result = new bolts.TaskCompletionSource<>();

    public ImageUploadRequest(int imageCount) {
        this(imageCount, false);
    }

    public ImageUploadRequest(int imageCount, boolean replaceExisting) {
        this.imageCount = imageCount;
        this.replaceExisting = replaceExisting;
    }

    public bolts.TaskCompletionSource<List<Uri>> getResult() {
        return result;
    }

    public boolean isReplaceExisting() {
        return replaceExisting;
    }
}
