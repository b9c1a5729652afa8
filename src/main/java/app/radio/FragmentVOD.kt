/*
 * Builds and shows a home list of content whose type is "v", and routes taps on it to playback,
 * category or country screens. onViewCreated sets up the list, attaches the adapter's click
 * handlers and starts loadData on the IO dispatcher. loadData fills the shared items list from
 * dataManager, switching to the main dispatcher for every view change. A short tap on a channel
 * opens a quality picker, then an ad, then the player; a long press opens a favorite/report menu.
 * All lateinit fields must be assigned before onViewCreated runs.
 */
package app.radio

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.wopl.Main
import com.android.wopl.R
import com.android.wopl.extension.showToast
import com.android.wopl.model.Category
import com.android.wopl.model.Channel
import com.android.wopl.model.Country
import com.android.wopl.ui.CategoryActivity
import com.android.wopl.ui.CountryActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dao.FavoriteDao
import entity.Favorite
import databinding.FragmentMainBinding
import ext.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import data.MainItem
import adapter.MainAdapter
import util.NetworkUtil
import util.PlaybackHelper
import util.PlayerUtil

class FragmentVOD : BaseFragment(R.layout.fragment_main) {

    lateinit var playerUtil: PlayerUtil
    lateinit var networkUtil: NetworkUtil
    lateinit var gson: Gson
    lateinit var mAdapter: MainAdapter
    lateinit var favDao: FavoriteDao

    private val binding: FragmentMainBinding get() = getViewBinding() as FragmentMainBinding
    /**
     * This single list is cleared and refilled by loadData on an IO thread, and the same instance
     * is handed to the adapter.
     */
    private val items = arrayListOf<MainItem<Any>>()

    /**
     * Playback only starts online; channel.quality is parsed as a JSON list of links, and the
     * chosen link index goes to the player. The alternate flag becomes 1, otherwise 0.
     */
    private val playChannel: (Channel, Boolean) -> Unit = { channel, alternate ->
        val isOnline = PlaybackHelper.hasConnection(requireContext(), dataManager)
        if (isOnline) {
            // Gson returns null for null JSON input, so a channel with no quality string shows no
            // dialog and nothing plays.
            gson.fromJson<List<String>?>(channel.quality, object : TypeToken<List<String?>?>() {}.type)?.let { links ->
                PlaybackHelper.showQualityDialog(requireContext(), links) { index ->
                    tracker.send(com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("Channel").setAction("${channel.title} (${index})").setLabel("Play").build())

                    // The player is launched only from the callback given to adHelper.show, so
                    // playback waits for the ad step.
                    adHelper.show(requireActivity()) {
                        playerUtil.playVideo(requireActivity(), channel, index, if (alternate) 1 else 0)
                    }
                }
            }
        } else showToast(getString(R.string.no_conn))
    }

    /**
     * Acts only when isClick is false, that is on a long press, and always returns true.
     */
    private val channelLongClick = { channel: Channel, isClick: Boolean ->
        if (!isClick) {
            lifecycleScope.launch {
                // The favorite state is read once, before the menu opens; option 0 adds or removes
                // based on this snapshot, not on a fresh lookup.
                val isSaved = favDao.isFavorite(channel.id)
                val ops = arrayOf(
                    if (isSaved) getString(R.string.remove_favr_opt) else getString(R.string.add_favr_opt),
                    "Report"
                )
                PlaybackHelper.showOptionsDialog(requireActivity(), channel.title, ops) {
                    // The indexes follow the order of ops: 0 toggles the favorite, 1 reports the
                    // channel with its parsed quality links.
                    when (it) {
                        0 -> lifecycleScope.launch {
                            if (!isSaved) {
                                favDao.insert(Favorite(channel))
                                requireActivity().toast(R.string.add_favr)
                            } else {
                                favDao.delete(Favorite(channel))
                                requireActivity().toast(R.string.remove_favr)
                            }
                        }

                        1 -> PlaybackHelper.reportChannel(requireActivity(), channel, gson.fromJson(channel.quality, object : TypeToken<List<String?>?>() {}.type), dataManager, networkUtil, settings)
                    }
                }
            }
        }
        true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            textView.setText(R.string.no_vod)
            // The spinner starts hidden and is shown by loadData only once data is available.
            progressBar.visibility = View.GONE
            recyclerView.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                adapter = this@FragmentVOD.mAdapter
            }
        }

        mAdapter.setOnCategoryClick { cat ->
            adHelper.show(requireActivity()) {
                startActivity(Intent(requireContext(), CategoryActivity::class.java).apply {
                    putExtra("EXTRA_OBJC", cat)
                    // "v" matches the type filter used for channels and categories in loadData.
                    putExtra("type", "v")
                })
            }
        }
        mAdapter.setOnCountryClick { mainData ->
            adHelper.show(requireActivity()) {
                startActivity(Intent(requireContext(), CountryActivity::class.java).apply {
                    putExtra("id", mainData.id)
                    putExtra("title", mainData.title)
                    putExtra("type", "v")
                })
            }
        }
        mAdapter.setOnChannelClick(playChannel)
        mAdapter.setOnChannelLongClick(channelLongClick)

        // loadData runs off the main thread, which is why each view update inside it is wrapped in
        // withContext(Dispatchers.Main).
        lifecycleScope.launch(Dispatchers.IO) { loadData() }
    }

    private suspend fun loadData() {
        // When getData returns null, items is left unchanged and only the empty-text visibility
        // below is updated.
        dataManager.getData()?.let { mainData ->
            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.VISIBLE
            }
            items.clear()
            // Row kinds are told apart by the first MainItem value: 4 notice, 1 channels, 2
            // categories, 3 one per country. Rows are added in that order, with countries
            // following mainData.countries.
            if (mainData.config.notice.status == 1) {
                // banner row
                items.add(MainItem(4, title = mainData.config.notice.message))
            }
            val channelList = arrayListOf<Channel>()
            mainData.channels.forEach { if (it.type == "v") channelList.add(it) }
            if (channelList.isNotEmpty()) {
                // channel row
                items.add(
                    MainItem(
                        1,
                        data = channelList,
                    )
                )
            }
            val categories = arrayListOf<Category>()
            mainData.categories.forEach { if (it.type == "v") categories.add(it) }
            if (categories.isNotEmpty()) {
                // category row
                items.add(
                    MainItem(
                        2,
                        title = "Explore Categories",
                        data = categories,
                    )
                )
            }
            (requireActivity() as Main).countryChannels.let { countryChannels ->
                mainData.countries.forEach { countryData ->
                    Country(countryData.id, countryData.title, "").let { country ->
                        if (countryChannels.containsKey(country)) {
                            // Reached only when a Country built from the id and title is a key in
                            // the activity's countryChannels map. For example, if mainData lists
                            // countries A and B and only B is in the map, exactly one country row,
                            // for B, is added.
                            val list = countryChannels.getValue(country)
                            // country row
                            items.add(
                                MainItem(
                                    3,
                                    id = country.id,
                                    title = country.title,
                                    data = list,
                                )
                            )
                        }
                    }
                }
            }
            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                // The adapter gets the same list object that later loads clear and refill.
                mAdapter.setItems(items)
            }
        }
        withContext(Dispatchers.Main) {
            // The empty message shows whenever no row was built, including when getData returned
            // null on the first load.
            binding.textView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

}
