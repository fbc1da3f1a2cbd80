/*
 * Packs one call to a composable function into a Function2 so it can be invoked later with a
 * Composer and an Integer. switchId picks which of fifteen callees runs. Six Object slots carry
 * the callee's arguments, and changedFlags and defaultFlags carry its Compose bitmasks. Each
 * constructor stores its arguments in the slots where its matching case casts them back, so
 * switchId and the slot types must agree, or invoke throws ClassCastException. Cases 0 to 3 return
 * Unit themselves, while the others return whatever the library function returns.
 */
package app.intercom;

import app.di.MarketingLettersToggled;

import app.input.ClearEvent;
import app.input.DefaultProvider;

import app.flow.DraggableAnchorsState;
import androidx.compose.runtime.ComposerImpl;

import app.analytics.AnalyticsHelper;

import app.ui.lambda.EditorActionListener;

import app.factories.ColorValue;

import app.search.ui.ShowBottomSheetAction;
import app.search.ui.DelayedAction;
import app.search.ui.ButtonDefaults;

import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;

import app.intercom.composables.MultiActionFunction;

import app.collect.SharedListAlias;

import app.events.UiEvent;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

import app.functions.SuspendFunction3;

import io.intercom.android.sdk.m5.conversation.states.TopAppBarUiState;
import io.intercom.android.sdk.m5.conversation.ui.components.ConversationTopAppBarKt;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.CameraInputButtonKt;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.CameraInputType;
import io.intercom.android.sdk.m5.conversation.ui.components.row.TicketStatusRowKt;
import io.intercom.android.sdk.survey.SurveyUiColors;
import io.intercom.android.sdk.survey.model.SurveyData;
import io.intercom.android.sdk.survey.ui.components.SurveyCtaButtonComponentKt;
import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.choice.MultipleChoiceQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.choice.SingleChoiceQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.dropdown.DropDownQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.files.UploadFileQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.numericscale.NumericRatingQuestionKt;
import io.intercom.android.sdk.tickets.create.model.CreateTicketViewModel;
import io.intercom.android.sdk.tickets.create.ui.CreateTicketContentScreenKt;
import io.intercom.android.sdk.ui.preview.data.IntercomPreviewArgs;
import io.intercom.android.sdk.ui.preview.ui.PreviewRootScreenKt;
import io.intercom.android.sdk.ui.preview.viewmodel.PreviewViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConversationComposable implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 13 have their own case, and every other value,
     * negatives included, falls to the last branch.
     */
    public final int switchId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Passed through to the callee; in cases 0 to 3 its lowest bit is forced on before
     * updateChangedFlags runs.
     */
    public final int changedFlags;
    /**
     * Passed raw in cases 0, 3 and 4 onward, but run through updateChangedFlags in cases 1 and 2,
     * where it fills the callee's second flags parameter.
     */
    public final int defaultFlags;

    /**
     * Sets switchId 2: a composer, text, modifier, action function, editor listener and composable
     * lambda for the header render.
     */
    public ConversationComposable(ComposerImpl composerImpl, String str, Modifier modifier2, MultiActionFunction multiActionFunction, EditorActionListener editorActionListener, ComposableLambda composableLambda, int i, int i2) {
        this.switchId = 2;
        this.first = composerImpl;
        this.second = str;
        this.third = modifier2;
        this.fourth = multiActionFunction;
        this.fifth = editorActionListener;
        this.sixth = composableLambda;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchId) {
            case 0:
                Composer composer = (Composer) obj;
                // OR-ing 1 sets the lowest bit of the changed mask, which the Compose runtime
                // reads as a forced recomposition of this call; for example, a mask of 6 becomes 7
                // before updateChangedFlags adjusts it.
                int a = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ColorValue firstColor = (ColorValue) this.fourth;
                ColorValue secondColor = (ColorValue) this.fifth;
                Function1 onValueChange = (Function1) this.sixth;
                int i = this.defaultFlags;
                Modifier modifier = (Modifier) this.third;
                String productScreenSpace = (String) this.second;
                SharedListAlias searchQuery = (SharedListAlias) this.first;
                // The arguments go to AnalyticsHelper.render in a different order from the slots:
                // modifier, text, SharedListAlias, the two colors, then the change callback.
                AnalyticsHelper.render(modifier, productScreenSpace, searchQuery, firstColor, secondColor, onValueChange, composer, a, i);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int a2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int a3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
                ComposerImpl fieldComposer = (ComposerImpl) this.first;
                EditorActionListener fieldListener = (EditorActionListener) this.fourth;
                DefaultProvider fieldProvider = (DefaultProvider) this.fifth;
                // Slot six carries the Function1 that renderField takes fourth, ahead of the
                // listener and provider from slots four and five.
                DraggableAnchorsState.renderField(fieldComposer, (String) this.second, (Modifier) this.third, (Function1) this.sixth, fieldListener, fieldProvider, composer2, a2, a3);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int a4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int a5 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
                ComposerImpl headerComposer = (ComposerImpl) this.first;
                ComposableLambda composableLambda = (ComposableLambda) this.sixth;
                // Every slot is used in order, first through sixth, matching the switchId-2
                // constructor.
                DraggableAnchorsState.renderHeader(headerComposer, (String) this.second, (Modifier) this.third, (MultiActionFunction) this.fourth, (EditorActionListener) this.fifth, composableLambda, composer3, a4, a5);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int a6 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ShowBottomSheetAction sheetAction = (ShowBottomSheetAction) this.first;
                SuspendFunction3 block = (SuspendFunction3) this.sixth;
                int i2 = this.defaultFlags;
                // Slot two holds a ClearEvent and slot six a SuspendFunction3; the modifier from
                // slot three is passed first.
                ButtonDefaults.renderFooter((Modifier) this.third, (ClearEvent) this.second, sheetAction, (DelayedAction) this.fourth, (MarketingLettersToggled) this.fifth, block, composer4, a6, i2);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                // Cases 4 onward unbox obj2, so a null second argument throws NullPointerException
                // here.
                int intValue = (Integer) obj2;
                TopAppBarUiState uiState = (TopAppBarUiState) this.third;
                // The library call receives both masks unchanged plus the composer and obj2, and
                // its return value becomes the result.
                return ConversationTopAppBarKt.a(uiState, (Function0) this.second, (Function0) this.first, (Function0) this.fourth, (Function1) this.sixth, (Function1) this.fifth, this.changedFlags, this.defaultFlags, composer5, intValue);
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // Matches the switchId-5 constructor: modifier, input type, Function1, two
                // Function0 callbacks and a Function2.
                return CameraInputButtonKt.a((Modifier) this.third, (CameraInputType) this.second, (Function1) this.sixth, (Function0) this.first, (Function0) this.fourth, (Function2) this.fifth, this.changedFlags, this.defaultFlags, composer6, intValue2);
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                // Every slot except the modifier in slot three holds a String, read in the order
                // second, first, fourth, modifier, fifth, sixth.
                return TicketStatusRowKt.b((String) this.second, (String) this.first, (String) this.fourth, (Modifier) this.third, (String) this.fifth, (String) this.sixth, this.changedFlags, this.defaultFlags, composer7, intValue3);
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                // Slot one holds a List here, which the generic constructor stores from its third
                // parameter.
                return SurveyCtaButtonComponentKt.c((Modifier) this.third, (String) this.second, (List) this.first, (Function0) this.fourth, (Function1) this.sixth, (SurveyUiColors) this.fifth, this.changedFlags, this.defaultFlags, composer8, intValue4);
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                // Cases 8 to 12 share one layout from the question-model constructor: model in
                // slot two, answer in slot one, a Function1 in slot six, colors (or, in case 11, a
                // Function1) in slot four, and a Function2 in slot five.
                return MultipleChoiceQuestionKt.d((Modifier) this.third, (SurveyData.Step.Question.MultipleChoiceQuestionModel) this.second, (Answer) this.first, (Function1) this.sixth, (SurveyUiColors) this.fourth, (Function2) this.fifth, this.changedFlags, this.defaultFlags, composer9, intValue5);
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue6 = (Integer) obj2;
                return SingleChoiceQuestionKt.d((Modifier) this.third, (SurveyData.Step.Question.SingleChoiceQuestionModel) this.second, (Answer) this.first, (Function1) this.sixth, (SurveyUiColors) this.fourth, (Function2) this.fifth, this.changedFlags, this.defaultFlags, composer10, intValue6);
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue7 = (Integer) obj2;
                return DropDownQuestionKt.e((Modifier) this.third, (SurveyData.Step.Question.DropDownQuestionModel) this.second, (Answer) this.first, (Function1) this.sixth, (SurveyUiColors) this.fourth, (Function2) this.fifth, this.changedFlags, this.defaultFlags, composer11, intValue7);
            case 11:
                Composer composer12 = (Composer) obj;
                int intValue8 = (Integer) obj2;
                // Unlike the other question cases, slot four is cast to Function1, so the
                // constructor's Object parameter must carry a callback here.
                return UploadFileQuestionKt.c((Modifier) this.third, (SurveyData.Step.Question.UploadFileQuestionModel) this.second, (Answer) this.first, (Function1) this.sixth, (Function1) this.fourth, (Function2) this.fifth, this.changedFlags, this.defaultFlags, composer12, intValue8);
            case 12:
                Composer composer13 = (Composer) obj;
                int intValue9 = (Integer) obj2;
                return NumericRatingQuestionKt.e((Modifier) this.third, (SurveyData.Step.Question.NumericRatingQuestionModel) this.second, (Answer) this.first, (Function1) this.sixth, (SurveyUiColors) this.fourth, (Function2) this.fifth, this.changedFlags, this.defaultFlags, composer13, intValue9);
            case 13:
                Composer composer14 = (Composer) obj;
                int intValue10 = (Integer) obj2;
                // Reads the ticket form content from slot two and two Function0 callbacks from
                // slots one and four.
                return CreateTicketContentScreenKt.d((Modifier) this.third, (CreateTicketViewModel.CreateTicketFormUiState.Content) this.second, (Function0) this.first, (Function0) this.fourth, (Function1) this.sixth, (Function1) this.fifth, this.changedFlags, this.defaultFlags, composer14, intValue10);
            default:
                Composer composer15 = (Composer) obj;
                int intValue11 = (Integer) obj2;
                // Reached for any switchId not listed above; slot one must hold a PreviewViewModel
                // and slot two the preview arguments.
                return PreviewRootScreenKt.f((Modifier) this.third, (IntercomPreviewArgs) this.second, (PreviewViewModel) this.first, (Function0) this.fourth, (Function1) this.sixth, (Function1) this.fifth, this.changedFlags, this.defaultFlags, composer15, intValue11);
        }
    }

    /**
     * Sets switchId 1. The Function1 goes to slot six and the listener and provider to slots four
     * and five, matching the casts in case 1.
     */
    public ConversationComposable(ComposerImpl composerImpl, String str, Modifier modifier2, Function1 function1, EditorActionListener editorActionListener, DefaultProvider defaultProvider, int i, int i2) {
        this.switchId = 1;
        this.first = composerImpl;
        this.second = str;
        this.third = modifier2;
        this.sixth = function1;
        this.fourth = editorActionListener;
        this.fifth = defaultProvider;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Generic form in which the caller chooses switchId. The first three parameters fill slots
     * three, two and one, a layout that fits cases 4, 7, 13 and the default case.
     */
    public ConversationComposable(Object obj, Object obj2, Object obj3, Function0 function0, Function1 function1, Object obj4, int i, int i2, int i3) {
        this.switchId = i3;
        this.third = obj;
        this.second = obj2;
        this.first = obj3;
        this.fourth = function0;
        this.sixth = function1;
        this.fifth = obj4;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Sets switchId 6 and spreads the five strings and the modifier in the order case 6 reads them
     * back.
     */
    public ConversationComposable(String str, String str2, String str3, Modifier modifier2, String str4, String str5, int i, int i2) {
        this.switchId = 6;
        this.second = str;
        this.first = str2;
        this.fourth = str3;
        this.third = modifier2;
        this.fifth = str4;
        this.sixth = str5;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Sets switchId 5; the first Function0 goes to slot one and the second to slot four.
     */
    public ConversationComposable(Modifier modifier2, CameraInputType cameraInputType, Function1 function1, Function0 function0, Function0 function02, Function2 function2, int i, int i2) {
        this.switchId = 5;
        this.third = modifier2;
        this.second = cameraInputType;
        this.sixth = function1;
        this.first = function0;
        this.fourth = function02;
        this.fifth = function2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * The caller supplies switchId. The slot layout fits cases 8 to 12, where slot four holds
     * colors or, for case 11, a Function1.
     */
    public ConversationComposable(Modifier modifier2, SurveyData.Step.Question.QuestionModel questionModel, Answer answer, Function1 function1, Object obj, Function2 function2, int i, int i2, int i3) {
        this.switchId = i3;
        this.third = modifier2;
        this.second = questionModel;
        this.first = answer;
        this.sixth = function1;
        this.fourth = obj;
        this.fifth = function2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * The caller supplies switchId. The modifier goes to slot three, the four Objects to slots
     * two, one, four and five, and the UiEvent to slot six.
     */
    public ConversationComposable(Modifier modifier2, Object obj, Object obj2, Object obj3, Object obj4, UiEvent uiEvent, int i, int i2, int i3) {
        this.switchId = i3;
        this.third = modifier2;
        this.second = obj;
        this.first = obj2;
        this.fourth = obj3;
        this.fifth = obj4;
        this.sixth = uiEvent;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }
}
