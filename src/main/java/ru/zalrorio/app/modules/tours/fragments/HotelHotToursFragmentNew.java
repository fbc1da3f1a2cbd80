package ru.zalrorio.app.modules.tours.fragments;

/**
 * A hotel of the hot tours: the hotel page of the search (its tours, rooms, description and
 * reviews) opened from the hot tours list.
 */
public class HotelHotToursFragmentNew extends HotelSearchourFragmentNew {
}
