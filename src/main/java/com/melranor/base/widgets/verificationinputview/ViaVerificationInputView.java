package com.melranor.base.widgets.verificationinputview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * The verification code input: one digit cell for each of the code's 4 digits, filled from one
 * EditText that lies over the cells and takes the typing.
 */
public class ViaVerificationInputView extends FrameLayout {

    private static final int CODE_LENGTH = 4;

    public interface OnInputListener {
        /** All cells are filled. */
        void onComplete(@Nullable String code);

        /** A digit was typed or deleted and the code is not complete. */
        default void onInput() {
        }

        /** The code is not complete (any more): after each onInput, and when the last digit was deleted. */
        default void onClear() {
        }
    }

    private final TextView[] cells = new TextView[CODE_LENGTH];
    private final EditText input;
    @Nullable
    private OnInputListener listener;

    public ViaVerificationInputView(Context context) {
        this(context, null);
    }

    public ViaVerificationInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(24);
            cell.setTextColor(Color.parseColor("#FF1E2330"));
            cell.setBackgroundColor(Color.parseColor("#FFF2F3F5"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            lp.setMargins(8, 0, 8, 0);
            row.addView(cell, lp);
            cells[i] = cell;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        input.setTextColor(Color.TRANSPARENT);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.addTextChangedListener(new TextWatcher() {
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
                    cells[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                if (listener == null) {
                    return;
                }
                if (code.length() == CODE_LENGTH) {
                    listener.onComplete(code);
                } else if (code.isEmpty()) {
                    listener.onClear();
                } else {
                    listener.onInput();
                    // a code that stops being complete is cleared for the listener too
                    listener.onClear();
                }
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The digits typed so far. */
    public String getCode() {
        return input.getText().toString();
    }

    public void setOnInputListener(@Nullable OnInputListener listener) {
        this.listener = listener;
    }
}
