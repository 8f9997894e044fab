/*
 * Holds one column-count option: value is the count and styleName its label. checked is the
 * selection mark and the only field that can change after construction.
 */
package com.ld.yunphone.bean;

/**
 * One grid-column choice of the Home list: the column count and its label.
 */
public class SudokuBean {
    private int value;
    private String styleName;
    private boolean checked;

    public SudokuBean(int value, String styleName) {
        this.value = value;
        this.styleName = styleName;
    }

    public int getValue() {
        return value;
    }

    public String getStyleName() {
        return styleName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
