package app.tours

import ru.zalrorio.app.dataclasses.DatePrice

/*
 * The delayed steps of the tour-dates calendar (TourDatesPresenter), posted once the price strip
 * has laid out its day cells (43 dp each).
 */

/**
 * Kind 0, after the first prices are drawn: moves the strip to the selected date. Kind 1, once the
 * search widened by three days has started: requests the date prices of the widened range, whose
 * answer the presenter handles as the widened search's (expandedSearchPending).
 */
class ReloadRunnable(private val presenter: TourDatesPresenter, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            presenter.scrollToSelectedDate()
        } else {
            presenter.requestTours()
        }
    }
}

/** Scrolls the strip so that the selected day's cell, [scrollX] px from its start, stands mid-screen. */
class ScrollRunnable(
    private val presenter: TourDatesPresenter,
    private val scrollX: Int,
    private val screenWidth: Int,
) : Runnable {
    override fun run() {
        presenter.calendarView.smoothScrollTo(scrollX - screenWidth / 2, 0)
    }
}

/**
 * After a block of dates is added to the strip: before the shown dates (direction 0) the strip is
 * moved past the new block, so the dates shown before stay in view; after them (direction 1) it
 * moves to the first new date.
 */
class InsertPricesRunnable(
    private val presenter: TourDatesPresenter,
    private val added: ArrayList<DatePrice>,
    private val direction: Int,
) : Runnable {
    override fun run() {
        val view = presenter.calendarView
        val cell = view.resources.displayMetrics.density * 43.0f
        val firstCell = if (direction == 0) added.size else presenter.prices.size - added.size
        view.scrollTo((firstCell * cell).toInt(), 0)
    }
}
