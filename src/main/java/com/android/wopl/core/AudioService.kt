package com.android.wopl.core

import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import com.android.wopl.model.Channel
import repository.ApiClient
import repository.NetworkClient
import util.NetworkUtil
import java.io.IOException

/** Plays a radio stream; announces each start and stop with the "radio" broadcast. */
class AudioService : AudioServiceBase() {

    lateinit var networkClient: NetworkClient
    lateinit var apiClient: ApiClient
    lateinit var networkUtil: NetworkUtil

    private var player: MediaPlayer? = null

    override fun onBind(intent: Intent?): IBinder? = null

    @Suppress("DEPRECATION") // getSerializableExtra(String), kept for API 21
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A new start replaces the stream that plays.
        player?.release()
        val mp = MediaPlayer()
        player = mp
        try {
            mp.setDataSource(intent?.getStringExtra("link"))
        } catch (e: IOException) {
            stopSelf()
            return START_NOT_STICKY
        }
        mp.setOnPreparedListener { it.start() }
        mp.prepareAsync()
        nowPlaying = intent?.getSerializableExtra("channel") as Channel?
        sendBroadcast(Intent("radio"))
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        player?.release()
        player = null
        nowPlaying = null
        sendBroadcast(Intent("radio"))
        super.onDestroy()
    }

    companion object {
        /** The channel on air, null when the radio is stopped. */
        @JvmStatic
        var nowPlaying: Channel? = null
    }
}
