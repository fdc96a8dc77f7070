/*
 * Lets the user keep the default timezone or pick a custom one through a three-page ViewFlipper:
 * page 0 holds the default/custom radio group, page 1 lists regions and page 2 lists the chosen
 * region's timezones. The data-bound InputHandler reacts to the radio choice. The two RecyclerView
 * adapters are built only when "custom" is first chosen. A region click stores the region in the
 * view model and refreshes the timezone list, and a timezone click saves it through the view model
 * and returns to page 0. The dialog's positive button acts as "back" while on pages 1 and 2 and
 * dismisses only from page 0.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.databinding.FragmentDialogTimezoneBinding
import eu.seltevex.autopatrol.util.readableOffset
import kotlinx.android.synthetic.main.fragment_dialog_timezone.view.*
import kotlinx.android.synthetic.main.layout_region_item.view.*
import kotlinx.android.synthetic.main.layout_timezone_item.view.*
import java.util.TimeZone

class TimezoneDialogFragment: AppCompatDialogFragment() {

    private lateinit var root: ViewGroup
    /**
     * Stays null until the dialog is first shown, so every use goes through a safe call.
     */
    private var positiveButton: Button? = null
    private lateinit var viewModel: TimezoneDialogViewModel

    /**
     * The binding reads UnitConfig.timezone and routes radio changes to an InputHandler, which
     * needs root and viewModel to be set already.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        @SuppressLint("InflateParams") val inflater = activity!!.layoutInflater
        val binding = FragmentDialogTimezoneBinding.inflate(inflater).apply {
            lifecycleOwner = this@TimezoneDialogFragment
            timezone = UnitConfig.timezone
            inputHandler = InputHandler()
        }
        root = binding.root as ViewGroup
        // The positive button gets a null listener here so AlertDialog installs no auto-dismiss,
        // and the real handler is attached once the button exists in the show listener.
        builder.setView(binding.root)
            .setTitle(R.string.settings_unit_change_timezone)
            .setPositiveButton(android.R.string.ok, null)

        val dialog = builder.create()
        // The positive button also serves as "back" while browsing regions and timezones
        dialog.setOnShowListener {
            positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                setOnClickListener { onNeutralButtonPressed() }
            }
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateDialog, so viewModel is ready before any InputHandler
        // callback can use it.
        viewModel = ViewModelProviders.of(this).get(TimezoneDialogViewModel::class.java)
    }

    /**
     * Called only from InputHandler on the first "custom" choice, which avoids building the lists
     * while the user keeps the default.
     */
    fun initAdapters() {
        root.apply {
            regionsRecyclerView.adapter = RegionsAdapter(::onRegionSelected)
            timezonesRecyclerView.adapter = TimezoneAdapter(::onTimezoneSelected)
        }
    }

    /**
     * regionIndex is an adapter position into REGIONS, and the timezone adapter rereads
     * viewModel.timezones after the notify.
     */
    private fun onRegionSelected(regionIndex: Int) {
        viewModel.selectedRegion = TimezoneDialogViewModel.REGIONS[regionIndex]
        root.timezonesRecyclerView.adapter?.notifyDataSetChanged()
        root.timezoneViewFlipper.displayedChild = 2
    }

    private fun onTimezoneSelected(timezone: TimeZone) {
        viewModel.setTimezone(timezone)
        root.timezoneViewFlipper.displayedChild = 0
        positiveButton?.setText(android.R.string.ok)
    }

    /**
     * The button steps back one page at a time. From page 2 it goes to page 1 and the label stays
     * "back". From page 1 it goes to page 0 and the label resets to OK. From page 0 it closes the
     * dialog.
     */
    private fun onNeutralButtonPressed() {
        if (root.timezoneViewFlipper.displayedChild == 2) {
            root.timezoneViewFlipper.showPrevious()
        } else if (root.timezoneViewFlipper.displayedChild == 1) {
            root.timezoneViewFlipper.showPrevious()
            positiveButton?.setText(android.R.string.ok)

            // Leaving the region list without a pick resyncs the radio buttons with the stored
            // setting: a non-null UnitConfig.timezone value checks "custom", otherwise "default".
            if (UnitConfig.timezone.value != null) {
                root.customTimezoneRadioButton.isChecked = true
            } else {
                root.defaultTimezoneRadioButton.isChecked = true
            }
        } else {
            dismiss()
        }
    }

    inner class InputHandler {

        /**
         * Choosing "default" clears the timezone through the view model with no argument. Choosing
         * "custom" opens the region page and relabels the button "back".
         */
        fun onTimezoneTypeChanged() {
            val checkedId = root.timezoneRadioGroup.checkedRadioButtonId

            when(checkedId) {
                R.id.defaultTimezoneRadioButton -> {
                    viewModel.setTimezone()
                }
                R.id.customTimezoneRadioButton -> {

                    if (root.regionsRecyclerView.adapter == null) {
                        initAdapters()
                    }

                    root.timezoneViewFlipper.displayedChild = 1
                    positiveButton?.setText(R.string.back)
                }
            }
        }
    }

    /**
     * Nested rather than inner because it reads only the static REGIONS list and reports clicks by
     * index.
     */
    class RegionsAdapter(val onItemClick: (which: Int) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Created from the first parent's context and reused for every later view holder.
         */
        private var inflater: LayoutInflater? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.context)
            }

            val v = inflater!!.inflate(R.layout.layout_region_item, parent, false)

            return object : RecyclerView.ViewHolder(v) {}
        }

        override fun getItemCount(): Int {
            return TimezoneDialogViewModel.REGIONS.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val region = TimezoneDialogViewModel.REGIONS.getOrNull(position)
            region?.let {
                holder.itemView.regionTitleTextView.text = region
                holder.itemView.setOnClickListener {
                    // Reads layoutPosition at click time, so the index matches the row's current
                    // place and not the position it was bound at.
                    onItemClick(holder.layoutPosition)
                }
            }
        }

    }

    /**
     * Declared inner so it can read the fragment's viewModel.timezones, a list of pairs with a
     * title and a TimeZone.
     */
    inner class TimezoneAdapter(val onItemClick: (timezone: TimeZone) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var inflater: LayoutInflater? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.context)
            }

            val v = inflater!!.inflate(R.layout.layout_timezone_item, parent, false)

            return object : RecyclerView.ViewHolder(v) {}
        }

        override fun getItemCount(): Int {
            // Shows an empty list until a region has filled timezones.
            return viewModel.timezones?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val timezone = viewModel.timezones?.getOrNull(position)
            timezone?.let {
                holder.itemView.run {
                    titleTextView.text = timezone.first
                    displayNameTextView.apply {
                        // A display name containing "GMT" is hidden, and any other name is shown
                        // in full.
                        val newVisibility = if (timezone.second.displayName.contains("GMT")) View.GONE else {
                            text = timezone.second.displayName
                            View.VISIBLE
                        }
                        visibility = newVisibility
                    }
                    offsetTextView.text = timezone.second.readableOffset(context)

                    setOnClickListener {
                        onItemClick(timezone.second)
                    }
                }

            }
        }

    }

    companion object {
        const val TAG = "TimezoneDialogFragment"

        fun newInstance(): TimezoneDialogFragment {
            return TimezoneDialogFragment()
        }
    }


}
