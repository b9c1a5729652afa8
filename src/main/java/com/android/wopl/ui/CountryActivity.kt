/*
 * Lists one country's channels from a shared catalog, filtered by the channel type and country
 * passed in the launching intent and by a category chosen in a spinner. onCreate reads the catalog
 * from dataManager and sets up a country list and a category spinner; their listeners change
 * countryId or categoryId and call updateChannelList. updateChannelList filters the channels,
 * rebuilds the spinner's categories and logs a screen view. Tapping a channel asks for a quality
 * link and plays it; a long press offers favorite toggling or a report. A receiver registered in
 * onStart and removed in onStop refreshes the player view on "radio" broadcasts.
 */
package com.android.wopl.ui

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
import adapter.ChannelAdapter
import adapter.CountryAdapter
import base.BaseActivity
import com.android.wopl.R
import com.android.wopl.core.AudioService
import com.android.wopl.model.Category
import com.android.wopl.model.Channel
import com.android.wopl.model.Country
import com.google.android.gms.analytics.HitBuilders
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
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

@AndroidEntryPoint
class CountryActivity : BaseActivity<ActivityCetegoriesBinding>(R.layout.activity_cetegories) {

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var playerUtil: PlayerUtil

    @Inject
    lateinit var networkUtil: NetworkUtil

    @Inject
    lateinit var favDao: FavoriteDao

    /**
     * Taken from dataManager.data in onCreate; while it is null, updateChannelList only logs the
     * screen view and both lists stay empty.
     */
    private var channelList: Catalog? = null
    private lateinit var countryAdapter: CountryAdapter
    private lateinit var channelAdapter: ChannelAdapter
    /**
     * Matched by equality against channel.type; a missing "type" extra leaves it null.
     */
    private var channelType: String? = ""
    /**
     * -1 means no category filter in updateChannelList; any other value must equal a channel's
     * catId.
     */
    private var categoryId: Long = -1
    private var countryId: Long = -1
    /**
     * Both titles carry a leading "~" and are appended to the tracked screen name, e.g. country
     * "France" with no category picked gives "Countries~France~All (Category)".
     */
    private var categoryTitle: String = "~All"
    private var countryTitle: String = ""
    private lateinit var radioReceiver: RadioReceiver

    /**
     * Backs the spinner adapter; index 0 is always the "All (Category)" entry, so spinner
     * positions index this list directly.
     */
    private val categories = mutableListOf<Category>()

    /**
     * Filters with the current categoryId first, then moves the spinner to position 0; if that
     * changes the selection, the spinner listener sets categoryId to -1 and filters again.
     */
    private val countryClickListener: (Country) -> Unit = {
        countryId = it.id
        countryTitle = "~${it.title}"

        updateChannelList()
        binding.appbar.spCountry.setSelection(0)
    }

    private val channelClickListener: (Channel) -> Unit = { channel ->
        if (PlaybackHelper.hasConnection(this, dataManager)) {
            // channel.quality holds a JSON array of link strings; the index picked in the quality
            // dialog is passed to the player as the link choice.
            val list = gson.fromJson<List<String>>(
                channel.quality, object : TypeToken<List<String>>() {}.type
            )

            // Gson returns null for null input, in which case no dialog appears.
            list?.let { links ->
                PlaybackHelper.showQualityDialog(this, links) { index ->
                    tracker.send(HitBuilders.EventBuilder().setCategory("Channel").setAction("${channel.title} ($index)").setLabel("Play").build())

                    adHelper.show(this) {
                        // "r" plays as radio and "t" or "v" as video; any other type does nothing
                        // once the callback runs.
                        when (channel.type) {
                            "r" -> playerUtil.playRadio(channel, index, 0)

                            "t", "v" -> playerUtil.playVideo(this@CountryActivity, channel, index, 0)
                        }
                    }
                }
            }

        } else {
            toast(R.string.no_conn)
        }
    }

    /**
     * Returns true at once to consume the long press; the favorite check and the options dialog
     * run later inside the coroutine.
     */
    private val channelLongClickListener: (Channel) -> Boolean = { channel ->
        lifecycleScope.launch {
            val isFav = favDao.isFavorite(channel.id)

            // The item order fixes the option indices checked below: 0 toggles the favorite, 1
            // reports.
            val items = arrayOf(
                getString(if (isFav) R.string.remove_favr_opt else R.string.add_favr_opt),
                "Report"
            )

            PlaybackHelper.showOptionsDialog(
                this@CountryActivity, channel.title, items
            ) { option ->
                if (option == 0) {
                    // The dialog callback runs outside the first coroutine, so the DAO calls need
                    // a new launch; isFav is the state read when the dialog was built.
                    lifecycleScope.launch {
                        if (!isFav) {
                            favDao.insert(Favorite(channel))
                            toast(R.string.add_favr)
                        } else {
                            favDao.delete(Favorite(channel))
                            toast(R.string.remove_favr)
                        }
                    }

                } else if (option == 1) {

                    // Unlike the click path, a null result is passed on to reportChannel
                    // unchanged.
                    val links: List<String>? = gson.fromJson<List<String>>(
                        channel.quality,
                        object : TypeToken<List<String>>() {}.type
                    )

                    PlaybackHelper.reportChannel(
                        this@CountryActivity, channel, links, dataManager, networkUtil, settings
                    )
                }
            }
        }
        true
    }

