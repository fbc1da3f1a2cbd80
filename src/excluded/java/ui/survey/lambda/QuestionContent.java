/*
 * Replays one of three composable calls from eleven stored values, selected by kind. The fields
 * are typed loosely and cast per kind. Kind 0 treats four of them as strings and three as
 * no-argument callbacks for UiHelpers.infoCard. Kinds 1 and 2 treat them as a survey text-question
 * model, an answer, callbacks, colours and a validation error. Kind 0 derives forced flags from
 * flagA and passes flagB, while kinds 1 and 2 pass both flag fields as plain arguments plus the
 * caller's composer flags and return the callee's result directly.
 */
package ui.survey.lambda;

import app.functions.BaseFunction;
import androidx.compose.ui.Modifier;
import app.tasks2.ComposerUtils;
import androidx.compose.runtime.Composer;
import app.tour.search.UiHelpers;

import io.intercom.android.sdk.survey.SurveyUiColors;
import io.intercom.android.sdk.survey.ValidationError;
import io.intercom.android.sdk.survey.model.SurveyData;
import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.text.LongTextQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.text.ShortTextQuestionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuestionContent implements Function2 {
   public final int kind;
   public final Modifier state;
   /**
    * A String in kind 0, a long-text question model in kind 1, and a short-text question model
    * otherwise.
    */
   public final Object model;
   public final Object answer;
   public final Object onChange;
   public final Object colors;
   /**
    * Holds a Function0 in kind 0 and a ValidationError in kinds 1 and 2.
    */
   public final Object error;
   /**
    * Typed as BaseFunction so the same field can hold a Function0 in kind 0 and a Function1
    * elsewhere. The cast in invoke must match what was stored.
    */
   public final BaseFunction validator;
   public final BaseFunction onNext;
   public final int flagA;
   public final int flagB;

   public QuestionContent(Modifier state, Object model, Object answer, Object onChange, Object colors, Object error, BaseFunction validator, BaseFunction onNext, int flagA, int flagB, int kind) {
      this.kind = kind;
      this.state = state;
      this.model = model;
      this.answer = answer;
      this.onChange = onChange;
      this.colors = colors;
      this.error = error;
      this.validator = validator;
      this.onNext = onNext;
      this.flagA = flagA;
      this.flagB = flagB;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch(this.kind) {
      case 0: {
         Composer host = (Composer)composer;
         ((Number)changed).intValue();
         // flagA | 1 sets the force bit before conversion, so infoCard re-runs when this scope
         // restarts. For example, 8 becomes 9.
         int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagA | 1);
         Modifier modifier = this.state;
         String first = (String)this.model;
         String second = (String)this.answer;
         String third = (String)this.onChange;
         String fourth = (String)this.colors;
         Function0 firstAction = (Function0)this.error;
         Function0 secondAction = (Function0)this.validator;
         Function0 thirdAction = (Function0)this.onNext;
         int flagB = this.flagB;
         UiHelpers.infoCard(modifier, first, second, third, fourth, firstAction, secondAction, thirdAction, host, flags, flagB);
         return Unit.INSTANCE;
      }
      case 1: {
         Composer host = (Composer)composer;
         int flags = ((Number)changed).intValue();
         Modifier modifier = this.state;
         SurveyData.Step.Question.LongTextQuestionModel question = (SurveyData.Step.Question.LongTextQuestionModel)this.model;
         Answer answer = (Answer)this.answer;
         Function1 onChange = (Function1)this.onChange;
         SurveyUiColors colors = (SurveyUiColors)this.colors;
         ValidationError error = (ValidationError)this.error;
         Function1 validator = (Function1)this.validator;
         Function2 onNext = (Function2)this.onNext;
         int flagA = this.flagA;
         int flagB = this.flagB;
         // Unlike kind 0, the composer flags come straight from the changed argument, and the
         // callee's return value is returned unchanged.
         return LongTextQuestionKt.c(modifier, question, answer, onChange, colors, error, validator, onNext, flagA, flagB, host, flags);
      }
      default: {
         Composer host = (Composer)composer;
         int flags = ((Number)changed).intValue();
         Modifier modifier = this.state;
         SurveyData.Step.Question.ShortTextQuestionModel question = (SurveyData.Step.Question.ShortTextQuestionModel)this.model;
         Answer answer = (Answer)this.answer;
         Function1 onChange = (Function1)this.onChange;
         SurveyUiColors colors = (SurveyUiColors)this.colors;
         ValidationError error = (ValidationError)this.error;
         Function1 validator = (Function1)this.validator;
         Function2 onNext = (Function2)this.onNext;
         int flagA = this.flagA;
         int flagB = this.flagB;
         // Mirrors kind 1 with the short-text model. Any kind other than 0 or 1 lands here, and
         // the cast fails if model holds a String.
         return ShortTextQuestionKt.a(modifier, question, answer, onChange, colors, error, validator, onNext, flagA, flagB, host, flags);
      }
      }
   }
}
