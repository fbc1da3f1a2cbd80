/*
 * Caches one date row's title, subtitle and divider views once per inflated layout, so binding
 * only sets text, colors and visibility.
 */
package app.hotelfilter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class DateViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(2131363777)
    val subtitleView: TextView = itemView.findViewById(2131364076)
    val divider: View = itemView.findViewById(2131363499)
}
