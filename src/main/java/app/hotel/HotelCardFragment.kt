/*
 * Renders the card for one hotel in the map pager. onCreate finds the hotel whose id is in the
 * arguments inside the activity-scoped TourSearchState that the map fragment fills, and takes the
 * shared criteria from it. onCreateView shows either an empty plate or the hotel's name, photo,
 * star icons, category label and a "from" price taken from its first tour. It then sets a click
 * listener that gets a copy of the hotel limited to that first tour, and registers an
 * activity-result launcher once per fragment instance.
 */
package app.hotel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.dialogs.DocumentClickListener
import app.dispatch8.CheckoutResultHandler as TaggedDispatcher
import app.hotel.state.TourSearchState
import androidx.activity.result.ActivityResultLauncher
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.managers.UIManager
import support.ImageLoader

class HotelCardFragment : Fragment() {
    @JvmField var hotel: Hotel? = null
    @JvmField var criteria: TourCriteria? = null
    @JvmField var rootView: View? = null
    @JvmField var nameView: TextView? = null
    @JvmField var priceView: TextView? = null
    @JvmField var photoView: ImageView? = null
    @JvmField var amenityIcon1: ImageView? = null
    @JvmField var amenityIcon2: ImageView? = null
    @JvmField var amenityIcon3: ImageView? = null
    @JvmField var amenityIcon4: ImageView? = null
    @JvmField var amenityIcon5: ImageView? = null
    @JvmField var categoryView: TextView? = null
    @JvmField var progressBar: ProgressBar? = null
    /**
     * SERP_TYPE argument; 1 selects the room price wording, any other value the tour wording.
     */
    @JvmField var serpType: Int = 0
    /**
     * Registered at most once; stays set across view recreation.
     */
    @JvmField var launcher: ActivityResultLauncher<*>? = null


