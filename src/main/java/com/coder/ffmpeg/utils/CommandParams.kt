/*
 * Collects command-line arguments for an ffmpeg call through chained appends, and get returns them
 * as an array. Each new instance already starts with ffmpeg and -y, which tells ffmpeg to
 * overwrite output files without asking.
 */
package com.coder.ffmpeg.utils

open class CommandParams {
    private var data: MutableList<String?> = ArrayList()
    fun append(s: String?): CommandParams {
        data.add(s)
        return this
    }

    fun append(integer: Int?): CommandParams {
        // A null Int or Long is stored as the text "null", because toString is called on the
        // nullable value.
        data.add(integer.toString())
        return this
    }

    fun append(l: Long?): CommandParams {
        data.add(l.toString())
        return this
    }

    fun clear(): CommandParams {
        data.clear()
        return this
    }

    fun get(): Array<String?> {
        return data.toTypedArray()
    }

    fun remove(s: String?): CommandParams {
        // Walks the list backwards so that removeAt does not shift entries not yet checked; every
        // equal entry is removed, the two prefix entries included.
        for (i in data.indices.reversed()) {
            if (s == data[i]) {
                data.removeAt(i)
            }
        }
        return this
    }

    init {
        data.add("ffmpeg")
        data.add("-y")
    }
}
