/*
 * Builds the Compose UI for a travel search screen and for a compact search-parameters bottom
 * sheet. SearchScreen collects state from SearchViewModel and forwards lifecycle callbacks to it.
 * It also shows dialogs and routes the view model's one-shot flows into a remembered
 * BottomSheetController, then hosts a scrollable column of header, action bar and extras.
 * SearchTabsPanel pairs a row of type tabs with a vertical pager of per-type forms. Each form
 * field turns part of SearchParams into a display string inside remember and draws it with
 * LabeledValueColumn or LabeledValueRow, and every click is reported upward as a SearchEvent or
 * SearchParamsEvent rather than changing state locally. SearchParamsSheet repeats this flow for
 * SearchParamsViewModel, closing its sheet before handing the applied SearchParams to onApply.
 */
package app.search4

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.data.BannersRepository
import app.data.RecentSearchesRepository
import app.date.formatLongDate
import app.date.formatPattern
import app.date.formatShortDate
import app.di.AppKoin
import app.navigation.NavigatorBridge
import app.resources.AppResources
import app.search.ui.SearchActionBar
import app.search.ui.SearchExtras
import app.search.ui.SearchHeader
import app.search.ui.SearchVisibilityEffect
import app.search.ui.hotelCategoriesText
import app.search.ui.mealTypesText
import app.search7.FeatureFlagsSync
import app.search7.SearchLauncher
import app.search7.SearchTypeChecks
import app.travel.model.City
import app.travel.model.Country
import app.travel.model.DateRange
import app.travel.model.DateVariant
import app.travel.model.Hotel
import app.travel.model.HotelCategory
import app.travel.model.MealType
import app.travel.model.NightRange
import app.travel.model.PriceRange
import app.travel.model.Resort
import app.travel.model.SearchParams
import app.travel.model.SearchType
import app.travel.model.TouristGroup
import app.ui.buttons.PrimaryButton
import app.ui.buttons.SecondaryButton
import app.ui.components.AppIcon
import app.ui.components.SearchPagerState
import app.ui.components.VerticalTabsPager
import app.ui.core.LoadingOverlay
import app.ui.dialogs.AppAlertDialog
import app.ui.dialogs.MessagesEffect
import app.ui.progress.ProgressDialog
import app.ui.sheet.BottomSheetController
import app.ui.sheet.BottomSheetHost
import app.ui.theme.AccentColor
import app.ui.theme.InactiveColor
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppShapes
import app.ui.theme.LocalAppTypography
import app.ui.theme.TitleTextColor
import app.util.formatPrice
import app.util.hasValue
import dev.icerock.moko.resources.compose.pluralStringResource
import dev.icerock.moko.resources.compose.stringResource
import dev.icerock.moko.resources.desc.PluralFormatted
import dev.icerock.moko.resources.desc.ResourceFormatted
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus

/**
 * Content lambda for the sheet's search button, declared once at top level so the same instance is
 * passed on every recomposition.
 */
val searchButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(AppResources.searchButton))
}

/** Label above value, both left-aligned; the whole column is clickable without ripple. */
@Composable
fun LabeledValueColumn(
    modifier: Modifier,
    label: String,
    value: String,
    onClick: () -> Unit,
) {
    // Keyed on label, so a new label string replaces the state and the shown text follows the
    // parameter.
    val labelState = remember(label) { mutableStateOf(label) }
    // The clickable gets its own remembered interaction source and a null indication, so taps call
    // onClick without drawing a ripple.
    Column(
        modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick,
        ),
    ) {
        // fillMaxWidth together with TextAlign.Start keeps the label flush left even when the
        // column is wider than the text.
        Text(
            labelState.value,
            Modifier.fillMaxWidth(),
            color = TitleTextColor,
            textAlign = TextAlign.Start,
            style = LocalAppTypography.current.titleMedium.copy(lineHeight = 18.sp),
        )
        Spacer(Modifier.height(4.dp))
        Text(
            value,
            Modifier.fillMaxWidth(),
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.Start,
            style = LocalAppTypography.current.bodyLarge.copy(lineHeight = 20.sp),
        )
    }
}

/** Label and value on one white rounded line, the value right-aligned. */
@Composable
fun LabeledValueRow(
    modifier: Modifier,
    label: String,
    value: String,
    onClick: () -> Unit,
) {
    // The order of modifiers matters: clip precedes background so the white fill is rounded, and
    // clickable precedes padding so the 16dp side padding is part of the touch area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label has no weight, so the Row measures it first at its own width; the value is
        // measured afterwards and gets what is left.
        Text(
            label,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.bodyMedium.copy(color = LocalAppColors.current.textHint),
        )
        // weight(1f) gives the value the remaining width, and with End alignment and ellipsis a
        // long value is cut at the label side of the row's right edge.
        Text(
            value,
            Modifier.weight(1f),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.bodyMedium.copy(color = LocalAppColors.current.textPrimary),
        )
    }
}

@Composable
fun SearchPage(
    type: SearchType,
    params: SearchParams,
    showSecondaryAction: Boolean,
    onEvent: (SearchEvent) -> Unit,
    state: MainSearchState,
) {
    // True only for SearchType.Hotels and recreated when type changes; it hides the departure city
    // in the form and picks the hotel button text in SearchActions.
    val isHotelMode = remember(type) { mutableStateOf(type == SearchType.Hotels) }
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) lets the scrolling form take all height left after the actions and the 32dp
        // spacer.
        SearchForm(Modifier.weight(1f), type, params, isHotelMode.value, onEvent, state)
        Spacer(Modifier.height(32.dp))
        SearchActions(isHotelMode.value, showSecondaryAction, onEvent)
    }
}

