/*
 * Event reporting an upsell option and whether it is selected.
 */
package app.insurance

import ancillary.SearchOption
import com.bumptech.glide.d_2

class UpsellAddedEvent(val upsell: SearchOption, val selected: Boolean) : d_2()
