package util

import android.app.Activity
import android.content.Intent
import com.android.wopl.Splash
import com.android.wopl.core.AudioService
import repository.NetworkClient

object AppUtil {

    /** Without a loaded catalog the app starts over from Splash. */
    fun resume(activity: Activity, dataManager: NetworkClient) {
        if (dataManager.data != null) return
        activity.startActivity(
            Intent(activity, Splash::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity.finish()
    }

    /** Stops the radio and closes every screen of the app. */
    fun exit(activity: Activity) {
        activity.stopService(Intent(activity, AudioService::class.java))
        activity.finishAffinity()
    }
}