@Composable
fun TouristsColumnField(modifier: Modifier, tourists: TouristGroup, onClick: () -> Unit) {
    // Children and infants are shown as one count, e.g. 1 child and 1 infant give a children
    // plural for 2.
    val childrenCount = remember(tourists) { mutableIntStateOf(tourists.children + tourists.infants) }
    val adultsText = pluralStringResource(AppResources.adultsPlural, tourists.adults, tourists.adults)
    // With no children or infants the children part is an empty string, so only the adults phrase
    // carries content.
    val childrenText = if (childrenCount.intValue != 0) {
        pluralStringResource(AppResources.childrenPlural, childrenCount.intValue, childrenCount.intValue)
    } else {
        ""
    }
    // Keyed on both resolved texts, so the summary changes when the group or the resolved plural
    // strings change.
    val summary = remember(adultsText, childrenText) { mutableStateOf("$adultsText $childrenText") }
    LabeledValueColumn(modifier, stringResource(AppResources.touristsTitle), summary.value, onClick)
}

@Composable
fun TouristsRowField(modifier: Modifier, tourists: TouristGroup, onClick: () -> Unit) {
    // Same summary logic as TouristsColumnField; only the short touristsLabel and the row layout
    // differ.
    val childrenCount = remember(tourists) { mutableIntStateOf(tourists.children + tourists.infants) }
    val adultsText = pluralStringResource(AppResources.adultsPlural, tourists.adults, tourists.adults)
    val childrenText = if (childrenCount.intValue != 0) {
        pluralStringResource(AppResources.childrenPlural, childrenCount.intValue, childrenCount.intValue)
    } else {
        ""
    }
    val summary = remember(adultsText, childrenText) { mutableStateOf("$adultsText $childrenText") }
    LabeledValueRow(modifier, stringResource(AppResources.touristsLabel), summary.value, onClick)
}

@Composable
fun SearchParamsDialogs(isProgressVisible: Boolean, errorMessage: String?, onEvent: (SearchParamsEvent) -> Unit) {
    // The dismiss request is a no-op, so the progress dialog stays until the caller sets
    // isProgressVisible to false.
    if (isProgressVisible) {
        ProgressDialog(null, onDismissRequest = {})
    }
    // Shown for any non-null, non-empty message; all its callbacks are no-ops here, so it goes
    // away only when errorMessage is cleared by the caller.
    if (!errorMessage.isNullOrEmpty()) {
        AppAlertDialog(
            title = stringResource(AppResources.alertTitle),
            text = errorMessage,
            confirmText = stringResource(AppResources.okButton),
            dismissText = "",
            onConfirm = {},
            onDismiss = {},
            onDismissRequest = {},
        )
    }
}

@Composable
fun SearchDialogs(
    isProgressVisible: Boolean,
    isConfirmationVisible: Boolean,
    isWarningVisible: Boolean,
    isInfoVisible: Boolean,
    errorMessage: String?,
    onEvent: (SearchEvent) -> Unit,
) {
    // Unlike the sheet's version, dismissing the progress dialog is reported as
    // ProgressDialogDismissed.
    if (isProgressVisible) {
        ProgressDialog(null, onDismissRequest = { onEvent(SearchEvent.ProgressDialogDismissed) })
    }
    // Each dialog has its own flag, so several can be composed in one pass; back or outside taps
    // do nothing, and only the buttons emit events.
    if (isWarningVisible) {
        AppAlertDialog(
            title = stringResource(AppResources.alertTitle),
            text = stringResource(AppResources.warningMessage),
            confirmText = stringResource(AppResources.yesButton),
            dismissText = stringResource(AppResources.noButton),
            onConfirm = { onEvent(SearchEvent.WarningConfirmed) },
            onDismiss = { onEvent(SearchEvent.WarningDismissed) },
            onDismissRequest = {},
        )
    }
    // Yes and No map to ConfirmationAccepted and ConfirmationDeclined; the view model decides what
    // follows and when the flag drops.
    if (isConfirmationVisible) {
        AppAlertDialog(
            title = stringResource(AppResources.alertTitle),
            text = stringResource(AppResources.confirmationMessage),
            confirmText = stringResource(AppResources.yesButton),
            dismissText = stringResource(AppResources.noButton),
            onConfirm = { onEvent(SearchEvent.ConfirmationAccepted) },
            onDismiss = { onEvent(SearchEvent.ConfirmationDeclined) },
            onDismissRequest = {},
        )
    }
    // Uses its own title and button texts; both buttons report an event, InfoConfirmed or
    // InfoDismissed.
    if (isInfoVisible) {
        AppAlertDialog(
            title = stringResource(AppResources.infoTitle),
            text = stringResource(AppResources.infoMessage),
            confirmText = stringResource(AppResources.infoConfirmButton),
            dismissText = stringResource(AppResources.infoDismissButton),
            onConfirm = { onEvent(SearchEvent.InfoConfirmed) },
            onDismiss = { onEvent(SearchEvent.InfoDismissed) },
            onDismissRequest = {},
        )
    }
    // Only the OK button reports ErrorDismissed; the empty dismissText passes an empty string for
    // the second button.
    if (!errorMessage.isNullOrEmpty()) {
        AppAlertDialog(
            title = stringResource(AppResources.alertTitle),
            text = errorMessage,
            confirmText = stringResource(AppResources.okButton),
            dismissText = "",
            onConfirm = { onEvent(SearchEvent.ErrorDismissed) },
            onDismiss = {},
            onDismissRequest = {},
        )
    }
}

