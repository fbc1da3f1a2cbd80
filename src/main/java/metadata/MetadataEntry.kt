package metadata

/** One entry of media3 stream metadata. */
typealias MetadataEntry = androidx.media3.common.Metadata.Entry
