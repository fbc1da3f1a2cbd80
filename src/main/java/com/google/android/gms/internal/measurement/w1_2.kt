/*
 * Hand-on for the decompiled code's name w1_2 (a shrunk class that the build placed in this package; it
 * is no Play services class): R(n) and Q(d) are the compose unit extensions n.sp and d.sp, with the
 * TextUnit as its raw packed Long. Its other members belong to other parts of the program. It is also the
 * merged base of the insurance keys and fees (StateKey, SimpleStateKey, FeeBase), built with their class number.
 */
package com.google.android.gms.internal.measurement

import androidx.compose.ui.unit.sp

abstract class w1_2(classId: Int) {
    companion object {
        @JvmStatic fun R(value: Int): Long = value.sp.packedValue

        @JvmStatic fun Q(value: Double): Long = value.sp.packedValue

        /** The packed value of a lazy grid item span of [lineSpan] lines (GridItemSpan). */
        @JvmStatic fun c(lineSpan: Int): Long = lineSpan.toLong()
    }
}
