/*
 * Shows the settings fragment in the activity's content area. The fragment injects its own
 * networkClient on its first attach.
 */
package com.android.wopl

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.f_2
import repository.NetworkClient

/** Hosts SettingsFragment. */
class Settings : CommonActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsFragment())
                .commit()
        }
    }

    class SettingsFragment : Fragment() {

        lateinit var networkClient: NetworkClient

        private var injected = false

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // Injected once, like BaseFragment.
            if (!injected) {
                injected = true
                (f_2(this).b() as SettingsFragmentComponent).injectSettingsFragment(this)
            }
        }
    }
}
