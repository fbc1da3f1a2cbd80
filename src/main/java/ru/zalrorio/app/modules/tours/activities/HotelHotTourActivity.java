package ru.zalrorio.app.modules.tours.activities;

/** The "a" variant of the hot tours hotel screen of the A/B test; it shows the same screen. */
public class HotelHotTourActivity extends HotelHotTourActivityNey {
}
