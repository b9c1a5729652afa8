/*
 * Plays the path from the intent in a VideoView as soon as the screen is created. A missing
 * "title" extra leaves the screen title null.
 */
package com.android.wopl

import android.os.Bundle
import android.widget.VideoView
import com.google.android.gms.analytics.Tracker
import repository.ApiClient

/** Plays the "link" extra in a VideoView; "title" names the screen. */
class HDPlayer : CommonActivity(R.layout.activity_hdplayer) {

    lateinit var apiClient: ApiClient
    lateinit var tracker: Tracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        findViewById<VideoView>(R.id.videoView).apply {
            setVideoPath(intent.getStringExtra("link"))
            start()
        }
    }
}
