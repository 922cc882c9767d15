/*
 * Typed front end for starting image loads. Each entry point delegates to the RequestManager
 * superclass and narrows the result to GlideRequest, or to GlideRequests for the option setters,
 * so callers can chain calls on those types. The narrowing depends on as(), which builds each
 * GlideRequest; Glide's typed entry points go through it. setRequestOptions makes sure stored
 * options start from GlideOptions.
 */
package com.callarix.keji.wllibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    /**
     * All four arguments go straight to RequestManager, and nothing else is set up here.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builds a request for the given resource class with this manager's Glide and Context. The
        // superclass creates the builders for asBitmap, asGif, asDrawable, asFile and the load
        // overloads by calling this method, so their GlideRequest casts hold.
        return new GlideRequest<>(this.glide, (GlideRequests) this, resourceClass, this.context);
    }

    public @android.support.annotation.NonNull
    GlideRequests applyDefaultRequestOptions(@android.support.annotation.NonNull RequestOptions options) {
        // Returns this same manager from the superclass, narrowed so chained calls stay on
        // GlideRequests. applyDefaultRequestOptions merges into the current defaults, while
        // setDefaultRequestOptions below replaces them.
        return (GlideRequests) super.applyDefaultRequestOptions(options);
    }

    @android.support.annotation.NonNull
    public GlideRequests setDefaultRequestOptions(@android.support.annotation.NonNull RequestOptions options) {
        return (GlideRequests) super.setDefaultRequestOptions(options);
    }

    @android.support.annotation.CheckResult
    @android.support.annotation.NonNull
    public GlideRequest<Bitmap> asBitmap() {
        // The raw GlideRequest cast drops the type argument; the result is a Bitmap request
        // because asBitmap selects that resource class.
        return (GlideRequest) super.asBitmap();
    }

    @android.support.annotation.CheckResult
    @android.support.annotation.NonNull
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest) super.asGif();
    }

    @android.support.annotation.CheckResult
    @android.support.annotation.NonNull
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest) super.asDrawable();
    }

    @android.support.annotation.CheckResult
    @android.support.annotation.NonNull
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload here returns a Drawable request. For a Bitmap or GIF, start from
        // asBitmap or asGif and call load on that request instead.
        return (GlideRequest) super.load(bitmap);
    }

    @android.support.annotation.CheckResult
    @android.support.annotation.NonNull
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @android.support.annotation.CheckResult
    @android.support.annotation.NonNull
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest) super.load(string);
    }

    @android.support.annotation.CheckResult
    @android.support.annotation.NonNull
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @android.support.annotation.CheckResult
    @android.support.annotation.NonNull
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest) super.load(file);
    }

    @android.support.annotation.CheckResult
    @android.support.annotation.NonNull
    public GlideRequest<Drawable> load(@DrawableRes @Nullable @RawRes Integer integer) {
        // The Integer is read as a drawable or raw resource id, as its annotations state.
        return (GlideRequest) super.load(integer);
    }

    @Deprecated
    @android.support.annotation.CheckResult
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest) super.load(url);
    }

    @android.support.annotation.CheckResult
    @android.support.annotation.NonNull
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest) super.load(model);
    }

    @android.support.annotation.CheckResult
    @android.support.annotation.NonNull
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // Overload resolution picks this catch-all only when the argument's static type matches
        // none of the more specific overloads above, for example a model held in an Object
        // variable.
        return (GlideRequest) super.load(model);
    }

    @android.support.annotation.CheckResult
    @android.support.annotation.NonNull
    public GlideRequest<File> downloadOnly() {
        // Returns a File request, so the result is the fetched source file rather than a decoded
        // image.
        return (GlideRequest) super.downloadOnly();
    }

    @android.support.annotation.CheckResult
    @android.support.annotation.NonNull
    public GlideRequest<File> download(@Nullable Object model) {
        // Works like downloadOnly but with the model already set, so no separate load call is
        // needed.
        return (GlideRequest) super.download(model);
    }

    @android.support.annotation.CheckResult
    @android.support.annotation.NonNull
    public GlideRequest<File> asFile() {
        return (GlideRequest) super.asFile();
    }

    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are already GlideOptions are stored as given.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Any other RequestOptions is applied onto a new GlideOptions first. For example, a
            // plain RequestOptions carrying a centre crop results in a stored GlideOptions with
            // that same crop.
            super.setRequestOptions((new GlideOptions()).apply(toSet));
        }
    }
}
