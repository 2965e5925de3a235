// Stand-in for Glide's request options: records the choices; only fitCenter has an effect.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {
    private boolean mSkipMemoryCache;
    private DiskCacheStrategy mDiskCacheStrategy;
    private boolean mFitCenter;

    public RequestOptions skipMemoryCache(boolean skip) {
        mSkipMemoryCache = skip;
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        mDiskCacheStrategy = strategy;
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
