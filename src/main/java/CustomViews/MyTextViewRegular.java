/*
 * Adds no behaviour to AppCompatTextView; each constructor passes its arguments unchanged to the
 * matching superclass constructor.
 */
package CustomViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view (system font).
 */
public class MyTextViewRegular extends AppCompatTextView {

    public MyTextViewRegular(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this form, handing over the XML attributes.
     */
    public MyTextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextViewRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
