/*
 * Column rows, each read as name, type, default value and key.
 */
package com.pelrovan.ifootagemoco.database;

public final class TableSchema {
    public String[][] columns;
}
