// Stand-in for the device's launcher: Robolectric, the host here, creates App from the manifest and
// opens MainActivity as a launcher would, with the pm/am stand-ins on PATH (set by the build). Then
// it takes the steps in -Dsteps (";" between them): a button's text presses that button, "=N" types
// N into the version field. It waits while the app checks or installs, prints the screen's text and
// saves each window as target/screen-N.png. -Dupdates.dir=FOLDER serves that folder through the
// update-server stand-in meanwhile.
package stubs

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.ViewModelProvider
import com.zalrinex.mayaupdater.MainActivity
import com.zalrinex.mayaupdater.ui.viewmodels.MainViewModel
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class Launcher {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun launch() {
        val port = System.getProperty("mayaupdater.server").substringAfter(":").toInt()
        val server = System.getProperty("updates.dir")?.let { UpdateServer.start(File(it), port) }
        try {
            val model = ViewModelProvider(compose.activity)[MainViewModel::class.java]
            System.getProperty("steps").orEmpty().split(";").filter { it.isNotBlank() }.forEach { step ->
                if (step.startsWith("=")) compose.onNode(hasSetTextAction()).performTextInput(step.drop(1))
                else compose.onNodeWithText(step).performClick()
                compose.waitUntil(60_000) {
                    model.versionsState.value.run { !isCheckingUpdates && !isInstallingUpdates }
                }
            }
            compose.waitForIdle()
            printScreen()
        } finally {
            server?.stop(0)
        }
    }

    private fun printScreen() {
        val shown = SemanticsMatcher("shown") {
            SemanticsProperties.Text in it.config || SemanticsProperties.ToggleableState in it.config
        }
        for (node in compose.onAllNodes(shown, useUnmergedTree = true).fetchSemanticsNodes()) {
            val toggle = node.config.getOrNull(SemanticsProperties.ToggleableState)
            val text = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ")
            println(if (toggle != null) "[${if (toggle == ToggleableState.On) "x" else " "}] $text" else text)
        }
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        listOfNotNull(compose.activity.window, dialog?.window).forEachIndexed { i, window ->
            val view = window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            PixelCopy.request(window, bitmap, {}, Handler(Looper.getMainLooper()))
            shadowOf(Looper.getMainLooper()).idle()
            val file = File("target/screen-$i.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved ${file.path}")
        }
    }
}
