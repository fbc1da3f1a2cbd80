/*
 * Builds the bottom-sheet choosers the search forms open and hands each chooser's result back to
 * its form as a whole new criteria set. A ChooserRequest reaches one of the show overloads, which
 * wrap the form's applyParams in a CriteriaSink. open then wraps that sink so the sheet hides
 * before the result is applied, and picks the chooser composable from the request's kind. The
 * departure-city, nights and tourists choosers seed a view model from koinGet in a LaunchedEffect
 * and wait there for its first result event. The destinations chooser applies on a row tap, and
 * the dates and filters choosers keep their choice locally until their button.
 */
package app.search4

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.destinations2.CategoriesDao
import app.destinations2.CouponDao
import app.search5.CountrySearch
import app.search5.DatesSelected
import app.search5.DepartureCitiesViewModel
import app.search5.EmptyState
import app.search5.ErrorState
import app.search5.LoadingState
import app.search5.MealsViewModel2
import app.search5.NightRangeRequested
import app.search5.NightRangeSet
import app.search5.NightRangeState
import app.search5.PreviousTouristGroupChange
import app.search5.PriceRangeViewModel
import app.search5.RangeSelected
import app.search5.SuccessState
import app.search5.ToursViewModel
import app.search5.ConfirmEvent
import app.search5.CityState
import app.search5.TouristGroupItem as ChosenTouristGroup
import app.travel.model.DateRange
import app.travel.model.KHotelCategory
import app.travel.model.Meal2
import app.travel.model.NightRange
import app.travel.model.TourCriteria2
import app.ui.sheet.BottomSheetController
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime

/*
 * The choosers the search forms open in their bottom sheet: each runs on its view model of
 * app.search5 (from the app's container) and hands the chosen value back to the form as criteria.
 */

/** Where a chooser's criteria go: the main form or the criteria form. */
private fun interface CriteriaSink {
    /**
     * Gets the full criteria with the chosen field changed, not the field alone, so the receiver
     * can replace what it holds.
     */
    fun apply(criteria: TourCriteria2)
}

/**
 * For the main form a recent search of another type first switches the shown type. withParams then
 * stores the criteria in their own type's slot, which is now the one displayed.
 */
fun BottomSheetController.show(request: ChooserRequest, vm: SearchViewModel) =
    open(request, { vm.applyParams(it) }, { if (it.searchType != vm.mutableState.value.currentSearchType) vm.changeSearchType(it.searchType); vm.applyParams(it) })

/**
 * The criteria form keeps one criteria set and no search type of its own, so recent searches go
 * through applyParams unchanged.
 */
fun BottomSheetController.show(request: ChooserRequest, vm: TourSearchViewModel) =
    open(request, { vm.applyParams(it) }, { vm.applyParams(it) })

/** The offer of a banner: its title and a button to its link. */
fun BottomSheetController.show(request: PromoRequest, vm: SearchViewModel) = open {
    // Read during composition, because a composition local cannot be read inside the click lambda
    // that starts the activity.
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(request.banner.title)
        // The button exists only for a non-empty link; its label falls back to the link itself
        // when linkTitle is empty.
        if (request.banner.linkUrl.isNotEmpty()) {
            // The sheet hides before the view intent starts.
            Button(onClick = {
                hide()
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(request.banner.linkUrl)))
            }) { Text(request.banner.linkTitle.ifEmpty { request.banner.linkUrl }) }
        }
    }
}

/**
 * A RecentSearchRequest goes straight to recent, without opening a chooser or hiding the sheet. A
 * SearchRequest only hides the sheet, since CheckoutNavigator.handle runs the search itself.
 */
private fun BottomSheetController.open(request: ChooserRequest, sink: CriteriaSink, recent: CriteriaSink) {
    val criteria = request.criteria
    // Every chooser reports through this sink, so each reported result closes the sheet before the
    // form sees it.
    val done = CriteriaSink { hide(); sink.apply(it) }
    // HotelSearchRequest shares the destinations chooser and StayDatesRequest shares the dates
    // chooser; a new ChooserRequest subclass needs its own branch here.
    when (request) {
        is DepartureCityRequest -> open { DepartureCityChooser(criteria, done) }
        is DestinationRequest, is HotelSearchRequest -> open { DestinationChooser(criteria, done) }
        is DatesRequest, is StayDatesRequest -> open { DatesChooser(criteria, done) }
        is NightsRequest -> open { NightsChooser(criteria, done) }
        is TouristsRequest -> open { TouristsChooser(criteria, done) }
        is FiltersRequest -> open { FiltersChooser(criteria, done) }
        is RecentSearchRequest -> recent.apply(criteria)
        is SearchRequest -> hide()
    }
}

