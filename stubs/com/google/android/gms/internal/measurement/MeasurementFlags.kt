// Stand-in for Firebase Analytics' measurement flags (internals of play-services-measurement under R8 names, which
// no version of the library has): the flag values that the analytics service would get from its server. With no
// server here every flag keeps the empty value of its type (0, "", false).
package com.google.android.gms.internal.measurement

/** One flag; b() reads its value. */
class MeasurementFlag<T>(private val value: T) {
    fun b(): Any? = value
}

/** The flag definitions, under the names the decompiled code reads. */
object Y2_2 {
    @JvmField
    val a0 = MeasurementFlag<String>("")

    @JvmField
    val B = MeasurementFlag<Long>(0L)

    @JvmField
    val c0 = MeasurementFlag<String>("")

    @JvmField
    val d = MeasurementFlag<Long>(0L)

    @JvmField
    val d0 = MeasurementFlag<Long>(0L)

    @JvmField
    val e = MeasurementFlag<String>("")

    @JvmField
    val e0 = MeasurementFlag<Long>(0L)

    @JvmField
    val f = MeasurementFlag<Long>(0L)

    @JvmField
    val G = MeasurementFlag<Long>(0L)

    @JvmField
    val H = MeasurementFlag<Long>(0L)

    @JvmField
    val I = MeasurementFlag<Long>(0L)

    @JvmField
    val i0 = MeasurementFlag<Long>(0L)

    @JvmField
    val J = MeasurementFlag<Long>(0L)

    @JvmField
    val k0 = MeasurementFlag<Long>(0L)

    @JvmField
    val L = MeasurementFlag<Long>(0L)

    @JvmField
    val l = MeasurementFlag<String>("")

    @JvmField
    val m0 = MeasurementFlag<Long>(0L)

    @JvmField
    val N = MeasurementFlag<String>("")

    @JvmField
    val n = MeasurementFlag<String>("")

    @JvmField
    val O = MeasurementFlag<Long>(0L)

    @JvmField
    val o = MeasurementFlag<Long>(0L)

    @JvmField
    val o0 = MeasurementFlag<Long>(0L)

    @JvmField
    val P = MeasurementFlag<Long>(0L)

    @JvmField
    val p = MeasurementFlag<Long>(0L)

    @JvmField
    val q0 = MeasurementFlag<Long>(0L)

    @JvmField
    val r = MeasurementFlag<Long>(0L)

    @JvmField
    val S = MeasurementFlag<Long>(0L)

    @JvmField
    val s = MeasurementFlag<Long>(0L)

    @JvmField
    val s0 = MeasurementFlag<Long>(0L)

    @JvmField
    val t = MeasurementFlag<Long>(0L)

    @JvmField
    val t0 = MeasurementFlag<Long>(0L)

    @JvmField
    val U = MeasurementFlag<Long>(0L)

    @JvmField
    val u = MeasurementFlag<Long>(0L)

    @JvmField
    val u0 = MeasurementFlag<String>("")

    @JvmField
    val v = MeasurementFlag<Long>(0L)

    @JvmField
    val v0 = MeasurementFlag<Long>(0L)

    @JvmField
    val w = MeasurementFlag<Long>(0L)
}

/** The supplier of the flag definitions: b.get() loads them. */
object W2_2 {
    @JvmField
    val b: java.util.function.Supplier<Any> = java.util.function.Supplier { Y2_2 }
}

/** The Boolean flag definitions of the second flag group. */
object q3_2 {
    @JvmField
    val a = MeasurementFlag(false)

    @JvmField
    val b = MeasurementFlag(false)

    @JvmField
    val c = MeasurementFlag(false)
}

/** The loaded flags of the second flag group. */
class p3_2

/** The holder of the second flag group: b.a.a is its loaded flags. */
object o3 {
    class Loaded(@JvmField val a: Any)
    class Holder(@JvmField val a: Loaded)

    @JvmField
    val b = Holder(Loaded(p3_2()))
}
