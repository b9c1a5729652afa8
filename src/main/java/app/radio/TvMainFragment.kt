/*
 * Builds the TV tab's list screen. When the view is created, it wires the injected adapter's click
 * callbacks and then loads the data manager's data on the IO dispatcher. Only channels and
 * categories whose type is "t" are kept, and the assembled sections go to the adapter on the main
 * thread. The items list is filled off the main thread and then handed to the adapter, so both the
 * loader and the UI use it. A channel tap parses the channel's quality JSON, asks for a quality,
 * logs an analytics event and plays after an ad; a long press toggles a favorite or reports the
 * channel.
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
import com.google.android.gms.analytics.HitBuilders
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dao.FavoriteDao
import entity.Favorite
import databinding.FragmentMainBinding
import ext.toast
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import data.MainItem
import adapter.MainAdapter
import util.NetworkUtil
import util.PlaybackHelper
import util.PlayerUtil

class TvMainFragment : BaseFragment(R.layout.fragment_main) {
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
     * Rebuilt by each loadData call. It holds sections tagged 4 for the notice, 1 for the channel
     * list, 2 for categories and 3 for each country that has channels.
     */
    private val items = ArrayList<MainItem<Any>>()

    /**
     * Cast from the base class's binding on every access, so it is usable only while the
     * fragment's view exists.
     */
    private val binding: FragmentMainBinding
        get() = getViewBinding() as FragmentMainBinding

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.apply {
            textView.setText(R.string.no_tv)
            progressBar.visibility = View.GONE
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerView.adapter = mAdapter
        }
        // Each navigation starts its activity only inside the ad helper's callback, and passes
        // "type" "t" so the next screen uses the same filter as this list.
        mAdapter.setOnCategoryClick { category ->
            getAdHelper().show(requireActivity()) {
                val intent = Intent(requireContext(), CategoryActivity::class.java).apply {
                    putExtra("EXTRA_OBJC", category)
                    putExtra("type", "t")
                }
                startActivity(intent)
            }
        }
        mAdapter.setOnCountryClick { mainData ->
            getAdHelper().show(requireActivity()) {
                val intent = Intent(requireContext(), CountryActivity::class.java).apply {
                    putExtra("id", mainData.id)
                    putExtra("title", mainData.title)
                    putExtra("type", "t")
                }
                startActivity(intent)
            }
        }
        mAdapter.setOnChannelClick(channelClick)
        mAdapter.setOnChannelLongClick(channelLongClick)
        // Loading runs on IO, and every UI change inside loadData switches back to Main first.
        lifecycleScope.launch(Dispatchers.IO) {
            loadData()
        }
    }

    private suspend fun loadData() {
        // When getData returns null, this whole block is skipped and items keeps its previous
        // contents; only the empty-text visibility below is updated.
        getDataManager().getData()?.let {
            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.VISIBLE
            }
            val output = ArrayList<Channel>()
            // Cleared before refilling so that a repeated load does not duplicate sections.
            items.clear()
            if (it.getConfig().getNotice().getStatus() == 1)
                items.add(MainItem(4, title = it.getConfig().getNotice().getMessage()))
            it.getChannels().forEach { channel ->
                if (channel.type == "t")
                    output.add(channel)
            }
            // A section is added only when it has entries, so with no "t" channels the list begins
            // with the categories section.
            if (output.isNotEmpty()) {
                items.add(MainItem(1, data = output))
            }
            val output1 = ArrayList<Category>()
            it.getCategories().forEach { category ->
                if (category.type == "t")
                    output1.add(category)
            }
            if (output1.isNotEmpty()) {
                items.add(MainItem(2, title = "Explore Categories", data = output1))
            }
            (requireActivity() as Main).countryChannels.let { map ->
                it.getCountries().forEach { entry ->
                    val country = Country(entry.id, entry.title, "")
                    // A country is added only if this newly built Country, whose third field is
                    // empty, counts as equal to a key in the activity's countryChannels map.
                    if (map.containsKey(country)) {
                        items.add(MainItem(3, country.id, country.title, map.getValue(country)))
                    }
                }
            }
            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                mAdapter.setItems(items)
            }
        }
        withContext(Dispatchers.Main) {
            // Shows the "no TV" text whenever items is empty, for example when the notice is off
            // and nothing has type "t".
            binding.textView.visibility = if (items.isNotEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * s picks the mode passed to playVideo, 1 when true and 0 when false. Without a connection,
     * only a toast is shown.
     */
    private val channelClick: (Channel, Boolean) -> Unit = { t: Channel, s: Boolean ->
        if (PlaybackHelper.hasConnection(requireContext(), getDataManager())) {
            // quality is a JSON array of strings; if parsing yields null, no dialog appears and
            // nothing plays.
            gson.fromJson<List<String>?>(t.quality, object : TypeToken<List<String>>() {}.type)?.let { q ->
                PlaybackHelper.showQualityDialog(requireContext(), q) { quality ->
                    getTracker().send(HitBuilders.EventBuilder().setCategory("Channel").setAction("${t.title} ($quality)").setLabel("Play").build())
                    getAdHelper().show(requireActivity()) { playerUtil.playVideo(requireActivity(), t, quality, if (s) 1 else 0) }
                }
            }
        } else showToast(getString(R.string.no_conn))
    }

    /**
     * Acts only when s is false, and the lambda returns true in either case. In the dialog, option
     * 0 toggles the favorite and option 1 reports the channel.
     */
    private val channelLongClick = { t: Channel, s: Boolean ->
        if (!s) {
            lifecycleScope.launch {
                // flag is read once before the dialog opens, so both the option label and the
                // insert-or-delete choice follow this snapshot.
                val flag = favDao.isFavorite(t.id)
                PlaybackHelper.showOptionsDialog(requireActivity(), t.title, arrayOf(getString(if (flag) R.string.remove_favr_opt else R.string.add_favr_opt), "Report")) {
                    when (it) {
                        0 -> {
                            lifecycleScope.launch {
                                when (flag) {
                                    true -> {
                                        favDao.delete(Favorite(t))
                                        requireActivity().toast(R.string.remove_favr)
                                    }
                                    false -> {
                                        favDao.insert(Favorite(t))
                                        requireActivity().toast(R.string.add_favr)
                                    }
                                }
                            }
                        }
                        1 -> {
                            // The report receives the same parsed quality list, which may be null.
                            PlaybackHelper.reportChannel(requireActivity(), t, gson.fromJson<List<String>?>(t.quality, object : TypeToken<List<String>>() {}.type), getDataManager(), networkUtil, getSettings())
                        }
                    }
                }
            }
        }
        true
    }
}
