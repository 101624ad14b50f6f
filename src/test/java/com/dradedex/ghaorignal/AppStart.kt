package com.dradedex.ghaorignal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.dradedex.ghaorignal.ui.screens.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import shop.ShopServer

/**
 * Starts the app as its host would: the stand-in shop server on this machine, the app's own
 * setting base_urls/selected pointing at it, then MainActivity launched from the manifest. Prints
 * the texts on screen and saves each window as target/start-N.png. Not part of the test suite:
 * `mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun start() {
        val server = ShopServer.start(0)
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("base_urls", Context.MODE_PRIVATE)
                .edit().putString("selected", server.baseUrl()).commit()
            ActivityScenario.launch(MainActivity::class.java).use {
                rule.waitForIdle()
                Thread.sleep(500)
                rule.waitForIdle()
                rule.onAllNodes(isRoot()).fetchSemanticsNodes().forEachIndexed { i, root ->
                    println("window $i:")
                    fun texts(node: androidx.compose.ui.semantics.SemanticsNode) {
                        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("  " + it.text) }
                        node.children.forEach { texts(it) }
                    }
                    texts(root)
                    val view = (root.root as ViewRootForTest).view.rootView
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    rule.runOnUiThread { view.draw(Canvas(bitmap)) }
                    val dir = File(System.getProperty("screenshot.dir") ?: "target")
                    File(dir, "start-$i.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
            }
        } finally {
            server.stop()
        }
    }
}
