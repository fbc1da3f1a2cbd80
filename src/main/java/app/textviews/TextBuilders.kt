package app.textviews

import android.widget.TextView

/** Texts the railway tour page builds: a joined label, and an indexed form key. */
object TextBuilders {

    /** Shows the builder's text followed by [s] in [view]. */
    @JvmStatic
    fun setJoined(builder: StringBuilder, s: String?, view: TextView) {
        view.text = builder.append(s).toString()
    }

    /** [s] followed by the key [prefix]index[suffix], e.g. "&currentRoute[back][0][legId]=". */
    @JvmStatic
    fun appendIndexed(s: String?, index: Int, prefix: String, suffix: String): StringBuilder =
        StringBuilder().append(s).append(prefix).append(index).append(suffix)
}
