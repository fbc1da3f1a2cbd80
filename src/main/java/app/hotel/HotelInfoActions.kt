/*
 * Handles two clicks on the hotel info screen, chosen by mode. Mode 0 toggles the expandable
 * description. Any other mode shows the hotel's location. Where UIManager.canShowInAppMap allows,
 * the location opens in HotelMapActivity. Otherwise it is sent to an external map app through a
 * geo: URI.
 */
package app.hotel

import android.content.Intent
import android.net.Uri
import android.view.View
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.modules.tours.activities.HotelMapActivity

class HotelInfoActions(val owner: HotelInfoFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // Expands or collapses the description, and the arrow follows the new state.
            0 -> if (owner.binding.expandable.isExpanded()) {
                owner.binding.expandable.setExpanded(false)
                // Each branch sets the arrow image to match the new expanded state.
                owner.binding.arrowIcon.setImageResource(2131231466)
            } else {
                owner.binding.expandable.setExpanded(true)
                owner.binding.arrowIcon.setImageResource(2131231465)
            }
            else -> {
                if (UIManager.canShowInAppMap(owner.requireActivity())) {
                    val intent = Intent(owner.getActivity(), HotelMapActivity::class.java)
                    intent.putExtra("HOTEL", owner.hotel)
                    intent.putExtra("ACTIVITY_TITLE", owner.hotel?.name)
                    intent.putExtra("CURRENT_FRAGMENT", 1)
                    owner.startActivity(intent)
                } else {
                    // This path needs owner.hotel and both its coordinates to be non-null; the !!
                    // operators throw otherwise.
                    val hotelLatitude: Double = owner.hotel?.latitude!!
                    val hotelLongitude: Double = owner.hotel?.longitude!!
                    val titleForMap = owner.hotel?.name
                    val packageManager = owner.requireActivity().getPackageManager()
                    // A named marker is shown when the hotel has a name
                    val uri = if (titleForMap != null && titleForMap.length != 0) {
                        // Example: latitude 55.75, longitude 37.61 and name "Grand Hotel" give
                        // geo:0,0?q=55.75,37.61(Grand%20Hotel). Uri.encode keeps spaces and
                        // brackets in the name from breaking the query.
                        Uri.parse("geo:0,0?q=$hotelLatitude,$hotelLongitude(" + Uri.encode(titleForMap) + ")")
                    } else {
                        Uri.parse("geo:$hotelLatitude,$hotelLongitude")
                    }
                    val mapIntent = Intent("android.intent.action.VIEW", uri)
                    // Checking resolveActivity first means a device with no map app gets a message
                    // rather than an activity-not-found failure.
                    if (mapIntent.resolveActivity(packageManager) != null) {
                        // The chooser lets the user choose among map apps each time.
                        owner.startActivity(Intent.createChooser(mapIntent, "Открыть в картах"))
                    } else {
                        UIManager.showMessage(owner.getActivity(), "Не удалось найти приложение для открытия карты")
                    }
                }
            }
        }
    }
}
