/*
 * Creates an analytics tracker from the shared GoogleAnalytics instance, using the tracking id
 * held in the string resource ga_tracking_id.
 */
package di

import android.content.Context
import com.android.wopl.R
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import repository.NetworkClient

object TrackerFactory {
    @JvmStatic
    fun provideTracker(context: Context, networkClient: NetworkClient): Tracker =
        GoogleAnalytics.getInstance(context).newTracker(context.getString(R.string.ga_tracking_id))
}