@Composable
fun DateRangeRowField(modifier: Modifier, dates: DateRange, isHotels: Boolean, onClick: () -> Unit) {
    // The label switches to the stay-dates title for hotels and to the travel-dates title
    // otherwise.
    val label = stringResource(if (isHotels) AppResources.stayDatesTitle else AppResources.travelDatesTitle)
    val context = LocalContext.current
    // Keyed on dates and context, so a new context after a configuration change re-resolves the
    // resources.
    val value = remember(dates, context) {
        // A single day prints dates.date in the single-date format; otherwise dateFrom and dateTo
        // fill the two slots of dateRangeFormat.
        val description = if (dates.isSingleDay) {
            StringDesc.ResourceFormatted(AppResources.singleDateFormat, formatShortDate(dates.date))
        } else {
            StringDesc.ResourceFormatted(
                AppResources.dateRangeFormat,
                formatShortDate(dates.dateFrom),
                formatShortDate(dates.dateTo),
            )
        }
        // The StringDesc is turned into a plain String once, inside remember, so formatting does
        // not rerun on every recomposition.
        mutableStateOf(description.toString(context))
    }
    LabeledValueRow(modifier, label, value.value, onClick)
}

@Composable
fun DepartureDateField(
    modifier: Modifier,
    type: SearchType,
    dates: DateRange,
    dateVariant: DateVariant,
    onClick: () -> Unit,
) {
    // The title is chosen by the enum's ordinal: 2 gives the check-in title, 3 the railway
    // departure title, any other the general departure title, so reordering SearchType constants
    // changes which title each type gets.
    val titleRes = remember(type) {
        mutableStateOf(
            when (type.ordinal) {
                2 -> AppResources.checkInDateTitle
                3 -> AppResources.railwayDepartureDateTitle
                else -> AppResources.departureDateTitle
            },
        )
    }
    val title = stringResource(titleRes.value)
    val context = LocalContext.current
    // Single-day ranges use the exact-date format with a long date; other ranges use a plural
    // keyed on daysCount.
    val value = remember(dates, context) {
        val description = if (dates.isSingleDay) {
            StringDesc.ResourceFormatted(AppResources.exactDateFormat, formatLongDate(dates.date))
        } else {
            // daysCount is non-null-asserted, so a range that is not a single day must carry a day
            // count or this throws a NullPointerException.
            val daysCount = dates.daysCount!!
            // The count is passed twice: once to choose the plural form and once as the last
            // format argument after the long start date.
            StringDesc.PluralFormatted(
                AppResources.flexibleDatesPlural,
                daysCount,
                formatLongDate(dates.date),
                dates.daysCount!!,
            )
        }
        mutableStateOf(description.toString(context))
    }
    LabeledValueColumn(modifier, title, value.value, onClick)
}

@Composable
fun StayDatesRowField(modifier: Modifier, dates: DateRange, nights: NightRange, onClick: () -> Unit) {
    val label = stringResource(AppResources.checkInCheckOutTitle)
    val context = LocalContext.current
    val value = remember(dates, nights, context) {
        // Check-out is dateFrom plus nights.from days using calendar arithmetic, so a start on the
        // 28th of a 31-day month with 5 nights lands on the 2nd of the next month.
        val checkOut = dates.dateFrom.plus(nights.from, DateTimeUnit.DAY)
        // Both dates are printed with the day-and-month pattern into the shared dateRangeFormat.
        mutableStateOf(
            StringDesc.ResourceFormatted(
                AppResources.dateRangeFormat,
                formatPattern(dates.dateFrom, "dd.MM"),
                formatPattern(checkOut, "dd.MM"),
            ).toString(context),
        )
    }
    LabeledValueRow(modifier, label, value.value, onClick)
}

@Composable
fun StayDatesField(
    modifier: Modifier,
    type: SearchType,
    dates: DateRange,
    nights: NightRange,
    onClick: () -> Unit,
) {
    // Same ordinal-based choice as DepartureDateField, but ordinal 3 maps to the railway travel
    // period title and others to the general travel period title.
    val titleRes = remember(type) {
        mutableStateOf(
            when (type.ordinal) {
                2 -> AppResources.checkInDateTitle
                3 -> AppResources.railwayTravelPeriodTitle
                else -> AppResources.travelPeriodTitle
            },
        )
    }
    val title = stringResource(titleRes.value)
    val context = LocalContext.current
    val value = remember(dates, nights, context) {
        // Here the stay starts from dates.date and runs nights.nights days, which also selects the
        // plural form and is the final format argument.
        val checkOut = dates.date.plus(nights.nights, DateTimeUnit.DAY)
        mutableStateOf(
            StringDesc.PluralFormatted(
                AppResources.nightsWithDatesPlural,
                nights.nights,
                formatLongDate(dates.date),
                formatLongDate(checkOut),
                nights.nights,
            ).toString(context),
        )
    }
    LabeledValueColumn(modifier, title, value.value, onClick)
}

