/*
 * Subclasses declare their properties with these delegate makers, and every get and set goes
 * straight to SharedPreferences.
 */
package com.dorvaria.quan.videowzproject.spf

import android.content.Context
import android.content.SharedPreferences
import com.dorvaria.quan.videowzproject.base.AppBase
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Each property is stored under its own name in the SharedPreferences file that
 * getSharedPreferencesName gives.
 */
abstract class SPFDelegate {

    /**
     * Each subclass names its own file, which keeps its keys apart from those of other subclasses.
     */
    abstract fun getSharedPreferencesName(): String

    /**
     * Looked up on each access through AppBase.instance, so any use needs the application to be
     * created.
     */
    private val preferences: SharedPreferences
        get() = AppBase.instance.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE)

    fun int_(default: Int) = preference(default, { key, value -> getInt(key, value) }, { key, value -> putInt(key, value) })

    fun int() = int_(0)

    fun long_(default: Long) = preference(default, { key, value -> getLong(key, value) }, { key, value -> putLong(key, value) })

    fun boolean_(default: Boolean) = preference(default, { key, value -> getBoolean(key, value) }, { key, value -> putBoolean(key, value) })

    /**
     * A stored null reads back as the default.
     */
    fun string(default: String = "") = preference(default, { key, value -> getString(key, value) ?: value }, { key, value -> putString(key, value) })

    /**
     * The read and write lambdas let one delegate shape serve each value type; an absent key
     * yields default.
     */
    private fun <T> preference(
        default: T,
        read: SharedPreferences.(String, T) -> T,
        write: SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor
    ) = object : ReadWriteProperty<Any, T> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = preferences.read(property.name, default)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            // apply saves in the background, but a get right after it already sees the new value.
            preferences.edit().write(property.name, value).apply()
        }
    }
}
