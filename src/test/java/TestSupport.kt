import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.wopl.Main
import com.android.wopl.Splash
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stub.ApiServer

/** Helpers shared by the tests and the start command (AppRun). */
object TestSupport {
    val app: Context get() = ApplicationProvider.getApplicationContext()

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
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertTrue("expected ${type.simpleName}, got $intent", intent?.component?.className == type.name)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Launches Splash and returns Main once Splash has loaded the catalog and opened it. */
    fun launchMain(): Main {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        idleUntil { splash.isFinishing }
        return startNext(Main::class.java)
    }
}
