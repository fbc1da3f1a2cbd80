/*
 * Compose functions that show document-related text and let the user pick from a document list,
 * nationalities, serial numbers, document types and a date, all written against the raw Composer
 * API. Each one opens a restart group and builds a dirty bitmask from the caller's changed word
 * and its own parameter checks. It then either runs its body or skips to the end of the group. The
 * list pickers turn their input into vi.a_2 items kept in a remembered MutableState, and remember
 * a content lambda that captures those items, focusManager, onEvent and id. Every function ends by
 * giving updateScope a lambda that holds its own arguments.
 */
package app.compose3

import B.O0_2
import androidx.compose.ui.focus.FocusManager
import G4.t_2
import J.z_2
import Ki.i_2
import Ki.k_2
import L.E_2
import U7.e_2
import android.content.Context
import kotlinx.datetime.LocalDate
import app.flight.ui2.n
import app.factories.g_2
import app.compose.content.w_2
import app.search.ui.E0_2
import app.search.ui.y4_2
import kb.f_2
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.documents.form.s_2
import app.calendar2.p_2
import app.travel.model.h3_2
import app.travel.model.i3_2
import app.travel.model.j3_2
import app.travel.model.k3
import app.travel.model.l3
import app.travel.model.m1_2
import app.prefs.u0_2
import androidx.compose.ui.Modifier

/**
 * A single ComposableLambda instance with a fixed key and tracking off. Its body is the object
 * built by mh.b_2(14).
 */
val composableLambda: androidx.compose.runtime.internal.ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(-1819056062, false, mh.b_2(14))

/**
 * Shows one line of text chosen by useAlternateText, inside a full-width modifier padded with the
 * theme spacing value.
 */
fun showStatusText(modifier: Modifier, useAlternateText: Boolean, composer: Composer, changed: Int) {
    val composer2 = composer as ComposerImpl
    composer2.startRestartGroup(-188069700)
    // Each parameter owns three bits of the mask. OR-ing in 6 sets bits 1 and 2 of the first slot,
    // so the modifier never counts as changed. useAlternateText puts 32 in the mask if it differs
    // from the last pass and 16 if it does not.
    val dirty = changed or 6 or (if (composer2.changed(useAlternateText)) 32 else 16)
    val modifier2: Modifier
    // The mask 0x13 covers the force bit, bit 1 and the "same" bit of useAlternateText. Unchanged
    // and not forced: 2 + 16 = 18, so the check is false and the runtime may skip. Changed: the
    // bit for 16 is clear, the value is 2, and the body runs.
    if (composer2.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        modifier2 = androidx.compose.ui.Modifier
        val flagChanged = (dirty and 0x70) == 32
        var textHolder = composer2.rememberedValue()
        // Reading remembered slots in the same order on every pass keeps each value in its slot.
        // The text holder is rebuilt when the flag changed (bit 32) or when the slot is still
        // empty on the first composition.
        if (flagChanged || textHolder == androidx.compose.runtime.Composer.Empty) {
            // The state holds one of two resource ids, q6 when the flag is true and p6 when it is
            // false, so flipping the flag swaps the text.
            textHolder = androidx.compose.runtime.mutableStateOf(if (useAlternateText) sk.a_2.q6 else sk.a_2.p6)
            composer2.updateRememberedValue(textHolder)
        }
        val textState: State = textHolder as MutableState
        val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier2, 1f)
        val spacing = Ki.c_2.a
        // The same spacing value e from the consumed Ki.d_2 goes into both nested c_2 calls.
        val paddedModifier = androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.c_2.l(fillModifier,
                (composer2.consume(spacing) as Ki.d_2).e, 0f, 2), 0f, 0f, 0f, (composer2.consume(spacing) as Ki.d_2).e, 7)
        // The current state value is cast to ib.b_2 and passed with the composer to c_2.B. The
        // result is the text given to y4_2.b below.
        val text = com.bumptech.glide.c_2.B(textState.value as ib.b_2, composer2)
        val textStyle = (composer2.consume(k_2.b) as i_2).b.a.c
        y4_2.b(text, paddedModifier, (composer2.consume(Ki.a_2.a) as Ki.b_2).d, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle,
                composer2, 0, 0, 131064)
    } else {
        // Skipped pass: the composer reuses the output of the last pass, and the caller's modifier
        // is kept for the restart lambda.
        composer2.skipToGroupEnd()
        modifier2 = modifier
    }
    // endRestartGroup returns null when the runtime needs no scope for this group. Otherwise the
    // lambda given to updateScope lets it re-run this function alone with the captured arguments.
    val restartScope = composer2.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(n(changed, 3, modifier2, useAlternateText))
    }
}

/**
 * Shows the user's documents as a list. Each entry gets a title and a subtitle built from the
 * document's fields and localized labels.
 */
