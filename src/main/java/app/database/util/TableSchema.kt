package app.database.util

/**
 * The rows that readForeignKeys and readIndexInfo read from SQLite's pragmas.
 */
object TableSchema {
    /** One row of PRAGMA foreign_key_list, ordered by its key id and then its column's place. */
    data class ForeignKeyRow(val id: Int, val seq: Int, val from: String, val to: String) : Comparable<ForeignKeyRow> {
        override fun compareTo(other: ForeignKeyRow): Int =
            if (id != other.id) id - other.id else seq - other.seq
    }

    /** An index of a table: its columns and their sort orders, in index order. */
    data class IndexInfo(val name: String, val unique: Boolean, val columns: List<String>, val orders: List<String>)
}
