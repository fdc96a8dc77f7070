/*
 * Forwards view clicks to a shared Listener along with the sourceId fixed at construction, so one
 * listener can tell several clickable views apart by id.
 */
package eu.seltevex.autopatrol.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {

    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View view) {
        // Passes the clicked view through with the stored id.
        mListener._internalCallbackOnClick(mSourceId , view);
    }


    /**
     * Implement this interface to receive event callbacks.
     */
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View view);
    }
}