fun showDocumentList(modifier: Modifier, id: Int, documents: kotlinx.collections.immutable.ImmutableList<k3>, onEvent: Function1<Any?, Unit>, composer: Composer, changed: Int) {
    val composer2 = composer as ComposerImpl
    composer2.startRestartGroup(-1981052043)
    // The slots are id (32 or 16), documents (256 or 128) and onEvent (2048 or 1024). With none
    // changed and no force bit, dirty & 0x493 equals 2 + 16 + 128 + 1024 = 1170, and the body may
    // be skipped.
    val dirty = changed or 6 or (if (composer2.changed(id)) 32 else 16) or (if (composer2.changedInstance(documents)) 256 else 128) or
            (if (composer2.changedInstance(onEvent)) 2048 else 1024)
    val modifier2: Modifier
    if (composer2.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        modifier2 = androidx.compose.ui.Modifier
        val context = composer2.consume(androidx.compose.ui.platform.LocalContext) as Context
        val focusManager = composer2.consume(androidx.compose.ui.platform.LocalFocusManager) as FocusManager
        // The item list depends on the documents' equality and on the context used to resolve
        // labels. A locale or configuration change that replaces the context rebuilds all titles
        // and subtitles.
        val itemsInvalid = composer2.changed(documents) or composer2.changed(context)
        var itemsHolder = composer2.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (itemsInvalid || itemsHolder == empty) {
            // The capacity is taken from the list size when documents is a Collection, and 10
            // otherwise.
            val items = ArrayList<vi.a_2>(if (documents is Collection<*>) documents.size else 10)
            for (document in documents) {
                // The title is document.e() and document.d() joined by a space. For example, "AA"
                // and "BB" give "AA BB"; a series "CC" on a j3_2 or h3_2 makes it "AA BB CC".
                val title = StringBuilder()
                title.append(document.e())
                title.append(" ")
                title.append(document.d())
                val subtitle = StringBuilder()
                var validUntil: String? = null
                // j3_2 and h3_2 follow the same steps and differ only in the label resource (A6 or
                // C6) and the formatter (s_2.a.f or s_2.c.f).
                if (document is j3_2) {
                    val series = document.i
                    if (series != null) {
                        title.append(" ")
                        title.append(series)
                    }
                    val typeLabel = e_2.g(f_2.a, sk.a_2.A6).a(context)
                    val formatter = s_2.a.f
                    val numberBuilder = StringBuilder(16)
                    ArrayList<Any?>()
                    val spanStyles = ArrayList<g1.c_2>()
                    ArrayList<Any?>()
                    // The document number d is the only content of the builder. spanStyles gets no
                    // entries, so ranges is always an empty list here.
                    numberBuilder.append(document.d)
                    val numberText = numberBuilder.toString()
                    val ranges = List(spanStyles.size) { index -> spanStyles[index].a(numberBuilder.length) }
                    // The number text and its ranges are wrapped in g_2 and passed to the
                    // formatter. Field a.b of the result is the number shown in the subtitle.
                    val formattedNumber = formatter.d(g_2(numberText, ranges)).a.b
                    val expiry = document.j
                    if (expiry != null) {
                        // validUntil stays null when the document has no j value, and then the
                        // subtitle has only two parts.
                        validUntil = Oh.k_2.l(expiry)
                    }
                    // The subtitle is "<label>, <formatted number>" with ", <validUntil>" added
                    // when present, for example "<label>, <number>, <date>".
                    subtitle.append(typeLabel)
                    subtitle.append(", $formattedNumber")
                    if (validUntil != null) {
                        subtitle.append(", " + validUntil)
                    }
                } else if (document is h3_2) {
                    val series = document.i
                    if (series != null) {
                        title.append(" ")
                        title.append(series)
                    }
                    val typeLabel = e_2.g(f_2.a, sk.a_2.C6).a(context)
                    val formatter = s_2.c.f
                    val numberBuilder = StringBuilder(16)
                    ArrayList<Any?>()
                    val spanStyles = ArrayList<g1.c_2>()
                    ArrayList<Any?>()
                    numberBuilder.append(document.d)
                    val numberText = numberBuilder.toString()
                    val ranges = List(spanStyles.size) { index -> spanStyles[index].a(numberBuilder.length) }
                    val formattedNumber = formatter.d(g_2(numberText, ranges)).a.b
                    val expiry = document.j
                    if (expiry != null) {
                        validUntil = Oh.k_2.l(expiry)
                    }
                    subtitle.append(typeLabel)
                    subtitle.append(", $formattedNumber")
                    if (validUntil != null) {
                        subtitle.append(", " + validUntil)
                    }
                } else {
                    // k3 values are accepted only as j3_2, h3_2 or i3_2. Any other subtype throws
                    // NoWhenBranchMatchedException while the list is built.
                    if (document !is i3_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    val formatter = s_2.b.f
                    val usesAlternateLabel = document.l
                    val number = document.d
                    // For i3_2 the flag l picks the label. With l true, label D6 is used and no
                    // expiry is appended. With l false, label B6 is used and j is appended as for
                    // the other types when present.
                    if (usesAlternateLabel) {
                        val typeLabel = e_2.g(f_2.a, sk.a_2.D6).a(context)
                        val numberBuilder = StringBuilder(16)
                        ArrayList<Any?>()
                        val spanStyles = ArrayList<g1.c_2>()
                        ArrayList<Any?>()
                        numberBuilder.append(number)
                        val numberText = numberBuilder.toString()
                        val ranges = List(spanStyles.size) { index -> spanStyles[index].a(numberBuilder.length) }
                        val formattedNumber = formatter.d(g_2(numberText, ranges)).a.b
                        subtitle.append(typeLabel)
                        subtitle.append(", $formattedNumber")
                    } else {
                        val typeLabel = e_2.g(f_2.a, sk.a_2.B6).a(context)
                        val numberBuilder = StringBuilder(16)
                        ArrayList<Any?>()
                        val spanStyles = ArrayList<g1.c_2>()
                        ArrayList<Any?>()
                        numberBuilder.append(number)
                        val numberText = numberBuilder.toString()
                        val ranges = List(spanStyles.size) { index -> spanStyles[index].a(numberBuilder.length) }
                        val formattedNumber = formatter.d(g_2(numberText, ranges)).a.b
                        val expiry = document.j
                        if (expiry != null) {
                            validUntil = Oh.k_2.l(expiry)
                        }
                        subtitle.append(typeLabel)
                        subtitle.append(", $formattedNumber")
                        if (validUntil != null) {
                            subtitle.append(", " + validUntil)
                        }
                    }
                }
                val titleText = title.toString()
                val subtitleText = subtitle.toString()
                // Each item holds the title, the document itself and the subtitle, so a selection
                // can hand back the original document.
                items.add(vi.a_2(titleText, document, subtitleText))
            }
            // The items are passed through u0_2.s0 and kept in a MutableState. The content lambda
            // below is keyed on this state object, so it is rebuilt only when the list itself is
            // rebuilt.
            itemsHolder = androidx.compose.runtime.mutableStateOf(u0_2.s0(items))
            composer2.updateRememberedValue(itemsHolder)
        }
        val itemsState = itemsHolder as MutableState
        val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier2, 1f)
        // The content is rebuilt when the items state, the focusManager instance, onEvent (mask
        // 0x1c00 equals 2048) or id (mask 0x70 equals 32) changed. This keeps the lambda from
        // holding stale values.
        val contentInvalid = composer2.changed(itemsState) or composer2.changedInstance(focusManager) or ((dirty and 0x1c00) == 2048) or
                ((dirty and 0x70) == 32)
        var content = composer2.rememberedValue()
        if (contentInvalid || content == empty) {
            // T.P_2 captures itemsState, focusManager, onEvent and id. The remembered object is
            // then passed as the content function to Ed.m_2.f.
            val listContent = T.P_2(itemsState, focusManager, onEvent, id, 4)
            composer2.updateRememberedValue(listContent)
            content = listContent
        }
        @Suppress("UNCHECKED_CAST")
        Ed.m_2.f(fillModifier, null, null, null, null, null, false, null, content as Function1<Any?, Unit>, composer2, 0, 510)
    } else {
        composer2.skipToGroupEnd()
        modifier2 = modifier
    }
    val restartScope = composer2.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(io.intercom.android.sdk.m5.components.j_2(modifier2, id, documents, onEvent, changed, 4))
    }
}

