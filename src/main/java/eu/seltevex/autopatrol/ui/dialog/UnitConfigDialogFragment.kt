/*
 * Shows the car unit's configuration in a dialog and starts a config download when the fragment is
 * created. The view model is obtained in onCreate, which runs before onCreateDialog, so the
 * binding can read its loading flag. The layout takes the shared UnitConfig values directly rather
 * than through the view model.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProviders
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.databinding.FragmentDialogUnitConfigBinding
import kotlinx.android.synthetic.main.layout_dialog_header.view.*

class UnitConfigDialogFragment : AppCompatDialogFragment() {

    companion object {
        const val TAG = "UnitConfigDialogFragment"

        fun newInstance(): UnitConfigDialogFragment {
            return UnitConfigDialogFragment()
        }
    }

    private lateinit var viewModel: UnitConfigViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the view model to this fragment keeps it across configuration changes. onCreate
        // still runs on each recreation, so a new download starts every time.
        viewModel = ViewModelProviders.of(this).get(UnitConfigViewModel::class.java)
        viewModel.downloadUnitConfig()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater

        val binding = FragmentDialogUnitConfigBinding.inflate(inflater).apply {
            lifecycleOwner = this@UnitConfigDialogFragment
            setUnitConfig(UnitConfig.instance)
            // isLoading is LiveData, so with the lifecycle owner set above the layout follows it
            // as the download starts and finishes.
            setIsLoading(viewModel.isLoading)
            setDistanceUnit(UnitConfig.distanceUnit)
        }

        val titleView = inflater.inflate(R.layout.layout_dialog_header, binding.root as ViewGroup, false).apply {
            headerTitleTextView.text = getString(R.string.title_check_car_unit_config)
            headerImageView.visibility = View.GONE
        }

        builder.setView(binding.root)
            .setCustomTitle(titleView)
            .setNeutralButton(R.string.close, null)

        return builder.create()
    }
}
