// Stand-in for Glide's request manager: starts a load of a resource id or a file path.
package com.bumptech.glide;

public class RequestManager {
    RequestManager() {
    }

    public RequestBuilder load(Integer resId) {
        return new RequestBuilder(resId);
    }

    public RequestBuilder load(String path) {
        return new RequestBuilder(path);
    }
}
