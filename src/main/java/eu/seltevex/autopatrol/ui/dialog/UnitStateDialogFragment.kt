/*
 * Shows a dialog with the car unit's current state, or an error, as loaded by
 * UnitStateDialogViewModel. onCreate gets the view model and starts the request before the dialog
 * is built. onCreateDialog then binds the view model's unitState and isError LiveData into the
 * data-binding layout, and values posted later reach the open dialog.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProviders
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.databinding.FragmentDialogUnitStateBinding

class UnitStateDialogFragment: AppCompatDialogFragment() {
    private lateinit var viewModel: UnitStateDialogViewModel

    companion object {
        fun newInstance(): UnitStateDialogFragment {
            return UnitStateDialogFragment()
        }

        const val TAG = "UnitStateDialogFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment and kept across configuration changes, yet the
        // state is requested again on every onCreate.
        viewModel = ViewModelProviders.of(this).get(UnitStateDialogViewModel::class.java)
        viewModel.getUnitState()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity!!).let {
            val inflater = activity!!.layoutInflater
            val binding: FragmentDialogUnitStateBinding = FragmentDialogUnitStateBinding.inflate(inflater)
            // Without a lifecycle owner the binding would not observe the LiveData, so a reply
            // arriving after the dialog opens would never be shown.
            binding.lifecycleOwner = this
            binding.unitState = viewModel.unitState
            binding.isError = viewModel.isError

            // The body root is passed only so the header's layout parameters resolve; attachToRoot
            // is false because the header becomes the dialog's custom title, not part of the body.
            val titleView = inflater.inflate(R.layout.layout_dialog_header, binding.root as ViewGroup, false)
            val titleTextView: TextView = titleView.findViewById(R.id.headerTitleTextView)
            titleTextView.text = getString(R.string.title_check_car_unit_status)
            val titleImageView: ImageView = titleView.findViewById(R.id.headerImageView)
            titleImageView.visibility = View.GONE

            it.setView(binding.root)
                .setCustomTitle(titleView)
                .setNeutralButton(R.string.close, null)
                .create()
        }
    }
}
