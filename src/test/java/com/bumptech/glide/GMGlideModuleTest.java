/*
 * Checks that Glide can decode an ImageSource that wraps a file URI. The test writes a 3×2 PNG
 * into the app's files directory and submits a bitmap load through Glide. It then asserts that the
 * decoded bitmap keeps that width and height.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.request.FutureTarget;

import homepage_100.ImageSource;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GMGlideModuleTest {
    @Test
    public void glideLoadsAnImageSource() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A quality of 100 is ignored for lossless PNG, so the file decodes back to exactly
            // 3×2 pixels.
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FutureTarget<Bitmap> loading = Glide.with(app).asBitmap().load(new ImageSource(Uri.fromFile(file))).submit();
        // Polls for up to about five seconds (500 × 10 ms) so the background load can finish;
        // get() below still blocks if the loop ends first.
        for (int i = 0; i < 500 && !loading.isDone(); i++) {
            Thread.sleep(10);
        }
        Bitmap loaded = loading.get();
        assertEquals(3, loaded.getWidth());
        assertEquals(2, loaded.getHeight());
    }
}
