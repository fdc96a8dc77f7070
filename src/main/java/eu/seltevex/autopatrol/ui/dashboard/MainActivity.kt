package eu.seltevex.autopatrol.ui.dashboard

import eu.seltevex.autopatrol.ui.BaseActivity

// PLACEHOLDER (issue 5): only what the fragments name, so that ui/ compiles.
class MainActivity : BaseActivity() {

    interface OnActivityStartStopListener {
        fun onActivityStart()
        fun onActivityStop()
    }

    interface OnFragmentSelectedListener {
        fun onFragmentSelected()
    }
}
