package com.belraro.android.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Context.isConnectedToInternet(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return connectivityManager.activeNetworkInfo?.isConnected ?: false
}

fun ImageView.loadImg(imageUrl: String) {
    Picasso.with(context).load(imageUrl).into(this)
}

/**
 * The placeholder is shown until the image arrives, and stays if it never does.
 */
fun ImageView.loadImg(imageUrl: String, placeholder: Int) {
    Picasso.with(context).load(imageUrl).placeholder(placeholder).into(this)
}

fun AppCompatActivity.addFragment(fragment: Fragment, frameId: Int) {
    supportFragmentManager.beginTransaction().add(frameId, fragment).commit()
}

/**
 * Support Fragment 28.0.0 has no requireView(); a member added in a later version takes over.
 */
fun Fragment.requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")

var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)

val View.ctx: Context
    get() = context

/**
 * Server dates come as "yyyy-MM-dd'T'HH:mm:ss"; anything after the seconds is ignored.
 */
fun String.toDate(): Date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(this)

fun Date.toDateString(): String = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(this)

fun Double.format(digits: Int): String = String.format("%.${digits}f", this)
