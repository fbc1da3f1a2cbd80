package app.notice;

import ancillary.MedicalInsuranceOption;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import app.prefs.u0_2;

import app.auth.AuthFeature;

import app.resources.AppResources;

import app.util3.AppUtils;

/**
 * Coroutine body that writes four label states from string resources, switching to the Russia-trip
 * texts when the settings flag is true.
 */
public final class RefreshLabelsSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final MutableState primaryLabel;
    public final MutableState secondaryLabel;
    public final MutableState inputText;
    public final MedicalInsuranceOption settings;
    public final Context context;
    public final MutableState helpText;

    public RefreshLabelsSuspend(MedicalInsuranceOption medicalInsuranceOption, Context context, MutableState primaryLabel, MutableState secondaryLabel, MutableState inputText, MutableState helpText, kotlin.coroutines.Continuation continuation) {
        // Arity 2 corresponds to the scope and continuation passed to invoke.
        super(2, continuation);
        this.settings = medicalInsuranceOption;
        this.context = context;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.inputText = inputText;
        this.helpText = helpText;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new RefreshLabelsSuspend(this.settings, this.context, this.primaryLabel, this.secondaryLabel, this.inputText, this.helpText, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // Casting requires an E_2 scope and an oc.a_2 continuation; other types throw.
        return ((RefreshLabelsSuspend) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Fills the label states with the texts for the selected trip variant.
        if (this.settings.isTripToRussia) {
            // Texts are resolved against the stored context on every run, never cached between
            // runs.
            this.primaryLabel.setValue(AppUtils.wrapStringResource(AuthFeature.instance, AppResources.russiaTripPrimaryLabel).resolve(this.context));
            this.secondaryLabel.setValue(AppUtils.wrapStringResource(AuthFeature.instance, AppResources.russiaTripSecondaryLabel).resolve(this.context));
            // In the Russia variant the input text is cleared to an empty string instead of being
            // left unchanged.
            this.inputText.setValue("");
            // The three help strings are merged by u0_2.j0 in first, second, third order.
            this.helpText.setValue(u0_2.j0(AppUtils.wrapStringResource(AuthFeature.instance, AppResources.russiaTripFirstHelpText).resolve(this.context), AppUtils.wrapStringResource(AuthFeature.instance, AppResources.russiaTripSecondHelpText).resolve(this.context), AppUtils.wrapStringResource(AuthFeature.instance, AppResources.russiaTripThirdHelpText).resolve(this.context)));
        } else {
            this.primaryLabel.setValue(AppUtils.wrapStringResource(AuthFeature.instance, AppResources.primaryLabel).resolve(this.context));
            this.secondaryLabel.setValue(AppUtils.wrapStringResource(AuthFeature.instance, AppResources.secondaryLabel).resolve(this.context));
            this.inputText.setValue(AppUtils.wrapStringResource(AuthFeature.instance, AppResources.inputText).resolve(this.context));
            this.helpText.setValue(u0_2.j0(AppUtils.wrapStringResource(AuthFeature.instance, AppResources.firstHelpText).resolve(this.context), AppUtils.wrapStringResource(AuthFeature.instance, AppResources.secondHelpText).resolve(this.context), AppUtils.wrapStringResource(AuthFeature.instance, AppResources.thirdHelpText).resolve(this.context)));
        }
        // Nothing here suspends, so the whole update happens in a single step.
        return Unit.INSTANCE;
    }
}
