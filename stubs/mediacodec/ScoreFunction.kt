// Stand-in for media3's private decoder scoring interface (MediaCodecUtil.ScoreProvider), which no
// served version exposes: a score per decoder, higher is preferred.
package mediacodec

interface ScoreFunction<T> {
    fun score(value: T): Int
}