/**
 * Shows a title, an image and a hint text stacked in one layout node. The node uses the theme
 * spacing between children and start alignment.
 */
fun showBirthCertificateHint(modifier: Modifier, composer: Composer, changed: Int) {
    val composer2 = composer as ComposerImpl
    composer2.startRestartGroup(-1739210922)
    val dirty = changed or 6
    val modifier2: Modifier
    // With no changeable parameters besides the static modifier, dirty & 3 is 2 unless the force
    // bit is set. So the body runs only when forced or when the composer is not skipping.
    if (composer2.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        modifier2 = androidx.compose.ui.Modifier
        val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier2, 1f)
        val spacing = Ki.c_2.a
        val paddedModifier = androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.c_2.l(fillModifier,
                (composer2.consume(spacing) as Ki.d_2).e, 0f, 2), 0f, 0f, 0f, (composer2.consume(spacing) as Ki.d_2).e, 7)
        // The measure policy comes from z_2.a with the spacing value e and Alignment.Start. It is
        // set on the node below.
        val columnPolicy = z_2.a(J.m_2.g((composer2.consume(spacing) as Ki.d_2).e), androidx.compose.ui.Alignment.Start, composer2, 0)
        val keyHash = composer2.compositeKeyHashCode
        // compositeKeyHashCode is a Long. XOR-ing its high half into its low half and truncating
        // gives an Int, for example 0x0000000100000002 becomes 3.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composer2.currentCompositionLocalMap
        val materializedModifier = x0.a_2.c(composer2, paddedModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        // Node order matters: create a node only while inserting (reuse it otherwise), set the
        // measure policy, the composition locals, the key hash and the modifier, then emit the
        // children, and close with endNode.
        composer2.startReusableNode()
        if (composer2.inserting) {
            composer2.createNode(nodeFactory)
        } else {
            composer2.useNode()
        }
        app.tasks2.ComposerUtils.set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer2)
        app.tasks2.ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer2)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only when inserting or when it differs from the remembered one.
        // This avoids re-applying an unchanged value on every pass.
        if (composer2.inserting || composer2.rememberedValue() != compositeKeyHash) {
            run { composer2.updateRememberedValue(compositeKeyHash); composer2.apply(compositeKeyHash, setKeyHash) }
        }
        app.tasks2.ComposerUtils.set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer2)
        val title = com.bumptech.glide.c_2.B(sk.a_2.r6, composer2)
        val typography = k_2.b
        val titleStyle = (composer2.consume(typography) as i_2).b.a.c
        val colors = Ki.a_2.a
        y4_2.b(title, null, (composer2.consume(colors) as Ki.b_2).d, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle,
                composer2, 0, 0, 131066)
        // The image comes from resource j0 through b9.b_2.L. It carries the literal "birth
        // certificate hint" and a full-width modifier.
        O4.d_2.h(b9.b_2.L(sk.a_2.j0, composer2), "birth certificate hint",
                androidx.compose.foundation.layout.d_2.c(modifier2, 1f), null, U0.j_2.d, 0f, null, composer2, 25008, 104)
        // The hint text uses resource s6 and the same typography and color as the title above it.
        val hint = com.bumptech.glide.c_2.B(sk.a_2.s6, composer2)
        val hintStyle = (composer2.consume(typography) as i_2).b.a.c
        y4_2.b(hint, null, (composer2.consume(colors) as Ki.b_2).d, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, hintStyle,
                composer2, 0, 0, 131066)
        composer2.endNode()
    } else {
        composer2.skipToGroupEnd()
        modifier2 = modifier
    }
    val restartScope = composer2.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(Xh.i_2(modifier2, changed, 17))
    }
}

