/*
 * Builds a ProgressButton from an XML attribute set and checks the fields it reads. It also checks
 * how setProgress rewrites progressText and where the drawn colours split across the width.
 */
package com.qihoo.appstore.lite.plugin.homepage.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.qihoo.appstore.lite.plugin.homepage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressButtonTest {
    @Test
    public void attributesSplitAtProgressAndInstallLabel() {
        Application app = RuntimeEnvironment.getApplication();
        // The attributes are added in a different order from how the fields are checked; "3px" is
        // read as a dimension and becomes 3f.
        ProgressButton button = new ProgressButton(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.normalColor, "#FF00FF00")
                .addAttribute(R.attr.progressText, "Waiting")
                .addAttribute(R.attr.progressColor, "#FFFF0000")
                .addAttribute(R.attr.normalText, "Download")
                .addAttribute(R.attr.buttonCornerRadius, "3px").build());
        assertEquals("Download", button.normalText);
        assertEquals("Waiting", button.progressText);
        assertEquals(3f, button.cornerRadius, 0f);

        button.layout(0, 0, 300, 100);
        // setProgress replaces the progressText attribute with a percentage, here "40%".
        button.setProgress(40);
        assertEquals("40%", button.progressText);
        Bitmap bitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        // At 40 on a 300 px wide button the split falls at x = 120. Pixels up to 119 draw
        // normalColor, and from 120 they draw progressColor.
        assertEquals(0xFF00FF00, bitmap.getPixel(119, 10));
        assertEquals(0xFFFF0000, bitmap.getPixel(120, 10));

        // At 100, the label switches from a percentage to the update_install string.
        button.setProgress(100);
        assertEquals(app.getString(R.string.update_install), button.progressText);
    }
}
