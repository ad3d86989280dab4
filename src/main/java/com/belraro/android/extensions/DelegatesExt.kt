/*
 * Property delegates backed by the default SharedPreferences: preference builds a Preference whose
 * getter and setter pick the typed accessor from the runtime type of the default or of the written
 * value.
 */
package com.belraro.android.extensions

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object DelegatesExt {
    /**
     * T is fixed by default, e.g. preference(ctx, "key", 0) reads and writes an Int; a null
     * default matches no branch, so every read throws IllegalArgumentException.
     */
    fun <T> preference(context: Context, name: String, default: T) = Preference(context, name, default)
}

/**
 * Reads and writes the app's default SharedPreferences under name. The preferences are opened on
 * first use, so the delegate can be built while an activity is still being constructed.
 */
class Preference<T>(private val context: Context, private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    private val prefs: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = findPreference(name, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = putPreference(name, value)

    @Suppress("UNCHECKED_CAST")
    private fun findPreference(name: String, default: T): T = with(prefs) {
        // getString may return null, so !! holds it to the non-null default; a value stored under
        // name with another type makes the typed getter throw ClassCastException.
        val res: Any = when (default) {
            is Long -> getLong(name, default)
            is String -> getString(name, default)!!
            is Int -> getInt(name, default)
            is Boolean -> getBoolean(name, default)
            is Float -> getFloat(name, default)
            else -> throw IllegalArgumentException("This type can't be saved into Preferences")
        }
        res as T
    }

    private fun putPreference(name: String, value: T) = with(prefs.edit()) {
        // apply writes to disk in the background, but the in-memory value changes at once, so the
        // next read already sees it.
        when (value) {
            is Long -> putLong(name, value)
            is String -> putString(name, value)
            is Int -> putInt(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            else -> throw IllegalArgumentException("This type can't be saved into Preferences")
        }.apply()
    }
}
