/*
 * Checks rules away from the screens: WeightedDice bins and rolls, coins per billing product id,
 * FirestoreManager's spending limits and totals, and the key that stores a bonus claim.
 */
package knf.ikku.wallet

import com.google.firebase.firestore.FirebaseFirestore
import knf.ikku.wallet.models.CheckEntry
import knf.ikku.wallet.utils.BillingManager
import knf.ikku.wallet.utils.FirestoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.telnovia.kotlinstatistics.WeightedDice

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Test
    fun diceBinsFollowTheWeightsSmallestFirstAndRollOnlyWeightedOutcomes() {
        val bins = WeightedDice("a" to 3.0, "b" to 1.0).rangedDistribution
        // Weights 3 and 1 give b the bin [0, 1) and a the bin [1, 4): the smaller weight sits
        // lowest, and ends are exclusive, so 1.0 belongs to a.
        assertEquals(listOf(1.0 to 4.0, 0.0 to 1.0), listOf("a", "b").map { bins[it]!!.start to bins[it]!!.endExclusive })
        assertFalse(1.0 in bins["b"]!!)
        assertTrue(1.0 in bins["a"]!!)
        val dice = WeightedDice("never" to 0.0, "always" to 2.0)
        // A weight of 0 must never come up, checked over 100 rolls.
        repeat(100) { assertEquals("always", dice.roll()) }
    }

    @Test
    fun packsGiveTheirCoinsAndAnyOtherIdTheLargest() {
        assertEquals(listOf(5000, 12000, 30000, 80000, 200000, 200000),
            listOf("coins1", "coins2", "coins3", "coins4", "coins5", "other").map { BillingManager.getNum("knf.ikku.sku.$it") })
    }

    @Test
    fun spendingNeedsEnoughCoinsUnlessForcedAndForcedLowersTheTotal() {
        val uid = signIn()
        // With 0 coins, an unforced buy of 10 is refused and changes nothing.
        assertFalse(await { FirestoreManager.buy(10, "Item", false) })
        assertEquals(0, userField(uid, "coins"))

        FirestoreManager.reward(100, "Gift")
        waitFor { rewards(uid).isNotEmpty() }
        assertEquals(listOf(100, 100), listOf(userField(uid, "coins"), userField(uid, "coinsTotal")))
        assertEquals("Gift", rewards(uid).single().reason)

        assertTrue(await { FirestoreManager.buy(40, "Item", false) })
        // Spending 40 of 100 leaves 60 but keeps the lifetime total at 100.
        assertEquals(listOf(60, 100), listOf(userField(uid, "coins"), userField(uid, "coinsTotal")))
        waitFor { transactions(uid).isNotEmpty() }
        assertEquals(40 to "Item", transactions(uid).single().let { it.amount to it.reason })

        assertTrue(await { FirestoreManager.buy(100, "Penalty", true) })
        // A forced buy may go below zero, 60 - 100 = -40, and it also lowers the total, 100 - 100
        // = 0.
        assertEquals(listOf(-40, 0), listOf(userField(uid, "coins"), userField(uid, "coinsTotal")))
    }

    @Test
    fun bonusClaimIsStoredOnTodaysCheckUnderItsKey() {
        val uid = signIn()
        FirestoreManager.setCheck(CheckEntry.create())
        FirestoreManager.setBonusClaimed(true)
        val stored = { FirebaseFirestore.getInstance().collection("usersData/$uid/checks").get().result.documents.single() }
        // The flag is stored under the key isBonusReclaimed, which CheckEntry must map back to
        // isBonusClaimed.
        waitFor { stored().get("isBonusReclaimed", Boolean::class.java) == true }
        assertTrue(stored().toObject(CheckEntry::class.java)!!.isBonusClaimed)
    }
}
