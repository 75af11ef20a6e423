// Stand-in for core-ktx's androidx.core.view ViewGroup extensions: the children sequence.
@file:JvmName("ViewGroupKt")

package androidx.core.view

import android.view.View
import android.view.ViewGroup

/** The child views of this group, in order. */
val ViewGroup.children: Sequence<View>
    get() = object : Sequence<View> {
        // There is no remove here, whereas core-ktx's iterator is mutable and removes the last
        // child returned.
        override fun iterator(): Iterator<View> = object : Iterator<View> {
            private var index = 0

            override fun hasNext() = index < childCount

            override fun next(): View = getChildAt(index++) ?: throw IndexOutOfBoundsException()
        }
    }
