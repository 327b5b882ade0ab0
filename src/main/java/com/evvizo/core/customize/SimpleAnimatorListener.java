package com.evvizo.core.customize;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener whose callbacks do nothing, so a caller overrides only the one it needs.
 */
public class SimpleAnimatorListener extends AnimatorListenerAdapter {
}
