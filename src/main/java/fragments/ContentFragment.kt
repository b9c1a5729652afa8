/*
 * This is the favourites screen. It observes the stored favourites and shows them in a
 * three-column grid, with an empty-state text when none remain. A tap checks the connection,
 * parses the channel's quality JSON into links and lets the user pick one. It then logs an
 * analytics event and, inside adHelper.show, plays radio or video by type. A long press offers
 * removal, which deletes the row so the observer refreshes the grid, or offers a report posted
 * with the parsed links.
 */
package fragments

import adapter.ChannelAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.radio.BaseFragment
import com.android.wopl.R
import com.android.wopl.extension.showToast
import com.android.wopl.model.Channel
import com.android.wopl.ui.main.MainViewModel
import com.google.android.gms.analytics.HitBuilders
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dao.FavoriteDao
import databinding.FragmentMainBinding
import entity.Favorite
import ext.toast
import kotlinx.coroutines.launch
import util.NetworkUtil
import util.PlaybackHelper
import util.PlayerUtil

/** The Favourites tab: stored favourites in a grid; tap plays, long press removes or reports. */
class ContentFragment : BaseFragment(R.layout.fragment_main) {

    /**
     * These fields are set through ContentFragmentInjector; they are lateinit, so reading one
     * before injection throws.
     */
    lateinit var gson: Gson
    lateinit var favDao: FavoriteDao
    lateinit var playerUtil: PlayerUtil
    lateinit var networkUtil: NetworkUtil

    private val binding get() = getViewBinding() as FragmentMainBinding

    /**
     * When offline, nothing happens except a toast; a channel whose type is not r, t or v passes
     * the ad step but plays nothing.
     */
    private val onChannelClick: (Channel) -> Unit = { channel ->
        if (PlaybackHelper.hasConnection(requireContext(), dataManager)) {
            // A quality list that parses to null plays nothing.
            gson.fromJson<List<String>?>(channel.quality, object : TypeToken<List<String>>() {}.type)?.let { links ->
                PlaybackHelper.showQualityDialog(requireContext(), links) { link ->
                    getTracker().send(
                        HitBuilders.EventBuilder().setCategory("Channel").setAction("${channel.title} ($link)")
                            .setLabel("Play").build()
                    )
                    // Playback runs in the callback given to adHelper.show, so it waits for
                    // whatever that step does first.
                    adHelper.show(requireActivity()) {
                        when (channel.type) {
                            "r" -> playerUtil.playRadio(channel, link, 0)
                            "t", "v" -> playerUtil.playVideo(requireActivity(), channel, link, 0)
                        }
                    }
                }
            }
        } else showToast(getString(R.string.no_conn))
    }

    private val onChannelLongClick: (Channel) -> Boolean = { channel ->
        // Every listed channel is a favourite, so option 0 removes it.
        val options = arrayOf(getString(R.string.remove_favr_opt), "Report")
        PlaybackHelper.showOptionsDialog(requireActivity(), channel.title, options) { which ->
            when (which) {
                // Room runs the suspending delete off the main thread; the toast follows when the
                // delete completes, and the observer then drops the channel from the grid.
                0 -> lifecycleScope.launch {
                    favDao.delete(Favorite(channel))
                    requireActivity().toast(R.string.remove_favr)
                }
                // The quality JSON is parsed again here, so links are null when it parses to null;
                // reportChannel itself returns early when offline.
                1 -> PlaybackHelper.reportChannel(
                    requireActivity(),
                    channel,
                    gson.fromJson<List<String>?>(channel.quality, object : TypeToken<List<String>>() {}.type),
                    dataManager,
                    networkUtil,
                    settings
                )
            }
        }
        true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val channelAdapter = ChannelAdapter(onChannelClick, onChannelLongClick, settings)
        binding.textView.setText(R.string.no_fav)
        binding.progressBar.visibility = View.GONE
        binding.recyclerView.apply {
            setHasFixedSize(true)
            // The grid has three columns, so for example seven favourites fill two full rows and
            // one cell of a third row.
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = channelAdapter
        }
        // The list follows the favourites table.
        ViewModelProvider(this).get(MainViewModel::class.java).favorites.observe(viewLifecycleOwner) { favorites ->
            val channels = favorites.map { it.channel }
            channelAdapter.setItems(channels)
            // The no-favourites text shows only when the table is empty, for example after the
            // last favourite is removed.
            binding.textView.visibility = if (channels.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
