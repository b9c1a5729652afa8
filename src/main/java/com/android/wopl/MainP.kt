package com.android.wopl

/** Declared in the manifest; has no screen of its own. */
class MainP : CommonActivity()
