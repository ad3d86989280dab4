/*
 * Lists catalogue products in a RecyclerView with item_product rows, each showing a photo, an HTML
 * description and a quantity badge. Taps call itemClick with the product and the position it was
 * bound at.
 */
package com.belraro.android.ui.adapters

import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.belraro.android.R
import com.belraro.android.data.ProductItem
import com.belraro.android.extensions.ctx
import com.belraro.android.extensions.loadImg
import com.belraro.android.extensions.textColor

class ProductAdapter(private val products: List<ProductItem>, private val itemClick: (ProductItem, Int) -> Unit) :
                RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.ctx).inflate(R.layout.item_product, parent, false)
        return ViewHolder(view, itemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindProduct(products[position], position)
    }

    override fun getItemCount() = products.size

    class ViewHolder(view: View, private val itemClick: (ProductItem, Int) -> Unit) : RecyclerView.ViewHolder(view) {

        fun bindProduct(productItem: ProductItem, position: Int) {
            // Every occurrence of img-web in the URL is swapped for img-app before loading, so
            // .../img-web/a.jpg becomes .../img-app/a.jpg.
            itemView.findViewById<ImageView>(R.id.product_photo).loadImg(productItem.imageUrl.replace("img-web", "img-app"))
            // Html.fromHtml renders any markup in the description as styled text instead of
            // showing the tags.
            itemView.findViewById<TextView>(R.id.product_name).text = Html.fromHtml(productItem.description)
            val min = productItem.minQty.toString()
            val order = productItem.orderQty.toString()
            // An ordered quantity takes priority over the minimum. With orderQty 3 and minQty 6,
            // the badge shows the ordered text with 3 on the highlighted background. With orderQty
            // 0 and minQty 6, it shows the minimum text with 6 and no background. With orderQty 0
            // and minQty 1, the badge is left empty.
            if (productItem.orderQty > 0) {
                itemView.findViewById<TextView>(R.id.product_units).text = itemView.resources.getString(R.string.activity_order_catalog_quantity_order, order)
                itemView.findViewById<TextView>(R.id.product_units).textColor = itemView.resources.getColor(R.color.theme_clear)
                itemView.findViewById<TextView>(R.id.product_units).background = itemView.resources.getDrawable(R.drawable.background_product_qty_ordered)
            } else if (productItem.minQty > 1) {
                itemView.findViewById<TextView>(R.id.product_units).text = itemView.resources.getString(R.string.activity_order_catalog_minimum_order, min)
                itemView.findViewById<TextView>(R.id.product_units).textColor = itemView.resources.getColor(R.color.theme_primary)
                itemView.findViewById<TextView>(R.id.product_units).background = null
            } else {
                itemView.findViewById<TextView>(R.id.product_units).text = ""
                itemView.findViewById<TextView>(R.id.product_units).background = null
            }
            itemView.setOnClickListener { itemClick(productItem, position) }
        }

    }

}
