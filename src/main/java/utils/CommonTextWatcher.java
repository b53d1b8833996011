package utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field to at most {@code digits} decimals: "12.345" becomes "12.34", a leading
 * "." becomes "0." and "05" becomes "5".
 */
public class CommonTextWatcher implements TextWatcher {
    private int digits;
    private EditText editText;

    public CommonTextWatcher(int digits, EditText editText) {
        this.digits = digits;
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
        String text = s.toString();
        String fixed = text;
        int point = fixed.indexOf(".");
        if (point >= 0 && fixed.length() - point - 1 > digits) {
            fixed = fixed.substring(0, point + digits + 1);
        }
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
            fixed = fixed.substring(1);
        }
        if (!fixed.equals(text)) {
            // setText calls this watcher again, with a text that needs no change
            editText.setText(fixed);
            editText.setSelection(fixed.length());
        }
    }
}
