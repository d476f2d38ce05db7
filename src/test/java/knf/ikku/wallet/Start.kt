package knf.ikku.wallet

import android.app.Activity
import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timeservice.TimeServer

/**
 * The README's start: the app in Robolectric, its host here, opened from its launcher with the
 * time server's replacement running on this machine; prints the texts that the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val server = TimeServer.start()
        System.setProperty("wallet.timeServer", "http://127.0.0.1:${server.address.port}/time")
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val name = context.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, launcher).setup().get()
        println("Screen of ${activity.javaClass.simpleName}:")
        texts(activity.window.decorView).forEach { println("  $it") }
        server.stop(0)
    }
}
