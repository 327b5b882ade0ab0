package com.evvizo.core.utils;

/**
 * Told by the pay-password popup when six digits are in, or when it closes.
 */
public interface PasswordListener {

    void onPasswordRequired(String... tradepwd);

    void onPasswordDismiss();
}
