package app.ui.compose5

import t1.a

/**
 * A layout's size callback (live kind 20 of DispatchingLambda1, moved here): callback gets the
 * measured height, the low 32 bits of the packed size.
 */
class HeightCallback(
    @JvmField val callback: Function1<Any?, Any?>
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        // Only the low 32 bits are kept, so 0x0000000500000007 becomes 7.
        callback(((value as t1.l_2).a and 0xffffffffL).toInt())
        return Unit
    }
}