/**
 * Shows a title (t6) and a body text (u6), each full width with padding taken from the Ed.e_2
 * theme accessors. The two use different text styles and TextAlign values, 3 and 5.
 */
fun showLabeledFields(modifier: Modifier, composer: Composer, changed: Int) {
    val composer2 = composer as ComposerImpl
    composer2.startRestartGroup(1911168590)
    val dirty = changed or 6
    val modifier2: Modifier
    if (composer2.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        modifier2 = androidx.compose.ui.Modifier
        val titleModifier = androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.c_2.l(
                androidx.compose.foundation.layout.d_2.c(modifier2, 1f), Ed.e_2.r0(composer2).e, 0f, 2), 0f, 0f, 0f,
                Ed.e_2.r0(composer2).e, 7)
        val title = com.bumptech.glide.c_2.B(sk.a_2.t6, composer2)
        val titleStyle = Ed.e_2.x0(composer2).a.h
        y4_2.b(title, titleModifier, Ed.e_2.h0(composer2).d, 0L, null, null, null, 0L, androidx.compose.ui.text.style.TextAlign(3), 0L, 0, false, 0, 0, null, titleStyle,
                composer2, 0, 0, 130040)
        // The body modifier starts from fa.a_2.r, called with the spacing e and a fill fraction of
        // 1f, before the same two padding calls used for the title.
        val bodyModifier = androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.c_2.l(fa.a_2.r(modifier2,
                Ed.e_2.r0(composer2).e, composer2, modifier2, 1f), Ed.e_2.r0(composer2).e, 0f, 2), 0f, 0f, 0f, Ed.e_2.r0(composer2).e, 7)
        val body = com.bumptech.glide.c_2.B(sk.a_2.u6, composer2)
        val bodyStyle = Ed.e_2.x0(composer2).b.a.d
        y4_2.b(body, bodyModifier, Ed.e_2.h0(composer2).d, 0L, null, null, null, 0L, androidx.compose.ui.text.style.TextAlign(5), 0L, 0, false, 0, 0, null, bodyStyle,
                composer2, 0, 0, 130040)
    } else {
        composer2.skipToGroupEnd()
        modifier2 = modifier
    }
    val restartScope = composer2.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(Xh.i_2(modifier2, changed, 18))
    }
}

/**
 * Same padded full-width layout as showStatusText, but with the fixed resource H6. No remembered
 * state is needed because the text never changes.
 */
fun showHintText(modifier: Modifier, composer: Composer, changed: Int) {
    val composer2 = composer as ComposerImpl
    composer2.startRestartGroup(-817987994)
    val dirty = changed or 6
    val modifier2: Modifier
    if (composer2.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        modifier2 = androidx.compose.ui.Modifier
        val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier2, 1f)
        val spacing = Ki.c_2.a
        val paddedModifier = androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.c_2.l(fillModifier,
                (composer2.consume(spacing) as Ki.d_2).e, 0f, 2), 0f, 0f, 0f, (composer2.consume(spacing) as Ki.d_2).e, 7)
        val text = com.bumptech.glide.c_2.B(sk.a_2.H6, composer2)
        val textStyle = (composer2.consume(k_2.b) as i_2).b.a.c
        y4_2.b(text, paddedModifier, (composer2.consume(Ki.a_2.a) as Ki.b_2).d, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle,
                composer2, 0, 0, 131064)
    } else {
        composer2.skipToGroupEnd()
        modifier2 = modifier
    }
    val restartScope = composer2.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(Xh.i_2(modifier2, changed, 19))
    }
}

/**
 * Shows a full-width column centred horizontally: an image, a title, a message and a button that
 * calls onConfirm.
 */
