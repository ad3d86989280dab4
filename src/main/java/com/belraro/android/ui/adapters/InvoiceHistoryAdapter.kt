/*
 * Lists invoices in a RecyclerView using item_invoice rows and calls itemClick with the tapped
 * invoice. onBindViewHolder hands each invoice to bindInvoice, which fills the date, number and
 * total and colours the whole row by whether the invoice is settled.
 */
package com.belraro.android.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belraro.android.R
import com.belraro.android.data.InvoiceResultsItem
import com.belraro.android.extensions.ctx
import com.belraro.android.extensions.textColor
import com.belraro.android.extensions.toDate
import com.belraro.android.extensions.toDateString

class InvoiceHistoryAdapter(private val invoices: List<InvoiceResultsItem>, private val itemClick: (InvoiceResultsItem) -> Unit) :
        RecyclerView.Adapter<InvoiceHistoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.ctx).inflate(R.layout.item_invoice, parent, false)
        return ViewHolder(view, itemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindInvoice(invoices[position])
    }

    override fun getItemCount() = invoices.size

    class ViewHolder(view: View, private val itemClick: (InvoiceResultsItem) -> Unit) : RecyclerView.ViewHolder(view) {

        fun bindInvoice(invoice: InvoiceResultsItem) {
            // A null or blank date is never parsed and shows "-", which also replaces a date left by
            // the row this view showed before.
            if (!invoice.date.isNullOrBlank() && !invoice.date.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.item_invoice_date).text = invoice.date.toDate().toDateString()
            } else {
                itemView.findViewById<TextView>(R.id.item_invoice_date).text = "-"
            }
            itemView.findViewById<TextView>(R.id.item_invoice_number).text = invoice.nr
            // The total is shown through toString, with no currency or decimal formatting applied
            // here.
            itemView.findViewById<TextView>(R.id.item_invoice_total).text = invoice.total.toString()
            // Only an explicit true counts as settled, so a null settled flag styles the row as
            // unsettled: accent-coloured text with the settled marker shown. Each branch sets all
            // three colours and the marker's visibility, because a recycled view would otherwise
            // keep the previous invoice's styling.
            if (invoice.settled == true) {
                itemView.findViewById<TextView>(R.id.item_invoice_date).textColor = itemView.resources.getColor(R.color.primary_text)
                itemView.findViewById<TextView>(R.id.item_invoice_number).textColor = itemView.resources.getColor(R.color.primary_text)
                itemView.findViewById<TextView>(R.id.item_invoice_total).textColor = itemView.resources.getColor(R.color.primary_text)
                // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
                // shift between settled and unsettled invoices.
                itemView.findViewById<View>(R.id.item_invoice_settled).visibility = View.INVISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.item_invoice_date).textColor = itemView.resources.getColor(R.color.theme_accent)
                itemView.findViewById<TextView>(R.id.item_invoice_number).textColor = itemView.resources.getColor(R.color.theme_accent)
                itemView.findViewById<TextView>(R.id.item_invoice_total).textColor = itemView.resources.getColor(R.color.theme_accent)
                itemView.findViewById<View>(R.id.item_invoice_settled).visibility = View.VISIBLE
            }
            // The listener is replaced on every bind, so a tap reports the invoice now shown and
            // not one bound earlier to this recycled view.
            itemView.setOnClickListener { itemClick(invoice) }
        }

    }

}
