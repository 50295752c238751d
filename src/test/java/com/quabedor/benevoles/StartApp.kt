/*
 * A polling loop drains the main looper every 100 ms so the splash's delayed start can post, and
 * gives up after 10 s of real time. The NATIVE graphics mode and the size and density qualifiers
 * make the window render real pixels at a phone size.
 */
package com.quabedor.benevoles

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quabedor.benevoles.activities.SplashScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not one of the tests): launches SplashScreen as a launcher tap would,
 * lets its 3 s pass, opens what it starts, prints the activity and tab shown and saves a PNG of the
 * screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        // nextStartedActivity stays null until a start happens, so the loop polls it.
        var started = shadowOf(splash).nextStartedActivity
        val deadline = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(splash).nextStartedActivity
        }
        // If nothing started before the deadline, checkNotNull throws with this message.
        checkNotNull(started) { "SplashScreen opened nothing" }
        // The class is loaded by name from the intent's component, so whatever the splash chose is
        // built with that same intent.
        val activity = Robolectric.buildActivity(Class.forName(started.component!!.className).asSubclass(Activity::class.java), started)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The started activity must contain nav_view; the printed title is that of the selected
        // menu item.
        val navView = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        println("Shown: ${activity.javaClass.simpleName}, tab: ${navView.menu.findItem(navView.selectedItemId).title}")
        val root: View = activity.window.decorView
        // The bitmap uses the decor view's laid-out size, set by the qualifiers.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path, resolved against the working directory of the run.
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to ${file.absolutePath}")
    }
}
