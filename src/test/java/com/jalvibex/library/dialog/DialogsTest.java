/*
 * Checks the order of callbacks from the library's confirmation and info dialogs. A recording
 * callback logs each positive and dismiss call and whether the dialog was still showing at that
 * moment. The expected lists therefore show which clicks produce which callbacks and that the
 * dialog is already hidden when each one runs.
 */
package com.jalvibex.library.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own activity and an empty
     * calls list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    /** Records each callback with whether the dialog was still showing. */
    private DialogCallback recorder(final Dialog dialog) {
        return new DialogCallback() {
            @Override
            public void onPositive() {
                calls.add("positive" + (dialog.isShowing() ? " showing" : ""));
            }

            @Override
            public void onDismiss() {
                calls.add("dismiss" + (dialog.isShowing() ? " showing" : ""));
            }
        };
    }

    @Test
    public void confirmationButtonsDismissFirstThenCallBack() {
        ConfirmationDialog dialog = new ConfirmationDialog(activity);
        dialog.setTitleText("Send report?");
        dialog.setPositiveText("send");
        dialog.setNegativeText("cancel");
        dialog.setCallback(recorder(dialog));
        dialog.show();
        // The label reads SEND although "send" was set.
        assertEquals("SEND", dialog.positiveButton.getText().toString());

        dialog.positiveButton.performClick();
        // Shown again because the positive click hid it, so the negative button acts on a showing
        // dialog.
        dialog.show();
        dialog.negativeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive click yields no dismiss entry and the negative click yields one; neither
        // entry carries " showing".
        assertEquals(Arrays.asList("positive", "dismiss"), calls);
    }

    @Test
    public void infoDialogCallsDismissAfterPositiveAndOnEveryDismissal() {
        InfoDialog dialog = new InfoDialog(activity);
        dialog.setDescription(com.jalvibex.library.R.string.jalvibex_info_dialog_positive_button);
        dialog.setCallback(recorder(dialog));
        dialog.show();
        // With no positive text set, the button shows OK.
        assertEquals("OK", dialog.positiveButton.getText().toString());

        dialog.positiveButton.performClick();
        // Runs callbacks posted to the main looper before the dialog is shown again.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.show();
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // For the info dialog, the positive click logs positive and then dismiss, and cancel logs
        // a second dismiss.
        assertEquals(Arrays.asList("positive", "dismiss", "dismiss"), calls);
    }
}
