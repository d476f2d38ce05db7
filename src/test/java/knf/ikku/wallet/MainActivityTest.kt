/*
 * Robolectric tests of the entry screen's two paths. Signed out, it shows the title and login
 * button, and a login creates a new user with 0 coins and opens CoinsActivity. Signed in, it hands
 * off to CoinsActivity at once.
 */
package knf.ikku.wallet

import android.widget.Button
import com.google.firebase.auth.FirebaseAuth
import knf.ikku.wallet.coins.CoinsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun signedOutShowsLoginAndLoginOpensCoinsForANewUser() {
        FirebaseAuth.getInstance().signOut()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf("Coins Wallet", "Log in"), texts(activity.window.decorView))

        activity.findViewById<Button>(R.id.login).performClick()
        // Finishing marks that sign-in completed and the coins screen was started.
        waitFor { activity.isFinishing }
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertEquals(0, userField(uid, "coins"))
        assertEquals(CoinsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun signedInOpensCoins() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The hand-off happens within setup(), with no tap.
        assertTrue(activity.isFinishing)
        assertEquals(CoinsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
