package text

/** media3's group of subtitle cues. */
typealias SubtitleCueGroup = androidx.media3.common.text.CueGroup
