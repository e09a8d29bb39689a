package homepage_100;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * An ImageView that loads its picture from a URL.
 */
public class UrlImageView extends AppCompatImageView {
    public UrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageByUrl(String url) {
        Glide.with(this).load(url).into(this);
    }
}
