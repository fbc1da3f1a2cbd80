package app.util6

/*
 * The player's extractor output under the names the merged class app.analytics.Session uses (role 0 wraps an
 * output so that subtitle tracks go through a parser).
 */

/** A track's sample output. */
typealias OutputTrack = androidx.media3.extractor.TrackOutput

/** A stream's seek map. */
typealias PositionIndex = androidx.media3.extractor.SeekMap

/** Where an extractor puts what it finds: its tracks, the end of the track list and the seek map. */
interface GlobalLayoutListener {
    /** All tracks are known. */
    fun invalidate()

    /** The output of track [id] of [type]; the same one for the same id. */
    fun getOrCreateWrapper(id: Int, type: Int): OutputTrack

    fun attachListener(index: PositionIndex)
}
