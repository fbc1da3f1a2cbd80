package listbuilders

/** A list being built, as app.util2.AppUtils prints it. */
typealias ListBuilder<E> = MutableList<E>
