// Stand-in for Glide's RequestOptions (not served on Maven Central): size, crop, placeholders and settings of a load.
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestOptions {

    public int overrideWidth = -1;
    public int overrideHeight = -1;
    public Drawable placeholderDrawable;
    public Drawable errorDrawable;
    /**
     * The default here is ALL, while Glide's default disk cache strategy is AUTOMATIC.
     */
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
    public Priority priority = Priority.NORMAL;
    public final List<Transformation<Bitmap>> transformations = new ArrayList<>();
    public final Map<Option<?>, Object> options = new HashMap<>();

    public RequestOptions override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    public RequestOptions centerCrop() {
        return transform(new CenterCrop());
    }

    @SafeVarargs
    public final RequestOptions transform(Transformation<Bitmap>... transformations) {
        this.transformations.clear();
        this.transformations.addAll(Arrays.asList(transformations));
        return this;
    }

    public RequestOptions placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        return this;
    }

    public RequestOptions error(Drawable drawable) {
        errorDrawable = drawable;
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public RequestOptions priority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public <T> RequestOptions set(Option<T> option, T value) {
        options.put(option, value);
        return this;
    }

    /** Takes over what the other options set, as Glide's apply does. */
    public RequestOptions apply(RequestOptions other) {
        // A field left at its default value is not taken over here, even if it was set on purpose,
        // so an explicit ALL strategy or NORMAL priority is lost; Glide's apply tracks which
        // fields were set.
        if (other.overrideWidth != -1) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }
        if (other.placeholderDrawable != null) {
            placeholderDrawable = other.placeholderDrawable;
        }
        if (other.errorDrawable != null) {
            errorDrawable = other.errorDrawable;
        }
        if (other.diskCacheStrategy != DiskCacheStrategy.ALL) {
            diskCacheStrategy = other.diskCacheStrategy;
        }
        if (other.priority != Priority.NORMAL) {
            priority = other.priority;
        }
        if (!other.transformations.isEmpty()) {
            transformations.clear();
            transformations.addAll(other.transformations);
        }
        options.putAll(other.options);
        return this;
    }
}
