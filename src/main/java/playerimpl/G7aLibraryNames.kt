package playerimpl

import androidx.media3.exoplayer.DecoderCounters

/** media3's decoder counters under the name the merged callbacks use. */
typealias DecoderStats = DecoderCounters

val DecoderCounters.renderedBufferCount: Int get() = renderedOutputBufferCount
