package knf.ikku.wallet.coins

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.text.NumberFormat
import java.util.Locale
import knf.ikku.wallet.R
import knf.ikku.wallet.databinding.DialogCoinBinding

/**
 * Shows the coins just granted with the coin animation; a negative amount was charged instead.
 * Only when an extra action is given does its button show; a tap runs it and closes the dialog.
 */
class CoinsDialog : DialogFragment() {

    private var amount = 0
    private var onExtra: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCoinBinding.inflate(inflater, container, false)
        binding.coinsTotal.text = NumberFormat.getNumberInstance(Locale.US).format(amount)
        if (amount < 0) binding.messageText.setText(R.string.no_cheats)
        onExtra?.let { extra ->
            binding.extraCoinsLayout.visibility = View.VISIBLE
            binding.extraCoinsButton.setOnClickListener {
                extra()
                dismiss()
            }
        }
        return binding.root
    }

    companion object {
        fun show(fragmentManager: FragmentManager, amount: Int, onExtra: (() -> Unit)? = null) {
            CoinsDialog().apply {
                this.amount = amount
                this.onExtra = onExtra
            }.show(fragmentManager, "coins")
        }
    }
}
