/*
 * Rewrites the field's text after each edit: the digits are pulled out, a space goes before every
 * fourth one, and the text is set back only when it differs.
 */
package utils.custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a bank card number in groups of four digits: "6222 0210 0112". Anything that is not a
 * digit is dropped; the cursor goes to the end.
 */
public class BankNumTextWatcher implements TextWatcher {

    private EditText editText;
    private boolean formatting = false;

    public BankNumTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The setText below calls this watcher again, and the flag makes that inner call return at
        // once.
        if (formatting) {
            return;
        }
        String digits = s.toString().replaceAll("\\D", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // For example, "622202100" becomes "6222 0210 0"; spaces the user types are dropped
            // and put back in place.
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        if (!formatted.equals(s.toString())) {
            formatting = true;
            editText.setText(formatted);
            editText.setSelection(formatted.length());
            formatting = false;
        }
    }
}
