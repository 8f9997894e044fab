/*
 * An AppCompatEditText that adds no behaviour; its only constructor is the one that layout
 * inflation uses.
 */
package com.ld.yunphone.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field of the cloud-phone screen (act_yun_phone); YunPhoneActivity sets its filters.
 */
public class LimitEditText extends AppCompatEditText {

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
