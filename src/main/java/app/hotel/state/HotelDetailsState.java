/*
 * Android ViewModel holding the hotel details screen's data: tours, reviews info, criteria, hotel,
 * and check-in and check-out strings. Every field starts as null until assigned.
 */
package app.hotel.state;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.TopHotelsReviewsInfo;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dataclasses.Tour;

public class HotelDetailsState extends ViewModel {

    public ArrayList<Tour> items;
    public TopHotelsReviewsInfo reviewsInfo;
    public TourCriteria tourCriteria;
    public Hotel hotel;
    public String checkIn;
    public String checkOut;
}
