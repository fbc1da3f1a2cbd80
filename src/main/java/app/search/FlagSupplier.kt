/*
 * Gives one numeric value chosen by kind through zza, and decides whether a notice about missing
 * transfers is shown and with which text. The TelemetrySink methods keep nothing: write and clear
 * do nothing, and read returns null.
 */
package app.search

import android.view.View
import app.baggage.TransferNotIncludedViewParams
import app.bridge3.BridgeValueSupplier
import app.bridge3.CheckedChangeListener
import app.telemetry.TelemetrySink
import com.bumptech.glide.manager.m_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import criteria.CriteriaOptions
import ru.zalrorio.app.dataclasses.Tour

class FlagSupplier(@JvmField val kind: Int) : m_2, BridgeValueSupplier, TelemetrySink {

    /**
     * Every kind yields an Int narrowed from a Long; kinds 7 and 8 and all other kinds, such as 9,
     * each read a different value.
     */
    override fun zza(): Any {
        return when (kind) {
            7 -> {
                val bridgeSwitch = CheckedChangeListener.all
                W2_2.b.get()
                (Y2_2.P.b() as Long).toInt()
            }
            8 -> {
                val bridgeSwitch = CheckedChangeListener.all
                W2_2.b.get()
                (Y2_2.d.b() as Long).toInt()
            }
            else -> {
                val bridgeSwitch = CheckedChangeListener.all
                W2_2.b.get()
                (Y2_2.m0.b() as Long).toInt()
            }
        }
    }

    override fun write(value: Long, text: String) {

    }

    override fun read(): String? = null

    override fun clear() {

    }

    companion object {
        @JvmField
        val kindSeven = FlagSupplier(7)

        @JvmField
        val kindEight = FlagSupplier(8)

        @JvmField
        val kindNine = FlagSupplier(9)

        @JvmStatic
        fun buildTourStatus(tour: Tour?, isHotelTicket: Boolean, repository: CriteriaOptions): TransferNotIncludedViewParams {
            // The notice is hidden with empty text for a null or checked tour, or when both
            // transfers exist; otherwise it is visible.
            return if (tour == null || tour.checked) {
                TransferNotIncludedViewParams(View.GONE, "")
            } else {
                val ot = tour.getOutboundTransfer()
                if (ot != null && tour.getReturnTransfer() != null) {
                    TransferNotIncludedViewParams(View.GONE, "")
                } else if (ot != null) {
                    // The text code depends on which transfer exists: outbound only gives 1, or 3
                    // for a hotel ticket; return only gives 2, or 4; neither gives 0, whatever
                    // isHotelTicket is.
                    val text = if (!isHotelTicket) repository.getTransferText(1) else repository.getTransferText(3)
                    TransferNotIncludedViewParams(View.VISIBLE, text)
                } else if (tour.getReturnTransfer() != null) {
                    val text = if (!isHotelTicket) repository.getTransferText(2) else repository.getTransferText(4)
                    TransferNotIncludedViewParams(View.VISIBLE, text)
                } else {
                    TransferNotIncludedViewParams(View.VISIBLE, repository.getTransferText(0))
                }
            }
        }
    }
}
