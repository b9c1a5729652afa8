// A plain stand-in for an ad service: show runs the action at once, showBanner leaves the
// container empty.
package repository

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

class AppRepository(context: Context, networkClient: NetworkClient) {

    fun show(activity: Activity, action: () -> Unit) = action()

    fun showBanner(activity: Activity, container: ViewGroup) {
    }
}
