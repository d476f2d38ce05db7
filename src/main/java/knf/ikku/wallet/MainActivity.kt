/*
 * Entry screen. A user already signed in with Firebase is sent straight to CoinsActivity.
 * Otherwise a login button signs in anonymously, gives a new user its starting document and then
 * opens the coins screen, or shows a toast if sign-in fails. Either way this activity finishes
 * once the coins screen starts.
 */
package knf.ikku.wallet

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.firebase.auth.FirebaseAuth
import knf.ikku.wallet.coins.CoinsActivity
import knf.ikku.wallet.databinding.ActivityMainBinding
import knf.ikku.wallet.utils.FirestoreManager

class MainActivity : LocalizationActivity() {

    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before setContentView, and the return means a signed-in user never has the login
        // layout set up at all.
        if (FirebaseAuth.getInstance().currentUser != null) {
            openCoins()
            return
        }
        setContentView(binding.root)
        binding.login.setOnClickListener {
            FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Only a new user gets the starting document; a returning one keeps its coins.
                    if (task.result?.additionalUserInfo?.isNewUser == true) {
                        FirestoreManager.initUser()
                    }
                    openCoins()
                } else {
                    Toast.makeText(this, R.string.error_signing_in, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun openCoins() {
        startActivity(Intent(this, CoinsActivity::class.java))
        finish()
    }
}
