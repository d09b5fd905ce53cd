/*
 * The README's start command: runs one app in Robolectric, its host here. It starts the app's backend
 * stand-in on 127.0.0.1 and points the app's base URL setting at it, lets Robolectric create the
 * Application of the app's manifest, launches the launcher activity (or -Dstart.activity=CLASS with
 * -Dstart.extras=key=value,... and -Dstart.data=URI), lets it load, prints the texts on screen and saves a screenshot.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    companion object {
        /** The stand-in named by start.server; its url() goes into the property start.url.property. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            val server = Class.forName(System.getProperty("start.server")).getMethod("start").invoke(null)
            System.setProperty(System.getProperty("start.url.property"), server.javaClass.getMethod("url").invoke(server) as String)
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val name = System.getProperty("start.activity").orEmpty().ifEmpty {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        val intent = Intent(app, type)
        // -Dstart.data=URI for a screen opened by a link
        System.getProperty("start.data").orEmpty().ifEmpty { null }?.let { intent.data = Uri.parse(it) }
        System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }.forEach {
            val (key, value) = it.split('=', limit = 2)
            // a number goes as an int; a value in single quotes ('12') as text
            value.toIntOrNull()?.let { number -> intent.putExtra(key, number) } ?: intent.putExtra(key, value.removeSurrounding("'"))
        }
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
        }
        val root = activity.window.decorView
        println("== ${activity.javaClass.name}")
        texts(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // the first frame starts the views' transitions (image cross-fades), the second shows them ended
        root.draw(Canvas(bitmap))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.screenshot", "target/start.png")).absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: $file")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
