/*
 * Android input filter that accepts an edit only when the resulting text is empty or parses to an
 * int between the two bounds, which may be given in either order.
 */
package Utils;

import android.text.InputFilter;
import android.text.Spanned;

public  class InputFilterMinMax implements InputFilter {

    private int min;
    private int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    try {
        // Builds the text as it would read after the edit. Returning null keeps the edit, and ""
        // drops the inserted text. For example, with bounds 1–100, typing "0" after "10" is
        // accepted, but a further "0" is not; a lone "-" fails to parse and is dropped.
        String newVal = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend);
        if (newVal.isEmpty())
            return null;
        int input = Integer.parseInt(newVal);
        if (isInRange(min, max, input))
            return null;
    } catch (NumberFormatException nfe) {
    }
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
