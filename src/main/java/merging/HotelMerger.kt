package merging

/** The filter of the results' hotels that the presenter keeps; [kind] names it. */
class HotelFilter(@JvmField val kind: Int)

/** The merger of result pages that the presenter keeps; [kind] names it. */
class HotelMerger(@JvmField val kind: Int)
