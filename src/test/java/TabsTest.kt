/*
 * Tests Main's tabs under Robolectric, along with the dialogs opened by a click or a long press on
 * a channel. A click offers the channel's links, then starts HDPlayer for TV or AudioService for
 * radio. A long press offers favourite toggling and a report that is posted to the test API
 * server. Tab contents are read as texts from the fragment in the container, retried until a
 * predicate says they have loaded.
 */
import TestSupport.app
import TestSupport.find
import TestSupport.hits
import TestSupport.idleUntil
import TestSupport.labels
import TestSupport.launchMain
import TestSupport.nextDialog
import TestSupport.pick
import TestSupport.texts
import android.content.Context
import android.net.ConnectivityManager
import com.android.wopl.HDPlayer
import com.android.wopl.Main
import com.android.wopl.R
import com.android.wopl.core.AudioService
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The four tabs of Main: rows, playing, favourites and reports. A large screen lays out every row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2000dp")
class TabsTest : AppTestBase() {
    /**
     * Expected as the first text of the TV, radio and VOD tabs.
     */
    private val notice = "Welcome to WOPL: new channels every week"
    /**
     * The stream URL the test server serves for a channel id and quality. World News 24 is id 1,
     * Info France 3 and Jazz FM 6.
     */
    private fun link(id: Int, quality: String) = "http://127.0.0.1/stream/$id/$quality.m3u8"

    /** Selects a tab and returns the texts it shows once loaded. */
    private fun tab(main: Main, position: Int, loaded: (List<String>) -> Boolean = { it.isNotEmpty() }): List<String> {
        // Selecting a tab replaces the fragment in the container asynchronously, hence the retry
        // loop below.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!.select()
        var shown = emptyList<String>()
        idleUntil {
            // shown is overwritten on each attempt, so the caller gets the texts of the attempt
            // that satisfied loaded. A missing fragment or view counts as empty.
            shown = main.supportFragmentManager.findFragmentById(R.id.container)?.view?.let { texts(it) } ?: emptyList()
            loaded(shown)
        }
        return shown
    }

    @Test
    fun tvTabListsNoticeChannelsCategoriesAndCountrySections() {
        // Channels appear twice, once in the top row and again under their country, and the
        // country sections also include radio and VOD channels.
        assertEquals(
            listOf(
                notice, "World News 24", "Sport One", "Info France", "Stade TV", "Hidden TV", "Explore Categories", "News", "Sports",
                "USA", "World News 24", "Sport One", "Hidden TV", "Jazz FM", "Talk America", "Movie Max", "Series Now",
                "France", "Info France", "Stade TV", "Rock Radio", "Radio Parole", "Cinema Paris"
            ),
            tab(launchMain(), 0)
        )
    }

    @Test
    fun radioTabListsRadioChannelsAndCategories() {
        // Waits for both the notice and a category so a half-loaded list is not accepted. take(9)
        // limits the exact check to the top rows.
        val shown = tab(launchMain(), 1) { notice in it && "Music" in it }
        assertEquals(listOf(notice, "Jazz FM", "Rock Radio", "Radio Parole", "Talk America", "Explore Categories", "Music", "Talk", "USA"), shown.take(9))
        // France still appears further down.
        assert("France" in shown)
    }

    @Test
    fun vodTabListsVodChannelsAndCategories() {
        val shown = tab(launchMain(), 2) { notice in it && "Movies" in it }
        assertEquals(listOf(notice, "Movie Max", "Cinema Paris", "Series Now", "Explore Categories", "Movies", "Series", "USA"), shown.take(8))
    }

    @Test
    fun playingTvPicksAQualitySendsAnEventAndOpensThePlayer() {
        val main = launchMain()
        find(main.window.decorView, "World News 24").performClick()
        val dialog = nextDialog()
        // The dialog lists the links themselves, hd before sd.
        assertEquals(listOf(link(1, "hd"), link(1, "sd")), labels(dialog))
        // Index 1 picks the sd link, which the hit and the player intent must both carry.
        pick(dialog, 1)
        // ea holds the title with the chosen link in brackets, next to category Channel and label
        // Play.
        idleUntil { hits().any { "ea=World News 24 (${link(1, "sd")})" in it && "ec=Channel" in it && "el=Play" in it } }
        val player = TestSupport.startNext(HDPlayer::class.java)
        assertEquals(link(1, "sd"), player.intent.getStringExtra("link"))
    }

    @Test
    fun playingRadioStartsTheAudioServiceWhichAnnouncesIt() {
        val main = launchMain()
        tab(main, 1)
        find(main.window.decorView, "Jazz FM").performClick()
        pick(nextDialog(), 0)
        // Index 0 was the hd link, which the service intent carries.
        val start = shadowOf(app).nextStartedService
        assertEquals(link(6, "hd"), start.getStringExtra("link"))
        // Registers media info for the link so the shadowed MediaPlayer accepts it as a data
        // source.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
            org.robolectric.shadows.util.DataSource.toDataSource(link(6, "hd")), org.robolectric.shadows.ShadowMediaPlayer.MediaInfo()
        )
        // The service is built from the recorded intent and run through onStartCommand here,
        // because Robolectric only records startService.
        Robolectric.buildService(AudioService::class.java, start).create().startCommand(0, 1)
        assertEquals("Jazz FM", AudioService.nowPlaying!!.title)
        // The "radio" broadcast is what makes Main refresh its now-playing text.
        assertEquals("radio", shadowOf(app).broadcastIntents.last().action)
        idleUntil { "Now playing: Jazz FM" in texts(main.window.decorView) }
    }

    @Test
    fun playingWithoutConnectionShowsToast() {
        val main = launchMain()
        // With no active network the click is refused with a toast before any dialog opens.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        find(main.window.decorView, "Sport One").performClick()
        assertEquals(main.getString(R.string.no_conn), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun longPressTogglesTheFavouriteWhichTheFavouritesTabLists() {
        val main = launchMain()
        val root = main.window.decorView
        find(root, "Stade TV").performLongClick()
        val add = nextDialog()
        assertEquals("Add to favourites", labels(add)[0])
        pick(add, 0)
        idleUntil { ShadowToast.getTextOfLatestToast() == "Added to favourites" }
        find(root, "Stade TV").performLongClick()
        // Passing the first dialog makes the wait ignore it, since it stays the latest dialog
        // until a new one shows.
        val remove = nextDialog(add)
        assertEquals("Remove from favourites", labels(remove)[0])
        // Dismissing without picking leaves the favourite in place for the favourites tab.
        remove.dismiss()
        assertEquals(listOf("Stade TV"), tab(main, 3))
        find(root, "Stade TV").performLongClick()
        pick(nextDialog(remove), 0)
        idleUntil { ShadowToast.getTextOfLatestToast() == "Removed from favourites" }
        // The default predicate would accept the old row, so the wait is for exactly the empty
        // message.
        assertEquals(listOf(main.getString(R.string.no_fav)), tab(main, 3) { it == listOf(main.getString(R.string.no_fav)) })
    }

    @Test
    fun reportSendsTheChannelAndItsLinks() {
        val main = launchMain()
        find(main.window.decorView, "Info France").performLongClick()
        // Index 1 of the long-press dialog is the report entry.
        pick(nextDialog(), 1)
        idleUntil { server.reports().isNotEmpty() }
        val report = JsonParser.parseString(server.reports().single()).asJsonObject
        assertEquals(3, report["id"].asInt)
        // The report carries the channel id and both its links, hd first.
        assertEquals(listOf(link(3, "hd"), link(3, "sd")), report["links"].asJsonArray.map { it.asString })
    }
}
