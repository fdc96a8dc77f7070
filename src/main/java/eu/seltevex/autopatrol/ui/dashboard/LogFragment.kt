/*
 * Shows the dashboard layout and fills four status labels with HTML text, so the words ON and OFF
 * appear bold. In onCreate it also obtains a DashboardViewModel built for the unit id stored in
 * App.preferences.
 */
package eu.seltevex.autopatrol.ui.dashboard

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import eu.seltevex.autopatrol.App
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.ui.IdAwareBaseViewModel

class LogFragment : Fragment() {

    lateinit var viewModel: DashboardViewModel

    companion object {
        fun newInstance() = LogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment, and the factory gets the unit id once, when
        // the fragment is created.
        viewModel = ViewModelProviders.of(this, IdAwareBaseViewModel.Factory(requireActivity().application, App.preferences.unitId)).get(DashboardViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dashboard, container, false)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text is parsed with FROM_HTML_MODE_COMPACT, so the <b> tags become bold spans in the
        // TextView.
        requireView().findViewById<TextView>(R.id.gpssOnTextView).text =  Html.fromHtml("GPSS <b>ON</b>", Html.FROM_HTML_MODE_COMPACT)
        requireView().findViewById<TextView>(R.id.gpssOffTextView).text =  Html.fromHtml("GPSS <b>OFF</b>", Html.FROM_HTML_MODE_COMPACT)
        requireView().findViewById<TextView>(R.id.relayOnTextView).text =  Html.fromHtml("RELAY <b>ON</b>", Html.FROM_HTML_MODE_COMPACT)
        requireView().findViewById<TextView>(R.id.relayOffTextView).text =  Html.fromHtml("RELAY <b>OFF</b>", Html.FROM_HTML_MODE_COMPACT)
    }
}
