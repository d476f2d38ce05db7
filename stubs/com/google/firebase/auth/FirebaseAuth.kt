// Stand-in for Firebase Authentication, a sign-in service not rebuilt here: signing in makes a new
// local user at once, with a uid and the machine user's name as display name; no network.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseUser internal constructor(val uid: String, val displayName: String?)

class AdditionalUserInfo internal constructor(val isNewUser: Boolean)

class AuthResult internal constructor(val additionalUserInfo: AdditionalUserInfo)

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInAnonymously(): Task<AuthResult> {
        val user = FirebaseUser(UUID.randomUUID().toString(), System.getProperty("user.name"))
        currentUser = user
        return Tasks.forResult(AuthResult(AdditionalUserInfo(true)))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}
