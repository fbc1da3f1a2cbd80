/*
 * Composable content body that renders one of three pieces of search UI, chosen by kind, from a
 * captured SearchViewModel and SearchState. Kind 0 shows the category chooser with the previous
 * categories, kind 1 shows the meal chooser with the previous meals, and every other kind observes
 * the price range chooser against the previous price range. Each branch first asks the composer
 * whether to run, and otherwise skips to the end of its group.
 */
package app.search4;

import app.search5.PreviousCategoriesState;
import app.search5.PreviousMealsState;
import app.search5.PriceRangeEvent;
import app.search5.SearchState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.travel.model.PriceRange;
import app.ui.compose5.CalendarComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2<Composer, Integer, Unit> {
    public final SearchState $state;
    /**
     * Selects the branch in invoke. $state must be of the type that branch casts it to, or invoke
     * throws ClassCastException.
     */
    public final int kind;
    public final SearchViewModel this$0;

    public ComposableContentLambda(SearchViewModel searchViewModel, SearchState searchState, int i) {
        this.kind = i;
        this.this$0 = searchViewModel;
        this.$state = searchState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        int iIntValue = num.intValue();
        switch (this.kind) {
            case 0: {
                // Content is skipped when the composition reports nothing changed
                boolean z = (iIntValue & 3) != 2;
                // Example: a flags value of 2 gives z false and i 0, and a value of 3 gives z true
                // and i 1. Both values are passed to shouldExecute.
                int i = iIntValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(z, i)) {
                    CalendarComposablesKt.CategoryHost(this.this$0.hotelCategoriesChooserController, ((PreviousCategoriesState) this.$state).previousCategories, composerImpl, 8);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                boolean z = (iIntValue & 3) != 2;
                int i = iIntValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(z, i)) {
                    CalendarComposablesKt.PreviousMealsContent(this.this$0.mealChooserController, ((PreviousMealsState) this.$state).previousMeals, composerImpl, 8);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Covers every kind other than 0 and 1, so an unexpected kind falls through to the
            // price range content.
            default: {
                boolean z = (iIntValue & 3) != 2;
                int i = iIntValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(z, i)) {
                    SearchViewModel searchViewModel = this.this$0;
                    PriceRangeEvent priceRangeEvent = (PriceRangeEvent) this.$state;
                    PriceRange previousPriceRange = priceRangeEvent.previousPriceRange;
                    CalendarComposablesKt.ObservePriceRange(searchViewModel.priceChooserController, previousPriceRange, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
