/*
 * Builds a six-box code entry. A row of grey boxes sits under a number-only EditText whose text,
 * background and cursor are hidden, stacked in this RelativeLayout. Every text change copies the
 * field's characters into the boxes, one per box, then calls the listener if one is set. Tapping
 * the layout focuses the field and asks for the soft keyboard. No callbacks fire until
 * setOnInputListener has been given a listener.
 */
package utils.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreren.worker.R;

/**
 * Six-box input for a numeric verification code. The digits are typed into one EditText laid over
 * the boxes (its own text is transparent); each box shows one digit. onInput is called on every
 * change, onSuccess once all six digits are in.
 */
public class YZMutils extends RelativeLayout {

    /**
     * This one value sizes the box array, both loops and the LengthFilter, so changing it changes
     * all of them together.
     */
    private static final int CODE_LENGTH = 6;
    private EditText et_code;
    private TextView[] boxes = new TextView[CODE_LENGTH];
    private OnInputListener onInputListener;

    public YZMutils(Context context) {
        this(context, null);
    }

    public YZMutils(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Turns 44dp boxes and 4dp margins into pixels; at density 3 that is 132px boxes with 12px
        // margins.
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density);

        LinearLayout ll_boxes = new LinearLayout(context);
        ll_boxes.setOrientation(LinearLayout.HORIZONTAL);
        ll_boxes.setGravity(Gravity.CENTER);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(20);
            tv.setTextColor(0xFF333333);
            tv.setBackgroundColor(0xFFEEEEEE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            ll_boxes.addView(tv, lp);
            boxes[i] = tv;
        }
        // The box row is added first, so the EditText added after it is drawn above it and
        // receives the touches.
        addView(ll_boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        et_code = new EditText(context);
        // The id lets the view hierarchy save and restore this EditText's state.
        et_code.setId(R.id.et_yzm);
        et_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Pasted or typed text is cut to six characters, so code.length() in the watcher never
        // exceeds CODE_LENGTH.
        et_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // With the text, background and cursor all invisible, the digits show only through the
        // boxes below.
        et_code.setTextColor(Color.TRANSPARENT);
        et_code.setBackgroundColor(Color.TRANSPARENT);
        et_code.setCursorVisible(false);
        // The field is as tall as a box plus its top and bottom margins, so it covers the whole
        // row; at density 3 that is 132 + 24 = 156px.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, size + 2 * margin);
        addView(et_code, lp);
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Boxes past the typed length are cleared, so deleting a digit empties its
                    // box; with "123", boxes 0 to 2 show 1, 2, 3 and boxes 3 to 5 are blank.
                    boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                if (onInputListener != null) {
                    onInputListener.onInput();
                    // This is checked on each change, so onSuccess fires every time an edit leaves
                    // exactly six digits, not only the first time.
                    if (code.length() == CODE_LENGTH) {
                        onInputListener.onSuccess(code);
                    }
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                et_code.requestFocus();
                // getSystemService can return null, hence the check before showSoftInput.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(et_code, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    /**
     * The digits typed so far (fewer than six while the code is incomplete).
     */
    public String getPhoneCode() {
        // Returns whatever the field holds, possibly an empty string; nothing checks that it is
        // complete.
        return et_code.getText().toString();
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        // A null listener is allowed; the watcher then only updates the boxes.
        this.onInputListener = onInputListener;
    }

    public interface OnInputListener {
        void onInput();

        void onSuccess(String inputTxt);
    }
}
