/*
 * Shows the transaction history as a vertical list with dividers. The list is fed from
 * FirestoreManager's live transactions, and an empty-state view is shown when there are none.
 */
package knf.ikku.wallet.coins

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import knf.ikku.wallet.R
import knf.ikku.wallet.databinding.FragmentEntryBinding
import knf.ikku.wallet.utils.FirestoreManager

class TransactionsFragment : Fragment(R.layout.fragment_entry) {

    /**
     * Binds the current view on each access, so it only works while requireView succeeds, from
     * onViewCreated until the view is destroyed.
     */
    private val binding get() = FragmentEntryBinding.bind(requireView())
    private val adapter by lazy { TransactionsAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recycler.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
            recycler.adapter = adapter
            // Observing with viewLifecycleOwner stops updates once the view is destroyed and
            // starts them again for a recreated view.
            FirestoreManager.getTransactionsLive().observe(viewLifecycleOwner) {
                // Null or empty data shows the empty-state view, and submitting null clears the
                // list.
                errorEmpty.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
                adapter.submitList(it)
            }
        }
    }
}
