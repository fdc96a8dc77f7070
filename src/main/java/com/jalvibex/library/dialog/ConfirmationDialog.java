/*
 * Shows a styled dialog with a title, a description and two buttons from a shared layout. Either
 * button dismisses the dialog and then notifies the DialogCallback: positive with onPositive,
 * negative with onDismiss. Setters fill the views bound in bindViews, and button labels are
 * uppercased.
 */
package com.jalvibex.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.jalvibex.library.R;
import com.jalvibex.library.util.StringUtils;
import com.jalvibex.library.util.gui.ViewUtils;

public class ConfirmationDialog extends Dialog {
    private TextView titleView;
    private TextView descriptionView;
    protected TextView positiveButton;
    protected TextView negativeButton;

    private DialogCallback callback;

    /**
     * Dismiss runs before the callback. Closing the dialog any other way does not reach the
     * callback from this class.
     */
    private View.OnClickListener negativeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if (callback != null) {
                callback.onDismiss();
            }
        }
    };

    private View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if (callback != null) {
                callback.onPositive();
            }
        }
    };

    public ConfirmationDialog(Context context) {
        super(context, R.style.JalvibexConfirmationDialog);

        setContentView(R.layout.jalvibex_standard_dialog);

        bindViews();
    }

    /**
     * Called from the constructor, so an override runs before a subclass's own field initializers.
     * The negative button may be absent from the layout and is wired only when found.
     */
    protected void bindViews() {
        titleView = (TextView) findViewById(R.id.title);
        descriptionView = (TextView) findViewById(R.id.description);
        positiveButton = (TextView) findViewById(R.id.positiveButton);  positiveButton.setOnClickListener(positiveClickListener);
        negativeButton = (TextView) findViewById(R.id.negativeButton); if (negativeButton != null) { negativeButton.setOnClickListener(negativeClickListener); }

        // use smaller padding level on SDK < 21
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            final View contentContainer = findViewById(R.id.contentContainer);

            // Below Lollipop, right and bottom padding become 5 dp while left and top keep their
            // layout values.
            final int padding = ViewUtils.dipsToPixels(getContext(), 5.0F);

            contentContainer.setPadding(
                    contentContainer.getPaddingLeft(),
                    contentContainer.getPaddingTop(),

                    padding,
                    padding
            );
        }
    }

    @Override
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setDescription(String text) {
        descriptionView.setText(text);
    }

    public void setPositiveText(String text) {
        positiveButton.setText(StringUtils.toUpperCase(getContext(), text));
    }

    public void setNegativeText(String text) {
        negativeButton.setText(StringUtils.toUpperCase(getContext(), text));
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }
}
