/*
 * Stand-in for the youth banner library's com.youth.banner.loader.ImageLoader (the library could
 * not be had), written from this app's callers: the app's loader puts the image named by path
 * (a resource id, a URL, ...) into the ImageView the Banner made for it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