@Composable
fun DepartureCityField(type: SearchType, city: City, onClick: () -> Unit) {
    // Railway tours get the departure station title; every other type gets the departure city
    // title.
    val titleRes = remember(type) {
        mutableStateOf(
            if (type == SearchType.RailwaysTours) AppResources.departureStationTitle else AppResources.departureCityTitle,
        )
    }
    // Keyed on city, so a different City instance refreshes the shown name.
    val cityName = remember(city) { mutableStateOf(city.name) }
    LabeledValueColumn(Modifier.fillMaxWidth(), stringResource(titleRes.value), cityName.value, onClick)
}

@Composable
fun DepartureCityRowField(modifier: Modifier, type: SearchType, city: City, onClick: () -> Unit) {
    // The title is the short departure city title for every type; type only serves as the remember
    // key.
    val titleRes = remember(type) { mutableStateOf(AppResources.departureCityShortTitle) }
    val cityName = remember(city) { mutableStateOf(city.name) }
    LabeledValueRow(modifier.fillMaxWidth(), stringResource(titleRes.value), cityName.value, onClick)
}

@Composable
fun DestinationField(
    type: SearchType,
    countries: ImmutableList<Country>,
    resorts: ImmutableList<Resort>,
    hotel: Hotel?,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // Ordinal 2 (hotels) picks the hotel destination title; any other ordinal uses the general one.
    val titleRes = remember {
        if (type.ordinal == 2) AppResources.hotelDestinationTitle else AppResources.destinationTitle
    }
    val anyHotel = stringResource(AppResources.anyHotel)
    // Builds countries joined by commas, then resorts, then the hotel, each later part prefixed by
    // a comma and space; e.g. two countries, three resorts and a blank-named hotel give the two
    // names, the resorts plural for 3, and the any-hotel text.
    val value = remember(countries, resorts, hotel) {
        val builder = StringBuilder()
        if (countries.isNotEmpty()) {
            builder.append(countries.joinToString(", ") { it.name })
        }
        if (resorts.isNotEmpty()) {
            // More than one resort collapses to a count phrase; exactly one is shown by name.
            if (resorts.size > 1) {
                val resortsText = StringDesc.PluralFormatted(AppResources.resortsPlural, resorts.size, resorts.size)
                    .toString(context)
                builder.append(", ")
                builder.append(resortsText)
            } else {
                val resort = resorts.first()
                builder.append(", ")
                builder.append(resort.name)
            }
        }
        if (hotel != null) {
            builder.append(", ")
            // A hotel whose name is blank is shown as the any-hotel text instead of an empty name.
            builder.append(if (hotel.name.isBlank()) anyHotel else hotel.name)
        }
        mutableStateOf(builder.toString())
    }
    LabeledValueColumn(Modifier.fillMaxWidth(), stringResource(titleRes), value.value, onClick)
}

@Composable
fun DestinationRowField(
    modifier: Modifier,
    type: SearchType,
    countries: ImmutableList<Country>,
    resorts: ImmutableList<Resort>,
    hotel: Hotel?,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // Same string composition as DestinationField, under the short destination title and in a row
    // layout.
    val titleRes = AppResources.destinationShortTitle
    val anyHotel = stringResource(AppResources.anyHotel)
    val value = remember(countries, resorts, hotel) {
        val builder = StringBuilder()
        if (countries.isNotEmpty()) {
            builder.append(countries.joinToString(", ") { it.name })
        }
        if (resorts.isNotEmpty()) {
            if (resorts.size > 1) {
                val resortsText = StringDesc.PluralFormatted(AppResources.resortsPlural, resorts.size, resorts.size)
                    .toString(context)
                builder.append(", ")
                builder.append(resortsText)
            } else {
                val resort = resorts.first()
                builder.append(", ")
                builder.append(resort.name)
            }
        }
        if (hotel != null) {
            builder.append(", ")
            // The negated check yields the same result as DestinationField: the hotel name when it
            // is not blank, otherwise the any-hotel text.
            builder.append(if (!hotel.name.isBlank()) hotel.name else anyHotel)
        }
        mutableStateOf(builder.toString())
    }
    LabeledValueRow(modifier.fillMaxWidth(), stringResource(titleRes), value.value, onClick)
}

@Composable
fun FiltersField(
    modifier: Modifier,
    hotelCategories: ImmutableList<HotelCategory>,
    mealTypes: ImmutableList<MealType>,
    priceRange: PriceRange,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // Category and meal texts are produced outside remember on every recomposition by the shared
    // formatters; an empty string means nothing is selected.
    val categoriesText = hotelCategoriesText(hotelCategories)
    val mealsText = mealTypesText(mealTypes)
    val value = remember(categoriesText, mealTypes, priceRange) {
        val text: String
        // When the price range is unrestricted and no categories or meals are set, the whole value
        // is the any-filters text.
        if (priceRange.isAny && mealsText.isEmpty() && categoriesText.isEmpty()) {
            text = StringDesc.ResourceFormatted(AppResources.anyFilters).toString(context)
        } else {
            val builder = StringBuilder()
            // Parts are joined with a comma only between parts that exist, e.g. a category text
            // plus a price range without meals gives the category text, a comma, then the price
            // text.
            if (categoriesText.isNotEmpty()) {
                builder.append(categoriesText)
            }
            if (mealsText.isNotEmpty()) {
                if (categoriesText.isNotEmpty()) {
                    builder.append(", ")
                }
                builder.append(mealsText)
            }
            if (!priceRange.isAny) {
                if (categoriesText.isNotEmpty() || mealsText.isNotEmpty()) {
                    builder.append(", ")
                }
                // The two formatted prices are passed as one list argument to the price range
                // format.
                builder.append(
                    StringDesc.ResourceFormatted(
                        AppResources.priceRangeFormat,
                        listOf(formatPrice(priceRange.from), formatPrice(priceRange.to)),
                    ).toString(context),
                )
            }
            text = builder.toString()
        }
        mutableStateOf(text)
    }
    // Clickable without a ripple; the row pads 8dp at the top to separate it from the divider
    // above.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A single line in the primary color, cut with an ellipsis when the filter summary is
        // long.
        Text(
            value.value,
            color = LocalAppColors.current.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.bodySmall.copy(fontSize = 16.sp),
        )
    }
}

