package util

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.android.wopl.R
import com.android.wopl.model.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.ApiClient
import repository.NetworkClient
import java.io.IOException

/** Dialogs, connection check, reports and the now-playing view shared by the screens. */
object PlaybackHelper {

    // dataManager is kept in the signature the screens call; the check needs only the system.
    @Suppress("UNUSED_PARAMETER", "DEPRECATION")
    fun hasConnection(ctx: Context, dataManager: NetworkClient): Boolean {
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }

    /** Lists the stream links; the picked one is handed back. */
    fun showQualityDialog(ctx: Context, links: List<String>, onPick: (String) -> Unit) {
        AlertDialog.Builder(ctx)
            .setItems(links.toTypedArray()) { _, which -> onPick(links[which]) }
            .show()
    }

    fun showOptionsDialog(activity: Activity, title: String, options: Array<String>, onPick: (Int) -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(options) { _, which -> onPick(which) }
            .show()
    }

    /** Posts {id, title, links} to the server's report address when online. */
    fun reportChannel(
        activity: FragmentActivity,
        channel: Channel,
        links: List<String>?,
        dataManager: NetworkClient,
        networkUtil: NetworkUtil,
        settings: ApiClient
    ) {
        if (!hasConnection(activity, dataManager)) return
        val body = mapOf("id" to channel.id, "title" to channel.title, "links" to links)
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                networkUtil.post(settings.reportUrl, body)
            } catch (e: IOException) {
                // A failed report is dropped.
            }
        }
    }

    /** Shows "Now playing: title" in R.id.nowPlaying, or hides it when nothing plays. */
    @Suppress("UNUSED_PARAMETER")
    fun updatePlayer(activity: Activity, settings: ApiClient, nowPlaying: Channel?) {
        val view = activity.findViewById<TextView>(R.id.nowPlaying) ?: return
        if (nowPlaying == null) {
            view.visibility = View.GONE
        } else {
            view.text = activity.getString(R.string.now_playing, nowPlaying.title)
            view.visibility = View.VISIBLE
        }
    }
}
