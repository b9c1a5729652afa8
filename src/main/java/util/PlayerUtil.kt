/*
 * Both methods only pack the caller's values into an Intent and hand it to Android. Nothing here
 * checks the link, waits for playback or keeps state between calls.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.android.wopl.HDPlayer
import com.android.wopl.core.AudioService
import com.android.wopl.model.Channel
import repository.ApiClient
import repository.NetworkClient

/** Starts playback: radio in AudioService, TV/VOD in the HDPlayer screen (flag is not used). */
@Suppress("UNUSED_PARAMETER")
class PlayerUtil(
    private val context: Context,
    settings: ApiClient,
    dataManager: NetworkClient,
    networkUtil: NetworkUtil
) {

    /**
     * The whole Channel goes in as an extra, which putExtra accepts only for Parcelable or
     * Serializable types.
     */
    fun playRadio(channel: Channel, link: String, flag: Int) {
        context.startService(
            Intent(context, AudioService::class.java)
                .putExtra("channel", channel)
                .putExtra("link", link)
        )
    }

    /**
     * Unlike playRadio, only the title string and link are sent. The caller's activity, not the
     * stored context, starts the screen, so it opens in the caller's task.
     */
    fun playVideo(activity: Activity, channel: Channel, link: String, flag: Int) {
        activity.startActivity(
            Intent(activity, HDPlayer::class.java)
                .putExtra("title", channel.title)
                .putExtra("link", link)
        )
    }
}
