// Stand-in for the FlowingDrawer library's ElasticDrawer: only the members this app calls.
// A plain FrameLayout with exactly two children, in this order:
//   1. the content of the screen (any view, usually match_parent);
//   2. the menu, e.g. <FrameLayout android:id="@+id/id_container_menu" android:layout_width="280dp"
//      android:layout_height="match_parent" android:layout_gravity="start" ... />, drawn above the content.
// The menu is GONE while closed and VISIBLE while open; no animation, no edge dragging.
// A tap outside the open menu closes it.
package com.mxn.soul.flowingdrawer_core

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

open class ElasticDrawer @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val STATE_CLOSED = 0
        const val STATE_OPEN = 8
        const val TOUCH_MODE_BEZEL = 1
    }

    interface OnDrawerStateChangeListener {
        fun onDrawerStateChange(oldState: Int, newState: Int)
        fun onDrawerSlide(openRatio: Float, offsetPixels: Int)
    }

    private var listener: OnDrawerStateChangeListener? = null
    private var state = STATE_CLOSED

    /** Kept for the callers; this stand-in opens only through openMenu. */
    var touchMode = TOUCH_MODE_BEZEL

    val isMenuVisible: Boolean
        get() = state == STATE_OPEN

    private val menuView: View?
        get() = if (childCount > 1) getChildAt(childCount - 1) else null

    @JvmName("changeTouchMode")
    fun setTouchMode(mode: Int) {
        touchMode = mode
    }

    fun setOnDrawerStateChangeListener(listener: OnDrawerStateChangeListener?) {
        this.listener = listener
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (!isMenuVisible && child == menuView) child.visibility = View.GONE
    }

    fun openMenu(animate: Boolean) {
        menuView?.visibility = View.VISIBLE
        setState(STATE_OPEN, 1f, menuView?.width ?: 0)
    }

    fun closeMenu() {
        menuView?.visibility = View.GONE
        setState(STATE_CLOSED, 0f, 0)
    }

    private fun setState(newState: Int, openRatio: Float, offsetPixels: Int) {
        if (newState == state) return
        val oldState = state
        state = newState
        listener?.onDrawerSlide(openRatio, offsetPixels)
        listener?.onDrawerStateChange(oldState, newState)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val menu = menuView
        if (isMenuVisible && menu != null && ev.actionMasked == MotionEvent.ACTION_DOWN
                && (ev.x < menu.left || ev.x > menu.right)) {
            closeMenu()
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }
}