@Composable
fun SearchActions(isHotelMode: Boolean, showSecondaryAction: Boolean, onEvent: (SearchEvent) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        // Hotel mode shows the find-hotels text; any other mode shows the find-tours text.
        val buttonTextRes = remember {
            mutableStateOf(if (isHotelMode) AppResources.findHotelsButton else AppResources.findToursButton)
        }
        val shape = LocalAppShapes.current.medium
        // The primary button reports SearchClicked and uses the theme's medium shape.
        PrimaryButton(
            Modifier.fillMaxWidth(),
            { onEvent(SearchEvent.SearchClicked) },
            text = stringResource(buttonTextRes.value),
            shape = shape,
        )
        // The secondary button and its 8dp gap are composed only when showSecondaryAction is true.
        if (showSecondaryAction) {
            Spacer(Modifier.height(8.dp))
            SecondaryButton(
                Modifier.fillMaxWidth(),
                { onEvent(SearchEvent.SecondarySearchClicked) },
                false,
                stringResource(AppResources.secondarySearchButton),
                null,
                null,
            )
        }
        Spacer(Modifier.height(20.dp))
    }
}

@Composable
fun SearchEffects(
    vm: SearchViewModel,
    sheetState: BottomSheetController,
    navigatorBridge: NavigatorBridge,
    typeChecks: SearchTypeChecks,
    featureFlags: FeatureFlagsSync,
) {
    // Each Collect subscribes to one view model flow for as long as this composable stays in
    // composition.
    val context = LocalContext.current
    vm.collectState()
    // Navigation events are handed to the navigator bridge together with the context, type checks,
    // view model and sheet controller.
    vm.CollectEvents { event -> navigatorBridge.handle(event, context, typeChecks, vm, sheetState) }
    // Every open* flow forwards its payload to the same sheet controller, so which bottom sheet
    // opens is decided entirely by the view model.
    vm.openDepartureCity.Collect { sheetState.show(it, vm) }
    // Messages go through the sheet controller as well, using the context to resolve them.
    vm.showMessage.Collect { sheetState.showMessage(it, vm, context) }
    vm.openDestination.Collect { sheetState.show(it, vm) }
    vm.openDates.Collect { sheetState.show(it, vm) }
    vm.openNights.Collect { sheetState.show(it, vm) }
    vm.openTourists.Collect { sheetState.show(it, vm) }
    vm.openFilters.Collect { sheetState.show(it, vm) }
    vm.openStayDates.Collect { sheetState.show(it, vm) }
    vm.openHotelSearch.Collect { sheetState.show(it, vm) }
    vm.openResults.Collect { sheetState.show(it, vm) }
    vm.openPromo.Collect { sheetState.show(it, vm) }
}

@Composable
fun SearchParamsEffects(
    vm: SearchParamsViewModel,
    sheetState: BottomSheetController,
    onApply: (SearchParams) -> Unit,
    typeChecks: SearchTypeChecks,
    featureFlags: FeatureFlagsSync,
) {
    val context = LocalContext.current
    vm.collectState()
    // The sheet is closed first and only then is the result passed to onApply.
    vm.CollectEvents { result ->
        sheetState.close(vm, typeChecks)
        onApply(result)
    }
    // Only the sheet-related flows of the params view model are collected; there is no filters,
    // stay dates, hotel search, results or promo flow here.
    vm.openDepartureCity.Collect { sheetState.show(it, vm) }
    vm.showMessage.Collect { sheetState.showMessage(it, vm, context) }
    vm.openDestination.Collect { sheetState.show(it, vm) }
    vm.openDates.Collect { sheetState.show(it, vm) }
    vm.openNights.Collect { sheetState.show(it, vm) }
    vm.openTourists.Collect { sheetState.show(it, vm) }
}

@Composable
fun SearchScreenContent(
    state: MainSearchState,
    onEvent: (SearchEvent) -> Unit,
    banners: BannersRepository,
    recentSearches: RecentSearchesRepository,
    navigatorBridge: NavigatorBridge,
    searchLauncher: SearchLauncher,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 0.dp)) {
        // A departure city counts as chosen when hasValue accepts its id; this flag drives the
        // action bar and the header color.
        val hasDepartureCity = hasValue(state.params.departureCity.id)
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        SearchActionBar(
            hasDepartureCity,
            { scope.launch { searchLauncher.launch(state, navigatorBridge, context) } },
            null,
        )
        val departureCity = state.params.departureCity
        // Target color is the accent when a departure city is set and the inactive color
        // otherwise; animateColorAsState fades between them when that changes.
        val targetColor = remember(departureCity) {
            mutableStateOf(if (hasValue(departureCity.id)) AccentColor else InactiveColor)
        }
        val accentColor by animateColorAsState(targetColor.value)
        SearchHeader(accentColor, state, onEvent)
        SearchExtras(banners, recentSearches, onEvent)
    }
}

