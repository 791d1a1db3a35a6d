// Stand-in for the device's launcher: Robolectric, the host here, creates App from the manifest and
// opens MainActivity as a launcher would, with the pm/am stand-ins on PATH (set by the build), and
// starts UpdateService with START_BY_ACTIVITY, the part of the activity's `am` command that the
// device would play. Then it takes the steps in -Dsteps (";" between them): a button's text presses
// that button, "=N" types N into the version field, "[x]" clicks the auto-updates checkbox, and a
// ServiceActions name (STOP) is sent to the service. After each step it waits while the app checks
// or installs. At last it prints the screen's text and the service's state, and saves each window
// as target/screen-N.png. -Dupdates.dir=FOLDER serves that folder through the update-server
// stand-in meanwhile.
package stubs

import android.app.Notification
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.ViewModelProvider
import com.zalrinex.common.utils.ServiceActions
import com.zalrinex.mayaupdater.MainActivity
import com.zalrinex.mayaupdater.service.UpdateService
import com.zalrinex.mayaupdater.ui.viewmodels.MainViewModel
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
            val service = Robolectric.buildService(UpdateService::class.java, Intent(ServiceActions.START_BY_ACTIVITY.name))
                .create().startCommand(0, 1)
            System.getProperty("steps").orEmpty().split(";").filter { it.isNotBlank() }.forEach { step ->
                when {
                    step.startsWith("=") -> compose.onNode(hasSetTextAction()).performTextInput(step.drop(1))
                    step == "[x]" -> compose.onNode(isToggleable()).performClick()
                    // Every later action reuses this one service instance with start ID 2, whereas
                    // Android gives each start request a new, increasing start ID.
                    ServiceActions.entries.any { it.name == step } -> service.withIntent(Intent(step)).startCommand(0, 2)
                    else -> compose.onNodeWithText(step).performClick()
                }
                // Lets work that the service starts by itself begin before waiting for it
                Thread.sleep(500)
                compose.waitUntil(120_000) {
                    model.versionsState.value.run { !isCheckingUpdates && !isInstallingUpdates }
                }
            }
            compose.waitForIdle()
            printScreen()
            val notification = shadowOf(service.get()).lastForegroundNotification
            println(
                if (shadowOf(service.get()).isStoppedBySelf) "UpdateService: stopped"
                else "UpdateService: in the foreground, notification \"${notification?.extras?.getString(Notification.EXTRA_TITLE)}\""
            )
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
