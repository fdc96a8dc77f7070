/*
 * Shows the unit's alarm message texts and lets each one be uploaded, binding the layout to a view
 * model scoped to this fragment. onCreate builds the view model with the unit id read from the
 * hosting activity's intent. onCreateView binds the texts, the unit type and a comparator, and
 * routes the layout's upload and change callbacks back into the view model. Once the view exists,
 * each emitted value of the texts is handed to updateOriginalUnitTexts, progress follows the
 * loading state, and loading starts.
 */
package eu.seltevex.autopatrol.ui.settings.carunit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.databinding.FragmentMessageTextsBinding
import eu.seltevex.autopatrol.model.AutoPatrolUnitTexts
import eu.seltevex.autopatrol.ui.BaseFragment
import eu.seltevex.autopatrol.ui.IdAwareBaseViewModel
import eu.seltevex.autopatrol.ui.settings.UnitSettingsFragment

class MessageTextsFragment : BaseFragment() {

    /**
     * Callbacks that the layout calls through the binding; the object built in onCreateView
     * forwards both of them to the view model.
     */
    interface TextUploadHandler {
        fun uploadText(textType: AutoPatrolUnitTexts.TextType)
        fun notifyTextsChanged()
    }

    companion object {
        fun newInstance(): MessageTextsFragment {
            return MessageTextsFragment()
        }
    }

    /**
     * Set in onCreate only when an activity is attached; onCreateView and onViewCreated read it,
     * so they throw if it was never set.
     */
    lateinit var viewModel: MessageTextsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoped to this fragment, so the view model outlives configuration changes; without
            // the extra named by UnitSettingsFragment.UNIT_ID the id defaults to -1.
            viewModel = ViewModelProviders.of(this,
                    IdAwareBaseViewModel.Factory(it.application, it.intent.getLongExtra(UnitSettingsFragment.UNIT_ID, -1)))
                    .get(MessageTextsViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentMessageTextsBinding.inflate(inflater, container, false)
        // Binding to the view's lifecycle lets LiveData in the layout update the views only while
        // the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.carUnitTexts = viewModel.carUnitTexts
        binding.unitType = UnitConfig.unitType
        binding.textsComparator = viewModel.textsComparator
        binding.textUploadHandler = object : TextUploadHandler {
            override fun uploadText(textType: AutoPatrolUnitTexts.TextType) {
                // Uploading needs the activity, so a tap while the fragment is detached does
                // nothing.
                activity?.let { viewModel.uploadText(it, textType) }
            }

            override fun notifyTextsChanged() {
                viewModel.textsChanged()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first stored texts become the baseline the edits are compared with.
        viewModel.carUnitTexts.observe(viewLifecycleOwner, Observer { viewModel.updateOriginalUnitTexts(it) })
        observeProgress(viewModel.loadingState)
        // Loading starts only after both observers are registered, so the first texts reach the
        // baseline and the progress display; the connection check is passed in as a callback.
        viewModel.initUnitTexts { checkConnectionWithToast() }
    }

    /**
     * Back closes the whole activity instead of popping the fragment.
     */
    override fun onBackPressed() {
        activity?.finish()
    }
}
