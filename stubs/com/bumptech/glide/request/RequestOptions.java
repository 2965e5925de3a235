// Stand-in for Glide's request options: the stand-in keeps no cache, so only fitCenter has an effect.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {
    private boolean mFitCenter;

    public RequestOptions skipMemoryCache(boolean skip) {
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestOptions fitCenter() {
        mFitCenter = true;
        return this;
    }

    public boolean isFitCenter() {
        return mFitCenter;
    }
}