@Composable
fun SearchTabsPanel(modifier: Modifier, state: MainSearchState, onEvent: (SearchEvent) -> Unit) {
    // IntrinsicSize.Min sizes the panel to its content's minimum intrinsic height; the large shape
    // with zeroed bottom corners rounds only the top edge.
    Box(
        modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clip(
                LocalAppShapes.current.large.copy(
                    bottomEnd = CornerSize(0.dp),
                    bottomStart = CornerSize(0.dp),
                ),
            )
            .background(LocalAppColors.current.surface),
    ) {
        Column(Modifier.fillMaxWidth()) {
            Spacer(Modifier.height(24.dp))
            // Tab selection is reported as TypeSelected; the selected tab changes only after state
            // comes back with a new selectedType.
            SearchTabsRow(state.selectedType, state.searchTypes) { type ->
                onEvent(SearchEvent.TypeSelected(type))
            }
            SearchPages(state, onEvent)
        }
    }
}

@Composable
fun SearchScreen(
    vm: SearchViewModel,
    navigatorBridge: NavigatorBridge,
    isVisibleState: MutableState<Boolean>,
    typeChecks: SearchTypeChecks = requireNotNull(AppKoin.koin).get<SearchTypeChecks>(),
    featureFlags: FeatureFlagsSync = requireNotNull(AppKoin.koin).get<FeatureFlagsSync>(),
    banners: BannersRepository = requireNotNull(AppKoin.koin).get<BannersRepository>(),
    recentSearches: RecentSearchesRepository = requireNotNull(AppKoin.koin).get<RecentSearchesRepository>(),
    searchLauncher: SearchLauncher = requireNotNull(AppKoin.koin).get<SearchLauncher>(),
) {
    // The controller is remembered so it survives recomposition; effects open sheets on it and
    // BottomSheetHost renders them.
    val sheetState = remember { BottomSheetController() }
    // The state holder is read through .value at each use, so these reads recompose when the view
    // model emits new state.
    val state = vm.collectState()
    SearchEffects(vm, sheetState, navigatorBridge, typeChecks, featureFlags)
    // The effect receives the departure city id and the current visibility flag.
    SearchVisibilityEffect(state.value.params.departureCity.id, isVisibleState.value)
    // The loading overlay is composed only while state reports loading.
    if (state.value.isLoading) {
        LoadingOverlay()
    }
    MessagesEffect(vm.messages)
    // Create, resume and pause lifecycle events are forwarded to the matching view model methods.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) { vm.onCreate() }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { vm.onResume() }
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) { vm.onPause() }
    // All dialog flags and the error text come from the same state snapshot, and their buttons
    // report through vm::onEvent.
    SearchDialogs(
        state.value.isProgressDialogVisible,
        state.value.isConfirmationDialogVisible,
        state.value.isWarningDialogVisible,
        state.value.isInfoDialogVisible,
        state.value.errorMessage,
        vm::onEvent,
    )
    // The screen content is drawn inside the sheet host with transparent colors.
    BottomSheetHost(Modifier, sheetState, Color.Transparent, null, Color.Transparent) {
        ScrollableSearchContent(
            Modifier,
            state.value,
            vm::onEvent,
            banners,
            recentSearches,
            navigatorBridge,
            searchLauncher,
        )
    }
}

@Composable
fun ScrollableSearchContent(
    modifier: Modifier,
    state: MainSearchState,
    onEvent: (SearchEvent) -> Unit,
    banners: BannersRepository,
    recentSearches: RecentSearchesRepository,
    navigatorBridge: NavigatorBridge,
    searchLauncher: SearchLauncher,
) {
    // The whole screen content scrolls vertically inside this column.
    Column(
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 0.dp, vertical = 0.dp),
    ) {
        SearchScreenContent(state, onEvent, banners, recentSearches, navigatorBridge, searchLauncher)
    }
}

@Composable
fun NightsField(modifier: Modifier, nights: NightRange, onClick: () -> Unit) {
    // Nights are shown as the from and to values in the range format.
    val label = stringResource(AppResources.nightsTitle)
    LabeledValueColumn(
        modifier,
        label,
        stringResource(AppResources.nightsRangeFormat, nights.from, nights.to),
        onClick,
    )
}

@Composable
fun NightsRowField(modifier: Modifier, type: SearchType, nights: NightRange, onClick: () -> Unit) {
    // Railway tours get their own nights title; every other type uses the short nights title.
    val titleRes = remember(type) {
        mutableStateOf(
            when (type) {
                SearchType.RailwaysTours -> AppResources.railwayNightsTitle
                else -> AppResources.nightsShortTitle
            },
        )
    }
    val title = stringResource(titleRes.value)
    LabeledValueRow(
        modifier,
        title,
        stringResource(AppResources.nightsShortFormat, nights.from, nights.to),
        onClick,
    )
}

