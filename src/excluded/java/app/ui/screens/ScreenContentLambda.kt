/*
 * Emits the content of many small composable lambdas from one TriFunction, with switching_field
 * choosing which branch of invoke runs. Each call arrives as (scope, composer, change flags); the
 * branch casts them, asks the composer whether to run its body, and then either emits content or
 * skips the whole group. Branches emit a button label, fillers, section titles, fixed-height or
 * theme-spaced calls, step text with an inline column layout node, and an image. The only state is
 * the immutable switching_field and the ComposerImpl passed on each call. In the column branches,
 * the node must be started, given its properties and children, and then ended in that order.
 */
package app.ui.screens

import androidx.compose.foundation.layout.SizeKt
import callbacks.TriFunction
import cards.NoticeCards
import com.bumptech.glide.ResourceStrings
import fonts.AppTypography
import graphics.ImagePainter
import icons.IconAsset
import images.ImageComposables
import layout.ColumnContentScope
import layout.ColumnContentScopeImpl
import layout.FillerBoxes
import layout.LayoutMeasurePolicy
import layout.RowContentScope
import lazygrid.GridItemScope
import lazylist.ListItemScope
import node.NodeFactory
import node.NodeProperties
import node.NodeUpdater
import notice.NoticeType
import painters.PainterLoader
import app.resources.AppResources
import runtime.LocalValueMap
import androidx.compose.runtime.ComposerImpl
import scale.ContentScales
import sections.SectionTitles
import steps.StepTexts
import text.TextStyleOps
import theme.ThemeColors
import theme.TypographyLocals
import tokens.AppColorScheme
import tokens.AppSpacing
import tokens.ColorLocals
import tokens.SpacingLocals
import androidx.compose.ui.Alignment.Horizontal
import ui.UiModifier

/**
 * Composable content lambdas of the screen; [switching_field] selects which content is emitted.
 */
class ScreenContentLambda(@JvmField val switching_field: Int) : TriFunction {

