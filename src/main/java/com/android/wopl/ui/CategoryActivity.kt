/*
 * Shows the channels of one catalog type for a chosen category, with a category list on top and a
 * country spinner that narrows the channel grid. onCreate reads the catalog from dataManager and
 * the "type" extra, builds both adapters, and needs a Category in "EXTRA_OBJC"; without one it
 * shows an error and goes back. Category clicks and spinner selections update categoryId,
 * countryId and the titles, then reloadChannels rebuilds both the channel list and the spinner's
 * countries from the catalog. A tap plays a channel after a quality choice, and a long press
 * offers favorite toggling or reporting.
 */
package com.android.wopl.ui

import adapter.CategoryAdapter
import adapter.ChannelAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.wopl.R
import com.android.wopl.core.AudioService
import com.android.wopl.model.Category
import com.android.wopl.model.Channel
import com.android.wopl.model.Country
import com.google.android.gms.analytics.HitBuilders
import base.BaseActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dao.FavoriteDao
import data.Catalog
import databinding.ActivityCetegoriesBinding
import entity.Favorite
import ext.toast
import javax.inject.Inject
import kotlinx.coroutines.launch
import util.AppUtil
import util.NetworkUtil
import util.PlaybackHelper
import util.PlayerUtil

class CategoryActivity : BaseActivity<ActivityCetegoriesBinding>(R.layout.activity_cetegories) {


    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var playerUtil: PlayerUtil

    @Inject
    lateinit var networkUtil: NetworkUtil

    @Inject
    lateinit var favDao: FavoriteDao

    private lateinit var catAdapter: CategoryAdapter
    private lateinit var channelAdapter: ChannelAdapter
    /**
     * Stays null until onCreate copies it from dataManager; filterCategories and reloadChannels
     * return early while it is null.
     */
    private var catalog: Catalog? = null
    /**
     * Taken from the "type" intent extra; only categories and channels whose type equals it are
     * listed.
     */
    private var type: String? = ""

    /**
     * -1 for countryId means no country filter. categoryId is set from the intent extra before the
     * first reload.
     */
    private var categoryId = -1L
    private var countryId = -1L
    /**
     * Both titles start with "~" and are joined into the tracked screen name, e.g.
     * "Categories~News~All (Country)".
     */
    private var categoryTitle = ""
    private var countryTitle = "~All"

    /**
     * Backing list of the spinner's ArrayAdapter; reloadChannels edits it in place and notifies
     * the adapter, so this instance must not be replaced.
     */
    private var countries = ArrayList<Country>()


    private val onChannelClickListener = { channel: Channel ->
        // play selected channel on noraml user selected quality
        val isOnline = PlaybackHelper.hasConnection(this, dataManager)
        if (isOnline) {
            // channel.quality holds a JSON array of quality names; the index the dialog returns is
            // a position in this list and is passed on to the player.
            val qualities =
                gson.fromJson<List<String>>(channel.quality, ChannelTypeToken().type)
            // If parsing gives null, the tap does nothing and shows no message.
            if (qualities != null) {
                PlaybackHelper.showQualityDialog(
                    this,
                    qualities
                ) { index ->
                    tracker.send(HitBuilders.EventBuilder().setCategory("Channel").setAction("${channel.title} ($index)").setLabel("Play").build())
                    adHelper.show(this) {
                        // "r" goes to playRadio, "t" and "v" go to playVideo; any other type plays
                        // nothing.
                        when (channel.type) {
                            "r" -> {
                                playerUtil.playRadio(channel, index, 0)
                            }
                            "t", "v" -> {
                                playerUtil.playVideo(this, channel, index, 0)
                            }
                        }
                    }
                }
            }
        } else {
            toast(R.string.no_conn)
        }
    }

    private val channelLongClick = { channel: Channel ->
        lifecycleScope.launch {
            // isFavorite is called inside lifecycleScope.launch, and the dialog opens only after
            // it returns.
            val isSaved = favDao.isFavorite(channel.id)

            val msg = channel.title
            val fvrText = getString(if (isSaved) R.string.remove_favr_opt else R.string.add_favr_opt)

            // The option order fixes the indexes below: 0 is the favorite toggle and 1 is
            // "Report".
            PlaybackHelper.showOptionsDialog(
                this@CategoryActivity,
                msg,
                arrayOf(fvrText, "Report")
            ) { index ->
                if (index == 0) {
                    // isSaved was read when the dialog opened, so option 0 toggles the favorite
                    // from that state. The toast follows once the DAO call has finished.
                    lifecycleScope.launch {
                        if (!isSaved) {
                            favDao.insert(Favorite(channel))
                            toast(R.string.add_favr)
                        } else {
                            favDao.delete(Favorite(channel))
                            toast(R.string.remove_favr)
                        }
                    }
                } else if (index == 1) {
                    // The quality list is parsed again here and passed to reportChannel even if
                    // the result is null.
                    val qualities = gson.fromJson<List<String>>(channel.quality, FavoriteListTypeToken().type)
                    PlaybackHelper.reportChannel(
                        this@CategoryActivity,
                        channel,
                        qualities,
                        dataManager,
                        networkUtil,
                        settings
                    )
                }
            }
        }
        // consume the long click
        true
    }

    /**
     * reloadChannels first runs with the old countryId; resetting the spinner to position 0 then
     * fires the selection listener when the position changes, which clears the country filter and
     * reloads again.
     */
    private val onCategoryClickListener = { category: Category ->
        categoryId = category.id
        categoryTitle = "~${category.title}"
        reloadChannels()
        binding.appbar.spCountry.setSelection(0)
    }

