/*
 * Drives the app from Splash into Main and its other screens and services under Robolectric. The
 * tests cover start-up, the dependencies each part receives, the return to Splash when the catalog
 * is gone, the now-playing banner and the category menu. AppTestBase points each test at a fresh
 * test API server. launchMain runs Splash until it finishes, then builds Main from the intent
 * Splash started. The injection test relies on assertSame, so it proves that one instance is
 * shared by activities, fragments and services, not just equal ones.
 */
import TestSupport.app
import TestSupport.idleUntil
import TestSupport.launchMain
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.radio.BaseFragment
import app.radio.FragmentRadio
import app.radio.FragmentVOD
import app.radio.TvMainFragment
import com.android.wopl.HDPlayer
import com.android.wopl.MainP
import com.android.wopl.R
import com.android.wopl.Settings
import com.android.wopl.Splash
import com.android.wopl.core.AudioService
import com.android.wopl.core.HDPlayerService
import com.android.wopl.gcm.MessagingService
import com.android.wopl.model.Category
import com.android.wopl.ui.CategoryActivity
import com.android.wopl.ui.CountryActivity
import com.android.wopl.ui.SearchActivity
import com.android.wopl.ui.UpdateActivity
import com.google.android.material.tabs.TabLayout
import fragments.ContentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.ApiServer

/** Start, injection, resume and menu. */
@RunWith(RobolectricTestRunner::class)
class AppTest : AppTestBase() {
    /**
     * Reused by four tests so that each builds CategoryActivity with the same Category under
     * "EXTRA_OBJC" and the same "type" extra.
     */
    private val newsIntent = Intent().putExtra("EXTRA_OBJC", Category(1, "News", "t")).putExtra("type", "t")

    @Test
    fun startLoadsCatalogAndOpensMain() {
        val main = launchMain()
        // Expects the test server's catalog to hold 12 channels. The second check builds a new
        // client from the app, so the count must come from stored data rather than the shared
        // instance.
        assertEquals(12, main.networkClient.data.channels.size)
        // Kept as JSON too, so a new process starts with it.
        assertEquals(12, repository.NetworkClient(app, main.gson).data.channels.size)
        // find retries until the title is laid out and fails by timing out, so this line is the
        // assertion.
        TestSupport.find(main.window.decorView, "World News 24")
    }

    @Test
    fun startWithoutServerShowsError() {
        // Starting a server on port 0 and stopping it at once yields a URL that nothing listens
        // on, so the catalog request cannot succeed.
        val closed = ApiServer.start(0).apply { stop() }.baseUrl()
        // commit writes synchronously, so the setting is in place before Splash is built on the
        // next line.
        app.getSharedPreferences("settings", 0).edit().putString("server_url", closed).commit()
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val message = splash.findViewById<TextView>(R.id.message)
        // The error text only appears after the failed background request comes back through the
        // main looper, so the test waits for it.
        idleUntil { message.text == splash.getString(R.string.errors_occurred) }
        // No started activity means Splash stayed on screen instead of opening Main.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun everyPartReceivesItsFieldsFromTheComponent() {
        val main = launchMain()
        val shared = main.networkClient
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        // Each tab is selected in turn and the test waits until the fragment in the container is
        // resumed before taking it. The cast to BaseFragment fails if a tab holds any other type.
        val fragments = (0..3).map {
            tabs.getTabAt(it)!!.select()
            idleUntil { main.supportFragmentManager.findFragmentById(R.id.container)?.isResumed == true }
            main.supportFragmentManager.findFragmentById(R.id.container) as BaseFragment
        }
        fragments.forEach {
            assertSame(shared, it.dataManager)
            assertSame(main.tracker, it.tracker)
            assertSame(main.apiClient, it.settings)
        }
        // Each fragment gets its own ads helper; reading an unset lateinit field would throw.
        assertNotSame(fragments[0].adHelper, fragments[1].adHelper)
        (fragments[0] as TvMainFragment).apply { listOf(playerUtil, networkUtil, gson, mAdapter, favDao) }
        (fragments[1] as FragmentRadio).apply { listOf(playerUtil, networkUtil, gson, mAdapter, favDao) }
        (fragments[2] as FragmentVOD).apply { listOf(playerUtil, networkUtil, gson, mAdapter, favDao) }
        (fragments[3] as ContentFragment).apply { listOf(playerUtil, networkUtil, gson, favDao) }
        // The list is discarded; building it only reads Main's own fields, the same way the apply
        // blocks above read each fragment's.
        listOf(main.appRepository, main.gson, main.networkUtil)

        // Each screen gets only the extras it needs: a Category for the category screen, a Long
        // "id" for the country screen, and none for search and update.
        val category = Robolectric.buildActivity(CategoryActivity::class.java, newsIntent).setup().get()
        val country = Robolectric.buildActivity(CountryActivity::class.java, Intent().putExtra("id", 1L)).setup().get()
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val update = Robolectric.buildActivity(UpdateActivity::class.java).setup().get()
        listOf(category, country, search, update).forEach {
            assertSame(shared, it.dataManager)
            assertSame(main.tracker, it.tracker)
            assertSame(main.apiClient, it.settings)
        }
        // Ads helpers are per activity, like the fragments' ones.
        assertNotSame(category.adHelper, country.adHelper)
        listOf(category.gson, category.playerUtil, category.networkUtil, category.favDao, country.favDao, search.favDao)
        // playerUtil, by contrast, is one instance across these two screens.
        assertSame(category.playerUtil, search.playerUtil)

        // Splash is taken through create only, and its fields are checked after that step alone.
        val splash = Robolectric.buildActivity(Splash::class.java).create().get()
        val settings = Robolectric.buildActivity(Settings::class.java).setup().get()
        // single() fails unless exactly one fragment is attached, so this also checks that
        // Settings hosts nothing but its SettingsFragment.
        val settingsFragment = settings.supportFragmentManager.fragments.single() as Settings.SettingsFragment
        // HDPlayer is given a "link" extra, the key PlayerUtil.playVideo sends.
        val player = Robolectric.buildActivity(HDPlayer::class.java, Intent().putExtra("link", "http://127.0.0.1/v")).setup().get()
        val others = listOf(splash, settings, player, Robolectric.buildActivity(MainP::class.java).setup().get())
        others.forEach { assertSame(shared, it.networkClient) }
        assertSame(shared, settingsFragment.networkClient)
        assertSame(main.tracker, player.tracker)
        assertSame(main.apiClient, splash.apiClient)

        // Services are only created, so onStartCommand never runs; creation alone must set their
        // fields.
        val audio = Robolectric.buildService(AudioService::class.java).create().get()
        val hdService = Robolectric.buildService(HDPlayerService::class.java).create().get()
        val messaging = Robolectric.buildService(MessagingService::class.java).create().get()
        listOf(audio.networkClient, hdService.networkClient, messaging.networkClient).forEach { assertSame(shared, it) }
        listOf(audio.apiClient, hdService.apiClient, messaging.apiClient).forEach { assertSame(main.apiClient, it) }
        assertSame(main.networkUtil, audio.networkUtil)
        assertSame(main.tracker, hdService.tracker)
    }

