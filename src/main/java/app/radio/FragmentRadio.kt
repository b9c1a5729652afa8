/*
 * Shows a home list of radio content built from the data held by dataManager, and sends taps to
 * category, country or playback screens. onViewCreated sets up the RecyclerView with the injected
 * adapter, registers the click handlers, then starts loadData on the IO dispatcher. loadData
 * rebuilds the items list off the main thread and hands it to the adapter on Main, toggling the
 * progress bar and the empty-state text. A channel tap parses the channel's quality JSON, asks for
 * a quality, then plays the channel; a long tap toggles a favourite through favDao or reports the
 * channel.
 */
package app.radio

import adapter.MainAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.android.wopl.R
import com.android.wopl.Main
import com.android.wopl.extension.showToast
import com.android.wopl.model.Category
import com.android.wopl.model.Channel
import com.android.wopl.model.Country
import com.android.wopl.ui.CategoryActivity
import com.android.wopl.ui.CountryActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dao.FavoriteDao
import databinding.FragmentMainBinding
import entity.Favorite
import ext.toast
import data.MainItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.NetworkUtil
import util.PlaybackHelper
import util.PlayerUtil

class FragmentRadio : BaseFragment(R.layout.fragment_main) {
    @Inject
    lateinit var playerUtil: PlayerUtil

    @Inject
    lateinit var networkUtil: NetworkUtil

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var mAdapter: MainAdapter

    @Inject
    lateinit var favDao: FavoriteDao

    /**
     * Casts the base class's viewBinding on every access; any other binding type would throw
     * ClassCastException.
     */
    private val binding get() = viewBinding as FragmentMainBinding

    /**
     * One list reused across loads: loadData clears and refills it, and that same instance is what
     * the adapter receives.
     */
    private val items = arrayListOf<MainItem<Any>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Empty-state text, shown or hidden at the end of loadData.
        binding.textView.setText(R.string.no_radio)
        binding.progressBar.visibility = View.GONE
        binding.recyclerView.also {
            it.setHasFixedSize(true)
            it.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext(), androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
            it.adapter = mAdapter
        }
        mAdapter.setOnCategoryClick({ cat: Category ->
            adHelper.show(requireActivity()) {
                startActivity(Intent(requireContext(), CategoryActivity::class.java).apply {
                    putExtra("EXTRA_OBJC", cat)
                    // The "r" type matches the filter loadData uses for radio channels and
                    // categories.
                    putExtra("type", "r")
                })
            }
        })
        mAdapter.setOnCountryClick({ mainData: MainItem<Channel> ->
            adHelper.show(requireActivity()) {
                startActivity(Intent(requireContext(), CountryActivity::class.java).apply {
                    putExtra("id", mainData.id)
                    putExtra("title", mainData.title)
                    putExtra("type", "r")
                })
            }
        })
        mAdapter.setOnChannelClick(onChannelClick)
        mAdapter.setOnChannelLongClick(onChannelLongClick)
        // Loading runs on IO; loadData switches to Main for every view change.
        lifecycleScope.launch(Dispatchers.IO) {
            loadData()
        }
    }

    private suspend fun loadData() {
        // When data is null the list keeps its previous contents and only the empty-state text is
        // updated.
        dataManager.data?.also { result ->
            withContext(Dispatchers.Main) { binding.progressBar.visibility = View.VISIBLE }
            // Rebuild the list: optional notice, radio channels, radio categories, then one section per country
            items.clear()
            // The notice row (type 4) is added only when the status equals 1.
            if (result.config.notice.status == 1) {
                items.add(MainItem<Any>(type = 4, title = result.config.notice.message))
            }
            result.channels.filter {
                it.type == "r"
            }.also {
                // A section is added only if the filter keeps at least one entry; for example,
                // channels of types r, t, r give one type 1 row holding the two r channels.
                if (it.isNotEmpty()) {
                    items.add(MainItem<Any>(type = 1, data = it))
                }
            }
            result.categories.filter {
                it.type == "r"
            }.also {
                if (it.isNotEmpty()) {
                    items.add(MainItem<Any>(type = 2, title = "Explore Categories", data = it))
                }
            }
            (requireActivity() as Main).countryChannels.also { countryMap ->
                result.countries.forEach {
                    Country(it.id, it.title, "").also { itemKey ->
                        if (countryMap.containsKey(itemKey)) {
                            items.add(MainItem<Any>(type = 3, id = itemKey.id, title = itemKey.title, data = countryMap.getValue(itemKey)))
                        }
                    }
                }
            }
            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                // The adapter gets the same list instance that later loads clear and refill.
                mAdapter.setItems(items)
            }
        }
        withContext(Dispatchers.Main) {
            // This runs even when data was null, so an empty list shows the no-radio text.
            binding.textView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private val onChannelClick: (Channel, Boolean) -> Unit = { channel, isFav ->
        if (PlaybackHelper.hasConnection(requireContext(), dataManager)) {
            // quality holds a JSON array of strings; when parsing returns null, no dialog is
            // shown.
            gson.fromJson<List<String>>(channel.quality, object : TypeToken<List<String>>() {}.type)?.also {
                PlaybackHelper.showQualityDialog(requireContext(), it) { quality ->
                    tracker.send(
                        com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("Channel").setAction("${channel.title} ($quality)").setLabel("Play")
                            .build()
                    )
                    adHelper.show(requireActivity()) {
                        // The favourite flag is passed to the player as 1 or 0.
                        playerUtil.playRadio(channel, quality, if (isFav) 1 else 0)
                    }
                }
            }
        } else
            showToast(getString(R.string.no_conn))
    }

    /**
     * The handler returns true in every case, so the long press counts as consumed; a long press
     * on a header does nothing else.
     */
    private val onChannelLongClick: (Channel, Boolean) -> Boolean = { channel, isLongHeader ->
        if (!isLongHeader) {
            lifecycleScope.launch {
                // Favourite state is read once when the dialog opens, and option 0 inserts or
                // deletes based on that reading.
                favDao.isFavorite(channel.id).also { isSaved ->
                    PlaybackHelper.showOptionsDialog(requireActivity(), channel.title, arrayOf<String>(getString(if (isSaved) R.string.remove_favr_opt else R.string.add_favr_opt), "Report")) {
                        when (it) {
                            0 -> {
                                lifecycleScope.launch {
                                    if (!isSaved) {
                                        favDao.insert(Favorite(channel))
                                        requireActivity().toast(R.string.add_favr)
                                    } else {
                                        favDao.delete(Favorite(channel))
                                        requireActivity().toast(R.string.remove_favr)
                                    }
                                }
                            }

                            1 -> {
                                // The report uses the same parsed quality list, which may be null
                                // here.
                                PlaybackHelper.reportChannel(requireActivity(), channel, gson.fromJson<List<String>>(channel.quality, object : TypeToken<List<String>>() {}.type), dataManager, networkUtil, settings)
                            }
                        }
                    }
                }
            }
        }
        true
    }
}
