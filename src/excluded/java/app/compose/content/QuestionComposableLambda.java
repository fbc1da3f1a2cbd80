/*
 * Captures the arguments of one of two question-rendering calls and replays them when invoked with
 * a Composer and an Integer. The constructor used fixes kind: the Modifier constructor sets 0 and
 * renders through AnalyticsHelper.renderQuestion, and the QuestionSubType constructor sets 1 and
 * renders a numeric rating question. index and answer are shared Object fields whose real types
 * depend on kind, so the cast in invoke only works for the matching constructor.
 */
package app.compose.content;

import io.intercom.android.sdk.survey.model.SurveyData;
import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.numericscale.NumericRatingQuestionKt;

import app.analytics.AnalyticsHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QuestionComposableLambda implements Function2 {
    public final int kind;
    public final int value;
    public final int flags;
    public final Object index;
    public final Object answer;
    public final int question;

    /**
     * Maps i to value, i2 to flags and i3 to question. index receives the subtype and answer the
     * Answer.
     */
    public QuestionComposableLambda(int i, int i2, SurveyData.Step.Question.QuestionData.QuestionSubType questionSubType, Answer answer, int i3) {
        this.kind = 1;
        this.index = questionSubType;
        this.value = i;
        this.answer = answer;
        this.flags = i2;
        this.question = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Only this branch turns flags into a changed mask, with bit 0 set, for example 2
                // becomes 3. question is passed after the mask as a separate int.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AnalyticsHelper.renderQuestion((androidx.compose.ui.Modifier) this.index, this.value, (androidx.compose.runtime.internal.ComposableLambda) this.answer, composer, changed, this.question);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                Answer answer = (Answer) this.answer;
                int i = this.question;
                // The raw flags and the unboxed Integer value are both passed through, so a null
                // Integer throws here. The callee's result is returned instead of Unit.INSTANCE.
                return NumericRatingQuestionKt.b(this.value, this.flags, (SurveyData.Step.Question.QuestionData.QuestionSubType) this.index, answer, i, composer2, intValue);
        }
    }

    public QuestionComposableLambda(androidx.compose.ui.Modifier modifier, int i, androidx.compose.runtime.internal.ComposableLambda composableLambda, int i2, int i3) {
        this.kind = 0;
        this.index = modifier;
        this.value = i;
        this.answer = composableLambda;
        this.flags = i2;
        this.question = i3;
    }
}
