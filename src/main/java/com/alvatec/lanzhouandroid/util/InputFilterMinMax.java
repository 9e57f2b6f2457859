package com.alvatec.lanzhouandroid.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts input only when the old text with the new text applied parses as an int within min and max, or
 * short of them while more digits can still bring it into range (a non-negative number below them, a
 * negative one above them). The bounds may be given in either order.
 */
public class InputFilterMinMax implements InputFilter {

    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
            int dstart, int dend) {
        try {
            //将原来的字符 加上新输入字符
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            if (isInRange(min, max, input) || (input >= 0 ? input < Math.min(min, max) : input > Math.max(min, max))) {
                return null;
            }
        } catch (NumberFormatException nfe) {
        }
        // Returning "" drops the input; returning null above keeps it.
        return "";
    }

    private boolean isInRange(int min, int max, int input) {
        return max > min ? input >= min && input <= max
                : input >= max && input <= min;
    }
}
