/*
 * Renders the survey's text-field decorator as a Compose lambda that takes the inner field, the
 * Composer and a change mask. It skips its body when Compose reports nothing to redo. Otherwise it
 * reads the two MutableState values, wraps each non-null header, content and footer in a
 * composable lambda, and passes them with the stored values to
 * AppHelpers.renderTextFieldDecorator. Each optional slot sits in its own replace group, so the
 * null and non-null cases stay distinct groups.
 */
package app.shell.render

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import app.functions.SuspendFunction3
import app.lambdas.SlotLambda
import app.util.AppHelpers
import app.ui.compat.UiUtils
import app.shell.model.ActiveFlag
import app.shell.model.ContentPadding
import app.shell.model.SessionState
import app.shell.model.ThemeDefaults
import androidx.compose.runtime.MutableState

/**
 * Composable content for the survey — delegates to [AppHelpers.renderTextFieldDecorator].
 */
class SurveyComposable(
    val header: ComposableLambda?,
    val content: SuspendFunction3<*, *, *, *>?,
    val footer: ComposableLambda?,
    val title: String,
    val colors: ThemeDefaults,
    val typography: UiUtils,
    val shape: String,
    val tag: String,
    val allowOnlyEmailInput: String,
    val bottomButtonName: ContentPadding?,
    val showClose: Boolean,
    val showSurveyBranding: Boolean,
    val isDark: Boolean,
    val isPrecache: Boolean,
    val currentFlag: MutableState<ActiveFlag>,
    val shouldRotate: MutableState<Boolean>,
    val contentPadding: SessionState,
) : SuspendFunction3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    override fun invoke(innerField: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        var flags = changed
        // Bits 1 and 2 (mask 6) hold innerField's change state. When the caller left them at zero,
        // the instance is compared here and the code sets 4 if it differs or 2 if it is the same;
        // for example, changed 0 with a new innerField gives flags 4.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changedInstance(innerField)) 4 else 2
        }
        // Mask 0x13 keeps the force bit plus bits 1 and 4, and the body is skipped only when they
        // equal 18. So flags 18 skips, while flags 4 or 19 runs.
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            // Reading these values during composition subscribes this scope, so a change to either
            // one recomposes it.
            val border = currentFlag.value
            val rotate = shouldRotate.value

            val headerSlot: ComposableLambda?
            if (header == null) {
                // The empty group has a key different from the non-null branch's, so gaining or
                // losing a header is treated as a different group rather than reusing the old
                // slot.
                composer.startReplaceGroup(-990975109)
                composer.endReplaceGroup()
                headerSlot = null
            } else {
                composer.startReplaceGroup(-990975108)
                headerSlot = composableLambda(composer, 2120533048, true, SurveySlotLambda(contentPadding, header, 1))
                composer.endReplaceGroup()
            }

            val contentSlot: ComposableLambda?
            if (content == null) {
                composer.startReplaceGroup(-990861029)
                composer.endReplaceGroup()
                contentSlot = null
            } else {
                composer.startReplaceGroup(-990861028)
                contentSlot = composableLambda(composer, 210305669, true, SlotLambda(25, contentPadding, content))
                composer.endReplaceGroup()
            }

            val footerSlot: ComposableLambda?
            if (footer == null) {
                composer.startReplaceGroup(-990739013)
                composer.endReplaceGroup()
                footerSlot = null
            } else {
                composer.startReplaceGroup(-990739012)
                footerSlot = composableLambda(composer, -1991246732, true, SurveySlotLambda(contentPadding, footer, 0))
                composer.endReplaceGroup()
            }

            composer.startReplaceGroup(-990601125)
            composer.endReplaceGroup()

            // innerField feeds questionProgressbar, the currentFlag value feeds isSurveyVisible
            // and the shouldRotate value feeds isCompactMode, while five parameters get null. The
            // change mask moves innerField's bits left by three within 0x70, so flags 4 becomes
            // 32.
            AppHelpers.renderTextFieldDecorator(
                switchOnLeftIsOvertime = null,
                questionProgressbar = innerField,
                validationFailed = title,
                isSurveyVisible = border,
                remoteImagePreview = colors,
                onOpenLink = typography,
                surveyConfig = shape,
                titleRes = tag,
                confirmButtonName = allowOnlyEmailInput,
                loadCustomStyles = null,
                questionIds = null,
                surveyContentPadding = bottomButtonName,
                showFaceFlag = null,
                showCloseButton = showClose,
                showSurveyBranding = showSurveyBranding,
                isDark = isDark,
                isCompactMode = rotate,
                header = headerSlot,
                isPrecache = isPrecache,
                loadingIndicator = contentSlot,
                footer = footerSlot,
                bottomText = null,
                composer,
                (flags shl 3) and 0x70,
                0,
                4097,
            )
        } else {
            // Nothing to redo, so the composer keeps this group's previous output.
            composer.skipToGroupEnd()
        }
    }
}
