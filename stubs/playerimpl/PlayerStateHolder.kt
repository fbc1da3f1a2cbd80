// Stand-in for media3's private player state snapshot (ExoPlayerImpl's), which no served version
// exposes: the player whose metadata the listeners are told.
package playerimpl

import androidx.media3.common.Player

class PlayerStateHolder(val playerImpl: Player)
