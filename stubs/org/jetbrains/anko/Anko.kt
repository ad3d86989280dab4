// Stand-in for the Anko library: only the members this app calls, written from its call sites.
package org.jetbrains.anko

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

val Activity.ctx: Context
    get() = this

fun Context.toast(message: CharSequence?): Toast =
        Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

/** Starts T with the pairs as extras: Int, Boolean, String, null, or a list of Parcelables. */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(fillIntent(Intent(this, T::class.java), params))
}

@PublishedApi
internal fun fillIntent(intent: Intent, params: Array<out Pair<String, Any?>>): Intent {
    // Anko also accepts Long, Float, Double, CharSequence, Serializable, Bundle, Parcelable and
    // array values, but this stub handles fewer types and throws IllegalArgumentException for any
    // type it does not handle. A null value is put here as a String extra, whereas Anko puts it as
    // a Serializable one.
    for ((key, value) in params) {
        when (value) {
            null -> intent.putExtra(key, null as String?)
            is Int -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is List<*> -> intent.putParcelableArrayListExtra(key, ArrayList(value.map { it as Parcelable }))
            else -> throw IllegalArgumentException("Extra $key has an unsupported type: ${value.javaClass.name}")
        }
    }
    return intent
}

fun Context.indeterminateProgressDialog(message: CharSequence? = null, title: CharSequence? = null): ProgressDialog =
        ProgressDialog(this).apply {
            isIndeterminate = true
            setMessage(message)
            if (title != null) setTitle(title)
            show()
        }

fun Context.alert(message: CharSequence? = null, title: CharSequence? = null, init: AlertBuilder.() -> Unit): AlertBuilder =
        AlertBuilder(this).apply {
            if (message != null) builder.setMessage(message)
            if (title != null) this.title = title
            init()
        }

/** Wraps a framework AlertDialog.Builder; show() builds and shows the dialog and keeps it in [dialog]. */
class AlertBuilder(private val context: Context) {
    val builder = AlertDialog.Builder(context)
    var dialog: AlertDialog? = null

    var title: CharSequence? = null
        set(value) {
            field = value
            builder.setTitle(value)
        }

    fun title(title: CharSequence) {
        this.title = title
    }

    fun cancellable(value: Boolean) {
        builder.setCancelable(value)
    }

    fun positiveButton(text: CharSequence, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(text) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(text: CharSequence, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(text) { dialog, _ -> onClicked(dialog) }
    }

    fun customView(view: View) {
        builder.setView(view)
    }

    fun customView(init: ViewGroup.() -> Unit) {
        builder.setView(FrameLayout(context).apply(init))
    }

    fun show(): AlertBuilder {
        dialog = builder.show()
        return this
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}

fun ViewGroup.verticalLayout(init: LinearLayout.() -> Unit): LinearLayout {
    val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    layout.init()
    addView(layout)
    return layout
}

fun ViewGroup.imageView(drawable: Drawable?): ImageView {
    val image = ImageView(context).apply { setImageDrawable(drawable) }
    addView(image)
    return image
}

fun View.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/** Sets the same padding on all four sides; reads back the left one. */
var View.padding: Int
    get() = paddingLeft
    set(value) = setPadding(value, value, value, value)

var View.enabled: Boolean
    get() = isEnabled
    set(value) {
        isEnabled = value
    }

fun View.onClick(l: (v: View?) -> Unit) {
    setOnClickListener { v -> l(v) }
}

fun View.onFocusChange(l: (v: View, hasFocus: Boolean) -> Unit) {
    setOnFocusChangeListener { v, hasFocus -> l(v, hasFocus) }
}

fun ExpandableListView.onChildClick(l: (parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long) -> Boolean) {
    setOnChildClickListener { parent, v, groupPosition, childPosition, id -> l(parent, v, groupPosition, childPosition, id) }
}
