package app.tour.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tasks2.ComposerUtils
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder

/**
 * The parts of the merged helper class UiHelpers that the program uses: the base of the form
 * field values (app.solrezo.FieldValue), the form body of the payment requests, and the sheets'
 * loading indicator. The merged class itself (UiHelpers.kt beside this file in src/excluded)
 * stays out of the build: its other members copy library internals that nothing here calls.
 */
abstract class UiHelpers {
    companion object {

        /** The form parameters that [builder] appends (its list of name and value pairs). */
        @JvmStatic
        fun buildValues(builder: (ParametersBuilder) -> Any?): Parameters {
            val values = ParametersBuilder(5)
            builder(values)
            return values.build()
        }

        /** A spinner across the width, shown while a sheet's content loads. */
        @JvmStatic
        fun LoadingIndicator(modifier: Modifier?, composer: Composer, changed: Int) = ComposerUtils.call(composer) {
            Box((modifier ?: Modifier).fillMaxWidth().padding(vertical = 24.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}
