/*
 * Adds no behaviour to AppCompatTextView; every constructor forwards its arguments as they are to
 * the superclass.
 */
package CustomViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view (system font).
 */
public class MyTextViewLight extends AppCompatTextView {

    public MyTextViewLight(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this form, handing over the XML attributes.
     */
    public MyTextViewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextViewLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
