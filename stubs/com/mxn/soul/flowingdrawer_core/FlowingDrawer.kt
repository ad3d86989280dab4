// Stand-in for the FlowingDrawer library's FlowingDrawer: the drawer used as a layout root.
// Children, in this order: the content, then the menu holding id_container_menu (see ElasticDrawer).
package com.mxn.soul.flowingdrawer_core

import android.content.Context
import android.util.AttributeSet

class FlowingDrawer @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ElasticDrawer(context, attrs, defStyleAttr)
