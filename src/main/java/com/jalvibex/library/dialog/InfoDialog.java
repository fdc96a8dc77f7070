/*
 * Shows a single-button notice using the same layout and style as ConfirmationDialog, with the
 * title and negative button hidden and a fixed positive label. The positive button dismisses the
 * dialog and reports onPositive. A dismiss listener reports onDismiss on every dismissal, so a
 * positive click yields both calls.
 */
package com.jalvibex.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.jalvibex.library.R;
import com.jalvibex.library.util.gui.ViewUtils;

public class InfoDialog extends Dialog {
    private TextView descriptionView;
    protected TextView positiveButton;
    private DialogCallback callback;

    private View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if (callback != null) {
                callback.onPositive();
            }
        }
    };

    /**
     * Installed as the dialog's dismiss listener, so any dismissal, including a cancel, reaches
     * onDismiss.
     */
    private final DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(final DialogInterface dialog) {
            if (callback != null) {
                callback.onDismiss();
            }
        }
    };

    public InfoDialog(Context context) {
        super(context, R.style.JalvibexConfirmationDialog);

        setContentView(R.layout.jalvibex_standard_dialog);

        bindViews();
    }

    /**
     * Unlike in ConfirmationDialog, every view looked up here must exist in the layout. Horizontal
     * padding is set to 8 dp on all SDK levels, while top and bottom keep their layout values.
     */
    protected void bindViews() {
        descriptionView = (TextView) findViewById(R.id.description);
        positiveButton = (TextView) findViewById(R.id.positiveButton);

        positiveButton.setOnClickListener(positiveClickListener);
        positiveButton.setText(R.string.jalvibex_info_dialog_positive_button);

        final View negativeButton = findViewById(R.id.negativeButton);
        negativeButton.setVisibility(View.GONE);

        final View title = findViewById(R.id.title);
        title.setVisibility(View.GONE);

        setOnDismissListener(dismissListener);

        final View contentContainer = findViewById(R.id.contentContainer);

        final int padding = ViewUtils.dipsToPixels(getContext(), 8.0F);

        contentContainer.setPadding(
                padding,
                contentContainer.getPaddingTop(),

                padding,
                contentContainer.getPaddingBottom()
        );
    }

    public void setDescription(int resId) {
        descriptionView.setText(resId);
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }
}
