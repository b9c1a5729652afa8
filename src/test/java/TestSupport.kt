import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.android.wopl.Main
import com.android.wopl.Splash
import com.android.wopl.core.AudioService
import com.google.android.gms.analytics.GoogleAnalytics
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stub.ApiServer

/** Helpers shared by the tests and the start command (AppRun). */
object TestSupport {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Starts the API server stand-in and points the app's server setting at it. */
    fun startServer(): ApiServer = ApiServer.start(0).also {
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("server_url", it.baseUrl()).commit()
    }

    /** Runs the main looper until [done] holds (background work lands through it). */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** The activity the app asked to start next, started as Android would start it. */
    fun <T : Activity> startNext(type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertTrue("expected ${type.simpleName}, got $intent", intent?.component?.className == type.name)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Launches Splash and returns Main once Splash has loaded the catalog and opened it. */
    fun launchMain(): Main {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        idleUntil { splash.isFinishing }
        return startNext(Main::class.java)
    }

    /** The visible texts under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits until a view showing [text] is laid out under [root], and returns it. */
    fun find(root: View, text: String): View {
        var found: View? = null
        idleUntil { found = search(root, text); found != null }
        return found!!
    }

    private fun search(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { search(view.getChildAt(it), text) }
        else -> null
    }

    /** Waits for a dialog (one not seen before) and returns its list's labels and the dialog. */
    fun nextDialog(previous: android.app.Dialog? = null): AlertDialog {
        idleUntil { ShadowDialog.getLatestDialog().let { it != null && it != previous && it.isShowing } }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    fun labels(dialog: AlertDialog) = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }

    fun pick(dialog: AlertDialog, position: Int) {
        dialog.listView.performItemClick(null, position, 0)
        idleUntil { true }
    }

    /** The analytics hits the tracker has sent (dry run), as logged by the library. */
    fun hits(): List<String> = ShadowLog.getLogsForTag("GAv4").map { it.msg }.filter { it.contains("Would have sent hit") }
}

/** Per test: analytics in dry run, the API server stand-in running, no radio left on air. */
abstract class AppTestBase {
    lateinit var server: ApiServer

    @Before
    fun startApp() {
        shadowOf(TestSupport.app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE")
        GoogleAnalytics.getInstance(TestSupport.app).setDryRun(true)
        server = TestSupport.startServer()
    }

    @After
    fun stopApp() {
        server.stop()
        AudioService.nowPlaying = null
    }
}
