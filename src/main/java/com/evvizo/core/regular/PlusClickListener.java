package com.evvizo.core.regular;

/**
 * Raises the calculator's amount by 1000 yuan.
 */
public class PlusClickListener extends MinusClickListener {

    public PlusClickListener(CalculateActivity activity) {
        super(activity, 1000);
    }
}