    /**
     * Resolves the hotel by id from the shared state; a missing HOTEL argument reads as 0, and no
     * match leaves hotel null so the card shows its empty plate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val hotelId = requireArguments().getInt("HOTEL", 0)

        val s: TourSearchState = ViewModelProvider(requireActivity())[TourSearchState::class.java]
        run {
            var found: Hotel? = null
            // Linear search that stops at the first match; every item is cast to Hotel, so a
            // non-Hotel item throws.
            for (item in s.items) {
                val candidate = item as Hotel
                if (candidate.hotelId == hotelId) {
                    found = candidate
                    break
                }
            }
            hotel = found
        }
        criteria = s.criteria

        requireArguments().getInt("FRAGMENT_TYPE")
        serpType = requireArguments().getInt("SERP_TYPE")
    }

    /**
     * Binds the card views, fills them from the hotel and attaches click and result handling;
     * returns early with the empty plate when no hotel was found.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.item_hotel, container, false)

        nameView = rootView!!.findViewById<TextView>(R.id.tourName)
        priceView = rootView!!.findViewById<TextView>(R.id.priceView)
        photoView = rootView!!.findViewById<ImageView>(R.id.tourImage)
        amenityIcon1 = rootView!!.findViewById<ImageView>(R.id.amenityIcon1)
        categoryView = rootView!!.findViewById<TextView>(R.id.category)
        amenityIcon2 = rootView!!.findViewById<ImageView>(R.id.amenityIcon2)
        amenityIcon3 = rootView!!.findViewById<ImageView>(R.id.amenityIcon3)
        amenityIcon4 = rootView!!.findViewById<ImageView>(R.id.amenityIcon4)
        amenityIcon5 = rootView!!.findViewById<ImageView>(R.id.amenityIcon5)
        progressBar = rootView!!.findViewById<ProgressBar>(R.id.progressBar)

        val hotel: Hotel? = this.hotel

        // This early return skips prepareCard, the click listener and the launcher registration.
        if (hotel == null) {
            rootView!!.findViewById<View>(R.id.mainPlate).setVisibility(View.GONE)
            rootView!!.findViewById<View>(R.id.emptyPlate).setVisibility(View.VISIBLE)
            return rootView
        } else if (isAdded()) {
            nameView!!.setText(hotel.name)

            // URLs of 10 characters or fewer are ignored; longer ones get a fixed 220x165 size
            // query.
            if (hotel.photoUrl != null && hotel.photoUrl!!.length > 10) {
                ImageLoader.loadImage(
                    activity,
                    hotel.photoUrl + "?width=220&height=165",
                    photoView,
                    progressBar
                )
            }

            // All icons start visible and the category hides them from the left: category 3 hides
            // icons 1 and 2 and leaves three stars, 4 or 9 leaves four, 7 or 8 leaves five, 1
            // leaves one, and any other value hides all five.
            amenityIcon1!!.setVisibility(View.VISIBLE)
            amenityIcon2!!.setVisibility(View.VISIBLE)
            amenityIcon3!!.setVisibility(View.VISIBLE)
            amenityIcon4!!.setVisibility(View.VISIBLE)
            amenityIcon5!!.setVisibility(View.VISIBLE)
            categoryView!!.setVisibility(View.GONE)

            // The category decides how many of the star icons stay visible.
            when (hotel.category) {
                1 -> {
                    amenityIcon1!!.setVisibility(View.INVISIBLE)
                    amenityIcon2!!.setVisibility(View.INVISIBLE)
                    amenityIcon3!!.setVisibility(View.INVISIBLE)
                    amenityIcon4!!.setVisibility(View.INVISIBLE)
                }

                2 -> {
                    amenityIcon1!!.setVisibility(View.INVISIBLE)
                    amenityIcon2!!.setVisibility(View.INVISIBLE)
                    amenityIcon3!!.setVisibility(View.INVISIBLE)
                }

                3 -> {
                    amenityIcon1!!.setVisibility(View.INVISIBLE)
                    amenityIcon2!!.setVisibility(View.INVISIBLE)
                }

                4, 9 -> amenityIcon1!!.setVisibility(View.INVISIBLE)
                7, 8 -> {
                }

                else -> {
                    amenityIcon1!!.setVisibility(View.INVISIBLE)
                    amenityIcon2!!.setVisibility(View.INVISIBLE)
                    amenityIcon3!!.setVisibility(View.INVISIBLE)
                    amenityIcon4!!.setVisibility(View.INVISIBLE)
                    amenityIcon5!!.setVisibility(View.INVISIBLE)
                }
            }

            // Categories 5, 6 and 10 to 22 show a text label instead; every other value leaves the
            // label hidden.
            when (hotel.category) {
                5 -> {
                    categoryView!!.setVisibility(View.VISIBLE)
                    categoryView!!.setText("Апартаменты")
                }

                6 -> {
                    categoryView!!.setVisibility(View.VISIBLE)
                    categoryView!!.setText("Вилла")
                }

                10 -> {
                    categoryView!!.setVisibility(View.VISIBLE)
                    categoryView!!.setText("Хостел")
                }

                11 -> {
                    categoryView!!.setVisibility(View.VISIBLE)
                    categoryView!!.setText("Виллы")
                }

                12 -> {
                    categoryView!!.setVisibility(View.VISIBLE)
                    categoryView!!.setText("Клубный отель")
                }

                13 -> {
                    categoryView!!.setVisibility(View.VISIBLE)
                    categoryView!!.setText("Апарт-отель")
                }

                14 -> {
                    categoryView!!.setVisibility(View.VISIBLE)
                    categoryView!!.setText("Гостиничный комплекс")
                }

                15 -> {
                    categoryView!!.setVisibility(View.VISIBLE)
                    categoryView!!.setText("Курортный город")
                }

                16 -> {
                    categoryView!!.setVisibility(View.VISIBLE)
                    categoryView!!.setText("Санаторий")
                }

                17 -> {
                    categoryView!!.setVisibility(View.VISIBLE)
                    categoryView!!.setText("Пансионат")
                }

                18 -> {
                    categoryView!!.setVisibility(View.VISIBLE)
                    categoryView!!.setText("Дом отдыха")
                }

                19 -> {
                    categoryView!!.setVisibility(View.VISIBLE)
                    categoryView!!.setText("База отдыха")
                }

                20 -> {
                    categoryView!!.setVisibility(View.VISIBLE)
                    categoryView!!.setText("Гостевой дом")
                }

                21 -> {
                    categoryView!!.setVisibility(View.VISIBLE)
                    categoryView!!.setText("Гостиница")
                }

                22 -> {
                    categoryView!!.setVisibility(View.VISIBLE)
                    categoryView!!.setText("Бутик-отель")
                }
            }

            // Assumes at least one tour; an empty list throws here.
            val tour = hotel.getTours().get(0) as Tour

            // The shown price is basePrice plus totalMargin; %,d groups digits with the default
            // locale's separator, so 45000 + 5000 shows as 50,000 in an English locale.
            if (serpType == 1) {
                priceView!!.setText(
                    String.format(
                        "Выбрать номер от %,d \u20bd",
                        tour.basePrice + tour.totalMargin
                    )
                )
            } else {
                priceView!!.setText(
                    String.format(
                        "Выбрать тур от %,d \u20bd",
                        tour.basePrice + tour.totalMargin
                    )
                )
            }
        }


        UIManager.prepareCard(rootView as ViewGroup)

        // The listener gets copyH, whose tours are replaced by a new list holding only the first
        // tour.
        val copyH: Hotel = hotel.copy()

        val tl: ArrayList<Tour> = ArrayList<Tour>()
        tl.add(hotel.getTours().get(0) as Tour)
        copyH.tours = tl

        rootView!!.setOnClickListener(DocumentClickListener(12, this, copyH))

        // The null check keeps a recreated view from registering a second launcher in the same
        // fragment.
        if (launcher == null) launcher = registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            TaggedDispatcher(20, this)
        )

        return rootView
    }
}
