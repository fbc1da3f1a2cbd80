package Q6

/*
 * Stand-ins, under their shrunk names, for the bottom sheet's state and detent of a Compose sheet
 * library the build does not serve (the sheet state saver of app.di.DiDefinitions saves the
 * current detent's identifier under "detent"): only the members the program's code reads.
 */

/** A bottom sheet's state: [a] gives its current detent. */
class p_2(private val currentDetent: b0_2) {
    fun a(): b0_2 = currentDetent
}

/** A detent of a bottom sheet: [a] is its identifier. */
class b0_2(@JvmField val a: String)
