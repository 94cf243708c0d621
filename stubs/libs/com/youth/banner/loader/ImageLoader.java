// Replacement for the youth Banner (com.youth.banner): loads one banner image (path is an item of setImages) into its view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
