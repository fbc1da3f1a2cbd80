/*
 * Builds the booking screen's Compose pieces: titled sections, option cards, captions and a
 * bulleted subtitle line. The title composables all go through showSectionTitle, which puts a
 * secondary-coloured caption above a ColumnScope content slot filled by one of the top-level
 * content lambdas. The option cards hand a full-width modifier, title, click handler and a
 * composable body to d_2.a. showSupportChat remembers an ArticleOpenAction and passes it to the
 * FaqViewModel's collectEvents. Colours, spacing and typography are read from the Ds composition
 * locals.
 */
package app.booking.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.model.ext.CheckoutNavigator
import app.resources.AppResources
import app.ui.screens.ScreenContentLambda
import cards.CardStyles
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import faq.FaqViewModel
import ui.survey.lambda.TextStyleContent
import app.ui.lambda2.PageContentLambda
import text.theme.LocalDsColors
import text.theme.LocalDsSpacing
import text.theme.LocalDsTypography

/**
 * Each lambda creates a fresh ScreenContentLambda with its Int on every composition and invokes it
 * with the surrounding ColumnScope as receiver.
 */
val visaHeaderContent: @Composable ColumnScope.() -> Unit = { ScreenContentLambda(21)(this) }

val visaDetailsContent: @Composable ColumnScope.() -> Unit = { ScreenContentLambda(22)(this) }

val supportChatContent: @Composable ColumnScope.() -> Unit = { ScreenContentLambda(23)(this) }

val annulationButtonContent: @Composable ColumnScope.() -> Unit = { ScreenContentLambda(24)(this) }

@Composable
fun showVisaHeader(modifier: Modifier = Modifier) {
    // The header title is paired with visaDetailsContent, not visaHeaderContent; the code decides
    // which body follows each title.
    showSectionTitle(text = c_2.B(AppResources.visaHeaderTitle), content = visaDetailsContent)
}

@Composable
fun showVisaDetails(modifier: Modifier = Modifier) {
    showSectionTitle(text = c_2.B(AppResources.visaDetailsTitle), content = supportChatContent)
}

@Composable
fun showSupportChat(controller: FaqViewModel, navigatorBridge: CheckoutNavigator) {
    val context = LocalContext.current
    // Keyed on context and navigatorBridge, so recompositions reuse one action instance until
    // either key changes.
    val action = remember(context, navigatorBridge) {
        ArticleOpenAction(navigatorBridge = navigatorBridge, context = context)
    }
    controller.collectEvents(action)
}

@Composable
fun showAnnulationButton(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onClick: () -> Unit,
    onAnnulationDetailsClick: () -> Unit
) {
    // The three option cards pass the same null, CardStyles.option and boolean arguments and
    // differ only in title, click handler and trailing body, so a change to the shared look must
    // be repeated in each call.
    d_2.a(
        modifier.fillMaxWidth(),
        visible,
        c_2.B(AppResources.annulationTitle),
        null,
        CardStyles.option,
        false,
        true,
        false,
        onClick,
        { PageContentLambda(1, onAnnulationDetailsClick)() },
    )
}

@Composable
fun showVisaNoteButton(
    modifier: Modifier = Modifier,
    visible: Boolean,
    visaNote: String,
    onClick: () -> Unit
) {
    d_2.a(
        modifier.fillMaxWidth(),
        visible,
        c_2.B(AppResources.visaNoteTitle),
        null,
        CardStyles.option,
        false,
        true,
        false,
        onClick,
        { TextStyleContent(visaNote, 2)() },
    )
}

@Composable
fun showVisaDetailsButton(
    modifier: Modifier = Modifier,
    visible: Boolean,
    expanded: Boolean,
    onClick: () -> Unit,
    onVisaDetailsClicked: () -> Unit
) {
    // The body is SectionLambda kind 0, so expanded decides whether the action link appears and
    // which number reaches showFormattedLabel.
    d_2.a(
        modifier.fillMaxWidth(),
        visible,
        c_2.B(AppResources.visaDetailsButtonTitle),
        null,
        CardStyles.option,
        false,
        true,
        false,
        onClick,
        { SectionLambda(0, expanded, onVisaDetailsClicked)() },
    )
}

@Composable
fun showSupportHeader(modifier: Modifier = Modifier) {
    showSectionTitle(text = c_2.B(AppResources.supportHeaderTitle), content = visaHeaderContent)
}

@Composable
fun showFormattedLabel(arg: Int, modifier: Modifier = Modifier) {
    // Unlike the other titles this uses c_2.C with arg; SectionLambda passes 4 or 5 here.
    showSectionTitle(text = c_2.C(AppResources.formattedLabel, arg), content = annulationButtonContent)
}

@Composable
fun showActionLink(modifier: Modifier = Modifier, onClick: () -> Unit) {
    showSectionTitle(text = c_2.B(AppResources.actionLinkTitle), content = { MenuContentLambda(0, onClick)(this) })
}

@Composable
fun showSectionTitle(text: String, content: @Composable ColumnScope.() -> Unit) {
    // The title and content both fill the width and are spaced by itemSpacing; the caller's
    // modifier is not applied here.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalDsSpacing.current.itemSpacing),
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = LocalDsColors.current.textSecondary,
            style = LocalDsTypography.current.body.accent.caption,
        )
        // Runs inside the Column, which is why every content lambda takes a ColumnScope receiver.
        content()
    }
}

@Composable
fun showCaption(modifier: Modifier = Modifier, text: String, color: Color = LocalDsColors.current.textTertiary) {
    Text(text = text, modifier = modifier.fillMaxWidth(), color = color, style = LocalDsTypography.current.body.regular.caption, )
}

// Строка вида « • подзаголовок текст»: маркер и текст во втором стиле, подзаголовок в первом
@Composable
fun showSubtitleLine(
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    text: String,
    primaryStyle: TextStyle = LocalDsTypography.current.body.accent.caption.copy(color = LocalDsColors.current.textSecondary),
    secondaryStyle: TextStyle = LocalDsTypography.current.body.regular.caption.copy(color = LocalDsColors.current.textTertiary),
) {
    // Rebuilt only when text, subtitle or either style changes. With subtitle "Visa" and text
    // "ready" it yields " • Visa ready", where " • " and "ready" use secondaryStyle and "Visa "
    // uses primaryStyle.
    val label by remember(text, subtitle, primaryStyle, secondaryStyle) {
        mutableStateOf(
            buildAnnotatedString {
                // One paragraph style gives the whole line secondaryStyle's line height, even over
                // the primary span.
                withStyle(ParagraphStyle(lineHeight = secondaryStyle.lineHeight)) {
                    withStyle(secondaryStyle.toSpanStyle()) {
                        append(" • ")
                    }
                    // With a null subtitle no extra space is added, giving " • ready".
                    if (subtitle != null) {
                        withStyle(primaryStyle.toSpanStyle()) {
                            append(subtitle)
                            append(" ")
                        }
                    }
                    withStyle(secondaryStyle.toSpanStyle()) {
                        append(text)
                    }
                }
            }
        )
    }

    // The styles are already inside label, so Text gets no style argument.
    Text(text = label, modifier = modifier, )
}
