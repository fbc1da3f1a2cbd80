package sorting

/** The sorter of the results' hotels; [kind] names the sort the presenter keeps. */
class HotelSorter(@JvmField val kind: Int)
