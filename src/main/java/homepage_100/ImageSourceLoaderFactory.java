/*
 * Gives Glide a loader that accepts every ImageSource. Each request gets load data keyed by the
 * source's uri, with a fetcher that opens the uri as a stream. The content resolver is taken once
 * from the context and shared by all loaders built.
 */
package homepage_100;

import android.content.ContentResolver;
import android.content.Context;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * Builds the Glide loader that opens an ImageSource's uri as an InputStream.
 */
public final class ImageSourceLoaderFactory implements ModelLoaderFactory<ImageSource, InputStream> {
    private final ContentResolver resolver;

    public ImageSourceLoaderFactory(Context context) {
        this.resolver = context.getContentResolver();
    }

    @Override
    public ModelLoader<ImageSource, InputStream> build(MultiModelLoaderFactory multiFactory) {
        return new ModelLoader<ImageSource, InputStream>() {
            @Override
            public LoadData<InputStream> buildLoadData(ImageSource model, int width, int height, Options options) {
                // Keyed by the uri alone: width, height and options are ignored, so any two
                // sources with equal uris share cache entries whatever size is asked for.
                return new LoadData<>(new ObjectKey(model.uri), new StreamLocalUriFetcher(resolver, model.uri));
            }

            @Override
            public boolean handles(ImageSource model) {
                // Claims every source regardless of uri scheme; a uri that cannot be opened fails
                // later, inside the fetcher.
                return true;
            }
        };
    }

    @Override
    public void teardown() {
        // The loaders hold nothing to release.
    }
}