fun showLonelyMenWarning(modifier: Modifier, onConfirm: Function0<Unit>, composer: Composer, changed: Int) {
    val composer2 = composer as ComposerImpl
    composer2.startRestartGroup(1346214590)
    // onConfirm is compared by instance, giving 32 if it is a new lambda and 16 if it is the same
    // one. As in showStatusText, only dirty & 0x13 == 18 lets the body be skipped.
    val dirty = changed or 6 or (if (composer2.changedInstance(onConfirm)) 32 else 16)
    val modifier2: Modifier
    if (composer2.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        modifier2 = androidx.compose.ui.Modifier
        // The scroll position from Q1.h_2.X(0, …) is remembered by the composer, so it survives
        // recomposition. The padding e from the theme spacing is added outside it.
        val scrollModifier = Q1.h_2.Z(androidx.compose.foundation.layout.d_2.c(modifier2, 1f), Q1.h_2.X(0, composer2, 1), false, true, true)
        val spacing = Ki.c_2.a
        val paddedModifier = androidx.compose.foundation.layout.c_2.j(scrollModifier, (composer2.consume(spacing) as Ki.d_2).e)
        val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
        // The column spacing is the same theme value e, and the children are centred horizontally.
        val columnPolicy = z_2.a(J.m_2.g((composer2.consume(spacing) as Ki.d_2).e), horizontalAlignment, composer2, 48)
        val keyHash = composer2.compositeKeyHashCode
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composer2.currentCompositionLocalMap
        val materializedModifier = x0.a_2.c(composer2, paddedModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        composer2.startReusableNode()
        if (composer2.inserting) {
            composer2.createNode(nodeFactory)
        } else {
            composer2.useNode()
        }
        app.tasks2.ComposerUtils.set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer2)
        app.tasks2.ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer2)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composer2.inserting || composer2.rememberedValue() != compositeKeyHash) {
            run { composer2.updateRememberedValue(compositeKeyHash); composer2.apply(compositeKeyHash, setKeyHash) }
        }
        app.tasks2.ComposerUtils.set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer2)
        // The image comes from resource Z and carries the literal "lonely men warning". Its
        // modifier is d_2.d(…, 191) plus full width.
        O4.d_2.h(b9.b_2.L(sk.a_2.Z, composer2), "lonely men warning",
                androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.d_2.d(modifier2, 191), 1f),
                null, U0.j_2.c, 0f, null, composer2, 25008, 104)
        // Title H5 and message I5 share the title color and TextAlign value 3 but use different
        // typography fields (a.h and b.a.d).
        val title = com.bumptech.glide.c_2.B(sk.a_2.H5, composer2)
        val typography = k_2.b
        val titleStyle = (composer2.consume(typography) as i_2).a.h
        val colors = Ki.a_2.a
        val titleColor = (composer2.consume(colors) as Ki.b_2).d
        y4_2.b(title, androidx.compose.foundation.layout.d_2.c(modifier2, 1f), titleColor, 0L, null, null, null, 0L, androidx.compose.ui.text.style.TextAlign(3),
                0L, 0, false, 0, 0, null, titleStyle, composer2, 48, 0, 130040)
        val message = com.bumptech.glide.c_2.B(sk.a_2.I5, composer2)
        val messageStyle = (composer2.consume(typography) as i_2).b.a.d
        val messageColor = (composer2.consume(colors) as Ki.b_2).d
        y4_2.b(message, androidx.compose.foundation.layout.d_2.c(modifier2, 1f), messageColor, 0L, null, null, null, 0L, androidx.compose.ui.text.style.TextAlign(3),
                0L, 0, false, 0, 0, null, messageStyle, composer2, 48, 0, 130040)
        val buttonModifier = androidx.compose.foundation.layout.d_2.c(modifier2, 1f)
        val buttonStyle = ji.l_2.M
        // The mask 0x70 holds onConfirm's change bits. Shifting them left by 12 moves them to
        // 0x70000 in the button's second changed word; for example "same" 16 becomes 65536. This
        // lets the button skip work when onConfirm is unchanged.
        j6.g_2.e(buttonModifier, com.bumptech.glide.c_2.B(sk.a_2.J5, composer2), null, null, null, buttonStyle, null, null, false, false, null,
                null, null, onConfirm, composer2, 196614, (dirty shl 12) and 0x70000, 32732)
        composer2.endNode()
    } else {
        composer2.skipToGroupEnd()
        modifier2 = modifier
    }
    val restartScope = composer2.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(Yg.b_2(modifier2, onConfirm, changed, 10))
    }
}

/**
 * Shows a selectable list of nationalities. Each item shows nationality.a with an empty subtitle
 * and carries the nationality object itself.
 */
fun showNationalityPicker(modifier: Modifier, id: Int, nationalities: kotlinx.collections.immutable.ImmutableList<m1_2>, selectedNationality: m1_2, onEvent: Function1<Any?, Unit>,
        composer: Composer, changed: Int) {
    val composer2 = composer as ComposerImpl
    composer2.startRestartGroup(1675689901)
    // The slots are id, nationalities, selectedNationality and onEvent, with "same" values 16,
    // 128, 1024 and 8192. With all four the same, dirty & 0x2493 equals 9362 and the body may be
    // skipped.
    val dirty = changed or 6 or (if (composer2.changed(id)) 32 else 16) or (if (composer2.changedInstance(nationalities)) 256 else 128) or
            (if (composer2.changedInstance(selectedNationality)) 2048 else 1024) or (if (composer2.changedInstance(onEvent)) 16384 else 8192)
    // Starts as the caller's modifier, so the skipped branch needs no assignment. A running pass
    // replaces it with the plain Modifier.
    var modifier2: Modifier = modifier
    if (composer2.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
        modifier2 = androidx.compose.ui.Modifier
        val focusManager = composer2.consume(androidx.compose.ui.platform.LocalFocusManager) as FocusManager
        // The items are rebuilt only when the nationality list is no longer equal to the last one.
        // selectedNationality is not part of this key.
        val itemsInvalid = composer2.changed(nationalities)
        var itemsHolder = composer2.rememberedValue()
        if (itemsInvalid || itemsHolder == androidx.compose.runtime.Composer.Empty) {
            val items = ArrayList<vi.a_2>(if (nationalities is Collection<*>) nationalities.size else 10)
            for (nationality in nationalities) {
                items.add(vi.a_2(nationality.a, nationality, ""))
            }
            itemsHolder = androidx.compose.runtime.mutableStateOf(u0_2.s0(items))
            composer2.updateRememberedValue(itemsHolder)
        }
        val itemsState = itemsHolder as MutableState
        // The list state is remembered with start index 0, so the scroll position survives
        // recomposition of this function.
        val listState = E_2.a(0, composer2, 0, 3)
        // The content is a tracked composable lambda with a fixed key. It captures listState, the
        // items, the current selection, focusManager, onEvent and id, so S7.a_2.d receives it as
        // one object.
        S7.a_2.d(listState, 0f, 0f, false, false,
                androidx.compose.runtime.internal.composableLambda(composer2, 306473180, true, O0_2(listState, itemsState, selectedNationality, focusManager, onEvent, id, 16)), composer2, 196608,
                30)
    } else {
        composer2.skipToGroupEnd()
    }
    val restartScope = composer2.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(Q6.s_2(modifier2, id, nationalities, selectedNationality, onEvent, changed, 10))
    }
}

