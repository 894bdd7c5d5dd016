/*
 * Adds no behaviour to AppCompatButton; each constructor passes its arguments unchanged to the
 * matching superclass constructor.
 */
package CustomViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button (system font).
 */
public class MyCustomButtonLight extends AppCompatButton {

    public MyCustomButtonLight(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this form, handing over the XML attributes.
     */
    public MyCustomButtonLight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCustomButtonLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
