/*
 * Static Glide helpers that load a url or path into an ImageView with rounded-corner or circle
 * cropping, or hand a Bitmap to a caller's target.
 */
package com.lanrolix.li.tz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;

public class ImageLoaderUtils {

    public static void loadRoundCircleImage(Context context, String url, int radius, int placeholder, ImageView imageView) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // image; the placeholder also shows on error.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    public static void loadImage2(Context context, String url, SimpleTarget<Bitmap> target) {
        // The decoded Bitmap goes to target instead of an ImageView.
        Glide.with(context).asBitmap().load(url).into(target);
    }

    public static void loadCircleImage(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(imageView);
    }

    public static void loadCircleImage(Context context, String path, ImageView imageView) {
        // Same circle crop, but with no placeholder or error image.
        Glide.with(context).load(path).circleCrop().into(imageView);
    }
}
