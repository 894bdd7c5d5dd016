/*
 * Only touch handling differs from AppCompatEditText: on release, the touch point is tested
 * against the strips the compound drawables occupy. At most one DrawablePosition is reported per
 * release, and then the normal edit-text handling runs.
 */
package CustomViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's edit text (system font). A touch that ends on one of its compound drawables is
 * reported to the DrawableClickListener.
 */
public class MyEditTextRegular extends AppCompatEditText {

    /**
     * Null until setDrawableClickListener is called; while null, touches are not tested at all.
     */
    private DrawableClickListener clickListener;

    public MyEditTextRegular(Context context) {
        super(context);
    }

    public MyEditTextRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditTextRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            // left, top, right, bottom; each drawable sits inside the total padding of its side
            Drawable[] drawables = getCompoundDrawables();
            float x = event.getX();
            float y = event.getY();
            // The order settles overlaps: right beats left, and either side beats top or bottom,
            // so a tap in a corner reports RIGHT or LEFT. Example: width 400 with a right total
            // padding of 60 puts the right strip at x >= 340.
            if (drawables[2] != null && x >= getWidth() - getTotalPaddingRight()) {
                clickListener.onClick(DrawableClickListener.DrawablePosition.RIGHT);
            } else if (drawables[0] != null && x <= getTotalPaddingLeft()) {
                clickListener.onClick(DrawableClickListener.DrawablePosition.LEFT);
            } else if (drawables[1] != null && y <= getTotalPaddingTop()) {
                clickListener.onClick(DrawableClickListener.DrawablePosition.TOP);
            } else if (drawables[3] != null && y >= getHeight() - getTotalPaddingBottom()) {
                clickListener.onClick(DrawableClickListener.DrawablePosition.BOTTOM);
            }
        }
        // Always passed on, even after a drawable tap, so the usual focus and text handling still
        // happen.
        return super.onTouchEvent(event);
    }
}