@Composable
private fun ChooserList(content: androidx.compose.foundation.lazy.LazyListScope.() -> Unit) {
    // Caps the height so long lists scroll inside the sheet instead of growing it.
    LazyColumn(Modifier.fillMaxWidth().heightIn(max = 480.dp).padding(vertical = 12.dp), content = content)
}

@Composable
private fun ChooserRow(text: String, selected: Boolean, onClick: () -> Unit) {
    // Selection is shown only by the check-mark prefix on the text.
    Text(
        if (selected) "✓ $text" else text,
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp),
    )
}

@Composable
private fun DepartureCityChooser(criteria: TourCriteria2, done: CriteriaSink) {
    // remember keeps one view model across recompositions, so the LaunchedEffect keyed on it runs
    // once per opening.
    val controller = remember { koinGet<DepartureCitiesViewModel>() }
    LaunchedEffect(controller) {
        // Seeds the view model with the current city id and search type.
        controller.onEvent(DatesSelected(criteria.departureCity.id, criteria.searchType))
        // Suspends until the first CityState event, then applies only that one; any later event is
        // not collected here.
        val chosen = controller.events.filterIsInstance<CityState>().first()
        done.apply(criteria.withCity(chosen.city))
    }
    val state by controller.observeState()
    ChooserList {
        // A row tap only sends CityPicked; the chosen city comes back through the effect above.
        items(state.cities) { city ->
            ChooserRow(city.name, city.id == state.selectedCityId) { controller.onEvent(app.search5.CityPicked(city)) }
        }
    }
}

@Composable
private fun DestinationChooser(criteria: TourCriteria2, done: CriteriaSink) {
    val controller = remember { koinGet<ToursViewModel>() }
    LaunchedEffect(controller) {
        // Opens on the previous selection: country ids, resort ids and the hotel from the
        // criteria.
        controller.open(
            criteria,
            app.search5.PreviousDestinationsSelection(
                kotlinx.collections.immutable.persistentListOf<Int>().addAll(criteria.countries.map { it.id }),
                kotlinx.collections.immutable.persistentListOf<Int>().addAll(criteria.resorts.map { it.id }),
                criteria.hotel,
            ),
        )
    }
    val state by controller.observeState()
    ChooserList {
        items(state.countries) { country ->
            ChooserRow(country.name, country.id in state.selectedCountryIds) {
                // A tap applies the selection at once and closes the sheet, so each opening picks
                // one country.
                done.apply(controller.applySelection(criteria, CountrySearch(country)))
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DatesChooser(criteria: TourCriteria2, done: CriteriaSink) {
    // The same zone is used to build the initial millis and to read the picked millis back, so the
    // picked day does not shift by a day.
    val zone = TimeZone.UTC
    val picker = rememberDatePickerState(
        initialSelectedDateMillis = criteria.checkInDateRange.from.atStartOfDayIn(zone).toEpochMilliseconds(),
    )
    Column(Modifier.fillMaxWidth()) {
        DatePicker(state = picker)
        // When nothing is picked the tap does nothing. Otherwise the old span carries over: for
        // 10..13 the span is 3, so picking the 20th gives 20..23. A single day has a null span, so
        // it stays one day.
        Button(
            onClick = {
                val millis = picker.selectedDateMillis ?: return@Button
                val day: LocalDate = Instant.fromEpochMilliseconds(millis).toLocalDateTime(zone).date
                // The departure may move by as many days as before; one day stays one day.
                val span = criteria.checkInDateRange.daysCount ?: 0
                val to = LocalDate.fromEpochDays(day.toEpochDays() + span)
                done.apply(criteria.copy(checkInDateRange = DateRange(day, to)))
            },
            modifier = Modifier.fillMaxWidth().padding(20.dp),
        ) { Text(stringResourceOf(app.resources.AppResources.okButton)) }
    }
}

@Composable
private fun Stepper(label: String, value: Int, range: IntRange, onChange: (Int) -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(label, Modifier.weight(1f))
        // Both buttons are disabled at the range ends and also check the bound themselves, so
        // onChange never gets a value outside range.
        OutlinedButton(onClick = { if (value > range.first) onChange(value - 1) }, enabled = value > range.first) { Text("−") }
        Text(value.toString())
        OutlinedButton(onClick = { if (value < range.last) onChange(value + 1) }, enabled = value < range.last) { Text("+") }
    }
}

@Composable
private fun ApplyButton(onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(20.dp)) {
        Text(stringResourceOf(app.resources.AppResources.okButton))
    }
}

@Composable
private fun NightsChooser(criteria: TourCriteria2, done: CriteriaSink) {
    val controller = remember { koinGet<PriceRangeViewModel>() }
    LaunchedEffect(controller) {
        controller.handleEvent(NightRangeSet(criteria.nightRange))
        val chosen = controller.events.filterIsInstance<NightRangeState>().first()
        done.apply(criteria.copy(nightRange = chosen.nightRange))
    }
    // Read straight from the view model's state on each recomposition; the effect's result event,
    // not this value, is what gets applied.
    val range = controller.observeState().value.range
    Column(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
        // The lower end may go up to the upper end and the upper end down to the lower one,
        // keeping from ≤ to. For 7..10 the first stepper spans 1..10 and the second 7..29.
        Stepper(stringResourceOf(app.resources.AppResources.nightsFromLabel), range.from, 1..range.to) {
            controller.handleEvent(RangeSelected(NightRange(it, range.to)))
        }
        Stepper(stringResourceOf(app.resources.AppResources.nightsToLabel), range.to, range.from..29) {
            controller.handleEvent(RangeSelected(NightRange(range.from, it)))
        }
        // The apply button only asks; the chosen range returns as a NightRangeState event
        // collected at the effect above.
        ApplyButton { controller.handleEvent(NightRangeRequested) }
    }
}

@Composable
private fun TouristsChooser(criteria: TourCriteria2, done: CriteriaSink) {
    val controller = remember { koinGet<MealsViewModel2>() }
    LaunchedEffect(controller) {
        controller.handleEvent(PreviousTouristGroupChange(criteria.touristGroup))
        val chosen = controller.events.filterIsInstance<ChosenTouristGroup>().first()
        done.apply(criteria.copy(touristGroup = chosen.touristGroup))
    }
    val state = controller.observeState().value
    Column(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
        // Adults stay within 1..6 and kids within 0..4.
        Stepper(stringResourceOf(app.resources.AppResources.adultsLabel), state.adultsCount, 1..6) {
            controller.handleEvent(LoadingState(it))
        }
        Stepper(stringResourceOf(app.resources.AppResources.kidsLabel), state.kidsCount, 0..4) {
            controller.handleEvent(SuccessState(it))
        }
        // Each child's age: tapping the child opens the ages, tapping an age sets it.
        state.kidsAges.forEachIndexed { index, age ->
            ChooserRow("${index + 1}: ${if (age < 0) "?" else age}", state.showKidAgeDialog && age == state.currentKidAge) {
                controller.handleEvent(EmptyState(index))
            }
        }
        // The ages row appears only while showKidAgeDialog is set, with the available ages sorted
        // ascending.
        if (state.showKidAgeDialog) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                LazyRowOfAges(state.availableKidAges.toList().sorted()) { controller.handleEvent(ErrorState(it)) }
            }
        }
        // Does nothing while any child's age is still negative; otherwise the group comes back as
        // a ChosenTouristGroup event.
        ApplyButton { if (state.kidsAges.none { it < 0 }) controller.handleEvent(ConfirmEvent) }
    }
}