/**
 * Lets the user choose among serialNumbers plus one extra option labelled F6. Each item uses the
 * serial number as both its text and its value.
 */
fun showSerialNumberPicker(modifier: Modifier, id: Int, currentSerialNumber: String, serialNumbers: kotlinx.collections.immutable.ImmutableList<String>, onEvent: Function1<Any?, Unit>,
        composer: Composer, changed: Int) {
    val composer2 = composer as ComposerImpl
    composer2.startRestartGroup(1432911803)
    val dirty = changed or 6 or (if (composer2.changed(id)) 32 else 16) or (if (composer2.changed(currentSerialNumber)) 256 else 128) or
            (if (composer2.changed(serialNumbers)) 2048 else 1024) or (if (composer2.changedInstance(onEvent)) 16384 else 8192)
    val modifier2: Modifier
    if (composer2.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
        modifier2 = androidx.compose.ui.Modifier
        val focusManager = composer2.consume(androidx.compose.ui.platform.LocalFocusManager) as FocusManager
        // Uses the dirty bit for serialNumbers (mask 0x1c00 equals 2048) rather than a new
        // equality check. The items are rebuilt only when the list compared unequal on entry.
        val serialNumbersChanged = (dirty and 0x1c00) == 2048
        var itemsHolder = composer2.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (serialNumbersChanged || itemsHolder == empty) {
            val items = ArrayList<vi.a_2>(if (serialNumbers is Collection<*>) serialNumbers.size else 10)
            for (serialNumber in serialNumbers) {
                items.add(vi.a_2(serialNumber, serialNumber))
            }
            itemsHolder = androidx.compose.runtime.mutableStateOf(u0_2.s0(items))
            composer2.updateRememberedValue(itemsHolder)
        }
        val itemsState = itemsHolder as MutableState
        val extraLabel = com.bumptech.glide.c_2.B(sk.a_2.F6, composer2)
        var extraHolder = composer2.rememberedValue()
        // The extra option is built once, when its slot is empty, from the label read in that
        // pass. It is not keyed on anything.
        if (extraHolder == empty) {
            extraHolder = vi.a_2(extraLabel, extraLabel)
            composer2.updateRememberedValue(extraHolder)
        }
        val extraOption = extraHolder as vi.a_2
        val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier2, 1f)
        // The content is rebuilt when currentSerialNumber (0x380 equals 256), the items,
        // focusManager, onEvent (0xe000 equals 16384) or id (0x70 equals 32) changed.
        val contentInvalid = ((dirty and 0x380) == 256) or composer2.changed(itemsState) or composer2.changedInstance(focusManager) or
                ((dirty and 0xe000) == 16384) or ((dirty and 0x70) == 32)
        var content = composer2.rememberedValue()
        if (contentInvalid || content == empty) {
            // The content object captures the items, the current serial number, focusManager,
            // onEvent, id and the extra option.
            val listContent = io.intercom.android.sdk.ui.preview.ui.d_2(itemsState, currentSerialNumber, focusManager, onEvent, id, extraOption)
            composer2.updateRememberedValue(listContent)
            content = listContent
        }
        @Suppress("UNCHECKED_CAST")
        Ed.m_2.f(fillModifier, null, null, null, null, null, false, null, content as Function1<Any?, Unit>, composer2, 0, 510)
    } else {
        composer2.skipToGroupEnd()
        modifier2 = modifier
    }
    val restartScope = composer2.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(Q6.s_2(modifier2, id, currentSerialNumber, serialNumbers, onEvent, changed, 11))
    }
}

/**
 * Same padded full-width text layout as showHintText, with the fixed resource G6.
 */
fun showSubtitle(modifier: Modifier, composer: Composer, changed: Int) {
    val composer2 = composer as ComposerImpl
    composer2.startRestartGroup(-2056216074)
    val dirty = changed or 6
    val modifier2: Modifier
    if (composer2.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        modifier2 = androidx.compose.ui.Modifier
        val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier2, 1f)
        val spacing = Ki.c_2.a
        val paddedModifier = androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.c_2.l(fillModifier,
                (composer2.consume(spacing) as Ki.d_2).e, 0f, 2), 0f, 0f, 0f, (composer2.consume(spacing) as Ki.d_2).e, 7)
        val text = com.bumptech.glide.c_2.B(sk.a_2.G6, composer2)
        val textStyle = (composer2.consume(k_2.b) as i_2).b.a.c
        y4_2.b(text, paddedModifier, (composer2.consume(Ki.a_2.a) as Ki.b_2).d, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle,
                composer2, 0, 0, 131064)
    } else {
        composer2.skipToGroupEnd()
        modifier2 = modifier
    }
    val restartScope = composer2.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(Xh.i_2(modifier2, changed, 20))
    }
}

/**
 * Same padded full-width layout, using style h and androidx.compose.ui.text.style.TextAlign(3) with resource v6.
 */
