/*
 * SectionLambda holds a kind, an expanded flag and a click handler, and its invoke composes the
 * body for that kind. Kind 0 stacks the support and visa sections in a column, and any other kind
 * shows BookingSection.
 */
package app.booking.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sections.BookingSection
import text.theme.LocalDsSpacing

/**
 * Содержимое раскрываемого блока: разделы визы (kind 0) или секция бронирования.
 */
class SectionLambda(
	private val kind: Int,
	private val expanded: Boolean,
	private val onClick: () -> Unit,
) {
	@Composable
	operator fun invoke() {
		when (this.kind) {
			0 -> {
				Column(
					modifier = Modifier.fillMaxWidth(),
					verticalArrangement = Arrangement.spacedBy(LocalDsSpacing.current.sectionSpacing),
				) {
					// Sections appear in this order, and the action link is included only when
					// expanded.
					showSupportHeader()
					showVisaHeader()
					showVisaDetails()
					if (expanded) {
						showActionLink(onClick = onClick)
					}
					showFormattedLabel(if (expanded) 5 else 4)
				}
			}
			else -> BookingSection(visible = this.expanded, onClick = this.onClick)
		}
	}
}
