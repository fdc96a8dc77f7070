/*
 * Adapts the text-change callback to a shared Listener. Each callback is tagged with the sourceId
 * fixed at construction, so one listener can serve several fields and tell them apart by id.
 */
package eu.seltevex.autopatrol.generated.callback;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AfterTextChanged implements TextViewBindingAdapter.AfterTextChanged {

    final Listener mListener;
    final int mSourceId;

    public AfterTextChanged(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Passes the Editable through unchanged along with the stored id.
        mListener._internalCallbackAfterTextChanged(mSourceId , editable);
    }


    /**
     * Implement this interface to receive event callbacks.
     */
    public interface Listener {
        void _internalCallbackAfterTextChanged(int sourceId , Editable editable);
    }
}
