package eu.seltevex.autopatrol.ui.settings.carunit

import eu.seltevex.autopatrol.ui.BaseActivity

// PLACEHOLDER (issue 6)
class CarUnitActivity : BaseActivity()