fun showFooterText(modifier: Modifier, composer: Composer, changed: Int) {
    // The restart group key, skip check and padded layout follow showSubtitle. The only
    // differences are the resource, the typography field a.h and a TextAlign value passed to
    // y4_2.b.
    val composer2 = composer as ComposerImpl
    composer2.startRestartGroup(-1720929098)
    val dirty = changed or 6
    val modifier2: Modifier
    if (composer2.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        modifier2 = androidx.compose.ui.Modifier
        val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier2, 1f)
        val spacing = Ki.c_2.a
        val paddedModifier = androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.c_2.l(fillModifier,
                (composer2.consume(spacing) as Ki.d_2).e, 0f, 2), 0f, 0f, 0f, (composer2.consume(spacing) as Ki.d_2).e, 7)
        val text = com.bumptech.glide.c_2.B(sk.a_2.v6, composer2)
        val textStyle = (composer2.consume(k_2.b) as i_2).a.h
        y4_2.b(text, paddedModifier, (composer2.consume(Ki.a_2.a) as Ki.b_2).d, 0L, null, null, null, 0L, androidx.compose.ui.text.style.TextAlign(3), 0L, 0, false, 0, 0,
                null, textStyle, composer2, 0, 0, 130040)
    } else {
        composer2.skipToGroupEnd()
        modifier2 = modifier
    }
    val restartScope = composer2.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(Xh.i_2(modifier2, changed, 21))
    }
}

/**
 * Lets the user pick a document type from types. The labels are localized through t_2.H and the
 * current context.
 */
fun showDocumentTypePicker(modifier: Modifier, id: Int, currentType: l3, types: kotlinx.collections.immutable.ImmutableList<l3>, onEvent: Function1<Any?, Unit>, composer: Composer,
        changed: Int) {
    val composer2 = composer as ComposerImpl
    composer2.startRestartGroup(-1772423686)
    // currentType is compared by its ordinal, so two different instances of the same constant
    // count as unchanged.
    val dirty = changed or 6 or (if (composer2.changed(id)) 32 else 16) or (if (composer2.changed(currentType.ordinal)) 256 else 128) or
            (if (composer2.changed(types)) 2048 else 1024) or (if (composer2.changedInstance(onEvent)) 16384 else 8192)
    val modifier2: Modifier
    if (composer2.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
        modifier2 = androidx.compose.ui.Modifier
        val context = composer2.consume(androidx.compose.ui.platform.LocalContext) as Context
        val focusManager = composer2.consume(androidx.compose.ui.platform.LocalFocusManager) as FocusManager
        // The labels depend on types (mask 0x1c00 equals 2048) and on context. A context change
        // re-resolves every label even when types is the same.
        val itemsInvalid = ((dirty and 0x1c00) == 2048) or composer2.changed(context)
        var itemsHolder = composer2.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (itemsInvalid || itemsHolder == empty) {
            val items = ArrayList<vi.a_2>(if (types is Collection<*>) types.size else 10)
            for (type in types) {
                // t_2.H maps each type to a resource id. e_2.g(f_2.a, …).a(context) turns it into
                // the label stored with the type.
                val typeResource = t_2.H(type)
                val typeName = e_2.g(f_2.a, typeResource).a(context)
                items.add(vi.a_2(typeName, type, ""))
            }
            itemsHolder = androidx.compose.runtime.mutableStateOf(u0_2.s0(items))
            composer2.updateRememberedValue(itemsHolder)
        }
        val itemsState = itemsHolder as MutableState
        val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier2, 1f)
        // The content is rebuilt when the items, currentType (0x380 equals 256), focusManager,
        // onEvent (0xe000 equals 16384) or id (0x70 equals 32) changed.
        val contentInvalid = composer2.changed(itemsState) or ((dirty and 0x380) == 256) or composer2.changedInstance(focusManager) or
                ((dirty and 0xe000) == 16384) or ((dirty and 0x70) == 32)
        var content = composer2.rememberedValue()
        if (contentInvalid || content == empty) {
            content = E0_2(itemsState, currentType, focusManager, onEvent, id, 4)
            composer2.updateRememberedValue(content)
        }
        @Suppress("UNCHECKED_CAST")
        Ed.m_2.f(fillModifier, null, null, null, null, null, false, null, content as Function1<Any?, Unit>, composer2, 0, 510)
    } else {
        composer2.skipToGroupEnd()
        modifier2 = modifier
    }
    val restartScope = composer2.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(Q6.s_2(modifier2, id, currentType, types, onEvent, changed, 12))
    }
}

/**
 * Shows a date picker whose state is kept in sync with the start selection, the min and max dates
 * and the scroll target through keyed effects.
 */
