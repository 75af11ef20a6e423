// Stand-in for Glide's BitmapTransformation (not served on Maven Central): a Transformation of decoded bitmaps.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
}
