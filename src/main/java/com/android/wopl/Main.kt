/*
 * Hosts the four home tabs. Selecting a tab swaps a new fragment into the container, and the
 * options menu opens search or calls AppUtil.exit. A receiver passes the playing channel to
 * PlaybackHelper.updatePlayer each time AudioService reports a change. countryChannels groups the
 * loaded catalog's channels by country for the tab fragments, so Splash must store the catalog in
 * networkClient.data before this screen starts.
 */
package com.android.wopl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.radio.FragmentRadio
import app.radio.FragmentVOD
import app.radio.TvMainFragment
import com.android.wopl.core.AudioService
import com.android.wopl.model.Channel
import com.android.wopl.model.Country
import com.android.wopl.ui.SearchActivity
import com.google.android.gms.analytics.Tracker
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import fragments.ContentFragment
import repository.ApiClient
import repository.AppRepository
import util.AppUtil
import util.NetworkUtil
import util.PlaybackHelper

/** Home screen: TV, Radio, VOD and Favourites tabs. */
class Main : CommonActivity(R.layout.activity_main) {

    lateinit var appRepository: AppRepository
    lateinit var tracker: Tracker
    lateinit var apiClient: ApiClient
    lateinit var gson: Gson
    lateinit var networkUtil: NetworkUtil

    /**
     * Channels of each catalog country that has any, keyed by Country(id, title, "").
     * Built once on first read (after injection); lazy is synchronized, so the tab fragments
     * may read it from background threads.
     */
    val countryChannels: Map<Country, List<Channel>> by lazy {
        // With no catalog the map is empty. Because lazy caches its first result, the map stays
        // empty for this activity even if data arrives later.
        val catalog = networkClient.data ?: return@lazy emptyMap()
        val map = LinkedHashMap<Country, List<Channel>>()
        // The LinkedHashMap keeps the catalog's country order, and countries without channels are
        // left out. For example, with countries 1 and 2 and channels with couId 1, 1 and 3, there
        // is one entry: country 1 with two channels. The couId 3 channel is in no entry.
        catalog.countries.forEach { country ->
            val channels = catalog.channels.filter { it.couId == country.id }
            if (channels.isNotEmpty()) map[Country(country.id, country.title, "")] = channels
        }
        map
    }

    private lateinit var tabs: TabLayout
    /**
     * AudioService sends "radio" whenever a stream starts or the service is destroyed.
     */
    private val radioReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PlaybackHelper.updatePlayer(this@Main, apiClient, AudioService.nowPlaying)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        tabs = findViewById(R.id.tabLayout)
        tabs.addTab(tabs.newTab().setText(R.string.tab_tv).setIcon(R.drawable.ic_tab_live_tv))
        tabs.addTab(tabs.newTab().setText(R.string.tab_radio).setIcon(R.drawable.ic_tab_radio))
        tabs.addTab(tabs.newTab().setText(R.string.tab_vod).setIcon(R.drawable.ic_tab_video_library))
        tabs.addTab(tabs.newTab().setText(R.string.tab_fav))
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Each selection builds a fresh fragment, and reselecting the current tab changes
                // nothing.
                showTab(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // The first tab added was selected before the listener existed, so tab 0's fragment is
        // shown here. After recreation, the fragment manager restores the container's fragment
        // instead.
        if (savedInstanceState == null) showTab(0)
    }

    private fun showTab(position: Int) {
        // Position 3 (Favourites) and any other position get ContentFragment.
        val fragment = when (position) {
            0 -> TvMainFragment()
            1 -> FragmentRadio()
            2 -> FragmentVOD()
            else -> ContentFragment()
        }
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.search -> {
                startActivity(Intent(this, SearchActivity::class.java))
                true
            }
            R.id.exit -> {
                AppUtil.exit(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        AppUtil.resume(this, networkClient)
        // The receiver is registered only from onStart to onStop, so broadcasts sent while stopped
        // are missed and the display is refreshed here.
        PlaybackHelper.updatePlayer(this, apiClient, AudioService.nowPlaying)
    }

    override fun onStart() {
        super.onStart()
        registerReceiver(radioReceiver, IntentFilter("radio"))
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(radioReceiver)
    }
}
