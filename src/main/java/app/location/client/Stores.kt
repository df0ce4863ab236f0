/*
 * Keeps all stored values in one private SharedPreferences file named app_prefs, which Prefs and
 * every ListStore share. Keys from the two must therefore not collide. Writes use apply, so they
 * land in memory at once and reach disk in the background.
 */
package app.location.client

import android.content.Context
import android.content.SharedPreferences
import com.core.app.MainApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

private fun prefs(): SharedPreferences =
    MainApplication.instance.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

/**
 * Key/value store for the agreement links, flags and counters.
 */
object Prefs {
    fun putString(key: String, value: String?) {
        prefs().edit().putString(key, value).apply()
    }

    // Missing keys read as null, false and 0 respectively.
    fun getString(key: String): String? = prefs().getString(key, null)

    fun putBoolean(key: String, value: Boolean) {
        prefs().edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String): Boolean = prefs().getBoolean(key, false)

    fun putInt(key: String, value: Int) {
        prefs().edit().putInt(key, value).apply()
    }

    fun getInt(key: String): Int = prefs().getInt(key, 0)
}

/**
 * A list of items kept as JSON under one key; every call reads or writes the stored list.
 */
class ListStore<T>(private val key: String, itemClass: Class<T>) {
    /**
     * The parameterized list type tells Gson the element class. Without it, elements would come
     * back as generic maps instead of T.
     */
    private val type = TypeToken.getParameterized(List::class.java, itemClass).type

    fun load(): MutableList<T> =
        prefs().getString(key, null)?.let { Gson().fromJson<MutableList<T>>(it, type) } ?: mutableListOf()

    fun save(items: List<T>) {
        prefs().edit().putString(key, Gson().toJson(items)).apply()
    }
}
