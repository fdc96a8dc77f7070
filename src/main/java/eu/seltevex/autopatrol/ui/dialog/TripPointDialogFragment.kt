/*
 * Shows one trip point in a read-only dialog. newInstance stores the point in the fragment
 * arguments, and onCreateDialog reads it back and binds it to the layout. The resulting
 * AlertDialog has a custom header showing the point's date and time, plus a close button.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.databinding.FragmentDialogTripPointBinding
import eu.seltevex.autopatrol.model.TripPoint
import eu.seltevex.autopatrol.util.getDateTimeString
import kotlinx.android.synthetic.main.layout_dialog_header.view.*

class TripPointDialogFragment : AppCompatDialogFragment() {

    companion object {
        const val TAG = "TripPointDialogFragment"

        private const val ARG_TRIP_POINT = "ARG_TRIP_POINT"

        fun newInstance(tripPoint: TripPoint): TripPointDialogFragment {
            return TripPointDialogFragment().apply {
                val args = Bundle()
                args.putSerializable(ARG_TRIP_POINT, tripPoint)
                arguments = args
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        // The cast to a nullable type allows for missing arguments. In that case the binding
        // receives null and the header keeps its inflated text.
        val tripPoint = arguments?.getSerializable(ARG_TRIP_POINT) as TripPoint?

        val binding = FragmentDialogTripPointBinding.inflate(inflater).apply {
            // Setting the lifecycle owner lets LiveData expressions in the layout update while
            // this fragment is active.
            lifecycleOwner = this@TripPointDialogFragment
            setTripPoint(tripPoint)
        }

        // The header is inflated against the binding root with attachToRoot false, so its layout
        // parameters resolve. It is then handed to the builder as the custom title rather than
        // added to the body.
        val titleView = inflater.inflate(R.layout.layout_dialog_header, binding.root as ViewGroup, false).apply {
            this@TripPointDialogFragment.context?.also { context ->
                tripPoint?.also { point ->
                    headerTitleTextView.text = getDateTimeString(requireContext(), point.timestamp)
                }
            }
            headerImageView.visibility = View.GONE
        }

        builder.setView(binding.root)
            .setCustomTitle(titleView)
            .setNeutralButton(R.string.close, null)

        return builder.create()
    }
}
