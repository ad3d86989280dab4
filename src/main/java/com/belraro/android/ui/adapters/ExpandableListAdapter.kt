package com.belraro.android.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.belraro.android.R

/**
 * Groups of the side menu: each header string is also the key of its children in listDataChild.
 */
class ExpandableListAdapter(private val context: Context,
                            private val listDataHeader: List<String>,
                            private val listDataChild: Map<String, List<String>>) : BaseExpandableListAdapter() {

    override fun getGroupCount() = listDataHeader.size

    override fun getChildrenCount(groupPosition: Int) = listDataChild[listDataHeader[groupPosition]]?.size ?: 0

    override fun getGroup(groupPosition: Int): String = listDataHeader[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): String =
            listDataChild.getValue(listDataHeader[groupPosition])[childPosition]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    // Children must be selectable or the list does not report child clicks.
    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.menu_list_group, parent, false)
        view.findViewById<TextView>(R.id.lblListHeader).text = getGroup(groupPosition)
        view.findViewById<ImageView>(R.id.lblListHeader_dropdown_icon)
                .setImageResource(if (isExpanded) R.drawable.ic_dropup else R.drawable.ic_dropdown)
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.menu_list_item, parent, false)
        view.findViewById<TextView>(R.id.lblListItem).text = getChild(groupPosition, childPosition)
        return view
    }
}
