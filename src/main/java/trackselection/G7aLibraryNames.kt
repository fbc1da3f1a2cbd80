package trackselection

/** media3's default track selector parameters. */
typealias SelectionParameters = androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters
