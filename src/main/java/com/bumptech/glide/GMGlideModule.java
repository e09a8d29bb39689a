/*
 * Registers a loader factory with Glide at startup, so that ImageSource values can be loaded as
 * images: Glide asks the factory for a loader that turns each ImageSource into an InputStream.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import homepage_100.ImageSource;
import homepage_100.ImageSourceLoaderFactory;

import java.io.InputStream;

@GlideModule
public class GMGlideModule extends AppGlideModule {
    public GMGlideModule() {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        ImageSourceLoaderFactory factory = new ImageSourceLoaderFactory(context);
        registry.append(ImageSource.class, InputStream.class, factory);
    }
}
