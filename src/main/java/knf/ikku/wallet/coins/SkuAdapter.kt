/*
 * Fills a classic adapter-backed list with one row per ProductDetails entry, showing a pack label,
 * its coin count and its price. Rows are inflated once and then reused through convertView. Each
 * bind builds an ItemHolder whose view lookups are lazy. The coin count comes from
 * BillingManager.getNum, keyed by product id, not from the product details.
 */
package knf.ikku.wallet.coins

import android.content.Context
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import android.widget.TextView
import com.android.billingclient.api.ProductDetails
import java.text.NumberFormat
import java.util.Locale
import knf.ikku.wallet.R
import knf.ikku.wallet.utils.BillingManager

class SkuAdapter(val context: Context, val skuList: List<ProductDetails>) : ListAdapter {
    override fun areAllItemsEnabled(): Boolean {
        return true
    }

    override fun isEnabled(position: Int): Boolean {
        return true
    }

    override fun registerDataSetObserver(observer: DataSetObserver?) {
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {
    }

    override fun getCount(): Int {
        return skuList.size
    }

    override fun getItem(position: Int) = position

    /**
     * Ids are the hash of the product id, so a row keeps its id when the list order changes; equal
     * product ids share one id.
     */
    override fun getItemId(position: Int) = skuList[position].productId.hashCode().toLong()

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.item_sku, parent, false)
        // A new holder is made on every call, so its lazy findViewById lookups run again on each
        // bind, even for a recycled view.
        val holder = ItemHolder(view)
        val sku = skuList[position]
        val pricing = sku.oneTimePurchaseOfferDetails
        // Packs are labelled by one-based position: position 0 puts 1 into the string.
        holder.packName.text = context.getString(R.string.pack_name_generic, position + 1)
        // Locale.US grouping makes 1500 coins read "1,500" whatever the device locale is.
        holder.packCoins.text = NumberFormat.getNumberInstance(Locale.US).format(BillingManager.getNum(sku.productId))
        // The formatted price and the currency code are joined with no separator between them.
        holder.packPrice.text = "${pricing?.formattedPrice}${pricing?.priceCurrencyCode}"
        // The fifth (last) pack has no divider below it
        holder.divider.visibility = if (position == 4) View.GONE else View.VISIBLE
        return view
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun isEmpty(): Boolean {
        return false
    }

    class ItemHolder(itemView: View) {
        val container: View by lazy { itemView.findViewById<View>(R.id.container) }
        val packName: TextView by lazy { itemView.findViewById<TextView>(R.id.packName) }
        val packCoins: TextView by lazy { itemView.findViewById<TextView>(R.id.packCoins) }
        val packPrice: TextView by lazy { itemView.findViewById<TextView>(R.id.packPrice) }
        val divider: View by lazy { itemView.findViewById<View>(R.id.divider) }
    }

}
