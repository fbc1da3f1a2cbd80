package app.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.analytics3.ParamsEventForwarder
import app.data.BannersRepository
import app.data.RecentSearchesRepository
import app.date.formatShortDate
import app.resources.AppResources
import app.search4.MainSearchState
import app.search4.SearchEvent
import app.search4.SearchTabsPanel
import app.travel.model.KBanner
import app.travel.model.KHotelCategory
import app.travel.model.Meal2
import app.travel.model.TourCriteria2
import dev.icerock.moko.resources.compose.stringResource

/*
 * The parts of the main search screen around its form: the bar, the coloured header holding the
 * search tabs, and the banners and previous searches under it.
 */

/** The screen's bar: its title and the search action, which needs a departure city. */
@Composable
fun SearchActionBar(hasDepartureCity: Boolean, onSearch: () -> Unit, title: String?) {
    Row(
        Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title ?: stringResource(AppResources.primaryTabTitle), Modifier.weight(1f))
        TextButton(onSearch, enabled = hasDepartureCity) { Text(stringResource(AppResources.searchButton)) }
    }
}

/** The search tabs and their forms on a header of [accentColor]. */
@Composable
fun SearchHeader(accentColor: Color, state: MainSearchState, onEvent: (SearchEvent) -> Unit) {
    Column(Modifier.fillMaxWidth().background(accentColor)) {
        Spacer(Modifier.height(16.dp))
        SearchTabsPanel(Modifier, state, onEvent)
    }
}

/** The banners (a tap shows the offer) and the previous searches (a tap puts their criteria in the form). */
@Composable
fun SearchExtras(banners: BannersRepository, recentSearches: RecentSearchesRepository, onEvent: (SearchEvent) -> Unit) {
    var bannerList by remember { mutableStateOf(emptyList<KBanner>()) }
    var recentList by remember { mutableStateOf(emptyList<TourCriteria2>()) }
    LaunchedEffect(banners, recentSearches) {
        bannerList = banners.banners()
        recentList = recentSearches.recentSearches()
    }
    Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        bannerList.forEach { banner ->
            Column(
                Modifier.fillMaxWidth()
                    .background(parseColor(banner.backgroundColor, Color(0xFFFFF3E0)), RoundedCornerShape(16.dp))
                    .clickable { onEvent(SearchEvent.BannerClicked(banner)) }
                    .padding(16.dp),
            ) {
                val textColor = parseColor(banner.textColor, Color.Black)
                Text(banner.title, color = textColor)
                if (banner.linkTitle.isNotEmpty()) Text(banner.linkTitle, color = textColor)
            }
        }
        recentList.forEach { criteria ->
            Column(
                Modifier.fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(16.dp))
                    .clickable { onEvent(SearchEvent.RecentSearchClicked(criteria)) }
                    .padding(16.dp),
            ) {
                Text(listOf(criteria.departureCity.name, criteria.countries.joinToString(", ") { it.name })
                    .filter { it.isNotEmpty() }.joinToString(" → "))
                Text(
                    "${formatShortDate(criteria.checkInDateRange.from)}, " +
                        stringResource(AppResources.nightsShortFormat, criteria.nightRange.from, criteria.nightRange.to),
                )
            }
        }
    }
}

private fun parseColor(text: String?, fallback: Color): Color =
    text?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() } ?: fallback

/** Each time the screen is shown, the analytics hear of it with the departure city the form holds. */
@Composable
fun SearchVisibilityEffect(departureCityId: Int, isVisible: Boolean) {
    LaunchedEffect(isVisible) {
        if (isVisible) {
            ParamsEventForwarder.reportEvent("main_search_view", mapOf<String, Any?>("departure_city_id" to departureCityId))
        }
    }
}

/** The chosen hotel categories by name, or an empty text. */
@Composable
fun hotelCategoriesText(categories: List<KHotelCategory>): String = categories.joinToString(", ") { it.name }

/** The chosen meals by name, or an empty text. */
@Composable
fun mealTypesText(meals: List<Meal2>): String = meals.joinToString(", ") { it.name }