@Composable
private fun LazyRowOfAges(ages: List<Int>, onPick: (Int) -> Unit) {
    androidx.compose.foundation.lazy.LazyRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        items(ages) { age -> OutlinedButton(onClick = { onPick(age) }) { Text(age.toString()) } }
    }
}

@Composable
private fun FiltersChooser(criteria: TourCriteria2, done: CriteriaSink) {
    // Categories and meals start empty and fill once the DAOs load. The selection starts from the
    // criteria and changes only locally until the apply button.
    var categories by remember { mutableStateOf(emptyList<KHotelCategory>()) }
    var meals by remember { mutableStateOf(emptyList<Meal2>()) }
    var chosen by remember { mutableStateOf(criteria) }
    LaunchedEffect(Unit) {
        categories = koinGet<CategoriesDao>().getAll().map { KHotelCategory(it.id, it.name) }
        meals = koinGet<CouponDao>().getAll().map { Meal2(it.id, it.code, it.name) }
    }
    Column(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
        ChooserList {
            items(categories) { category ->
                val on = chosen.hotelsCategories.any { it.id == category.id }
                FilterChip(on, {
                    // Toggles by id: an on chip removes every entry with that id, an off chip
                    // appends the category.
                    chosen = chosen.copy(
                        hotelsCategories = if (on) chosen.hotelsCategories.filter { it.id != category.id }
                        else chosen.hotelsCategories + category,
                    )
                }, { Text(category.name) }, Modifier.padding(horizontal = 20.dp))
            }
            items(meals) { meal ->
                val on = chosen.meals.any { it.id == meal.id }
                FilterChip(on, {
                    chosen = chosen.copy(meals = if (on) chosen.meals.filter { it.id != meal.id } else chosen.meals + meal)
                }, { Text(meal.name) }, Modifier.padding(horizontal = 20.dp))
            }
        }
        // Applies the whole edited criteria in one step, with categories and meals together.
        ApplyButton { done.apply(chosen) }
    }
}

/**
 * Resolves a moko StringResource to text inside composition.
 */
@Composable
private fun stringResourceOf(resource: dev.icerock.moko.resources.StringResource) =
    dev.icerock.moko.resources.compose.stringResource(resource)
