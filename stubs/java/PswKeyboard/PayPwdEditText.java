// Stand-in for the PayPwdEditText widget (not served): a digit input drawn as N boxes with a dot per entered digit.
package PswKeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * The text holds the digits; the view draws the boxes itself. Once the last box is filled the
 * listener gets the whole text.
 */
public class PayPwdEditText extends EditText {

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    private int pwdLength = 6;
    private float splitLineWidth;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float dotRadius;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                if (s.length() == pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    /**
     * @param bgResId        background drawable of the whole row
     * @param pwdLength      number of boxes (digits)
     * @param splitLineWidth width of the lines between boxes, in px
     * @param splitLineColor color resource of those lines
     * @param pwdColor       color resource of the dots
     * @param pwdTextSize    size of the dots, in sp
     */
    public void initStyle(int bgResId, int pwdLength, float splitLineWidth, int splitLineColor, int pwdColor, int pwdTextSize) {
        setBackgroundResource(bgResId);
        this.pwdLength = pwdLength;
        this.splitLineWidth = splitLineWidth;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        linePaint.setColor(ContextCompat.getColor(getContext(), splitLineColor));
        linePaint.setStrokeWidth(splitLineWidth);
        dotPaint.setColor(ContextCompat.getColor(getContext(), pwdColor));
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pwdTextSize, getResources().getDisplayMetrics()) / 4;
        invalidate();
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        onTextFinishListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the digits themselves are not drawn, only the boxes and one dot per digit
        float boxWidth = (float) getWidth() / pwdLength;
        for (int i = 1; i < pwdLength && splitLineWidth > 0; i++) {
            canvas.drawLine(boxWidth * i, 0, boxWidth * i, getHeight(), linePaint);
        }
        int entered = getText() == null ? 0 : getText().length();
        for (int i = 0; i < entered; i++) {
            canvas.drawCircle(boxWidth * (i + 0.5f), getHeight() / 2f, dotRadius, dotPaint);
        }
    }
}
