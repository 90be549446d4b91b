// Stand-in for the host's image loader: loads the url into the view with Glide, showing the default
// image while loading and on failure.
package com.yy.mobile.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadImage(ImageView view, String url, int defaultResId) {
        if (view == null) {
            return;
        }
        Glide.with(view).load(url).placeholder(defaultResId).error(defaultResId).into(view);
    }
}