@Composable
fun SearchPages(state: MainSearchState, onEvent: (SearchEvent) -> Unit) {
    // The pager state is created once with the initial page count; the effect below keeps
    // pageCount in step when the number of types changes.
    val size = state.searchTypes.size
    val pagerState = remember {
        SearchPagerState().also { it.pageCount.value = size }
    }
    LaunchedEffect(size) { pagerState.pageCount.value = size }
    // Whenever the selected type changes, the pager scrolls to that type's index in searchTypes.
    LaunchedEffect(state.selectedType) {
        pagerState.scrollToPage(state.searchTypes.indexOf(state.selectedType))
    }
    // Maps a page index back to its type and reports TypeSelected, so swiping and tapping a tab
    // follow the same event path.
    val onPageSelected = remember {
        { page: Int -> onEvent(SearchEvent.TypeSelected(state.searchTypes[page])) }
    }
    VerticalTabsPager(Modifier.fillMaxWidth(), pagerState, 0.dp, 0.dp, onPageSelected) { page ->
        val type = state.searchTypes[page]
        // showSecondaryAction is true only on the page whose type is the selected type.
        SearchPage(type, state.params, type == state.selectedType, onEvent, state)
    }
}

@Composable
fun SearchParamsSheetContent(state: SearchParamsState, isHotels: Boolean, onEvent: (SearchParamsEvent) -> Unit) {
    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0xFFF6F6F9), RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .align(Alignment.TopCenter),
        ) {
            // requireNotNull throws an IllegalArgumentException if the Koin instance is not set
            // when this content composes.
            val typeChecks = requireNotNull(AppKoin.koin).get<SearchTypeChecks>()
            // Drag handle of the sheet.
            Box(
                Modifier
                    .width(34.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(Color(0xFF697586))
                    .align(Alignment.CenterHorizontally),
            )
            Spacer(Modifier.height(20.dp))
            // The departure city row and its spacer are skipped for hotel searches.
            if (!isHotels) {
                DepartureCityRowField(Modifier.fillMaxWidth(), state.params.type, state.params.departureCity) {
                    onEvent(SearchParamsEvent.DepartureCityClicked)
                }
                Spacer(Modifier.height(8.dp))
            }
            val params = state.params
            DestinationRowField(
                Modifier.fillMaxWidth(),
                params.type,
                params.countries.toImmutableList(),
                params.resorts.toImmutableList(),
                params.hotel,
            ) { onEvent(SearchParamsEvent.DestinationClicked) }
            Spacer(Modifier.height(8.dp))
            // Types without exact nights get separate date and nights rows; types with exact
            // nights get one combined stay-dates row.
            if (!typeChecks.usesExactNights(params.type)) {
                DateRangeRowField(Modifier.fillMaxWidth(), params.dates, isHotels) {
                    onEvent(SearchParamsEvent.DatesClicked)
                }
                Spacer(Modifier.height(8.dp))
                NightsRowField(Modifier.fillMaxWidth(), params.type, params.nights) {
                    onEvent(SearchParamsEvent.NightsClicked)
                }
            } else {
                StayDatesRowField(Modifier.fillMaxWidth(), params.dates, params.nights) {
                    onEvent(SearchParamsEvent.StayDatesClicked)
                }
            }
            Spacer(Modifier.height(8.dp))
            TouristsRowField(Modifier.fillMaxWidth(), params.tourists) {
                onEvent(SearchParamsEvent.TouristsClicked)
            }
            // The 80dp spacer keeps room below the last field for the bottom-aligned search
            // button.
            Spacer(Modifier.height(80.dp))
        }
        // The button sits in the Box aligned to the bottom, over the column, and reports
        // SearchClicked.
        Button(
            onClick = { onEvent(SearchParamsEvent.SearchClicked) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 20.dp)
                .height(56.dp)
                .clip(RoundedCornerShape(12.dp))
                .align(Alignment.BottomCenter),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFB8C00), contentColor = Color.White),
            content = searchButtonContent,
        )
    }
}

@Composable
fun SearchParamsSheet(
    vm: SearchParamsViewModel,
    navigatorBridge: NavigatorBridge,
    onApply: (SearchParams) -> Unit,
    typeChecks: SearchTypeChecks = requireNotNull(AppKoin.koin).get<SearchTypeChecks>(),
    featureFlags: FeatureFlagsSync = requireNotNull(AppKoin.koin).get<FeatureFlagsSync>(),
) {
    // Same controller pattern as SearchScreen: effects open sheets on it and BottomSheetHost
    // renders them.
    val sheetState = remember { BottomSheetController() }
    val state = vm.collectState()
    SearchParamsEffects(vm, sheetState, onApply, typeChecks, featureFlags)
    if (state.value.isLoading) {
        LoadingOverlay()
    }
    // Only the create event is forwarded to this view model.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) { vm.onCreate() }
    SearchParamsDialogs(state.value.isProgressDialogVisible, state.value.errorMessage, vm::onEvent)
    // Hotel mode hides the departure city row and switches the date label.
    val isHotels = state.value.params.type == SearchType.Hotels
    // The host has a fixed 462dp height and full width.
    BottomSheetHost(
        Modifier.background(Color.Cyan).fillMaxWidth().height(462.dp),
        sheetState,
        Color.Transparent,
        null,
        Color.Transparent,
    ) {
        SearchParamsSheetContent(state.value, isHotels, vm::onEvent)
    }
}

