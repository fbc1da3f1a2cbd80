package ui.masking

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** A display transformation built on first use by [factory] and then reused. */
class DelegateHolder(factory: () -> VisualTransformation) : VisualTransformation {
    private val delegate by lazy(factory)

    override fun filter(text: AnnotatedString): TransformedText = delegate.filter(text)
}