    /**
     * Keeps catalog order and drops every category whose type differs from the intent's type.
     */
    private fun filterCategories() {
        if (catalog == null) return
        val sublist = ArrayList<Category>()
        catalog!!.categories.forEach {
            if (it.type == type) {
                sublist.add(it)
            }
        }
        catAdapter.setItems(sublist)
    }

    private fun reloadChannels() {
        // The screen view is sent before the catalog check, so it is tracked even when nothing can
        // be listed.
        tracker.setScreenName("Categories${categoryTitle}${countryTitle}")
        tracker.send(HitBuilders.ScreenViewBuilder().build())

        if (catalog == null) return

        // The LinkedHashSet drops duplicate countries, as decided by Country's equality, and keeps
        // the order in which they are first seen.
        val couMap: MutableSet<Country> = LinkedHashSet<Country>()
        val channels = ArrayList<Channel>()
        catalog?.channels?.forEach {
            // Spinner countries come from every active ("yes") channel in the category, whatever
            // the current country filter, so the user can switch countries. Channels with couId 3,
            // 3 and 7 give the entries All, 3 and 7.
            val inCategory =
                it.type == type && it.catId == categoryId && it.status == "yes"
            val inCountryFilter = countryId == -1L || it.couId == countryId

            if (inCategory) couMap.add(Country(it.couId, it.couTitle ?: "Unknown"))
            if (inCategory && inCountryFilter) {
                channels.add(it)
            }
        }

        countries.clear()
        // Position 0 always holds the "All" entry, and the selection listener maps it to countryId
        // -1.
        countries.add(Country(-1, "All (Country)"))
        countries.addAll(couMap)
        (binding.appbar.spCountry.adapter as ArrayAdapter<*>).notifyDataSetChanged()

        binding.appbar.rvChannels.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(this, R.anim.grid_layout_animation)
        channelAdapter.setItems(channels)
        // The empty message shows only when no channel passes both filters.
        binding.appbar.tvMsg.visibility = if (channels.isNotEmpty()) View.GONE else View.VISIBLE
    }

    private val countrySelectionListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
            // Positions from 1 index straight into countries because that list is the spinner's
            // data.
            if (pos < 1) {
                countryTitle = "~All (Country)"
                countryId = -1L
            } else {
                val country = countries[pos]
                countryTitle = "~${country.title}"
                countryId = country.id
            }
            reloadChannels()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.appbar.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        binding.appbar.toolbar.setNavigationOnClickListener { onBackPressed() }

        adHelper.showBanner(this, binding.meView)

        catalog = dataManager.data
        type = intent.getStringExtra("type")

        if (!this@CategoryActivity::catAdapter.isInitialized) {
            catAdapter = CategoryAdapter(onCategoryClickListener, settings).apply {
                setSelectable(true)
            }
        }

        if (!this@CategoryActivity::channelAdapter.isInitialized) {
            channelAdapter =
                ChannelAdapter(onChannelClickListener, channelLongClick, settings)
        }

        // setting up the recyclerviews

        binding.appbar.rvCategories.apply {
            // Categories scroll horizontally in portrait and vertically in landscape.
            val orientation = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                LinearLayoutManager.HORIZONTAL
            } else {
                LinearLayoutManager.VERTICAL
            }
            layoutManager = LinearLayoutManager(this@CategoryActivity, orientation, false)

            setHasFixedSize(true)

            adapter = catAdapter
        }

        // country filter spinner
        countries.add(Country(-1, "All (Country)"))
        val countryAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, countries)
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.appbar.spCountry.apply {
            adapter = countryAdapter
            onItemSelectedListener = countrySelectionListener

        }

        binding.appbar.rvChannels.apply {
            setHasFixedSize(true)
            adapter = channelAdapter
        }
        // Without this extra there is no category to show, so the activity reports an error and
        // closes.
        val category = intent?.getParcelableExtra<Category>("EXTRA_OBJC")
        if (category != null) {
            categoryId = category.id
            // Highlights the starting category in the category list.
            catAdapter.setSelectedId(categoryId)

            categoryTitle = "~${category.title}"
            filterCategories()
            reloadChannels()
        } else {
            toast(R.string.errors_occurred)
            onBackPressed()
        }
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
        AppUtil.resume(this, dataManager)
        // Refreshes the player view from AudioService.nowPlaying each time the screen returns.
        PlaybackHelper.updatePlayer(this, settings, AudioService.nowPlaying)
    }

    private lateinit var radioReceiver: RadioReceiver

    override fun onStart() {
        super.onStart()
        // A new receiver is registered in each onStart and unregistered in onStop, so
        // registrations stay paired.
        radioReceiver = RadioReceiver()
        val filter = IntentFilter().apply {
            addAction("radio")
        }
        registerReceiver(radioReceiver, filter)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(radioReceiver)
    }

    inner class RadioReceiver : BroadcastReceiver() {
        /**
         * Any "radio" broadcast only refreshes the player view from AudioService.nowPlaying.
         */
        override fun onReceive(context: Context, intent: Intent) {
            PlaybackHelper.updatePlayer(this@CategoryActivity, settings, AudioService.nowPlaying)
        }
    }

    /**
     * Both token classes describe List<String> and are used only to parse channel.quality.
     */
    private class ChannelTypeToken : TypeToken<List<String>>()

    private class FavoriteListTypeToken : TypeToken<List<String>>()
}
