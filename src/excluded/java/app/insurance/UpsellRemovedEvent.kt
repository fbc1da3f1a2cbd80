/*
 * Event reporting a removed upsell option and a selection flag.
 */
package app.insurance

import ancillary.SearchOption
import com.bumptech.glide.d_2

class UpsellRemovedEvent(val upsell: SearchOption, val selected: Boolean) : d_2()
