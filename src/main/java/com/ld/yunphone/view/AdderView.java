/*
 * Number stepper made of a minus button, an editable count and a plus button, holding value
 * between minValue and maxValue (1 to 50 by default). A button click moves value by one without
 * leaving that range, and typed text is parsed and clamped in afterTextChanged. Both routes write
 * the result back through setValue and notify the OnValueChangeListener. value is the shared
 * state: getValue re-reads it from the text, and setValue updates both the field and the text.
 */
package com.ld.yunphone.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.ld.yunphone.R;
import com.ruffian.library.widget.REditText;

public class AdderView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

    /**
     * Delay in milliseconds between steps when RepeatRunnable reposts itself.
     */
    static private long repeatDelay = 300;
    public Handler handler = new Handler();
    private ImageView reduceView;
    private ImageView addView;
    private final REditText valueEdit;
    private int value = 1;
    private int minValue = 1;
    private int maxValue = 50;
    private RepeatRunnable repeatRunnable;
    private OnValueChangeListener valueChangeListener;     // 数值改变监听
    /**
     * Chooses whether RepeatRunnable steps up or down.
     */
    private boolean addMode = true;

    public AdderView(Context context) {
        this(context, null);
    }

    public AdderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = View.inflate(context, R.layout.number_adder, this);

        reduceView = view.findViewById(R.id.btn_reduce);
        valueEdit = view.findViewById(R.id.tv_count);
        addView = view.findViewById(R.id.btn_add);
        reduceView.setOnClickListener(this);
        addView.setOnClickListener(this);
        valueEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    try {
                        value = Integer.parseInt(editable.toString());
                    } catch (NumberFormatException e) {
                        // Text that is not a valid int, such as a number too large for int, is
                        // taken as 100 and then clamped, so with the default range it becomes 50.
                        value = 100;
                    }
                    if (value > maxValue) {
                        value = maxValue;
                    } else if (value < minValue) {
                        value = minValue;
                    }
                } else {
                    // Cleared text gives 0, which skips clamping and is written back as the text
                    // "0".
                    value = 0;
                }

                // The watcher removes itself before setValue rewrites the text, because setText
                // would otherwise call afterTextChanged again from inside itself.
                valueEdit.removeTextChangedListener(this);
                setValue(value);
                if (valueChangeListener != null) {
                    valueChangeListener.onValueChanged(value);
                }
                // Moves the cursor to the end, because setText resets the selection.
                valueEdit.setSelection(valueEdit.getText().toString().length());
                valueEdit.addTextChangedListener(this);
            }
        });

        // 用于回调
        repeatRunnable = new RepeatRunnable();

        reduceView.setOnTouchListener(this);
        addView.setOnTouchListener(this);

        this.setOnTouchListener(this);
        // Syncs value with the count that the layout's text starts with.
        setValue(getValue());
    }

    @OnClick({R.id.btn_reduce, R.id.btn_add})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_reduce) {
            decrease();
        } else if (view.getId() == R.id.btn_add) {
            increase();
        }
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getValue() {
        String text = valueEdit.getText().toString().trim();
        if (text != null) {
            value = Integer.valueOf(text);
        }
        return value;
    }

    public void setOnValueChangeListene(OnValueChangeListener valueChangeListene) {
        this.valueChangeListener = valueChangeListene;
    }

    public void setValue(int value) {
        this.value = value;
        valueEdit.setText("" + value);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reduce) {
            decrease();
        } else if (v.getId() == R.id.btn_add) {
            increase();
        }
    }

    /**
     * 增加
     */
    private void increase() {
        // At maxValue the value stays the same, but setValue and the listener still run, so the
        // listener hears the same value again; decrease behaves the same way at minValue.
        if (value < maxValue) {
            value++;
        }
        setValue(value);
        if (valueChangeListener != null) {
            valueChangeListener.onValueChanged(value);
        }
    }

    /**
     * 减少
     */
    private void decrease() {
        if (value > minValue) {
            value--;
        }
        setValue(value);
        if (valueChangeListener != null) {
            valueChangeListener.onValueChanged(value);
        }
    }

    public interface OnValueChangeListener {

        /**
         * 值改变监听
         *
         * @param value 现在的值
         */
        void onValueChanged(int value);
    }

    /**
     * 连续自增自减线程
     */
    public class RepeatRunnable implements Runnable {
        @Override
        public void run() {
            // Reposts itself before stepping, so once started it keeps stepping every repeatDelay
            // milliseconds until it is removed from handler.
            handler.postDelayed(repeatRunnable, repeatDelay);
            if (addMode) {
                increase();
            } else {
                decrease();
            }
        }
    }
}
