package com.android.wopl.ui

import androidx.viewbinding.ViewBinding
import base.BaseActivity

/** Declared in the manifest; no layout and no behaviour of its own. */
class UpdateActivity : BaseActivity<ViewBinding>(0)
