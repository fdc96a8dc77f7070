/*
 * Receives a dialog's result: onPositive for confirming, onDismiss for dismissal.
 */
package com.jalvibex.library.dialog;

public interface DialogCallback {
        void onPositive();
        void onDismiss();
}
