/*
 * Builds a side menu from fragment_menu. Once the view exists, it fills an expandable orders group
 * with three children and wires the plain rows. Every tap hands an Intent to the host activity
 * through MenuView.showView instead of starting it here, so the host must implement MenuView or
 * each cast throws ClassCastException on the first tap. refreshMenu looks up views in the inflated
 * layout, so it can only run after onViewCreated, and it shows or hides every row except
 * menu_inicio according to login state.
 */
package com.belraro.android.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import com.belraro.android.R
import com.belraro.android.extensions.requireView
import com.belraro.android.ui.activity.ChooseAddressActivity
import com.belraro.android.ui.activity.ContactActivity
import com.belraro.android.ui.activity.FriendActivity
import com.belraro.android.ui.activity.HomeActivity
import com.belraro.android.ui.activity.InvoiceHistoryActivity
import com.belraro.android.ui.activity.OrderHistoryActivity
import com.belraro.android.ui.adapters.ExpandableListAdapter
import com.belraro.android.ui.mvp.view.MenuView
import org.jetbrains.anko.onChildClick
import org.jetbrains.anko.onClick

class MenuFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Passing false for attachToRoot leaves adding the inflated view to the container to the
        // fragment machinery.
        return inflater.inflate(R.layout.fragment_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because it looks up the ExpandableListView inside
        // the view that onCreateView just returned.
        setupPedidosData()

        requireView().findViewById<LinearLayout>(R.id.menu_inicio).onClick {
            (activity as MenuView).showView(Intent(activity, HomeActivity::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.menu_facturas).onClick {
            (activity as MenuView).showView(Intent(activity, InvoiceHistoryActivity::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.menu_contacto).onClick {
            (activity as MenuView).showView(Intent(activity, ContactActivity::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.menu_plan_amigo).onClick {
            (activity as MenuView).showView(Intent(activity, FriendActivity::class.java))
        }
    }

    private fun setupPedidosData()
    {
        val listDataHeader = ArrayList<String>()
        // The adapter maps each header string to its children, so the header text itself is the
        // key.
        val listDataChild = HashMap<String, ArrayList<String>>()

        listDataHeader.add(getString(R.string.menu_pedidos))

        val childList = ArrayList<String>()
        childList.add(getString(R.string.menu_nuevo_pedido))
        childList.add(getString(R.string.menu_repetir_pedido))
        childList.add(getString(R.string.menu_pedidos_realizados))

        // Keyed by the only header, so the single group holds exactly the three children added
        // above, in that order.
        listDataChild.put(listDataHeader[0], childList)

        // When the fragment has no context, neither the adapter nor the listener is set and the
        // list stays empty.
        context?.let {
            val adapter = ExpandableListAdapter(it, listDataHeader, listDataChild)
            requireView().findViewById<ExpandableListView>(R.id.menu_option_pedidos).setAdapter(adapter)

            // Only childPosition is read because there is one group; positions follow insertion
            // order, so reordering the adds above changes which screen each child opens.
            requireView().findViewById<ExpandableListView>(R.id.menu_option_pedidos).onChildClick{ _, _, _, childPosition, _ ->
                when (childPosition) {
                    // New and repeat orders both open ChooseAddressActivity and are told apart
                    // only by the ACTIVITY_ORIGIN extra.
                    0 -> (activity as MenuView).showView(Intent(activity, ChooseAddressActivity::class.java).putExtra(ChooseAddressActivity.ACTIVITY_ORIGIN, ChooseAddressActivity.ACTIVITY_NEW_ORDER))
                    1 -> (activity as MenuView).showView(Intent(activity, ChooseAddressActivity::class.java).putExtra(ChooseAddressActivity.ACTIVITY_ORIGIN, ChooseAddressActivity.ACTIVITY_REPEAT_ORDER))
                    2 -> (activity as MenuView).showView(Intent(activity, OrderHistoryActivity::class.java))
                }
                // Returning false tells ExpandableListView the click was not consumed.
                false
            }
        }
    }

    fun refreshMenu(userLogged: Boolean) {
        // GONE rather than INVISIBLE, so hidden rows take no space and the remaining items close
        // up.
        val show = if (userLogged) {
            View.VISIBLE
        } else {
            View.GONE
        }

        requireView().findViewById<ExpandableListView>(R.id.menu_option_pedidos).visibility = show
        requireView().findViewById<View>(R.id.separator3).visibility = show
        requireView().findViewById<LinearLayout>(R.id.menu_facturas).visibility = show
        requireView().findViewById<View>(R.id.separator4).visibility = show
        requireView().findViewById<LinearLayout>(R.id.menu_contacto).visibility = show
        requireView().findViewById<View>(R.id.separator5).visibility = show
        requireView().findViewById<LinearLayout>(R.id.menu_plan_amigo).visibility = show
        requireView().findViewById<View>(R.id.separator6).visibility = show
    }
}
