/*
 * Tests the category, country and search screens under Robolectric. Each screen is reached by
 * clicking an entry in Main and building the activity from the intent the app started. Every check
 * waits until a list shows exactly the expected titles, so order matters as well as content. The
 * large screen qualifier lets every row be laid out, because texts only sees attached, visible
 * views. The last test reads the analytics hits the tracker logs in dry run.
 */
import TestSupport.find
import TestSupport.hits
import TestSupport.idleUntil
import TestSupport.launchMain
import TestSupport.startNext
import TestSupport.texts
import android.view.View
import android.widget.Spinner
import androidx.appcompat.widget.SearchView
import com.android.wopl.R
import com.android.wopl.ui.CategoryActivity
import com.android.wopl.ui.CountryActivity
import com.android.wopl.ui.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The category, country and search screens, opened as the app opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2000dp")
class ScreensTest : AppTestBase() {

    /** Waits until [view] shows [expected]. */
    private fun shows(view: View, expected: List<String>) {
        // Compares the whole list, so extra, missing or reordered titles keep it waiting until
        // idleUntil times out.
        idleUntil { texts(view) == expected }
    }

    /** The entries the spinner itself counts (it sees a refilled list only once told). */
    private fun entries(spinner: Spinner) = (0 until spinner.count).map { spinner.getItemAtPosition(it).toString() }

    /**
     * Clicking "News" in Main and then calling startNext reuses the app's own intent, extras
     * included.
     */
    private fun openCategoryNews(): CategoryActivity {
        find(launchMain().window.decorView, "News").performClick()
        return startNext(CategoryActivity::class.java)
    }

    @Test
    fun categoryScreenListsItsChannelsAndFiltersByCountry() {
        val screen = openCategoryNews()
        val appbar = screen.binding.appbar
        shows(appbar.rvChannels, listOf("World News 24", "Info France"))
        assertEquals(listOf("All (Country)", "USA", "France"), entries(appbar.spCountry))
        // Index 0 is the "All" entry, so index 2 is France in the list just checked.
        appbar.spCountry.setSelection(2)
        shows(appbar.rvChannels, listOf("Info France"))
        // Both countries appear afterwards, so picking a category does not keep the France filter.
        find(appbar.rvCategories, "Sports").performClick()
        shows(appbar.rvChannels, listOf("Sport One", "Stade TV"))
    }

    @Test
    fun categoryScreenWithoutCategoryLeavesWithError() {
        // Built with no category extra: the screen shows the error toast and finishes at once.
        val screen = Robolectric.buildActivity(CategoryActivity::class.java).setup().get()
        assertEquals(screen.getString(R.string.errors_occurred), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun countryScreenListsItsChannelsAndFiltersByCategory() {
        find(launchMain().window.decorView, "USA").performClick()
        val appbar = startNext(CountryActivity::class.java).binding.appbar
        shows(appbar.rvChannels, listOf("World News 24", "Sport One"))
        // On this screen the spinner named spCountry lists categories and the row named
        // rvCategories lists countries.
        shows(appbar.rvCategories, listOf("USA", "France", "Japan"))
        assertEquals(listOf("All (Category)", "News", "Sports"), entries(appbar.spCountry))
        appbar.spCountry.setSelection(2)
        shows(appbar.rvChannels, listOf("Sport One"))
        // Both categories appear afterwards, so picking a country drops the Sports filter.
        find(appbar.rvCategories, "France").performClick()
        shows(appbar.rvChannels, listOf("Info France", "Stade TV"))
    }

    @Test
    fun searchFiltersByTextTabAndSpinnersAndHdxListsHidden() {
        launchMain()
        val content = Robolectric.buildActivity(SearchActivity::class.java).setup().get().binding.content
        // With an empty query the TV tab lists four channels, and Hidden TV is not among them.
        shows(content.recyclerView, listOf("World News 24", "Sport One", "Info France", "Stade TV"))
        val searchView = content.toolbar.menu.findItem(R.id.search).actionView as SearchView
        // submit is false, so the list follows the typed text without a search being submitted.
        searchView.setQuery("news", false)
        // Info France matches "news" although its title does not contain it, so the query is
        // matched against more than the title.
        shows(content.recyclerView, listOf("World News 24", "Info France"))
        assertEquals(listOf("All (Country)", "USA", "France"), entries(content.countrySpinner))
        content.countrySpinner.setSelection(2)
        shows(content.recyclerView, listOf("Info France"))
        // Filters are reset before switching to tab 1 so the radio list starts unfiltered.
        content.countrySpinner.setSelection(0)
        searchView.setQuery("", false)
        content.tabLayout.getTabAt(1)!!.select()
        shows(content.recyclerView, listOf("Jazz FM", "Rock Radio", "Radio Parole", "Talk America"))
        // The category spinner is refilled with the radio tab's categories.
        assertEquals(listOf("All (Category)", "Music", "Talk"), entries(content.categorySpinner))
        content.categorySpinner.setSelection(2)
        shows(content.recyclerView, listOf("Radio Parole", "Talk America"))
        content.categorySpinner.setSelection(0)
        content.tabLayout.getTabAt(0)!!.select()
        searchView.setQuery("HDX", false)
        // "HDX" is the only query here that brings up Hidden TV.
        shows(content.recyclerView, listOf("Hidden TV"))
    }

    @Test
    fun filterChangesSendTheirScreenNames() {
        val appbar = openCategoryNews().binding.appbar
        // The cd value joins the screen's parts with "~" (screen, category, then the country
        // filter), and the first hit is sent when the screen opens.
        idleUntil { hits().any { "cd=Categories~News~All (Country)," in it && "t=screenview" in it } }
        appbar.spCountry.setSelection(2)
        idleUntil { hits().any { "cd=Categories~News~France," in it } }
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get().binding.content
        // Tab 2 is VOD, so its name replaces the tab part while both spinners still read "All".
        search.tabLayout.getTabAt(2)!!.select()
        idleUntil { hits().any { "cd=Search~VOD~All (Category)~All (Country)," in it } }
    }
}
