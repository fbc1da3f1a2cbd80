package D

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.node.DelegatableNode
import app.di.FocusState

/** The default indication (LocalIndication's default): a veil over pressed, hovered or focused content (app.di.FocusState). */
object Q_2 : IndicationNodeFactory {
    @JvmField val a: Q_2 = this

    override fun create(interactionSource: InteractionSource): DelegatableNode = FocusState(interactionSource)

    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = -1
}
