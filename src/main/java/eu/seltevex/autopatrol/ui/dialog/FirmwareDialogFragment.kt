/*
 * Shows the car unit's firmware in a read-only dialog. onCreate gets the view model and starts
 * getFirmware. onCreateDialog binds viewModel.firmware with the fragment as lifecycle owner, so
 * the shown value follows the LiveData once it is filled. A custom header with its image hidden
 * replaces the standard title, and a single Close button is the only action.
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
import eu.seltevex.autopatrol.databinding.FragmentDialogFirmwareBinding

class FirmwareDialogFragment : AppCompatDialogFragment() {

    private lateinit var viewModel: FirmwareDialogViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(FirmwareDialogViewModel::class.java)
        // This runs on every fragment creation, including recreation after rotation, even though
        // the view model itself is retained.
        viewModel.getFirmware()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        val layoutInflater = activity!!.layoutInflater
        // run returns root, so binding here holds the root view, not the binding object.
        val binding = FragmentDialogFirmwareBinding.inflate(layoutInflater).run {
            lifecycleOwner = this@FirmwareDialogFragment
            firmware = viewModel.firmware
            root
        }
        // The binding is passed as parent only so the header gets layout params.
        // attachToRoot=false keeps it out of the body so it can be set as the custom title. The
        // cast requires the root to be a ViewGroup.
        val title = layoutInflater.inflate(R.layout.layout_dialog_header, binding as ViewGroup, false).run {
            findViewById<TextView>(R.id.headerTitleTextView).text = getString(R.string.title_check_car_unit_firmware)
            findViewById<ImageView>(R.id.headerImageView).visibility = View.GONE
            this
        }
        builder
            .setView(binding)
            .setCustomTitle(title)
            .setNeutralButton(R.string.close, null)
        return builder.create()
    }

    companion object {
        const val TAG = "FirmwareDialogFragment"

        fun newInstance(): FirmwareDialogFragment {
            return FirmwareDialogFragment()
        }
    }
}
