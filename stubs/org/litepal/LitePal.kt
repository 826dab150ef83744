/* Stand-in for LitePal, not served here: a LitePalSupport class is a SQLite table of its public fields. */
package org.litepal

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.Serializable

object LitePal {
    private lateinit var db: SQLiteDatabase

    @JvmStatic
    fun initialize(context: Context) {
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null)
    }

    @JvmStatic
    fun where(vararg conditions: String) = FluentQuery(conditions)

    @JvmStatic
    fun <T> findAll(modelClass: Class<T>) = where().find(modelClass)

    internal fun table(c: Class<*>) = db.apply {
        // Columns come only from public fields, untyped and filled with text, and each table is
        // made on first use; LitePal itself also maps private fields and gives columns types.
        execSQL("CREATE TABLE IF NOT EXISTS ${c.simpleName} (id INTEGER PRIMARY KEY${c.fields.joinToString("") { ", " + it.name }})")
    }
}

class FluentQuery(private val conditions: Array<out String>) {
    fun <T> find(modelClass: Class<T>): List<T> = LitePal.table(modelClass)
        .query(modelClass.simpleName, null, conditions.firstOrNull(), conditions.drop(1).toTypedArray(), null, null, "id").use { cursor ->
            List(cursor.count) {
                cursor.moveToNext()
                modelClass.newInstance().also { row ->
                    (row as LitePalSupport).baseObjId = cursor.getLong(0)
                    for (field in modelClass.fields) {
                        val value = cursor.getString(cursor.getColumnIndex(field.name))
                        field.set(row, if (field.type == Long::class.java) value.toLong() else value)
                    }
                }
            }
        }
}

open class LitePalSupport : Serializable {
    var baseObjId = 0L

    fun save(): Boolean {
        val values = ContentValues()
        javaClass.fields.forEach { values.put(it.name, it.get(this)?.toString()) }
        val db = LitePal.table(javaClass)
        if (baseObjId > 0) db.update(javaClass.simpleName, values, "id = ?", arrayOf("$baseObjId"))
        else baseObjId = db.insert(javaClass.simpleName, null, values)
        return baseObjId > 0
    }
}