    private val categorySpinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            when {
                // Position 0 is the "All (Category)" entry, so the category filter is cleared.
                position < 1 -> {
                    categoryId = -1
                    categoryTitle = "~All (Category)"
                    updateChannelList()
                }

                else -> {
                    // Valid because updateChannelList rebuilds categories in the same order the
                    // adapter shows and notifies it.
                    val category = categories[position]
                    categoryId = category.id
                    categoryTitle = "~${category.title}"
                    updateChannelList()
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.appbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.appbar.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        adHelper.showBanner(this, binding.meView)

        channelList = dataManager.data

        // Extras "type", "id" and "title" pick the channel type, the starting country and its
        // tracked title.
        channelType = intent.getStringExtra("type")
        countryId = intent.getLongExtra("id", -1)
        countryTitle = intent.getStringExtra("title")?.let { "~$it" } ?: ""

        // The guards keep the adapters from being replaced if onCreate runs again on the same
        // instance.
        if (!::countryAdapter.isInitialized) {
            countryAdapter = CountryAdapter(countryClickListener, settings).apply { setSelectable(true) }
        }

        if (!::channelAdapter.isInitialized) {
            channelAdapter = ChannelAdapter(channelClickListener, channelLongClickListener, settings)
        }

        binding.appbar.rvCategories.apply {

            // Countries scroll horizontally in portrait, vertically otherwise
            layoutManager = LinearLayoutManager(
                this@CountryActivity,
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    LinearLayoutManager.HORIZONTAL
                } else {
                    LinearLayoutManager.VERTICAL
                },
                false
            )

            setHasFixedSize(true)
            adapter = countryAdapter
        }

        // Seeds the spinner before the first filter; updateChannelList clears and re-adds this
        // entry each time.
        categories.add(Category(-1L, "All (Category)"))

        binding.appbar.spCountry.apply {
            adapter = ArrayAdapter(
                this@CountryActivity, android.R.layout.simple_spinner_item, categories
            ).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }

            onItemSelectedListener = categorySpinnerListener
        }

        binding.appbar.rvChannels.apply {
            setHasFixedSize(true)
            adapter = channelAdapter
        }

        // Highlights the country the activity was opened for before the lists are filled.
        countryAdapter.setSelectedId(countryId)
        updateCountryList()
        updateChannelList()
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

    private fun updateCountryList() {
        channelList?.let {
            countryAdapter.setItems(it.countries)
        }
    }

    override fun onResume() {
        super.onResume()
        AppUtil.resume(this, dataManager)
        PlaybackHelper.updatePlayer(this, settings, AudioService.nowPlaying)
    }

    private fun updateChannelList() {
        tracker.setScreenName("Countries$countryTitle$categoryTitle")
        tracker.send(HitBuilders.ScreenViewBuilder().build())

        channelList?.let {

            // Collects categories from every channel matching type, country and status, whatever
            // category is selected, so the spinner keeps offering all of the country's categories;
            // duplicates are merged only as far as Category equality allows.
            val categorySet = mutableSetOf<Category>()

            // Example: a channel of the wanted type in the current country with status "yes" and
            // catId 3, while categoryId is 7, adds category 3 to the set but is left out of the
            // list.
            val filteredChannels = it.channels.filter { channel ->
                val isMatch = channel.type == channelType
                    && channel.couId == countryId
                    && channel.status == "yes"

                if (isMatch) {
                    val catTitle = channel.catTitle ?: "Unknown"
                    categorySet.add(
                        Category(
                            channel.catId,
                            catTitle,
                        )
                    )
                }

                val isCatMatch = categoryId == -1L || channel.catId == categoryId
                isMatch && isCatMatch
            }

            // Rebuilt so "All (Category)" stays at index 0 and spinner positions line up with the
            // new categories.
            categories.clear()
            categories.add(Category(-1, "All (Category)"))
            categories.addAll(categorySet)
            (binding.appbar.spCountry.adapter as ArrayAdapter<*>).notifyDataSetChanged()

            // Set before new items are passed to the adapter, so the refreshed list plays the grid
            // animation.
            binding.appbar.rvChannels.layoutAnimation =
                AnimationUtils.loadLayoutAnimation(this, R.anim.grid_layout_animation)

            channelAdapter.setItems(filteredChannels)
            // The message view is shown only when no channel passes the filters.
            binding.appbar.tvMsg.visibility =
                if (filteredChannels.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Redraws the player view from AudioService.nowPlaying whenever a registered broadcast
     * arrives.
     */
    inner class RadioReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PlaybackHelper.updatePlayer(this@CountryActivity, settings, AudioService.nowPlaying)
        }
    }

    override fun onStart() {
        super.onStart()
        // A new receiver is made on each start and unregistered in onStop, so registrations stay
        // paired with the visible period.
        radioReceiver = RadioReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("radio")
        registerReceiver(radioReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(radioReceiver)
    }

}
