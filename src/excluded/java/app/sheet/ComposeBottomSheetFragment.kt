/*
 * Shows Compose content inside a bottom-sheet dialog fragment. onCreateView returns a ComposeView
 * filled from SheetContent bound to this fragment, and sheetSurface draws a rounded surface around
 * a content block. Once the dialog is shown, onStart stretches the sheet to full height and opens
 * it expanded.
 */
package app.sheet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.platform.ComposeView
import bottomsheet.SheetDialog
import bottomsheet.SheetDialogFragment
import callbacks.FragmentCallbacks
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import composables.ComposableBlock
import composables.ComposableBlocks
import controllers.SheetController
import controllers.SheetType
import graphics.Palette
import material.SurfaceComponent
import modifiers.BaseModifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import shapes.Shapes
import wrappers.ContentWrapper

class ComposeBottomSheetFragment(val controller: SheetController, val type: SheetType) : SheetDialogFragment() {
    override fun themeResId(): Int {
        return 2132017830
    }

    override fun createDialog(savedInstanceState: Bundle?): Dialog {
        // requireContext throws when the fragment is not attached, so the dialog can only be built
        // while it is.
        return SheetDialog(requireContext(), 2132017167)
    }

    // Draws the sheet surface around the given content; the returned scope restarts it on recomposition.
    fun sheetSurface(modifier: BaseModifier?, content: ComposableBlock?, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(258634759)
        // Or-ing in 6 fixes bit 4, so skipping depends on bits 1 and 16: changed 16 gives dirty 22
        // and masked 18, so the body is skipped; changed 0 gives dirty 6 and masked 2, so it runs.
        val dirty = changed or 6
        val appliedModifier: BaseModifier?
        if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // Drawing starts from the base Modifier, not the modifier argument, and that base
            // value is what the restart scope gets.
            appliedModifier = androidx.compose.ui.Modifier
            val surfaceModifier = d_2.r(d_2.c(appliedModifier, 1.0f).chain(d_2.b))
            val cornerRadius = 16f
            SurfaceComponent.render(
                surfaceModifier,
                Shapes.cornerShape(cornerRadius, cornerRadius),
                Palette.surface,
                0L,
                2,
                0.0f,
                null,
                ComposableBlocks.rememberBlock(1615178508, ContentWrapper(content, 10), composerImpl),
                composerImpl,
                12607872,
                104
            )
        } else {
            composerImpl.skipToGroupEnd()
            appliedModifier = modifier
        }
        // A null scope means this group cannot restart; otherwise FragmentCallbacks keeps the
        // fragment, modifier, content and original flags.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.restartBlock = FragmentCallbacks(this, appliedModifier, content, changed)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context: Context = requireContext()
        val view = ComposeView(context)
        val sheetContent = SheetContent(this, 0)
        view.setContent(ComposableBlock(sheetContent, true, 881858823))
        return view
    }

    override fun onStart() {
        super.onStart()
        // Each step below is null-guarded, so a missing dialog, a dialog of another type or a
        // missing sheet view turns the rest into no-ops.
        val sheetDialog = shownDialog as? SheetDialog
        val sheet = sheetDialog?.findViewById<View>(R.id.design_bottom_sheet)
        // let the sheet take the full height
        sheet?.layoutParams?.apply {
            height = ViewGroup.LayoutParams.FILL_PARENT
        }
        val behavior: BottomSheetBehavior<View>? = if (sheet != null) BottomSheetBehavior.from(sheet) else null
        // State 3 is BottomSheetBehavior.STATE_EXPANDED; skipCollapsed makes a dragged-down sheet
        // hide instead of stopping at the collapsed height.
        behavior?.setState(3)
        behavior?.setSkipCollapsed(true)
        sheetDialog?.animatedDismiss = true
    }
}
