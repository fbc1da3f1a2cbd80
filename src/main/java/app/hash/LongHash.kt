/*
 * Hash of a colour held as its raw packed Long (Color.hashCode): the design-system data classes
 * (text.theme.DsColors) fold their colours with it.
 */
@file:JvmName("LongHashKt")

package app.hash

fun hash(value: Long): Int = value.hashCode()
