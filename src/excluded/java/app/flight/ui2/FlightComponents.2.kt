package app.flight.ui2

import android.content.Context
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import backdrop.DrawBackdrop
import bottomsheet.ScreenContentLambda
import app.intercom.ui.ComposeLambda
import app.core.AbstractEncoder
import app.ui.compose5.DispatchingLambda2
import app.search.ui.y4_2
import J.D0_2
import J.z0_2
import J.z_2
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function0
import app.resources.AppResources
import text.theme.ColorTokens
import text.theme.DSTypography
import theme.DpValueColor
import text.theme.DsColors
import text.theme.DsPaddings
import text.theme.Typography
import app.travel.model.FlightType

object FlightComponents {

    /**
     * Reading content before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var content: t0.c_2

    fun FlightSummary(
        modifier: x0.o_2,
        composer: l0.m_2,
        changed: Int,
    ) {
        val composerImpl = composer as l0.q_2
        composerImpl.e0(-1780101500)
        // Bit value 2 of dirty is always set here, so (dirty and 3) != 2 holds exactly when
        // changed has its lowest bit set. For example, changed = 0 gives dirty = 6 and 6 and 3 =
        // 2, so the test is false; changed = 1 gives dirty = 7 and 7 and 3 = 3.
        val dirty = changed or 6
        val baseModifier: x0.o_2
        if (composerImpl.T(dirty and 1, (dirty and 3) != 2)) {
            baseModifier = x0.o_2.a
            val rootModifier = d_2.c(baseModifier, 1.0f)
            val defaultArrangement = J.m_2.a
            val rootSpacing = J.m_2.g(AbstractEncoder.spacing(composerImpl).sectionSpacing)
            val columnAlignment = x0.c_2.m
            val rootPolicy = z_2.a(rootSpacing, columnAlignment, composerImpl, 0)
            val rootKey = composerImpl.T
            // Folds the 64-bit key into an Int by xoring its high half into its low half. For
            // example, 0x1_0000_0002 xor 0x1 = 0x1_0000_0003, and toInt keeps the low half, 3.
            // Every node below repeats this fold.
            val rootHash = (rootKey xor (rootKey ushr 32)).toInt()
            val rootLocals = composerImpl.m()
            val rootMaterialized = x0.a_2.c(composerImpl, rootModifier)
            val nodeFactory = W0.j_2.b
            // Each g0 here is matched by a later q(true), giving this nesting: root > header >
            // title, root > body > four rows, with the second row holding two boxes and the fourth
            // row holding the details column. Adding or removing a close without its open breaks
            // every node that follows.
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.q0()
            }
            val setPolicy = W0.j_2.f
            l0.b_2.u(rootPolicy, setPolicy, composerImpl)
            val setLocals = W0.j_2.e
            l0.b_2.u(rootLocals, setLocals, composerImpl)
            val setHash = W0.j_2.g
            // The hash is written only on the S pass or when the stored value differs from it, so
            // an unchanged hash costs no write.
            if (composerImpl.S || composerImpl.Q() != rootHash) {
                b4.a_2.H(rootHash, composerImpl, rootHash, setHash)
            }
            val setModifier = W0.j_2.d
            l0.b_2.u(rootMaterialized, setModifier, composerImpl)
            val largeHeight = 40f
            DrawBackdrop(d_2.l(160f, largeHeight, baseModifier), null, null, composerImpl, 6, 6)
            val headerModifier = d_2.c(baseModifier, 1.0f)
            val headerArrangement = J.g_2.d
            val rowAlignment = x0.c_2.k
            val headerPolicy = z0_2.a(headerArrangement, rowAlignment, composerImpl, 54)
            val headerKey = composerImpl.T
            val headerHash = (headerKey xor (headerKey ushr 32)).toInt()
            val headerLocals = composerImpl.m()
            val headerMaterialized = x0.a_2.c(composerImpl, headerModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.q0()
            }
            l0.b_2.u(headerPolicy, setPolicy, composerImpl)
            l0.b_2.u(headerLocals, setLocals, composerImpl)
            if (composerImpl.S || composerImpl.Q() != headerHash) {
                b4.a_2.H(headerHash, composerImpl, headerHash, setHash)
            }
            l0.b_2.u(headerMaterialized, setModifier, composerImpl)
            val rowScope = D0_2.a
            // The title column gets factor 2.0f, twice the 1.0f given to each weighted child in
            // the rows below.
            val titleModifier = rowScope.b(baseModifier, 2.0f, true)
            val titlePolicy = z_2.a(J.m_2.g(AbstractEncoder.spacing(composerImpl).textSpacing), columnAlignment, composerImpl, 0)
            val titleKey = composerImpl.T
            val titleHash = (titleKey xor (titleKey ushr 32)).toInt()
            val titleLocals = composerImpl.m()
            val titleMaterialized = x0.a_2.c(composerImpl, titleModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.q0()
            }
            l0.b_2.u(titlePolicy, setPolicy, composerImpl)
            l0.b_2.u(titleLocals, setLocals, composerImpl)
            if (composerImpl.S || composerImpl.Q() != titleHash) {
                b4.a_2.H(titleHash, composerImpl, titleHash, setHash)
            }
            l0.b_2.u(titleMaterialized, setModifier, composerImpl)
            val textHeight = 18f
            DrawBackdrop(d_2.l(67f, textHeight, baseModifier), null, null, composerImpl, 6, 6)
            DrawBackdrop(d_2.l(80f, textHeight, baseModifier), null, null, composerImpl, 6, 6)
            // Closes the title column. The spacer and placeholder that follow belong to the header
            // row.
            composerImpl.q(true)
            J.g_2.d(composerImpl, d_2.o(baseModifier, AbstractEncoder.spacing(composerImpl).itemSpacing))
            val mediumHeight = 22f
            DrawBackdrop(d_2.l(81f, mediumHeight, baseModifier), null, null, composerImpl, 6, 6)
            composerImpl.q(true)
            val lineHeight = 20f
            DrawBackdrop(d_2.c(d_2.d(baseModifier, lineHeight), 1.0f), null, null, composerImpl, 6, 6)
            val bodyModifier = d_2.c(baseModifier, 1.0f)
            val bodyPolicy = z_2.a(J.m_2.g(AbstractEncoder.spacing(composerImpl).itemSpacing), columnAlignment, composerImpl, 0)
            val bodyKey = composerImpl.T
            val bodyHash = (bodyKey xor (bodyKey ushr 32)).toInt()
            val bodyLocals = composerImpl.m()
            val bodyMaterialized = x0.a_2.c(composerImpl, bodyModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.q0()
            }
            l0.b_2.u(bodyPolicy, setPolicy, composerImpl)
            l0.b_2.u(bodyLocals, setLocals, composerImpl)
            if (composerImpl.S || composerImpl.Q() != bodyHash) {
                b4.a_2.H(bodyHash, composerImpl, bodyHash, setHash)
            }
            l0.b_2.u(bodyMaterialized, setModifier, composerImpl)
            val firstRowPolicy = z0_2.a(J.m_2.g(AbstractEncoder.spacing(composerImpl).itemSpacing), rowAlignment, composerImpl, 48)
            val firstRowKey = composerImpl.T
            val firstRowHash = (firstRowKey xor (firstRowKey ushr 32)).toInt()
            val firstRowLocals = composerImpl.m()
            val firstRowMaterialized = x0.a_2.c(composerImpl, baseModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.q0()
            }
            l0.b_2.u(firstRowPolicy, setPolicy, composerImpl)
            l0.b_2.u(firstRowLocals, setLocals, composerImpl)
            if (composerImpl.S || composerImpl.Q() != firstRowHash) {
                b4.a_2.H(firstRowHash, composerImpl, firstRowHash, setHash)
            }
            l0.b_2.u(firstRowMaterialized, setModifier, composerImpl)
            DrawBackdrop(d_2.c(d_2.d(rowScope.b(baseModifier, 1.0f, true), largeHeight), 1.0f), null, null, composerImpl, 0, 6)
            DrawBackdrop(d_2.c(d_2.d(rowScope.b(baseModifier, 1.0f, true), largeHeight), 1.0f), null, null, composerImpl, 0, 6)
            composerImpl.q(true)
            val secondRowPolicy = z0_2.a(J.m_2.g(AbstractEncoder.spacing(composerImpl).itemSpacing), rowAlignment, composerImpl, 48)
            val secondRowKey = composerImpl.T
            val secondRowHash = (secondRowKey xor (secondRowKey ushr 32)).toInt()
            val secondRowLocals = composerImpl.m()
            val secondRowMaterialized = x0.a_2.c(composerImpl, baseModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.q0()
            }
            l0.b_2.u(secondRowPolicy, setPolicy, composerImpl)
            l0.b_2.u(secondRowLocals, setLocals, composerImpl)
            if (composerImpl.S || composerImpl.Q() != secondRowHash) {
                b4.a_2.H(secondRowHash, composerImpl, secondRowHash, setHash)
            }
            l0.b_2.u(secondRowMaterialized, setModifier, composerImpl)
            val leftBoxModifier = rowScope.b(baseModifier, 1.0f, true)
            val boxAlignment = x0.c_2.a
            val leftBoxPolicy = J.q_2.d(boxAlignment, false)
            val leftBoxKey = composerImpl.T
            val leftBoxHash = (leftBoxKey xor (leftBoxKey ushr 32)).toInt()
            val leftBoxLocals = composerImpl.m()
            val leftBoxMaterialized = x0.a_2.c(composerImpl, leftBoxModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.q0()
            }
            l0.b_2.u(leftBoxPolicy, setPolicy, composerImpl)
            l0.b_2.u(leftBoxLocals, setLocals, composerImpl)
            if (composerImpl.S || composerImpl.Q() != leftBoxHash) {
                b4.a_2.H(leftBoxHash, composerImpl, leftBoxHash, setHash)
            }
            l0.b_2.u(leftBoxMaterialized, setModifier, composerImpl)
            val leftBarModifier = d_2.d(baseModifier, mediumHeight)
            val barWidth = 90f
            DrawBackdrop(d_2.o(leftBarModifier, barWidth), null, null, composerImpl, 6, 6)
            composerImpl.q(true)
            val rightBoxModifier = rowScope.b(baseModifier, 1.0f, true)
            val rightBoxPolicy = J.q_2.d(boxAlignment, false)
            val rightBoxKey = composerImpl.T
            val rightBoxHash = (rightBoxKey xor (rightBoxKey ushr 32)).toInt()
            val rightBoxLocals = composerImpl.m()
            val rightBoxMaterialized = x0.a_2.c(composerImpl, rightBoxModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.q0()
            }
            l0.b_2.u(rightBoxPolicy, setPolicy, composerImpl)
            l0.b_2.u(rightBoxLocals, setLocals, composerImpl)
            if (composerImpl.S || composerImpl.Q() != rightBoxHash) {
                b4.a_2.H(rightBoxHash, composerImpl, rightBoxHash, setHash)
            }
            l0.b_2.u(rightBoxMaterialized, setModifier, composerImpl)
            DrawBackdrop(d_2.o(d_2.d(baseModifier, mediumHeight), barWidth), null, null, composerImpl, 6, 6)
            composerImpl.q(true)
            // Two closes in a row: the first ends the right box, the second ends the second row.
            composerImpl.q(true)
            val thirdRowPolicy = z0_2.a(J.m_2.g(AbstractEncoder.spacing(composerImpl).itemSpacing), rowAlignment, composerImpl, 48)
            val thirdRowKey = composerImpl.T
            val thirdRowHash = (thirdRowKey xor (thirdRowKey ushr 32)).toInt()
            val thirdRowLocals = composerImpl.m()
            val thirdRowMaterialized = x0.a_2.c(composerImpl, baseModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.q0()
            }
            l0.b_2.u(thirdRowPolicy, setPolicy, composerImpl)
            l0.b_2.u(thirdRowLocals, setLocals, composerImpl)
            if (composerImpl.S || composerImpl.Q() != thirdRowHash) {
                b4.a_2.H(thirdRowHash, composerImpl, thirdRowHash, setHash)
            }
            l0.b_2.u(thirdRowMaterialized, setModifier, composerImpl)
            DrawBackdrop(d_2.c(d_2.d(rowScope.b(baseModifier, 1.0f, true), mediumHeight), 1.0f), null, null, composerImpl, 0, 6)
            DrawBackdrop(d_2.c(d_2.d(rowScope.b(baseModifier, 1.0f, true), mediumHeight), 1.0f), null, null, composerImpl, 0, 6)
            composerImpl.q(true)
            val fourthRowPolicy = z0_2.a(J.m_2.g(AbstractEncoder.spacing(composerImpl).itemSpacing), rowAlignment, composerImpl, 48)
            val fourthRowKey = composerImpl.T
            val fourthRowHash = (fourthRowKey xor (fourthRowKey ushr 32)).toInt()
            val fourthRowLocals = composerImpl.m()
            val fourthRowMaterialized = x0.a_2.c(composerImpl, baseModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.q0()
            }
            l0.b_2.u(fourthRowPolicy, setPolicy, composerImpl)
            l0.b_2.u(fourthRowLocals, setLocals, composerImpl)
            if (composerImpl.S || composerImpl.Q() != fourthRowHash) {
                b4.a_2.H(fourthRowHash, composerImpl, fourthRowHash, setHash)
            }
            l0.b_2.u(fourthRowMaterialized, setModifier, composerImpl)
            val detailsWeighted = rowScope.b(baseModifier, 1.0f, true)
            val alignmentLine = U0.d_2.a
            val detailsModifier = rowScope.c(detailsWeighted, alignmentLine)
            val detailsAlignment = x0.c_2.n
            val detailsPolicy = z_2.a(J.m_2.g(AbstractEncoder.spacing(composerImpl).textSpacing), detailsAlignment, composerImpl, 48)
            val detailsKey = composerImpl.T
            val detailsHash = (detailsKey xor (detailsKey ushr 32)).toInt()
            val detailsLocals = composerImpl.m()
            val detailsMaterialized = x0.a_2.c(composerImpl, detailsModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.q0()
            }
            l0.b_2.u(detailsPolicy, setPolicy, composerImpl)
            l0.b_2.u(detailsLocals, setLocals, composerImpl)
            if (composerImpl.S || composerImpl.Q() != detailsHash) {
                b4.a_2.H(detailsHash, composerImpl, detailsHash, setHash)
            }
            l0.b_2.u(detailsMaterialized, setModifier, composerImpl)
            DrawBackdrop(d_2.c(d_2.d(baseModifier, lineHeight), 1.0f), null, null, composerImpl, 6, 6)
            DrawBackdrop(d_2.o(d_2.d(baseModifier, lineHeight), barWidth), null, null, composerImpl, 6, 6)
            composerImpl.q(true)
            DrawBackdrop(rowScope.c(d_2.k(rowScope.b(baseModifier, 1.0f, false), lineHeight), alignmentLine), null, null, composerImpl, 0, 6)
            composerImpl.q(true)
            // Closes the body column. The 66f placeholder after it sits directly in the root
            // column.
            composerImpl.q(true)
            DrawBackdrop(d_2.d(d_2.c(baseModifier, 1.0f), 66f), null, null, composerImpl, 6, 6)
            composerImpl.q(true)
        } else {
            composerImpl.W()
            // On a drawn pass baseModifier is x0.o_2.a, and the caller's modifier is not read.
            // Only this skipped path passes the caller's modifier on to the scope lambda.
            baseModifier = modifier
        }
        val scope = composerImpl.u()
        if (scope != null) {
            scope.d = ScreenContentLambda(baseModifier, changed, 7)
        }

    }


    fun FlightTypeLabel(
        modifier: x0.o_2,
        flightType: FlightType,
        composer: l0.m_2,
        changed: Int,
    ) {
        val composerImpl = composer as l0.q_2
        composerImpl.e0(-826382074)
        // Only the ordinal is compared, so two FlightType values count as the same input only if
        // their ordinals match. Bit 32 marks a match and bit 16 a mismatch, and exactly one of the
        // two is added.
        val dirty = changed or 6 or (if (composerImpl.e(flightType.ordinal)) 32 else 16)
        val baseModifier: x0.o_2
        // 19 covers bits 1, 2 and 16. Bit 2 always comes from 6, so the test is false only when
        // bit 16 is set and bit 1 is clear. For example, dirty = 22 gives 22 and 19 = 18.
        if (composerImpl.T(dirty and 1, (dirty and 19) != 18)) {
            baseModifier = x0.o_2.a
            val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
            // 112 covers bits 16, 32 and 64. The label text is rebuilt only when these equal
            // exactly 32, or when the slot still holds l0.l_2.a.
            val typeChanged = (dirty and 112) == 32
            var state = composerImpl.Q()
            if (typeChanged || state == l0.l_2.a) {
                // The text is resolved against context only while rebuilding. A change in context
                // alone, with the same type and a filled slot, keeps the stored string.
                val text = when (flightType.ordinal) {
                    0 -> U7.e_2.g(kb.f_2.a, AppResources.stringRes2131952032).a(context)

                    1 -> U7.e_2.g(kb.f_2.a, AppResources.stringRes2131952038).a(context)

                    // Ordinal 2 has no label text. An empty string is stored and drawn, which
                    // matches FlightTypeButton drawing nothing for the same ordinal.
                    2 -> ""

                    3 -> U7.e_2.g(kb.f_2.a, AppResources.stringRes2131952035).a(context)

                    else -> throw NoWhenBranchMatchedException()
                }
                state = androidx.compose.runtime.d_2.j(text)
                // The stored state carries the string across passes, so the resource lookup above
                // is skipped while the type stays the same.
                composerImpl.n0(state)
            }
            val labelState = state as l0.b0_2<*>
            val fullWidth = d_2.c(baseModifier, 1.0f)

            val paddingsLocal = DpValueColor.value
            val labelModifier = c_2.n(
                c_2.l(fullWidth, (composerImpl.k(paddingsLocal) as DsPaddings).contentPadding, 0f, 2),
                0f, 0f, 0f, (composerImpl.k(paddingsLocal) as DsPaddings).contentPadding, 7
            )
            val value = labelState.value as String
            val textStyle = (composerImpl.k(Typography.textProvider) as DSTypography).body.regular.small
            val textColor = (composerImpl.k(ColorTokens.cache) as DsColors).secondaryText
            y4_2.b(value, labelModifier, textColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0, 131064)
        } else {
            composerImpl.W()
            baseModifier = modifier
        }
        val scope = composerImpl.u()
        if (scope != null) {
            scope.d = DispatchingLambda2(changed, 18, baseModifier, flightType)
        }

    }

    fun FlightTypeButton(
        modifier: x0.r_2,
        flightType: FlightType,
        onClick: Function0<Unit>,
        composer: l0.m_2,
        changed: Int,
    ) {
        val composerImpl = composer as l0.q_2
        composerImpl.e0(1634562874)
        // Bits 32 and 16 track flightType as in FlightTypeLabel. Bits 256 and 128 do the same for
        // onClick.
        val dirty =
            changed or (if (composerImpl.e(flightType.ordinal)) 32 else 16) or (if (composerImpl.i(onClick)) 256 else 128)
        // 147 covers bits 1, 2, 16 and 128. The test is false only when bits 2, 16 and 128 are set
        // and bit 1 is clear, that is, dirty and 147 = 146.
        if (composerImpl.T((dirty and 1), ((dirty and 147) != 146))) {
            val ordinal = flightType.ordinal
            val defaultIcon = AppResources.iconRes2131231141
            // Every branch, including the empty one, pairs c0 with its own key and a q(false), so
            // the nesting stays balanced whichever ordinal arrives.
            when (ordinal) {
                0 -> {
                    composerImpl.c0(-1143091972)
                    SummaryItem(
                        modifier, com.bumptech.glide.c_2.B(AppResources.stringRes2131952033, composerImpl), defaultIcon,
                        ColorTokens.defaultPrimary, ColorTokens.defaultSecondary, onClick, composerImpl,
                        6 or ((dirty shl 9) and 0x70000)
                    )
                    composerImpl.q(false)
                }

                // Ordinal 1 is the only one with its own icon and highlight colors. Ordinals 0 and
                // 3 share defaultIcon and the default colors, and differ only in the string.
                1 -> {
                    composerImpl.c0(-1143102376)
                    SummaryItem(
                        modifier, com.bumptech.glide.c_2.B(AppResources.stringRes2131952039, composerImpl),
                        AppResources.iconRes2131231172, ColorTokens.highlightPrimary, ColorTokens.highlightSecondary,
                        onClick, composerImpl, 6 or ((dirty shl 9) and 0x70000)
                    )
                    composerImpl.q(false)
                }

                // Ordinal 2 opens and closes its group but draws no item, so onClick has no target
                // for this type.
                2 -> {
                    composerImpl.c0(-1075472922)
                    composerImpl.q(false)
                }

                3 -> {
                    composerImpl.c0(-1143081510)
                    SummaryItem(
                        modifier, com.bumptech.glide.c_2.B(AppResources.stringRes2131952036, composerImpl), defaultIcon,
                        ColorTokens.defaultPrimary, ColorTokens.defaultSecondary, onClick, composerImpl,
                        6 or ((dirty shl 9) and 0x70000)
                    )
                    composerImpl.q(false)
                }

                else -> throw fa.a_2.o(-1143103442, composerImpl, false)
            }
        } else {
            composerImpl.W()
        }
        val scope = composerImpl.u()
        if (scope != null) {
            // The lambda captures modifier, flightType, onClick and the original changed, not
            // dirty.
            scope.d = ComposeLambda(modifier, flightType, onClick, changed, 12)

        }
    }

}
