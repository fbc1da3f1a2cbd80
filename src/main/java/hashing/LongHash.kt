/*
 * Hash of a colour held as its raw packed Long (Color.hashCode), as the design system's colour sets
 * (designsystem.ButtonColors ...) fold their colours: the same as app.hash.LongHashKt.
 */
@file:JvmName("LongHashKt")

package hashing

fun hash(value: Long): Int = app.hash.hash(value)