@Suppress("UNCHECKED_CAST")
fun showDatePicker(modifier: Modifier, startSelection: LocalDate, minDate: LocalDate, maxDate: LocalDate, exposedInitDateToScroll: LocalDate, onEvent: Function1<Any?, Unit>,
        composer: Composer, changed: Int) {
    val composer2 = composer as ComposerImpl
    composer2.startRestartGroup(1218893973)
    // Five slots are checked, with "same" values 16, 128, 1024, 8192 and 65536. All unchanged and
    // not forced gives dirty & 0x12493 == 74898, and the body may be skipped.
    val dirty = changed or 6 or (if (composer2.changedInstance(startSelection)) 32 else 16) or (if (composer2.changedInstance(minDate)) 256 else 128) or
            (if (composer2.changedInstance(maxDate)) 2048 else 1024) or (if (composer2.changedInstance(exposedInitDateToScroll)) 16384 else 8192) or
            (if (composer2.changedInstance(onEvent)) 131072 else 65536)
    val modifier2: Modifier
    if (composer2.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
        modifier2 = androidx.compose.ui.Modifier
        val focusManager = composer2.consume(androidx.compose.ui.platform.LocalFocusManager) as FocusManager
        // The chosen-dates callback is rebuilt only when focusManager changes. The onEvent it
        // holds is the one from the pass that built it.
        val callbackInvalid = composer2.changed(focusManager)
        var callbackHolder = composer2.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (callbackInvalid || callbackHolder == empty) {
            callbackHolder = hk.e_2(18, onEvent, focusManager)
            composer2.updateRememberedValue(callbackHolder)
        }
        val onDatesChosen = callbackHolder as Function2<Any?, Any?, Unit>
        var stateHolder = composer2.rememberedValue()
        // The picker state is created only when the slot is empty. It keeps the callback from that
        // first pass for as long as it stays in the composition.
        if (stateHolder == empty) {
            stateHolder = ni.f_2(onDatesChosen)
            composer2.updateRememberedValue(stateHolder)
        }
        val pickerState = stateHolder as ni.f_2
        // Each effect block below is remembered under the same inputs it is launched with. When
        // pickerState or the matching date changes, a new block is built for the new key.
        val startInvalid = composer2.changedInstance(pickerState) or composer2.changedInstance(startSelection)
        var startEffect = composer2.rememberedValue()
        if (startInvalid || startEffect == empty) {
            startEffect = ni.o_2(pickerState, startSelection, null)
            composer2.updateRememberedValue(startEffect)
        }
        app.tasks2.ComposerUtils.launchedEffect(pickerState, startSelection, startEffect as Function2<Any?, Any?, Any?>, composer2)
        val disabled = false
        // disabled is the constant false. Including it in the keys adds a fixed value, so only
        // pickerState and startSelection can trigger a rebuild here.
        val rangeInvalid = composer2.changed(false) or composer2.changedInstance(pickerState) or composer2.changedInstance(startSelection)
        var rangeEffect = composer2.rememberedValue()
        if (rangeInvalid || rangeEffect == empty) {
            rangeEffect = p_2(pickerState, startSelection, null)
            composer2.updateRememberedValue(rangeEffect)
        }
        app.tasks2.ComposerUtils.launchedEffect(pickerState, startSelection, disabled, rangeEffect as Function2<Any?, Any?, Any?>, composer2)
        // The next two blocks, ni.q_2 and ni.r_2, depend only on pickerState and the constant
        // false. In practice they are built once per picker state.
        val firstFlagInvalid = composer2.changedInstance(pickerState) or composer2.changed(false)
        var firstFlagEffect = composer2.rememberedValue()
        if (firstFlagInvalid || firstFlagEffect == empty) {
            firstFlagEffect = ni.q_2(pickerState, null)
            composer2.updateRememberedValue(firstFlagEffect)
        }
        app.tasks2.ComposerUtils.launchedEffect(pickerState, disabled, firstFlagEffect as Function2<Any?, Any?, Any?>, composer2)
        val secondFlagInvalid = composer2.changedInstance(pickerState) or composer2.changed(false)
        var secondFlagEffect = composer2.rememberedValue()
        if (secondFlagInvalid || secondFlagEffect == empty) {
            secondFlagEffect = ni.r_2(pickerState, null)
            composer2.updateRememberedValue(secondFlagEffect)
        }
        app.tasks2.ComposerUtils.launchedEffect(pickerState, disabled, secondFlagEffect as Function2<Any?, Any?, Any?>, composer2)
        // The min and max bounds are sent to the picker state through separate blocks. A change to
        // one bound does not rebuild the other.
        val minDateInvalid = composer2.changedInstance(pickerState) or composer2.changedInstance(minDate)
        var minDateEffect = composer2.rememberedValue()
        if (minDateInvalid || minDateEffect == empty) {
            minDateEffect = ni.s_2(pickerState, minDate, null)
            composer2.updateRememberedValue(minDateEffect)
        }
        app.tasks2.ComposerUtils.launchedEffect(pickerState, minDate, minDateEffect as Function2<Any?, Any?, Any?>, composer2)
        val maxDateInvalid = composer2.changedInstance(pickerState) or composer2.changedInstance(maxDate)
        var maxDateEffect = composer2.rememberedValue()
        if (maxDateInvalid || maxDateEffect == empty) {
            maxDateEffect = ni.t_2(pickerState, maxDate, null)
            composer2.updateRememberedValue(maxDateEffect)
        }
        app.tasks2.ComposerUtils.launchedEffect(pickerState, maxDate, maxDateEffect as Function2<Any?, Any?, Any?>, composer2)
        // exposedInitDateToScroll has its own block, so changing the scroll target leaves the
        // selection and bound blocks as they are.
        val scrollInvalid = composer2.changedInstance(pickerState) or composer2.changedInstance(exposedInitDateToScroll)
        var scrollEffect = composer2.rememberedValue()
        if (scrollInvalid || scrollEffect == empty) {
            scrollEffect = ni.n(pickerState, exposedInitDateToScroll, null)
            composer2.updateRememberedValue(scrollEffect)
        }
        app.tasks2.ComposerUtils.launchedEffect(pickerState, exposedInitDateToScroll, scrollEffect as Function2<Any?, Any?, Any?>, composer2)
        val spacing = Ki.c_2.a
        // The picker gets padding from spacing field f, with 0f in the second position. It shares
        // the same pickerState that the effects above update.
        ni.a_2.a(androidx.compose.foundation.layout.c_2.n(modifier2, (composer2.consume(spacing) as Ki.d_2).f, 0f, (composer2.consume(spacing) as Ki.d_2).f,
                (composer2.consume(spacing) as Ki.d_2).f, 2), null, pickerState, composer2, 512)
    } else {
        composer2.skipToGroupEnd()
        modifier2 = modifier
    }
    val restartScope = composer2.endRestartGroup()
    if (restartScope != null) {
        // w_2 captures all six inputs and the caller's changed word, so a restart re-runs the
        // picker with the same dates and onEvent.
        restartScope.updateScope(w_2(modifier2, startSelection, minDate, maxDate, exposedInitDateToScroll, onEvent, changed))
    }
}
