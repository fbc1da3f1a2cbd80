package captions

import androidx.media3.extractor.TrackOutput

/** media3's SEI reader (the caption tracks of a video stream) under the name the merged callbacks use. */
typealias SeiReader = androidx.media3.extractor.ts.SeiReader

/** The caption track outputs the reader writes to (its private field, read reflectively). */
val androidx.media3.extractor.ts.SeiReader.outputs: Array<TrackOutput?>
    get() = androidx.media3.extractor.ts.SeiReader::class.java.getDeclaredField("outputs")
        .apply { isAccessible = true }.get(this) as Array<TrackOutput?>
