/*
 * Creates and upgrades the tb_sp table from the column schemas in tables, which must be assigned
 * before the database is first opened. createTableSql turns one schema into a CREATE statement,
 * and onCreate runs it for each schema. onUpgrade either rebuilds an empty table or adds missing
 * columns to one that holds rows.
 */
package com.pelrovan.ifootagemoco.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class SpTableOpenHelper extends SQLiteOpenHelper {
    public ArrayList tables;

    public SpTableOpenHelper(
            Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Each column row is read as name, type, default and key, so it needs four entries; the table
     * name is always tb_sp whatever the schema. For example, {"id","INTEGER","0","PK"} becomes "id
     * INTEGER NOT NULL DEFAULT 0 PRIMARY KEY AUTOINCREMENT".
     */
    public static String createTableSql(TableSchema schema) {
        String[][] columns = schema.columns;
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS tb_sp (");
        for (int i = 0; i < columns.length; i++) {
            String[] column = columns[i];
            // A null or empty default becomes an empty text literal; any other default is inserted
            // unquoted, so a text default must carry its own quotes.
            String defVal = TextUtils.isEmpty(column[2]) ? "''" : column[2];
            sb.append(column[0]).append(" ").append(column[1]);
            sb.append(" NOT NULL DEFAULT ").append(defVal);
            String key = column[3];
            if (null != key && key.equalsIgnoreCase("PK")) {
                sb.append(" PRIMARY KEY AUTOINCREMENT");
            }
            if (i < columns.length - 1) {
                sb.append(", ");
            }
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        for (TableSchema table : (ArrayList<TableSchema>) this.tables) {
            String sql = createTableSql(table);
            db.execSQL(sql);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        for (TableSchema table : (ArrayList<TableSchema>) this.tables) {
            // Runs only when upgrading from below version 8 or to exactly version 8; any other
            // upgrade changes nothing.
            if (8 > oldVer || 8 == newVer) {
                Cursor cursor = db.rawQuery("SELECT * FROM tb_sp LIMIT 0,1", null);
                // An empty table holds no data to lose, so it is dropped and rebuilt straight from
                // the schema.
                if (cursor.getCount() <= 0) {
                    db.execSQL("DROP TABLE IF EXISTS tb_sp");
                    String sql = createTableSql(table);
                    db.execSQL(sql);
                } else if (cursor.moveToFirst()) {
                    // Add the schema columns the existing table does not have yet
                    String[] cols = cursor.getColumnNames();
                    List<String[]> newer = new ArrayList<>();
                    // Skips every schema column whose name already appears among the row's column
                    // names. For example, with existing columns id and key and a schema of id, key
                    // and value, only value is added.
                    loop:
                    for (String[] col : table.columns) {
                        for (String s : cols) {
                            if (col[0].equals(s)) {
                                continue loop;
                            }
                        }
                        newer.add(col);
                    }
                    if (newer.size() > 0) {
                        for (String[] column : newer) {
                            String defVal = TextUtils.isEmpty(column[2]) ? "''" : column[2];
                            StringBuilder sb = new StringBuilder();
                            sb.append("ALTER TABLE tb_sp ADD ").append(column[0]).append(" ").append(column[1]);
                            sb.append(" NOT NULL DEFAULT ").append(defVal).append("; ");
                            db.execSQL(sb.toString());
                        }
                    }
                }
                cursor.close();
            }
        }
    }
}
