/*
 * Lists orders in a RecyclerView with item_order rows that show status, number and delivery date,
 * and calls itemClick with the tapped order. onBindViewHolder passes each order to bindOrder,
 * which overwrites every field it shows, so recycled views keep no data from earlier rows.
 */
package com.belraro.android.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belraro.android.R
import com.belraro.android.data.OrderResultsItem
import com.belraro.android.extensions.ctx
import com.belraro.android.extensions.toDate
import com.belraro.android.extensions.toDateString

class OrderHistoryAdapter(private val orders: List<OrderResultsItem>, private val itemClick: (OrderResultsItem) -> Unit) :
        RecyclerView.Adapter<OrderHistoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.ctx).inflate(R.layout.item_order, parent, false)
        return ViewHolder(view, itemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindOrder(orders[position])
    }

    override fun getItemCount() = orders.size

    class ViewHolder(view: View, private val itemClick: (OrderResultsItem) -> Unit) : RecyclerView.ViewHolder(view) {

        fun bindOrder(order: OrderResultsItem) {
            // Only pending == true gives the first label; false and null both give the second.
            itemView.findViewById<TextView>(R.id.item_order_status).text = if (order.pending == true) "PENDIENTE" else "ENTREGADO"
            itemView.findViewById<TextView>(R.id.item_order_number).text = order.nr
            // A null or blank delivery date skips toDate and shows "-", which also clears a date
            // left from an earlier row.
            if (!order.deliveryDate.isNullOrBlank() && !order.deliveryDate.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.item_order_date).text = order.deliveryDate.toDate().toDateString()
            } else {
                itemView.findViewById<TextView>(R.id.item_order_date).text = "-"
            }
            itemView.setOnClickListener { itemClick(order) }
        }

    }

}
