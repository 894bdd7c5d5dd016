package CustomViews;

/**
 * Told which compound drawable of a MyEditTextRegular was tapped.
 */
public interface DrawableClickListener {

    enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}

    void onClick(DrawablePosition target);
}
