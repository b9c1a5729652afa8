/*
 * Startup screen. It fetches the catalog on an IO thread and stores it in networkClient.data for
 * later screens, then replaces itself with Main. On an IOException it shows an error, hides the
 * progress view and stays open.
 */
package com.android.wopl

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.analytics.Tracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ApiClient
import util.NetworkUtil
import java.io.IOException

/** Launcher: loads the catalog from the API server, then opens Main. */
class Splash : CommonActivity(R.layout.activity_splash) {

    lateinit var apiClient: ApiClient
    lateinit var tracker: Tracker
    lateinit var networkUtil: NetworkUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleScope cancels the load if the activity is destroyed first, so no Main is
        // started for a dead screen.
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    networkClient.data = networkUtil.getCatalog(apiClient.catalogUrl)
                }
                startActivity(Intent(this@Splash, Main::class.java))
                // finish removes Splash from the back stack, so pressing Back in Main does not
                // return here.
                finish()
            } catch (e: IOException) {
                findViewById<TextView>(R.id.message).setText(R.string.errors_occurred)
                findViewById<View>(R.id.progress).visibility = View.GONE
            }
        }
    }
}
