/*
 * Keeps an edit field within an inclusive numeric range by checking the text each edit would
 * produce. filter returns null to accept the edit, or an empty string to drop the typed text.
 */
package com.brinerex.amulamcs.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

public class InputFilterMinMax implements InputFilter {

    private double min, max;

    public InputFilterMinMax(double min, double max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Both bounds arrive as text and are converted with Utils.getDouble.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Utils.getDouble(min);
        this.max = Utils.getDouble(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String temp;
        try {
            // The text the edit would leave is checked: with dest "1" and "5" typed after it, 15;
            // with "15" and its 5 selected and replaced by 0, 10.
            temp = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            double input = Utils.getDouble(temp);
            if (isInRange(min, max, input))
                return null;

        } catch (NumberFormatException nfe) {
            Log.e("filter", nfe.toString());
        }
        return "";
    }

    private boolean isInRange(double a, double b, double c) {
        // The bounds work in either order: min 10 with max 1 accepts any value from 1 to 10, both
        // ends included.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
