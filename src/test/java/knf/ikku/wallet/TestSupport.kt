package knf.ikku.wallet

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import knf.ikku.wallet.coins.CoinsActivity
import knf.ikku.wallet.models.CheckEntry
import knf.ikku.wallet.models.RewardEntry
import knf.ikku.wallet.models.TransactionEntry
import knf.ikku.wallet.utils.FirestoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import timeservice.TimeServer

/** The time server's replacement, started once on this machine for all tests. */
val timeServerUrl: String by lazy { "http://127.0.0.1:${TimeServer.start().address.port}/time" }

/** Signs a new user in and gives it its starting document, as the login does. */
fun signIn(): String {
    System.setProperty("wallet.timeServer", timeServerUrl)
    FirebaseAuth.getInstance().signInAnonymously()
    FirestoreManager.initUser()
    return FirebaseAuth.getInstance().currentUser!!.uid
}

fun launchCoins() = Robolectric.buildActivity(CoinsActivity::class.java).setup().get()

/** Runs the main looper, its clock moving on, until the condition holds. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(5)
    }
}

/** Runs a suspending call off the main thread while the main looper keeps running. */
fun <T> await(block: suspend () -> T): T {
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    val result = GlobalScope.async(Dispatchers.IO) { block() }
    waitFor { result.isCompleted }
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    return result.getCompleted()
}

fun userField(uid: String, field: String) =
    FirebaseFirestore.getInstance().document("usersData/$uid").get().result.get(field, Int::class.java)

private fun <T> entries(uid: String, name: String, type: Class<T>) =
    FirebaseFirestore.getInstance().collection("usersData/$uid/$name").get().result.documents.map { it.toObject(type)!! }

fun rewards(uid: String) = entries(uid, "rewards", RewardEntry::class.java)
fun transactions(uid: String) = entries(uid, "transactions", TransactionEntry::class.java)
fun checks(uid: String) = entries(uid, "checks", CheckEntry::class.java)

/** The texts of the visible views under a view. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    view is TextView -> listOf(view.text.toString())
    else -> emptyList()
}
