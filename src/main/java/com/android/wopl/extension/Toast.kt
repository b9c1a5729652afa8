/*
 * Shows a short toast from a fragment; requireContext throws if the fragment is not attached.
 */
package com.android.wopl.extension

import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.showToast(msg: String) {
    Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
}
