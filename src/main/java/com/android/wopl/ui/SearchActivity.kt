/*
 * Implements a search screen over the catalog held by dataManager. Each change of search text, tab
 * or spinner choice is stored in a field, and then query is run again. query filters the catalog's
 * channels, pushes the result to channelAdapter and rebuilds both spinner lists from the channels
 * that matched. Tapping a channel asks for a stream quality and plays it inside the callback given
 * to adHelper.show; a long press offers a favorite toggle and a report. A receiver registered in
 * onStart and removed in onStop refreshes the player view whenever a "radio" broadcast arrives.
 */
package com.android.wopl.ui

import adapter.ChannelAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.android.wopl.R
import com.android.wopl.core.AudioService
import com.android.wopl.model.Category
import com.android.wopl.model.Channel
import com.android.wopl.model.Country
import com.google.android.gms.analytics.HitBuilders
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import dao.FavoriteDao
import data.Catalog
import databinding.ActivityMainSBinding
import entity.Favorite
import ext.toast
import kotlinx.coroutines.launch
import util.NetworkUtil
import util.PlaybackHelper
import util.PlayerUtil
import util.AppUtil
import java.util.Locale
import javax.inject.Inject

/**
 * The tilde-prefixed labels and tab names are joined into the tracker screen name in query. For
 * example, the radio tab with no category or country limit gives "Search~RADIO~All (Category)~All
 * (Country)".
 */
private const val LABEL_ALL_CATEGORY = "~All (Category)"
private const val LABEL_ALL_COUNTRY = "~All (Country)"
/**
 * Type codes are compared with Channel.type, both to filter results in query and to pick the
 * player in onChannelClick.
 */
private const val TYPE_LIVE_TV = "t"
private const val TYPE_RADIO = "r"
private const val TYPE_VIDEO = "v"
private const val TAB_LIVE_TV = "~TV"
private const val TAB_RADIO = "~RADIO"
private const val TAB_VOD = "~VOD"
/**
 * Status values are compared with Channel.status, and query picks exactly one of them per run.
 */
private const val STATUS_HIDE = "hide"
private const val STATUS_YES = "yes"

@AndroidEntryPoint
class SearchActivity : BaseActivity<ActivityMainSBinding>(R.layout.activity_main_s) {

    @Inject lateinit var playerUtil: PlayerUtil
    @Inject lateinit var networkUtil: NetworkUtil
    @Inject lateinit var gson: Gson
    @Inject lateinit var favDao: FavoriteDao
    private lateinit var channelAdapter: ChannelAdapter
    private lateinit var radioReceiver: RadioReceiver
    /**
     * Stays null until onCreate reads dataManager.data; while it is null, query returns before
     * touching the adapter or the spinners.
     */
    private var channelList: Catalog? = null
    /**
     * These fields hold the current filter state. Every listener sets them first and then calls
     * query, which reads them.
     */
    private var type = TYPE_LIVE_TV
    private var tabName = TAB_LIVE_TV
    private var categoryName = LABEL_ALL_CATEGORY
    private var countryName = LABEL_ALL_COUNTRY
    /**
     * A value of -1 means every category or country matches; otherwise it holds the id of the
     * chosen spinner entry.
     */
    private var catId = -1L
    private var couId = -1L
    /**
     * Holds the last text from the SearchView, so a tab or spinner change reruns the search with
     * the same text.
     */
    private var query = ""
    /**
     * These are the backing lists of the two spinner ArrayAdapters. query clears and refills them
     * in place, so the adapters keep the same list, and index 0 is always the "All" entry.
     */
    private var countries: MutableList<Country> = ArrayList()
    private var categories: MutableList<Category> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.content.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.content.toolbar.setNavigationOnClickListener { onBackPressed() }

        adHelper.showBanner(this, binding.meView)

        channelList = dataManager.data

        if (!::channelAdapter.isInitialized) {
            channelAdapter = ChannelAdapter(onChannelClick, onChannelLongClick, settings)
        }

