package x2

/** emoji2's metadata table of an emoji font, under its shrunk name. */
typealias b_2 = androidx.emoji2.text.flatbuffer.MetadataList
