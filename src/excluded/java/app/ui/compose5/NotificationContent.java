/*
 * Packs the arguments of one of five calls into shared Object fields and replays that call from
 * invoke. Four constructors fix the selector at 0, 1, 3 or 4, and one takes it from the caller.
 * Each constructor stores its values in its own field order, so what context, data, extra and
 * callback hold depends on the selector, and invoke casts them back in the matching order.
 * Selectors 0 to 3 and the default branch render a composable and return Unit. Selector 4 takes
 * two Bitmap arguments and returns the result of IntercomNotificationHandler.c.
 */
package app.ui.compose5;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.graphics.Bitmap;

import app.core2.ValidatableField;
import app.flight.ui2.FlightComponents;
import app.search4.MainSearchState;
import app.search4.SearchComposables;
import app.selection.TransferComposables;
import app.travel.model.DestinationCountry;
import app.travel.model.FlightConnection;
import app.travel.model.SearchType;
import app.travel.model.TourCriteria2;
import app.travel.model.TransferSelection;
import app.ui.challenge.CardFormComposablesKt;

import io.intercom.android.sdk.m5.push.IntercomNotificationHandler;
import io.intercom.android.sdk.m5.push.IntercomPushData;
import io.intercom.android.sdk.utilities.commons.TimeProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NotificationContent implements Function2 {
    /**
     * Chooses the branch in invoke and fixes how the four Object fields are read. Values outside 0
     * to 4 take the default branch.
     */
    public final int selector;
    public final boolean flag;
    public final Object data;
    public final Object context;
    public final Object extra;
    public final Object callback;

    public NotificationContent(androidx.compose.ui.Modifier modifier, SearchType searchType, boolean flag, DestinationCountry forAlias, Function0 function, int n2) {
     // Selector 0 puts the modifier in context, the search type in data, the country in extra and
     // the click handler in callback, matching the casts in case 0.
     this.selector = 0;
     this.context = modifier;
     this.data = searchType;
     this.flag = flag;
     this.extra = forAlias;
     this.callback = function;
    }

    public NotificationContent(androidx.compose.ui.Modifier modifierCompanion, FlightConnection rootId, String string, String string2, boolean bl, int n) {
     // Selector 1 puts the first string in extra and the second in callback, and case 1 passes
     // them in that order after the connection.
     this.selector = 1;
     this.context = modifierCompanion;
     this.data = rootId;
     this.extra = string;
     this.callback = string2;
     this.flag = bl;
    }

    /**
     * Only this constructor takes the selector from its caller. It suits case 2 (two
     * ValidatableField values) or the default branch. The default branch casts the modifier to
     * androidx.compose.ui.Modifier, data to Kc.b_2 and extra to TransferSelection. Selector 0, 1, 3 or 4 would cast the
     * fields to unrelated types.
     */
    public NotificationContent(androidx.compose.ui.Modifier modifier, Object object, Object object2, boolean bl, Function1 function, int n, int n2) {
     this.selector = n2;
     this.context = modifier;
     this.data = object;
     this.extra = object2;
     this.flag = bl;
     this.callback = function;
    }

    public NotificationContent(SearchType searchType, TourCriteria2 forAlias, boolean bl, Function1 function, MainSearchState n, int n2) {
     // Here context holds the TourCriteria2 and extra holds the Function1, unlike the
     // modifier-first constructors. Case 3 reads them back in this swapped layout.
     this.selector = 3;
     this.data = searchType;
     this.context = forAlias;
     this.flag = bl;
     this.extra = function;
     this.callback = n;
    }

    public NotificationContent(Context context, IntercomPushData.ConversationPushData conversationPushData, TaskStackBuilder taskStackBuilder, boolean bl, TimeProvider timeProvider) {
        // Selector 4 stores no modifier. context holds an Android Context, extra the TimeProvider
        // and callback the TaskStackBuilder.
        this.selector = 4;
        this.context = context;
        this.data = conversationPushData;
        this.extra = timeProvider;
        this.flag = bl;
        this.callback = taskStackBuilder;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.selector){
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                // Cases 0, 2 and 3 pass flags from the fixed value 7, while case 1 and the default
                // branch use 1.
                int n = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                CalendarComposablesKt.TourFilterTab((androidx.compose.ui.Modifier) this.context, (SearchType) this.data, this.flag, (DestinationCountry) this.extra, (Function0) this.callback, composer, n);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) object;
                int n2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FlightComponents.renderServiceStatusRow((androidx.compose.ui.Modifier) this.context, (FlightConnection) this.data, (String) this.extra, (String) this.callback, this.flag, composer2, n2);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) object;
                int n3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                CardFormComposablesKt.renderDoubleInputRow((androidx.compose.ui.Modifier) this.context, (ValidatableField) this.data, (ValidatableField) this.extra, this.flag, (Function1) this.callback, composer3, n3);
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) object;
                int n4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                SearchComposables.categoryCard((SearchType) this.data, (TourCriteria2) this.context, this.flag, (Function1) this.extra, (MainSearchState) this.callback, composer4, n4);
                return Unit.INSTANCE;
            }
            case 4: {
                // Only this branch reads both arguments, as Bitmaps rather than a Composer and
                // flags, and it returns the handler's result instead of Unit.
                Bitmap bitmap = (Bitmap) object;
                Bitmap bitmap2 = (Bitmap) object2;
                IntercomPushData.ConversationPushData conversationPushData = (IntercomPushData.ConversationPushData) this.data;
                boolean bl = this.flag;
                TaskStackBuilder taskStackBuilder = (TaskStackBuilder) this.callback;
                return IntercomNotificationHandler.c((Context) this.context, conversationPushData, (TimeProvider) this.extra, bl, taskStackBuilder, bitmap, bitmap2);
            }
            default: {
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) object;
                // The default branch expects data to hold an ImmutableList and extra a
                // TransferSelection, as written by the constructor that takes its selector from
                // the caller.
                int n5 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                TransferComposables.TransferList((androidx.compose.ui.Modifier) this.context, (kotlinx.collections.immutable.ImmutableList) this.data, (TransferSelection) this.extra, this.flag, (Function1) this.callback, composer5, n5);
                return Unit.INSTANCE;
            }
        }
    }
}
