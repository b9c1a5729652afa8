import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): runs the app under Robolectric against the API server stand-in,
 * prints what Main shows and writes target/main.png. Not a test; surefire skips it unless named.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class AppRun {
    @Test
    fun run() {
        val server = TestSupport.startServer()
        println("API server stand-in at ${server.baseUrl()}")
        val main = TestSupport.launchMain()
        val list = main.findViewById<RecyclerView>(com.android.wopl.R.id.recyclerView)
        TestSupport.idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val root = main.window.decorView
        println("Main shows:")
        TestSupport.texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File("target/main.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/main.png")
        server.stop()
    }
}
