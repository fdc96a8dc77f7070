package eu.seltevex.autopatrol.ui.dashboard

import eu.seltevex.autopatrol.ui.BaseActivity

// PLACEHOLDER (issue 7)
class LocationActivity : BaseActivity()
