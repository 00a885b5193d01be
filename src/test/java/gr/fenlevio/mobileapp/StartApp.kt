/*
 * Runs the launcher activity under Robolectric and reports its first screen. It finds the launcher
 * through the package manager, pauses frame callbacks, refuses the Sessions service, creates the
 * activity and alternates looper idling with real sleeps. It then prints the texts of views and
 * Compose semantics and draws the decor view into a PNG.
 */
package gr.fenlevio.mobileapp

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start command (README): launches the manifest's launcher activity under Robolectric, lets
 * it settle, prints the texts on its screen and saves a picture of it as target/start-screen.png.
 * Its name keeps it out of the test suite; `-Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Both !! fail the run when the manifest has no launcher activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        // Frames run only as the clock moves on, so the screen's endless animations (spinner,
        // shimmer) can't keep the looper busy for ever; the pauses let background work finish.
        ShadowChoreographer.setPaused(true)
        refuseFirebaseSessionsService()
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        // 30 rounds of 100 ms move the looper clock by about 3 s and let about 3 s of real time
        // pass for background threads.
        repeat(30) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }

        val root = activity.window.decorView
        println("Screen of ${launcher.simpleName}:")
        texts(root).forEach { println("  $it") }

        // coerceAtLeast(1) keeps createBitmap from throwing when the decor view was never laid out
        // and has 0 width or height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the run's working directory, and outputStream throws if the
        // target folder doesn't exist.
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${file.absolutePath}")
    }

    /**
     * The ViewRootForTest check comes first because the Compose host view is also a ViewGroup. Its
     * texts live in the semantics tree, not in child views.
     */
    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The unmerged tree reports each Text node separately, with a node's own texts before its
     * children's.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
