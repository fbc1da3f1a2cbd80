package ru.zalrorio.app.modules.tours.activities;

/** The "a" variant of the hotel's tours screen of the A/B test; it shows the same screen. */
public class HotelSearchToureActivity extends HotelSearcToursActivityNew {
}
