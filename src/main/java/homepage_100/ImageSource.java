package homepage_100;

import android.net.Uri;

/**
 * An image Glide loads by opening its uri (content, file or android.resource) through the
 * ContentResolver.
 */
public final class ImageSource {
    public final Uri uri;

    public ImageSource(Uri uri) {
        this.uri = uri;
    }
}
