/*
 * Shows a list of addresses in a RecyclerView, one inflated item_address row per entry, and
 * reports taps back through the itemClick callback. The adapter holds the list and the callback.
 * onCreateViewHolder hands the callback to each ViewHolder, and onBindViewHolder passes the item
 * with its position so that bindAddress can alternate the row background and fill the text.
 */
package com.belraro.android.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belraro.android.R
import com.belraro.android.data.AddressesItem
import com.belraro.android.extensions.ctx

class AddressAdapter(private val addresses: List<AddressesItem>, private val itemClick: (AddressesItem) -> Unit) :
        RecyclerView.Adapter<AddressAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.ctx).inflate(R.layout.item_address, parent, false)
        return ViewHolder(view, itemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindAddress(addresses[position], position)
    }

    override fun getItemCount() = addresses.size

    class ViewHolder(view: View, private val itemClick: (AddressesItem) -> Unit) : RecyclerView.ViewHolder(view) {

        fun bindAddress(addressItem: AddressesItem, position: Int) {
            // Backgrounds alternate by position: positions 0, 2 and 4 take row_odd_background,
            // while 1, 3 and 5 take row_even_background. Both branches set a background, so a
            // recycled row never keeps the one from the row it showed before.
            if ((position % 2) == 0) {
                itemView.findViewById<LinearLayout>(R.id.address_container).background = itemView.resources.getDrawable(R.drawable.row_odd_background)
            } else {
                itemView.findViewById<LinearLayout>(R.id.address_container).background = itemView.resources.getDrawable(R.drawable.row_even_background)
            }
            itemView.findViewById<TextView>(R.id.address).text = addressItem.address
            itemView.setOnClickListener { itemClick(addressItem) }
        }

    }

}