    @Test
    fun resumeWithoutCatalogGoesBackToSplash() {
        // Clearing the shared client's data leaves no catalog for the next screen that resumes.
        launchMain().networkClient.data = null
        val category = Robolectric.buildActivity(CategoryActivity::class.java, newsIntent).setup().get()
        // The category screen reacts by starting Splash and finishing itself.
        assertEquals(Splash::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(category.isFinishing)
    }

    @Test
    fun nowPlayingFollowsTheRadioBroadcast() {
        val catalog = launchMain().networkClient.data
        val category = Robolectric.buildActivity(CategoryActivity::class.java, newsIntent).setup().get()
        val nowPlaying = category.findViewById<TextView>(R.id.nowPlaying)
        // Hidden while nothing is playing.
        assertEquals(View.GONE, nowPlaying.visibility)
        // nowPlaying is a static field on AudioService, and AppTestBase resets it after each test
        // so later tests start with nothing playing.
        AudioService.nowPlaying = catalog.channels.first { it.title == "Jazz FM" }
        // Only the "radio" broadcast makes the screen read nowPlaying again; setting the field
        // alone changes nothing on screen.
        category.sendBroadcast(Intent("radio"))
        idleUntil { nowPlaying.visibility == View.VISIBLE }
        assertEquals("Now playing: Jazz FM", nowPlaying.text.toString())
    }

    @Test
    fun menuOpensSearchAndExitStopsTheRadio() {
        launchMain()
        val category = Robolectric.buildActivity(CategoryActivity::class.java, newsIntent).setup().get()
        shadowOf(category).clickMenuItem(R.id.search)
        assertEquals(SearchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        shadowOf(category).clickMenuItem(R.id.exit)
        // The exit item stops AudioService, which the shadow records as the next stopped service,
        // and finishes the screen.
        assertEquals(AudioService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertTrue(category.isFinishing)
    }

    @Test
    fun tabWithoutCatalogShowsItsEmptyText() {
        // Main is built directly instead of through launchMain, so Splash never loads a catalog.
        val main = Robolectric.buildActivity(com.android.wopl.Main::class.java).setup().get()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.container)!!
        val empty = fragment.requireView().findViewById<TextView>(R.id.textView)
        idleUntil { empty.visibility == View.VISIBLE }
        assertEquals("No TV channels", empty.text.toString())
        // The adapter exists but is empty, so the empty text is shown rather than an unset list.
        assertEquals(0, fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}
