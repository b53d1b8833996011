/*
 * Keeps at most one RadioButton checked across the whole subtree of a LinearLayout. Each button
 * found when a child is added gets the shared mChildListener, which unchecks the previous button
 * and records the new id. mCheckedId and mProtectFromCheckedChange are the state that listener
 * keeps between calls.
 */
package views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit inside nested layouts (e.g. a button with a badge in
 * a RelativeLayout). Checking one button unchecks the others and reports it to the
 * OnCheckedChangeListener; unchecking the checked button leaves none checked and reports
 * nothing.
 */
public class NestRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }

    /**
     * Id of the checked button, or View.NO_ID when none is. It is resolved with findViewById only
     * when the checked button changes, so it must be unique in the subtree.
     */
    private int mCheckedId = View.NO_ID;
    /**
     * True only while the listener unchecks the old button, so that button's own false callback
     * returns at once instead of clearing mCheckedId.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange) {
                return;
            }
            int id = buttonView.getId();
            // Only unchecking the recorded button clears the state; unchecking any other button
            // changes nothing.
            if (!isChecked) {
                if (id == mCheckedId) {
                    mCheckedId = View.NO_ID;
                }
                return;
            }
            // Example: button 1 is checked and the user checks 2. Unchecking 1 re-enters this
            // method with false, the guard skips it, then mCheckedId becomes 2 and the listener
            // hears 2.
            mProtectFromCheckedChange = true;
            if (mCheckedId != View.NO_ID && mCheckedId != id) {
                // A removed or unknown id finds nothing here, and the switch goes on without
                // unchecking anything.
                View old = findViewById(mCheckedId);
                if (old instanceof RadioButton) {
                    ((RadioButton) old).setChecked(false);
                }
            }
            mProtectFromCheckedChange = false;
            mCheckedId = id;
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(NestRadioGroup.this, id);
            }
        }
    };

    public NestRadioGroup(Context context) {
        super(context);
        init();
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only direct children raise this event, so attach walks the child's subtree as it
                // stands when it is added.
                attach(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    /**
     * Hooks every RadioButton in child, at any depth. A button given checked in the layout
     * becomes the checked one.
     */
    private void attach(View child) {
        if (child instanceof RadioButton) {
            RadioButton button = (RadioButton) child;
            // Buttons without an id get a generated one, because mCheckedId and the lookup in the
            // listener both work by id.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(mChildListener);
            // This runs through the listener so that a pre-checked button also unchecks any
            // earlier one; with several, the last one attached stays checked.
            if (button.isChecked()) {
                mChildListener.onCheckedChanged(button, true);
            }
        } else if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }
}
