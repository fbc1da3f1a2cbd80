/*
 * ViewModel holding an initially empty raw result list and criteria, null until set.
 */
package app.hotel.state;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import ru.zalrorio.app.dataclasses.TourCriteria;

public class TourSearchState extends ViewModel {

    public ArrayList items = new ArrayList();
    public TourCriteria criteria;
}