/** One search type tab; it is laid out from a plain [Modifier], [modifier] is not applied. */
@Composable
fun SearchTab(modifier: Modifier, type: SearchType, isSelected: Boolean, onClick: () -> Unit) {
    // Background and content colors animate between their selected and unselected theme colors
    // when isSelected changes.
    val backgroundColor by animateColorAsState(
        if (isSelected) LocalAppColors.current.primaryLight else LocalAppColors.current.surface,
        label = "SearchTab_backgroundColor",
    )
    val contentColor by animateColorAsState(
        if (isSelected) LocalAppColors.current.primary else LocalAppColors.current.textMuted,
        label = "SearchTab_backgroundColor",
    )
    // Ordinals 0 to 3 each map to an icon and title pair; any other ordinal throws
    // NoWhenBranchMatchedException, so each SearchType shown as a tab must have an ordinal below
    // 4.
    val iconAndTitle = remember(type) {
        mutableStateOf(
            when (type.ordinal) {
                0 -> AppResources.primaryTabIcon to AppResources.primaryTabTitle
                1 -> AppResources.secondaryTabIcon to AppResources.secondaryTabTitle
                2 -> AppResources.hotelTabIcon to AppResources.hotelTabTitle
                3 -> AppResources.railwayTabIcon to AppResources.railwayTabTitle
                else -> throw NoWhenBranchMatchedException()
            },
        )
    }
    val shapes = LocalAppShapes.current
    // fillMaxHeight takes the 36dp height of SearchTabsRow; clip, background and border share the
    // small shape so the border follows the rounded corners.
    Row(
        Modifier
            .fillMaxHeight()
            .clip(shapes.small)
            .background(backgroundColor)
            .border(1.dp, LocalAppColors.current.divider, shapes.small)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 8dp spacers at both ends and between icon and title act as the tab's inner padding.
        Spacer(Modifier.width(8.dp))
        AppIcon(Modifier.size(16.dp), iconAndTitle.value.first, tint = contentColor)
        Spacer(Modifier.width(8.dp))
        Text(
            stringResource(iconAndTitle.value.second),
            Modifier,
            color = contentColor,
            style = LocalAppTypography.current.titleMedium,
        )
        Spacer(Modifier.width(8.dp))
    }
}

@Composable
fun SearchTabsRow(selectedType: SearchType, tabs: ImmutableList<SearchType>, onTypeSelected: (SearchType) -> Unit) {
    // Fixed 36dp row height with 20dp horizontal content padding; the tabs scroll horizontally
    // when they do not fit.
    LazyRow(
        Modifier.fillMaxWidth().height(36.dp),
        contentPadding = PaddingValues(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A tab is drawn as selected when it equals selectedType, and a tap reports that tab's
        // type.
        items(tabs) { tab ->
            SearchTab(Modifier, tab, tab == selectedType) { onTypeSelected(tab) }
        }
    }
}

@Composable
fun SearchForm(
    modifier: Modifier,
    type: SearchType,
    params: SearchParams,
    hideDepartureCity: Boolean,
    onEvent: (SearchEvent) -> Unit,
    state: MainSearchState,
) {
    // The form scrolls on its own, inside the height that SearchPage gives it.
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        Spacer(Modifier.height(16.dp))
        // The departure city field and its divider are omitted when hideDepartureCity is true.
        if (!hideDepartureCity) {
            DepartureCityField(type, params.departureCity) { onEvent(SearchEvent.DepartureCityClicked) }
            HorizontalDivider(
                Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 12.dp),
                1.dp,
                LocalAppColors.current.divider,
            )
        }
        DestinationField(
            type,
            params.countries.toImmutableList(),
            params.resorts.toImmutableList(),
            params.hotel,
        ) { onEvent(SearchEvent.DestinationClicked) }
        HorizontalDivider(
            Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 12.dp),
            1.dp,
            LocalAppColors.current.divider,
        )
        val typeChecks = requireNotNull(AppKoin.koin).get<SearchTypeChecks>()
        // Types without exact nights show dates and nights side by side; types with exact nights
        // show one stay-dates field.
        if (!typeChecks.usesExactNights(type)) {
            Row(Modifier.fillMaxWidth()) {
                // The 3:2 weights split the width left after the two 20dp spacers and the 1dp
                // separator, e.g. 250dp left gives 150dp for dates and 100dp for nights.
                DepartureDateField(Modifier.weight(3f), type, params.dates, params.dateVariant) {
                    onEvent(SearchEvent.DatesClicked)
                }
                Spacer(Modifier.width(20.dp))
                // Vertical separator between dates and nights.
                Box(
                    Modifier
                        .height(40.dp)
                        .width(1.dp)
                        .background(LocalAppColors.current.divider),
                )
                Spacer(Modifier.width(20.dp))
                NightsField(Modifier.weight(2f), params.nights) { onEvent(SearchEvent.NightsClicked) }
            }
        } else {
            StayDatesField(Modifier.fillMaxWidth(), type, params.dates, params.nights) {
                onEvent(SearchEvent.StayDatesClicked)
            }
        }
        HorizontalDivider(
            Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 12.dp),
            1.dp,
            LocalAppColors.current.divider,
        )
        // Tourists report TouristsClicked; children and infants appear as one count in the
        // summary.
        TouristsColumnField(Modifier.fillMaxWidth(), params.tourists) { onEvent(SearchEvent.TouristsClicked) }
        HorizontalDivider(
            Modifier.fillMaxWidth().padding(vertical = 8.dp),
            1.dp,
            LocalAppColors.current.divider,
        )
        // The filters line comes last and reports FiltersClicked.
        FiltersField(
            Modifier.fillMaxWidth(),
            params.hotelCategories.toImmutableList(),
            params.mealTypes.toImmutableList(),
            params.priceRange,
        ) { onEvent(SearchEvent.FiltersClicked) }
    }
}
