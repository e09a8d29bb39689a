package com.bumptech.glide;

import android.content.Context;

import homepage_100.BaseGlideModule;
import homepage_100.ComponentRegistry;
import homepage_100.GlideCore;
import homepage_100.ImageSource;
import homepage_100.ImageSourceLoaderFactory;

import java.io.InputStream;

public class GMGlideModule extends BaseGlideModule {
    public GMGlideModule() {
    }

    /**
     * Adds a loader so ImageSource models load as InputStream; append places it after loaders
     * already registered for that pair.
     */
    @Override
    public void registerComponents(Context context, GlideCore glide, ComponentRegistry registry) {
        ImageSourceLoaderFactory factory = new ImageSourceLoaderFactory(context);
        registry.loaders.append(ImageSource.class, InputStream.class, factory);
    }
}