    /**
     * The branch is chosen by switching_field, so one instance always emits the same content. o1
     * is cast to the scope type that branch expects (row, grid item, list item or column), o2 to
     * ComposerImpl and o3 to Int, so passing another type throws ClassCastException. The result is
     * always Unit, because every branch ends by returning it.
     */
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any {
        // Values 0 to 28 each have their own branch. Any other value, whether negative or above
        // 28, falls into else, which emits the theme-spaced content that branches 25 to 28 also
        // emit.
        when (switching_field) {
            // Row content: a single label styled as a button.
            0 -> {
                val scope = o1 as RowContentScope
                val changed = o3 as Int
                // Bit 0 of the flags forces composition and bit 4 marks the input as unchanged.
                // Only the pattern "bit 4 set, bit 0 clear" lets the body be skipped. For example,
                // 16 and 0x11 gives 16, so the result is false. 17 gives 17, which is forced, so
                // the result is true. 0 gives 0, so the result is true.
                val shouldCompose = (changed and 0x11) != 16
                // Bit 0 alone is passed as the forcing flag, so a forced recomposition still runs
                // the body even when the input is unchanged.
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                // shouldExecute combines the change result with the forcing bit. When it returns
                // false, the previous output of this group is kept.
                if (composer.shouldExecute(shouldCompose, forced)) {
                    // Passes the localized button label, followed by a copy of the theme's button
                    // text style with ThemeColors.onButton as its first override. The typography
                    // is read from the composition local, so a change of theme reaches this text.
                    app.search.ui.y4_2.b(ResourceStrings.stringResource(AppResources.buttonLabel, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null,
                            TextStyleOps.copy((composer.consume(TypographyLocals.localTypography) as AppTypography).button, ThemeColors.onButton, 0L, null, null, 0L, 0L, null, null, 16777214),
                            composer, 0, 0, 131070)
                } else {
                    // Skipping to the group end keeps the composer's position in step with the
                    // earlier composition, so the content emitted last time stays in place
                    // untouched.
                    composer.skipToGroupEnd()
                }
                // Every branch returns Unit so that invoke satisfies TriFunction's Any result.
                return Unit
            }
            // Grid item content: a filler with no scope-dependent modifier.
            1 -> {
                val scope = o1 as GridItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    // The bare Modifier is passed together with the flag value 6. No value from
                    // the grid scope is used.
                    FillerBoxes.filler(androidx.compose.ui.Modifier, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Identical to branch 1. It is a separate branch, so each grid slot gets its own
            // lambda instance.
            2 -> {
                val scope = o1 as GridItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    FillerBoxes.filler(androidx.compose.ui.Modifier, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // List item that shows the first section title.
            3 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    // The first argument is null and the title text is resolved from resources in
                    // the current composer, so the title follows the locale.
                    SectionTitles.title(null, ResourceStrings.stringResource(AppResources.firstSectionTitle, composer), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // List item for the second section title. It follows the same pattern as branch 3,
            // with a different resource.
            4 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    SectionTitles.title(null, ResourceStrings.stringResource(AppResources.secondSectionTitle, composer), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // List item that passes a modifier with a fixed height of 8 to J.g_2.d.
            5 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    // The composer comes first and the height-8 Modifier second. Branches 7, 8,
                    // 10, 12, 14, 15, 16, 18 and 20 make the same call.
                    J.g_2.d(composer, SizeKt.height(androidx.compose.ui.Modifier, 8f))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Third section title.
            6 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    SectionTitles.title(null, ResourceStrings.stringResource(AppResources.thirdSectionTitle, composer), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Height-8 item, the same as branch 5.
            7 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    J.g_2.d(composer, SizeKt.height(androidx.compose.ui.Modifier, 8f))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Height-8 item, the same as branch 5.
            8 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    J.g_2.d(composer, SizeKt.height(androidx.compose.ui.Modifier, 8f))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Fourth section title.
            9 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    SectionTitles.title(null, ResourceStrings.stringResource(AppResources.fourthSectionTitle, composer), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Height-8 item.
            10 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    J.g_2.d(composer, SizeKt.height(androidx.compose.ui.Modifier, 8f))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Fifth section title.
            11 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    SectionTitles.title(null, ResourceStrings.stringResource(AppResources.fifthSectionTitle, composer), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Height-8 item.
            12 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    J.g_2.d(composer, SizeKt.height(androidx.compose.ui.Modifier, 8f))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Sixth section title.
            13 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    SectionTitles.title(null, ResourceStrings.stringResource(AppResources.sixthSectionTitle, composer), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Height-8 item.
            14 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    J.g_2.d(composer, SizeKt.height(androidx.compose.ui.Modifier, 8f))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Height-8 item.
            15 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    J.g_2.d(composer, SizeKt.height(androidx.compose.ui.Modifier, 8f))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Height-8 item.
            16 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    J.g_2.d(composer, SizeKt.height(androidx.compose.ui.Modifier, 8f))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Seventh section title.
            17 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    SectionTitles.title(null, ResourceStrings.stringResource(AppResources.seventhSectionTitle, composer), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Height-8 item.
            18 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    J.g_2.d(composer, SizeKt.height(androidx.compose.ui.Modifier, 8f))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Eighth section title.
            19 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    SectionTitles.title(null, ResourceStrings.stringResource(AppResources.eighthSectionTitle, composer), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Height-8 item; this is the last of the fixed-height branches.
            20 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    J.g_2.d(composer, SizeKt.height(androidx.compose.ui.Modifier, 8f))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Column content for step one: a heading, an inline column of three titled bullet
            // items, then a footer paragraph.
            21 -> {
                val scope = o1 as ColumnContentScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    // Emitted before startNode, so the heading becomes a sibling placed above the
                    // inline column rather than a child of it.
                    StepTexts.paragraph(null, ResourceStrings.stringResource(AppResources.stepOneHeading, composer), 0L, composer, 0, 5)
                    // Inlined column: emits the layout node, then its children.
                    val modifier = androidx.compose.ui.Modifier
                    // The layout rule is built from top arrangement and start alignment, and is
                    // later attached through SetMeasurePolicy.
                    val measurePolicy: LayoutMeasurePolicy = J.z_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val hash = composer.compoundKeyHash
                    // This key is compared with the remembered value further down, so the key-hash
                    // updater runs only when it is needed.
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    // The local map is read before startNode, so it reflects the scope the column
                    // sits in. It is then stored on the node.
                    val locals: LocalValueMap = composer.currentCompositionLocalMap
                    // The result of x0.a_2.c on the bare Modifier is what SetModifier later
                    // attaches to the node.
                    val materialized: UiModifier = x0.a_2.c(composer, modifier)
                    val factory: NodeFactory = NodeProperties.factory
                    // Everything emitted from here until endNode belongs to this one layout node.
                    // A missing endNode would leave the node open and nest the following content
                    // inside it.
                    composer.startNode()
                    // On first composition a new node is built from the factory. On recomposition,
                    // useNode reuses the existing node in the same slot.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and the composition locals are handed to
                    // ComposerUtils.set with their node updaters.
                    app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                    app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
                    val setKeyHash: NodeUpdater = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // On insert the hash is always applied. Later it is reapplied only if it
                    // differs from the remembered value, so an unchanged key costs only the
                    // comparison.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        // The value is remembered before it is applied, so the next composition
                        // compares against the hash that was actually set.
                        run { composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash) }
                    }
                    // The modifier is set last, after the policy, the locals and the key hash.
                    app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                    // Each bullet receives a resolved title and a resolved body text. Because
                    // these calls come between startNode and endNode, the three bullets are laid
                    // out by this column.
                    StepTexts.bulletItem(null, ResourceStrings.stringResource(AppResources.stepOneFirstItemTitle, composer), ResourceStrings.stringResource(AppResources.stepOneFirstItemText, composer),
                            null, null, composer, 0, 25)
                    StepTexts.bulletItem(null, ResourceStrings.stringResource(AppResources.stepOneSecondItemTitle, composer), ResourceStrings.stringResource(AppResources.stepOneSecondItemText, composer),
                            null, null, composer, 0, 25)
                    StepTexts.bulletItem(null, ResourceStrings.stringResource(AppResources.stepOneThirdItemTitle, composer), ResourceStrings.stringResource(AppResources.stepOneThirdItemText, composer),
                            null, null, composer, 0, 25)
                    // Closes the column, so the footer that follows is emitted outside it.
                    composer.endNode()
                    // Footer paragraph, emitted as a sibling below the column.
                    StepTexts.paragraph(null, ResourceStrings.stringResource(AppResources.stepOneFooter, composer), 0L, composer, 0, 5)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Step two: a heading, a subheading in the secondary color, a column of two bullets,
            // then an info notice card.
            22 -> {
                val scope = o1 as ColumnContentScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    StepTexts.paragraph(null, ResourceStrings.stringResource(AppResources.stepTwoHeading, composer), 0L, composer, 0, 5)
                    // Instead of the 0L passed to the other paragraphs, this one takes
                    // secondaryText from the color scheme composition local.
                    StepTexts.paragraph(null, ResourceStrings.stringResource(AppResources.stepTwoSubheading, composer), (composer.consume(ColorLocals.localColors) as AppColorScheme).secondaryText, composer, 0, 1)
                    // Inlined column: emits the layout node, then its children.
                    val modifier = androidx.compose.ui.Modifier
                    // Same column setup as step one: top arrangement and start alignment.
                    val measurePolicy: LayoutMeasurePolicy = J.z_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val hash = composer.compoundKeyHash
                    // The hash is compared with the remembered value below, as in step one.
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val locals: LocalValueMap = composer.currentCompositionLocalMap
                    val materialized: UiModifier = x0.a_2.c(composer, modifier)
                    val factory: NodeFactory = NodeProperties.factory
                    // The node is opened here; the two bullets below are its children.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                    app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
                    val setKeyHash: NodeUpdater = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is applied on insert or on change only.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        run { composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash) }
                    }
                    app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                    // First bullet of step two.
                    StepTexts.bulletItem(null, ResourceStrings.stringResource(AppResources.stepTwoFirstItemTitle, composer), ResourceStrings.stringResource(AppResources.stepTwoFirstItemText, composer),
                            null, null, composer, 0, 25)
                    StepTexts.bulletItem(null, ResourceStrings.stringResource(AppResources.stepTwoSecondItemTitle, composer), ResourceStrings.stringResource(AppResources.stepTwoSecondItemText, composer),
                            null, null, composer, 0, 25)
                    // Closes the column, so the notice card is a sibling below it rather than a
                    // child.
                    composer.endNode()
                    val noticeTitle = ResourceStrings.stringResource(AppResources.stepTwoNoticeTitle, composer)
                    val noticeText = ResourceStrings.stringResource(AppResources.stepTwoNoticeText, composer)
                    val noticeIcon: IconAsset = AppResources.noticeIcon
                    // The card shows the localized title and text with NoticeType.Info and the
                    // notice icon, passing true and then false for the two booleans. The trailing
                    // integers are passed unchanged.
                    NoticeCards.noticeCard(null, noticeTitle, noticeText, NoticeType.Info, null, null, noticeIcon, true, false, null, null, null, composer, 100666368,
                            0, 32369)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Step three: a heading followed by a column of three untitled bullet lines, with no
            // footer.
            23 -> {
                val scope = o1 as ColumnContentScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    StepTexts.paragraph(null, ResourceStrings.stringResource(AppResources.stepThreeHeading, composer), 0L, composer, 0, 5)
                    // Inlined column: emits the layout node, then its children.
                    val modifier = androidx.compose.ui.Modifier
                    // Same column layout rule as the other steps.
                    val measurePolicy: LayoutMeasurePolicy = J.z_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val hash = composer.compoundKeyHash
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val locals: LocalValueMap = composer.currentCompositionLocalMap
                    val materialized: UiModifier = x0.a_2.c(composer, modifier)
                    val factory: NodeFactory = NodeProperties.factory
                    // The node is opened; the three lines below become its children.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                    app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
                    val setKeyHash: NodeUpdater = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is applied only on insert or on change.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        run { composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash) }
                    }
                    app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                    // null is passed where steps one and two pass a title, so only the text of
                    // each line is given. The final integer also differs from the titled calls.
                    StepTexts.bulletItem(null, null, ResourceStrings.stringResource(AppResources.stepThreeFirstLine, composer), null, null, composer, 0, 27)
                    StepTexts.bulletItem(null, null, ResourceStrings.stringResource(AppResources.stepThreeSecondLine, composer), null, null, composer, 0, 27)
                    StepTexts.bulletItem(null, null, ResourceStrings.stringResource(AppResources.stepThreeThirdLine, composer), null, null, composer, 0, 27)
                    // Closes the column, and this is the last content of the step.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Step four: a heading and a centered ticket image. This is the only branch whose body
            // reads its scope, so its change check also includes the scope.
            24 -> {
                val scope = o1 as ColumnContentScope
                var changed = o3 as Int
                // When neither scope-state bit (value 6) is set by the caller, the composer is
                // asked whether the scope changed. A changed scope adds 4 and an unchanged scope
                // adds 2.
                if ((changed and 6) == 0) {
                    changed = changed or if ((o2 as ComposerImpl).changed(scope)) 4 else 2
                }
                // The body is skipped only for the pattern 18: scope unchanged (2), group
                // unchanged (16) and not forced (bit 0 clear). For example, flags of 16 become 18
                // with the same scope, and 18 and 0x13 is 18, so the body is skipped. With a
                // changed scope the flags become 20, 20 and 0x13 is 16, and the body runs.
                val shouldCompose = (changed and 0x13) != 18
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    StepTexts.paragraph(null, ResourceStrings.stringResource(AppResources.stepFourHeading, composer), 0L, composer, 0, 5)
                    // The image resource is loaded through the composer, so the painter belongs to
                    // this composition.
                    val painter: ImagePainter = PainterLoader.painterResource(AppResources.flightTicketImage, composer)
                    // Height is fixed at 210 first, then fillMaxWidth with a fraction of 1.0 spans
                    // the full width.
                    val modifier: UiModifier = SizeKt.fillMaxWidth(SizeKt.height(androidx.compose.ui.Modifier, 210f), 1.0f)
                    val alignment: Horizontal = androidx.compose.ui.Alignment.Center
                    // The scope is cast to ColumnContentScopeImpl to center the image, so any
                    // other ColumnContentScope implementation throws here. The image has the
                    // content description "flight ticket" and scales to fill the width.
                    ImageComposables.image(painter, "flight ticket", (scope as ColumnContentScopeImpl).align(modifier, alignment), null, ContentScales.fillWidth, 0.0f, null, composer, 24624, 104)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // List item whose height comes from the spacing theme's itemGap instead of a fixed 8.
            25 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    // itemGap is read from the spacing composition local on each run, so a theme
                    // change alters this height.
                    J.g_2.d(composer, SizeKt.height(androidx.compose.ui.Modifier, (composer.consume(SpacingLocals.localSpacing) as AppSpacing).itemGap))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Same as branch 25.
            26 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    J.g_2.d(composer, SizeKt.height(androidx.compose.ui.Modifier, (composer.consume(SpacingLocals.localSpacing) as AppSpacing).itemGap))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Same as branch 25.
            27 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    J.g_2.d(composer, SizeKt.height(androidx.compose.ui.Modifier, (composer.consume(SpacingLocals.localSpacing) as AppSpacing).itemGap))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Same as branch 25.
            28 -> {
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    J.g_2.d(composer, SizeKt.height(androidx.compose.ui.Modifier, (composer.consume(SpacingLocals.localSpacing) as AppSpacing).itemGap))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Catch-all branch for every switching_field outside 0 to 28. It expects a
                // ListItemScope, so an instance created with an unlisted value and invoked with a
                // different scope throws on this cast.
                val scope = o1 as ListItemScope
                val changed = o3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forced = changed and 1
                val composer = o2 as ComposerImpl
                if (composer.shouldExecute(shouldCompose, forced)) {
                    // Uses the same itemGap height as branches 25 to 28.
                    J.g_2.d(composer, SizeKt.height(androidx.compose.ui.Modifier, (composer.consume(SpacingLocals.localSpacing) as AppSpacing).itemGap))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
