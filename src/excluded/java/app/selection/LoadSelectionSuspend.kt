/*
 * Passes the repository and the offer's id to a_2.w, doing nothing when the offer or its id is
 * null.
 */
package app.selection

import android.support.v4.media.session.a_2
import app.travel.model.TransferOffer
import listing.DataStoreManager

class LoadSelectionSuspend(val item: TransferOffer?, val repository: DataStoreManager?) {
    suspend fun load() {
        item?.id?.let {
            a_2.w(repository, it)
        }
    }
}
