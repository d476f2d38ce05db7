/*
 * Reads and writes one Firestore user document at usersData/<uid>, which holds the coins,
 * coinsTotal, name and ranking fields, plus its checks, rewards and transactions subcollections.
 * The live getters attach snapshot listeners that post results into MutableLiveData through
 * doOnUIAlone, and each listener registration goes into one shared list until onDestroy removes
 * them. reward and buy change the counters with server-side increments, then write a log entry
 * keyed by its time through doAsyncAlone. initUser has to have created the user document first,
 * because a Firestore update fails on a document that does not exist.
 */
package knf.ikku.wallet.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import knf.ikku.wallet.models.CheckEntry
import knf.ikku.wallet.models.RewardEntry
import knf.ikku.wallet.models.TransactionEntry
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object FirestoreManager {
    private val firestoreDB by lazy{ FirebaseFirestore.getInstance()}
    /**
     * Filled by every live getter through toList; onDestroy removes the listeners but never clears
     * the list, so it keeps growing across calls.
     */
    private val registrationList = arrayListOf<ListenerRegistration>()

    fun getCoinsLive():LiveData<Int> {
        return MutableLiveData<Int>().also{data ->
            val registration = firestoreDB
                .document("usersData/${FirebaseAuth.getInstance().currentUser?.uid}")
                .addSnapshotListener{snapshot, e ->
                    e?.printStackTrace()
                    // A missing document or a missing coins field posts 0; after an error nothing
                    // is posted, so the LiveData keeps its last value.
                    if(e==null) doOnUIAlone {data.value = snapshot?.get("coins", Int::class.java)?:0 }
                }
            toList(registration)
        }
    }

    fun checkByDateLive(date:String):LiveData<CheckEntry?>{
        return MutableLiveData<CheckEntry?>().also { data ->
            val registration = firestoreDB
                .collection("usersData/${FirebaseAuth.getInstance().currentUser?.uid}/checks")
                .addSnapshotListener{query, e ->
                    e?.printStackTrace()
                    doOnUIAlone {
                        // Every change reloads the whole checks subcollection and filters by date
                        // on the client. With no match, or after an error (query is null and there
                        // is no e==null guard), null is posted.
                        data.value = query?.documents?.mapNotNull { it.toObject(CheckEntry::class.java) }?.firstOrNull { it.date == date }
                    }
                }
            toList(registration)
        }
    }

    fun setCheck(entry: CheckEntry){
        // The document id is entry.time, so two entries with the same time overwrite each other.
        firestoreDB.document("usersData/${FirebaseAuth.getInstance().currentUser?.uid}/checks/${entry.time}")
            .set(entry)
    }

    /**
     * FieldValue.increment adds on the server, so concurrent rewards add up without reading the
     * balance first. A negative amount lowers both coins and coinsTotal.
     */
    fun reward(amount:Int, reason:String){
        firestoreDB
            .document("usersData/${FirebaseAuth.getInstance().currentUser?.uid}")
            .update(
                mapOf(
                    "coins" to FieldValue.increment(amount.toLong()),
                    "coinsTotal" to FieldValue.increment(amount.toLong()),
                    "name" to (FirebaseAuth.getInstance().currentUser?.displayName?:"Unknown")
                )
            )
        // The log entry is written after the counter update is issued, not after it completes.
        doAsyncAlone {
            val entry = RewardEntry.create(amount,reason)
            logReward(entry)
            firestoreDB
                .document("usersData/${FirebaseAuth.getInstance().currentUser?.uid}/rewards/${entry.time}")
                .set(entry)
        }
    }

    fun initUser(){
        // set replaces the whole document, so calling this for an existing user resets coins and
        // coinsTotal to 0 and drops any other fields.
        firestoreDB
            .document("usersData/${FirebaseAuth.getInstance().currentUser?.uid}")
            .set(
                mapOf("coins" to 0,
                    "coinsTotal" to 0,
                    "appearInRanking" to true,
                    "name" to (FirebaseAuth.getInstance().currentUser?.displayName ?:"Unknown")
                )
            )
    }

    // A forced purchase skips the balance check and also lowers coinsTotal
    suspend fun buy(price:Long,reason: String,isForced:Boolean):Boolean{
        // The coroutine resumes exactly once from the get listener. true means the update was
        // issued, not that it was confirmed.
        return suspendCoroutine { cont ->
            val reference = firestoreDB
                .document("usersData/${FirebaseAuth.getInstance().currentUser?.uid}")
            reference
                .get()
                .addOnCompleteListener { task ->
                    if(task.isSuccessful){
                        // The balance is read as Int, and a missing field counts as 0. For
                        // example, coins 50 and price 80 give false unless forced; a forced
                        // purchase then leaves coins at -30.
                        if(isForced || (task.result?.get("coins", Int::class.java) ?:0) >= price ){
                            reference
                                .update(
                                    if(isForced)
                                        mapOf(
                                            "coins" to FieldValue.increment(-price),
                                            "coinsTotal" to FieldValue.increment(-price),
                                            "name" to (FirebaseAuth.getInstance().currentUser?.displayName ?:"Unknown")
                                        ) else {
                                        // A normal purchase leaves coinsTotal unchanged, so it
                                        // only grows through reward.
                                        mapOf(
                                            "coins" to FieldValue.increment(-price),
                                            "name" to (FirebaseAuth.getInstance().currentUser?.displayName ?:"Unknown")
                                        )
                                    }
                                )
                            doAsyncAlone {
                                // The Long price is narrowed to Int for the log entry.
                                val entry = TransactionEntry.create(price.toInt(),reason)
                                logBuy(entry)
                                firestoreDB
                                    .document("usersData/${FirebaseAuth.getInstance().currentUser?.uid}/transactions/${entry.time}")
                                    .set(entry)
                            }
                            // This resumes before the update and the log write finish.
                            cont.resume(true)
                        }else
                            cont.resume(false)
                    }else
                        cont.resume(false)
                }

        }
    }

    fun setBonusClaimed(isClaimed:Boolean){
        // Formatted as dd-MM-yyyy in the device's default time zone with Locale.US digits. It must
        // match the stored date strings exactly for the query to find today's check.
        val date = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Calendar.getInstance().time)
        firestoreDB
            .collection("usersData/${FirebaseAuth.getInstance().currentUser?.uid}/checks")
            .whereEqualTo("date",date)
            .get()
            .addOnCompleteListener{ task ->
                if(task.isSuccessful){
                    // Only the first matching check is changed. If there is no match, or the query
                    // fails, nothing is written.
                    task.result?.documents?.firstOrNull()?.let { doc ->
                        doc.toObject(CheckEntry::class.java)?.let { check ->
                            firestoreDB
                                .document("usersData/${FirebaseAuth.getInstance().currentUser?.uid}/checks/${doc.id}")
                                .set(check.apply{
                                    // The whole object is written back, so the other fields keep
                                    // the values that were just read.
                                    isBonusClaimed = isClaimed
                                })

                        }
                    }
                }
            }
    }

    fun getRewardsLive():LiveData<List<RewardEntry>?>{
        return MutableLiveData<List<RewardEntry>?>().also{data ->
            val registration = firestoreDB
                .collection("usersData/${FirebaseAuth.getInstance().currentUser?.uid}/rewards")
                .orderBy("time", Query.Direction.DESCENDING)
                .addSnapshotListener { query, e ->
                    e?.printStackTrace()
                    if(e==null) {
                        // Documents that fail to convert are dropped. The list stays in the
                        // query's order, newest time first.
                        val list = query?.documents?.mapNotNull { it.toObject(RewardEntry::class.java) }
                        doOnUIAlone { data.value = list }
                    }
                }
            toList(registration)
        }
    }

    fun getTransactionsLive():LiveData<List<TransactionEntry>?>{
        return MutableLiveData<List<TransactionEntry>?>().also{data ->
            val registration = firestoreDB
                .collection("usersData/${FirebaseAuth.getInstance().currentUser?.uid}/transactions")
                .orderBy("time", Query.Direction.DESCENDING)
                .addSnapshotListener { query, e ->
                    e?.printStackTrace()
                    if(e==null) {
                        // Same mapping as the rewards listener; the conversion runs on the
                        // listener thread before posting.
                        val list = query?.documents?.mapNotNull { it.toObject(TransactionEntry::class.java) }
                        doOnUIAlone { data.value = list }
                    }
                }
            toList(registration)
        }
    }

    private fun toList(registration: ListenerRegistration) = registrationList.add(registration)
    fun onDestroy(){
        // Each registration is removed in turn. Live getters called after this still add new
        // listeners to the same list.
        registrationList.forEach { noCrash {it.remove()} }
    }
}
