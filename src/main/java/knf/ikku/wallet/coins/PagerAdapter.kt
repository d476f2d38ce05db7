/*
 * Feeds a two-page ViewPager, where any position other than 0 yields the transactions page. Titles
 * come from the context's strings, so they follow its language, and only the page on screen gets
 * resumed.
 */
package knf.ikku.wallet.coins

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import knf.ikku.wallet.R

/**
 * The coins screen's two tabs: rewards first, then transactions.
 */
class PagerAdapter(val context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    override fun getItem(position: Int) = if (position == 0) RewardsFragment() else TransactionsFragment()

    override fun getPageTitle(position: Int): CharSequence =
        context.getString(if (position == 0) R.string.rewards else R.string.transactions)
}
