/*
 * Lists rewards from FirestoreManager's live data in a divided RecyclerView, with errorEmpty shown
 * while the list is null or empty.
 */
package knf.ikku.wallet.coins

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import knf.ikku.wallet.R
import knf.ikku.wallet.databinding.FragmentEntryBinding
import knf.ikku.wallet.utils.FirestoreManager

class RewardsFragment : Fragment(R.layout.fragment_entry) {

    /**
     * Bound afresh from the current view on each access, so it is only usable between view
     * creation and destruction.
     */
    private val binding get() = FragmentEntryBinding.bind(requireView())
    private val adapter by lazy { RewardsAdapter() }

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
            // Tied to viewLifecycleOwner, so a recreated view gets one new observer and the old
            // one ends with its view; submitList(null) empties the rows.
            FirestoreManager.getRewardsLive().observe(viewLifecycleOwner) {
                errorEmpty.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
                adapter.submitList(it)
            }
        }
    }
}
