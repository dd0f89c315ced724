/*
 * Acts as both ends of a preference store shared between processes: one class is a ContentProvider
 * and also a SharedPreferences. The getters build a content URI whose path holds the preference
 * name and an operation name. They pass the key and a default as selection arguments, then read
 * one "value" column from the returned cursor. The provider side resolves the operation through
 * MultiProcessPrefs.uriMatcher and reads the SharedPreferences file named in the first path
 * segment. Writes are buffered in PreferenceEditor and delivered to update in one call on apply,
 * together with a clear flag.
 */
package com.dradazo.www.livevideowallpaper.model.base

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import app.prefs.multiprocess.MultiProcessPrefs
import app.prefs.multiprocess.PrefsOperation

/**
 * A SharedPreferences implementation that uses a ContentProvider to read and write preference values
 * among processes
 */
class MultiProcessSharedPreference(
    private val context: Context?,
    private val preferenceName: String)
    : ContentProvider(), SharedPreferences {

    /**
     * The platform instantiates providers through a no-argument constructor. On that path, query
     * and update reach preferences through getContext(), while the client-side methods use the
     * context field.
     */
    constructor() : this(null, "")

    companion object {
        fun buildUri(preference: MultiProcessSharedPreference, operation: PrefsOperation): Uri {
            return Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority("com.dradazo.www.livevideowallpaper.provider.multiprocesssharepreference")
                .appendPath(preference.preferenceName)
                .appendPath(operation.name)
                .build()
        }
    }

    /**
     * Changes stay in values and cleared, and nothing reaches the provider until apply sends them
     * in one update call.
     */
    inner class PreferenceEditor : SharedPreferences.Editor {

        /**
         * Sent as the single selection argument of update. When it is "true", the provider clears
         * the file before it writes the buffered values.
         */
        @Volatile
        var cleared = false
        /**
         * Maps each key to a typed value, and a null value marks a removal. A second put for the
         * same key replaces the first, so only the last value for each key is sent.
         */
        val values = ContentValues()

        override fun clear(): SharedPreferences.Editor {
            cleared = true
            return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            values.put(key, value)
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            values.put(key, value)
            return this
        }

        override fun remove(key: String): SharedPreferences.Editor {
            // Removal travels as a null entry, which update turns into editor.remove.
            values.putNull(key)
            return this
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            values.put(key, value)
            return this
        }
        
        override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor {
            TODO("not implemented")
        }

        override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
            values.put(key, value)
            return this
        }

        override fun commit(): Boolean {
            TODO("not implemented")
        }

        override fun apply() {
            // Because the provider clears before it writes, clear().putInt("a", 1).apply() leaves
            // only "a" in the file.
            context!!
                .contentResolver
                .update(buildUri(this@MultiProcessSharedPreference, PrefsOperation.APPLY), 
                    values, null, arrayOf(cleared.toString()))
        }

        override fun putString(key: String?, value: String?): SharedPreferences.Editor {
            values.put(key, value)
            return this
        }
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        TODO("not implemented")
    }

    /**
     * The default travels as text in selectionArgs[1] and query parses it back. The provider
     * returns that default when the key is absent, and the local defValue is kept only when there
     * is no cursor or no row.
     */
    override fun getInt(key: String, defValue: Int): Int {
        var value = defValue
        val cursor = context.let {
            it!!.contentResolver?.query(
                    buildUri(this, PrefsOperation.GET_INT),
                    null,
                    null,
                    arrayOf(key, defValue.toString()),
                    null)
        }

        cursor?.let {
            if (cursor.moveToNext()) {
                val valueIndex = it.getColumnIndex("value")
                value =  cursor.use {
                    it.getInt(valueIndex)
                }
            }
        }
        return value
    }
    override fun getAll(): MutableMap<String, *> {
        TODO("not implemented")
    }

    /**
     * "false" fills the default slot that query reads unconditionally. The provider answers with
     * the text "true" or "false", which is parsed here with toBoolean.
     */
    override fun contains(key: String): Boolean {
        var contained = false
        val cursor = context.let {
            it!!.contentResolver?.query(
                    buildUri(this, PrefsOperation.CONTAINS),
                    null,
                    null,
                    arrayOf(key, "false"),
                    null)
        }
        cursor?.let {
            if (cursor.moveToNext()) {
                val valueIndex = it.getColumnIndex("value")
                contained =  it.use { it ->
                    it.getString(valueIndex)!!.toBoolean() }
            }
        }

        return contained
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        TODO("not implemented")
    }

    /**
     * A default of 0.5f is sent as "0.5" and query turns it back into a float with toFloat.
     */
    override fun getFloat(key: String, defValue: Float): Float {
        var value = defValue
        val cursor = context.let {
            it!!.contentResolver?.query(
                    buildUri(this, PrefsOperation.GET_FLOAT),
                    null,
                    null,
                    arrayOf(key, defValue.toString()),
                    null)
        }
        cursor?.let {
            if (cursor.moveToNext()) {
                val valueIndex = it.getColumnIndex("value")
                value =  cursor.use {
                    it.getFloat(valueIndex)
                }
            }
        }
        return value
    }

    /**
     * Same round trip as getInt: a default of 10L goes out as "10" and comes back as the stored
     * value or 10.
     */
    override fun getLong(key: String, defValue: Long): Long {
        var value = defValue
        val cursor = context.let {
            it!!.contentResolver?.query(
                    buildUri(this, PrefsOperation.GET_LONG),
                    null,
                    null,
                    arrayOf(key, defValue.toString()),
                    null)
        }
        cursor?.let {
            if (cursor.moveToNext()) {
                val valueIndex = it.getColumnIndex("value")
                value =  cursor.use {
                    it.getLong(valueIndex)
                }
            }
        }
        return value
    }

    /**
     * Each call returns a new editor with an empty buffer and cleared set to false.
     */
    override fun edit(): SharedPreferences.Editor {
        return PreferenceEditor()
    }

    /**
     * The provider puts a Boolean into the cursor, and getString on that column yields its text,
     * "true" or "false", which toBoolean converts back.
     */
    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        var value = defValue
        val cursor = context.let {
            it!!.contentResolver?.query(
                    buildUri(this, PrefsOperation.GET_BOOLEAN),
                    null,
                    null,
                    arrayOf(key, defValue.toString()),
                    null)
        }
        cursor?.let {
            if (cursor.moveToNext()) {
                val valueIndex = it.getColumnIndex("value")
                value =  cursor.use {
                    it.getString(valueIndex)!!.toBoolean()
                }
            }
        }
        return value
    }

    /**
     * A null defValue is placed in the argument array as it is, so an absent key can come back as
     * null.
     */
    override fun getString(key: String, defValue: String?): String? {
        var value: String? = defValue
        val cursor = context.let {
            it!!.contentResolver?.query(
                    buildUri(this, PrefsOperation.GET_STRING),
                    null,
                    null,
                    arrayOf(key, defValue),
                    null)
        }
        cursor?.let {
            if (cursor.moveToNext()) {
                val valueIndex = it.getColumnIndex("value")
                value =  (cursor.use {
                    it.getString(valueIndex)
                })
            }

        }
        return value
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        TODO("not implemented")
    }

    /**
     * No setup is needed, because the preference files are opened on each query or update.
     */
    override fun onCreate(): Boolean {
        return true
    }

    /**
     * Expects selectionArgs to hold the key and the default. The result is a one-column "value"
     * cursor that has one row when a Context is available and no rows otherwise.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        val name = uri.pathSegments[0]
        val cursor = MatrixCursor(arrayOf("value"), 1)
        // With no Context, the empty cursor is returned, so callers find no row and keep their own
        // defaults.
        val pref = getContext()?.getSharedPreferences(name, Context.MODE_PRIVATE) ?: return cursor
        val key = selectionArgs!![0]
        val defValue = selectionArgs[1]
        // Codes as registered in MultiProcessPrefs.uriMatcher
        when (MultiProcessPrefs.uriMatcher.match(uri)) {
            // The default arrives as text and is parsed to the stored type, so "5" becomes 5
            // before it is passed to getInt.
            PrefsOperation.GET_INT.ordinal -> cursor.newRow().add(pref.getInt(key, defValue.toInt()))
            PrefsOperation.GET_LONG.ordinal -> cursor.newRow().add(pref.getLong(key, defValue.toLong()))
            PrefsOperation.GET_FLOAT.ordinal -> cursor.newRow().add(pref.getFloat(key, defValue.toFloat()))
            // The default for a string comes over as it is, so a null default from getString gives
            // null when the key is absent.
            PrefsOperation.GET_STRING.ordinal -> cursor.newRow().add(pref.getString(key, defValue))
            PrefsOperation.GET_BOOLEAN.ordinal -> cursor.newRow().add(pref.getBoolean(key, defValue.toBoolean()))
            // The answer is stored as text so that the client can read it with getString and
            // toBoolean.
            PrefsOperation.CONTAINS.ordinal -> cursor.newRow().add(pref.contains(key).toString())
            else -> throw IllegalArgumentException("$uri is not supported uri in query")
        }
        return cursor
    }

    override fun getType(uri: Uri): String? {
        TODO("not implemented")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        TODO("not implemented")
    }

    /**
     * Accepts only APPLY URIs. It returns 0 when there is no Context and 1 after the values have
     * been written.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val name = uri.pathSegments[0]
        // 6 is the APPLY code in MultiProcessPrefs.uriMatcher
        if (MultiProcessPrefs.uriMatcher.match(uri) == PrefsOperation.APPLY.ordinal) {
            val pref = getContext()?.getSharedPreferences(name, Context.MODE_PRIVATE) ?: return 0
            // The clear runs in its own editor and is applied before the new values, so clearing
            // never removes the values sent in the same apply.
            if (selectionArgs?.getOrNull(0)?.toBoolean() == true) {
                pref.edit().apply {
                    clear()
                    apply()
                }
            }
            values?.let {
                val editor = pref.edit()
                // Chooses the editor call by the runtime type of each value. Values of any other
                // non-null type fall through without being written.
                for (entry in values.valueSet()) {
                    when (entry.value) {
                        is String -> editor.putString(entry.key, entry.value as String)
                        is Int -> editor.putInt(entry.key, entry.value as Int)
                        is Long -> editor.putLong(entry.key, entry.value as Long)
                        is Float -> editor.putFloat(entry.key, entry.value as Float)
                        is Boolean -> editor.putBoolean(entry.key, entry.value as Boolean)
                        null -> editor.remove(entry.key)
                    }
                }
                // One asynchronous SharedPreferences.apply writes every buffered entry together.
                editor.apply()
                // Empties the ContentValues that update received once its entries have been handed
                // to the editor.
                values.clear()
            }
            return 1
        } else {
            throw IllegalArgumentException("$uri is not supported uri in update")
        }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        TODO("not implemented")
    }
}
