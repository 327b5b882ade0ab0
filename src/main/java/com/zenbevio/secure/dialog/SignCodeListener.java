/*
 * Told when a sign-code step succeeds or is cancelled; SignCodeBridge implements it.
 */
package com.zenbevio.secure.dialog;

public interface SignCodeListener {
    public void onSignCodeCancel();

    public void onSignCodeSuccess();
}
