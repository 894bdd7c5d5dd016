/*
 * Each check reads the field's current text and trims surrounding whitespace first, so a field
 * holding only spaces counts as length zero.
 */
package Utils;

import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Form checks; each returns true when the field is acceptable.
 */
public class ValidateHelper {

    /**
     * Shortest password UpdatePasswordActivity accepts.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    public static boolean validateEditText(EditText editText) {
        return editText.getText().toString().trim().length() > 0;
    }

    public static boolean validateEmail(EditText editText) {
        return Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString().trim()).matches();
    }

    /**
     * Six or more characters after trimming pass; "abc12 " trims to five and fails.
     */
    public static boolean validateEditTexttoShort(EditText editText) {
        return editText.getText().toString().trim().length() >= MIN_PASSWORD_LENGTH;
    }

    public static boolean validateText(TextView textView) {
        return textView.getText().toString().trim().length() > 0;
    }
}
