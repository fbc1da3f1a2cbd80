package extractor

/* media3's extractor helpers and outputs under the names the merged callbacks use. */
typealias CaptionUtil = androidx.media3.extractor.CeaUtil
typealias OutputTrack = androidx.media3.extractor.TrackOutput
typealias TrackSink = androidx.media3.extractor.TrackOutput
typealias ExtractorOutputSink = androidx.media3.extractor.ExtractorOutput