        // Tab positions 0, 1 and 2 map to the cases in onTabSelected, so adding tabs in another
        // order would change which type each icon selects.
        binding.content.tabLayout.addTab(binding.content.tabLayout.newTab().setIcon(R.drawable.ic_tab_live_tv).setContentDescription(R.string.tab_tv))
        binding.content.tabLayout.addTab(binding.content.tabLayout.newTab().setIcon(R.drawable.ic_tab_radio).setContentDescription(R.string.tab_radio))
        binding.content.tabLayout.addTab(binding.content.tabLayout.newTab().setIcon(R.drawable.ic_tab_video_library).setContentDescription(R.string.tab_vod))
        binding.content.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> setTab(TYPE_LIVE_TV, TAB_LIVE_TV)
                    1 -> setTab(TYPE_RADIO, TAB_RADIO)
                    2 -> setTab(TYPE_VIDEO, TAB_VOD)
                    else -> query(query)
                }
            }
        })

        // Seeds the "All" entry so each spinner has a position 0 before the first query fills in
        // real choices.
        countries.add(Country(-1, "All (Country)"))
        categories.add(Category(-1, "All (Category)"))

        binding.content.categorySpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, categories).also {
            it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        binding.content.categorySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                // Position 0 is the "All" entry, which lifts the limit by setting the id back to
                // -1.
                if (pos < 1) {
                    catId = -1
                    categoryName = LABEL_ALL_CATEGORY
                } else {
                    // The entry is read from the list as it stands now, and query may have
                    // refilled it since the last selection.
                    val cat = categories[pos]
                    catId = cat.id
                    categoryName = "~${cat.title}"
                }
                query(query)
            }
        }

        binding.content.countrySpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, countries).also {
            it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        binding.content.countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                if (pos < 1) {
                    couId = -1
                    countryName = LABEL_ALL_COUNTRY
                } else {
                    val cou = countries[pos]
                    couId = cou.id
                    countryName = "~${cou.title}"
                }
                query(query)
            }
        }

        binding.content.recyclerView.setHasFixedSize(true)
        binding.content.recyclerView.adapter = channelAdapter

        // The first run uses an empty query. An empty string is contained in every title, so all
        // live TV channels with status "yes" are listed.
        query(query)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.s, menu)
        val searchView = menu.findItem(R.id.search).actionView as SearchView
        // Expands the search field at once, so the user can type without tapping the icon first.
        searchView.onActionViewExpanded()
        searchView.maxWidth = Int.MAX_VALUE
        searchView.queryHint = "Search"
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Both submit and every text change update the field and rerun query, so results
            // follow each keystroke; returning false leaves the default handling to SearchView.
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let {
                    this@SearchActivity.query = it
                    query(it)
                }
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.let {
                    this@SearchActivity.query = it
                    query(it)
                }
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        AppUtil.resume(this, dataManager)
        PlaybackHelper.updatePlayer(this, settings, AudioService.nowPlaying)
    }

    override fun onStart() {
        super.onStart()
        // A new receiver is made on each onStart, and onStop unregisters that same instance, so
        // each registration is paired with one removal.
        radioReceiver = RadioReceiver()
        val intent = IntentFilter()
        intent.addAction("radio")
        registerReceiver(radioReceiver, intent)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(radioReceiver)
    }

    /**
     * Text matching is case-insensitive: title, description and query are all lowercased with
     * Locale.ROOT before the contains check.
     */
    private fun query(query: String) {
        tracker.setScreenName("Search$tabName$categoryName$countryName")
        tracker.send(HitBuilders.ScreenViewBuilder().build())

        // The query "HDX" lists hidden channels instead of the regular ones
        val status = if (query == "HDX") STATUS_HIDE else STATUS_YES
        val source = channelList ?: return
        var items = source.channels

        val catItems = mutableSetOf<Category>()
        val couItems = mutableSetOf<Country>()

        // The first filter checks text, type and status, and records the category and country of
        // each such channel before any category or country limit applies. Example: with query
        // "news", the TV tab, catId 5 and couId -1, a TV channel "World News" with catId 3 still
        // adds its category and country to the spinners but is left out of the items.
        items = items.filter {
            if ((it.title.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
                    || it.description.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT)))
                && it.type == type && it.status == status) {
                // A null category or country title shows as "Unknown"; the sets collapse repeats
                // as far as Category and Country equality allows.
                catItems.add(Category(it.catId, it.catTitle ?: "Unknown"))
                couItems.add(Country(it.couId, it.couTitle ?: "Unknown"))
                it.catId == catId || catId == -1L
            } else false
        }.filter { it.couId == couId || couId == -1L }

        // Both lists are rebuilt on every run, and notifyDataSetChanged makes the spinners show
        // the new entries.
        categories.clear()
        categories.add(Category(-1, "All (Category)"))
        categories.addAll(catItems)
        (binding.content.categorySpinner.adapter as ArrayAdapter<*>).notifyDataSetChanged()

        countries.clear()
        countries.add(Country(-1, "All (Country)"))
        countries.addAll(couItems)
        (binding.content.countrySpinner.adapter as ArrayAdapter<*>).notifyDataSetChanged()

        // The layout animation is set before setItems so the newly bound items play it.
        binding.content.recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.grid_layout_animation)
        channelAdapter.setItems(items)
    }

    private val onChannelClick = { channel: Channel ->
        if (PlaybackHelper.hasConnection(this, dataManager)) {
            // The quality field is parsed as a JSON list of stream links; if parsing yields null,
            // no dialog is shown.
            val links: List<String>? = gson.fromJson(channel.quality, object : TypeToken<List<String>>() {}.type)
            if (links != null) {
                PlaybackHelper.showQualityDialog(
                    this,
                    links
                ) { selectedLink ->
                    // This logic runs after the quality is selected
                    tracker.send(HitBuilders.EventBuilder().setCategory("Channel").setAction("${channel.title} ($selectedLink)").setLabel("Play").build())
                    adHelper.show(this) {
                        // The channel type picks the player; any type other than the three known
                        // codes plays nothing.
                        when (channel.type) {
                            TYPE_RADIO -> playerUtil.playRadio(channel, selectedLink, 0)
                            TYPE_LIVE_TV, TYPE_VIDEO -> playerUtil.playVideo(this, channel, selectedLink, 0)
                        }
                    }
                }
            }
        } else {
            toast(R.string.no_conn)
        }
    }

    private val onChannelLongClick = { channel: Channel ->
        lifecycleScope.launch {
            val isFavorite = favDao.isFavorite(channel.id)
            val favText = if (isFavorite) R.string.remove_favr_opt else R.string.add_favr_opt
            val options = arrayOf(this@SearchActivity.getString(favText), "Report")

            PlaybackHelper.showOptionsDialog(this@SearchActivity, channel.title, options) { index ->
                when (index) {
                    // Index 0 uses the isFavorite value captured when the dialog was built, so it
                    // inserts or deletes to match the label shown.
                    0 -> lifecycleScope.launch {
                        if (!isFavorite) {
                            favDao.insert(Favorite(channel))
                            toast(R.string.add_favr)
                        } else {
                            favDao.delete(Favorite(channel))
                            toast(R.string.remove_favr)
                        }
                    }
                    1 -> {
                        // The stream links are parsed again here so the report carries the same
                        // list the quality dialog would show.
                        val links = gson.fromJson<List<String>>(channel.quality, object : TypeToken<List<String>>() {}.type)
                        PlaybackHelper.reportChannel(this@SearchActivity, channel, links, dataManager, networkUtil, settings)
                    }
                }
            }
        }
        true
    }

    inner class RadioReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Each broadcast redraws the player view from AudioService.nowPlaying, the same call
            // onResume makes.
            PlaybackHelper.updatePlayer(this@SearchActivity, settings, AudioService.nowPlaying)
        }
    }

    /**
     * Switching tabs keeps the current text, category and country, and only the type and the
     * screen-name part change.
     */
    private fun setTab(type: String, tab: String) {
        this@SearchActivity.type = type
        tabName = tab
        query(query)
    }
}
