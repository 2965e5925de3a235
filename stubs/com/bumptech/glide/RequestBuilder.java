// Stand-in for Glide's request builder: loads synchronously into an ImageView, no cache.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class RequestBuilder {
    private final Object mModel;
    private RequestOptions mOptions;

    RequestBuilder(Object model) {
        mModel = model;
    }

    public RequestBuilder apply(RequestOptions options) {
        mOptions = options;
        return this;
    }

    // What cannot be read (null, missing file, web address) leaves the view as it is.
    public void into(ImageView view) {
        if (mModel instanceof Integer) {
            view.setImageResource((Integer) mModel);
        } else if (mModel instanceof String && new File((String) mModel).isFile()) {
            Bitmap bitmap = BitmapFactory.decodeFile((String) mModel);
            if (bitmap == null) {
                return;
            }
            view.setImageBitmap(bitmap);
        } else {
            return;
        }
        if (mOptions != null && mOptions.isFitCenter()) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
