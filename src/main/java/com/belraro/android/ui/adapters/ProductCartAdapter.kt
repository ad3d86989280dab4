/*
 * Lists the products in the cart, each as an item_product_cart row with a photo, an HTML
 * description and its ordered quantity. Every row is styled as ordered. Three tap targets feed one
 * callback, whose Boolean tells a removal (false) from a tap on the photo or details (true).
 */
package com.belraro.android.ui.adapters

import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belraro.android.R
import com.belraro.android.data.ProductItem
import com.belraro.android.extensions.ctx
import com.belraro.android.extensions.loadImg
import com.belraro.android.extensions.textColor

class ProductCartAdapter(private val products: List<ProductItem>, private val itemClick: (Boolean, ProductItem, Int) -> Unit) :
                RecyclerView.Adapter<ProductCartAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.ctx).inflate(R.layout.item_product_cart, parent, false)
        return ViewHolder(view, itemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindProduct(products[position], position)
    }

    override fun getItemCount() = products.size

    class ViewHolder(view: View, private val itemClick: (Boolean, ProductItem, Int) -> Unit) : RecyclerView.ViewHolder(view) {

        fun bindProduct(productItem: ProductItem, position: Int) {
            // As in the catalogue rows, img-web in the image URL becomes img-app before loading.
            itemView.findViewById<ImageView>(R.id.product_photo).loadImg(productItem.imageUrl.replace("img-web", "img-app"))
            itemView.findViewById<TextView>(R.id.product_name).text = Html.fromHtml(productItem.description)
            val order = productItem.orderQty.toString()
            // Nothing here branches on quantity: orderQty 2 shows the ordered text with 2 on the
            // highlighted background, the same styling the catalogue gives any ordered product.
            itemView.findViewById<TextView>(R.id.product_units).text = itemView.resources.getString(R.string.activity_order_catalog_quantity_order, order)
            itemView.findViewById<TextView>(R.id.product_units).textColor = itemView.resources.getColor(R.color.theme_clear)
            itemView.findViewById<TextView>(R.id.product_units).background = itemView.resources.getDrawable(R.drawable.background_product_qty_ordered)
            // The remove area reports false, and the photo and data areas both report true, each
            // passing the position captured at bind time.
            itemView.findViewById<LinearLayout>(R.id.product_remove).setOnClickListener { itemClick(false, productItem, position) }
            itemView.findViewById<ImageView>(R.id.product_photo).setOnClickListener { itemClick(true, productItem, position) }
            itemView.findViewById<LinearLayout>(R.id.product_data).setOnClickListener { itemClick(true, productItem, position) }
        }

    }

}
