/*
 * Two unrelated callbacks share this class, and kind picks between them. Kind 0 checks a passport
 * expiry string against today and the trip dates, and returns a FieldStatus. Kind 1 stores a new
 * selection value in the support state; when flag is set, it also refreshes the selection flags
 * and may dispatch to the current mapping, and it returns Unit. Each constructor fixes kind and
 * fills the shared untyped fields with its own arguments, and invoke casts them back by kind, so
 * reading a field under the wrong kind fails the cast.
 */
package validation

import app.date.parseDate
import app.date.today
import app.core2.Valid
import app.core2.ValidationError
import app.travel.model.DocumentType
import app.travel.model.PassportExpirationRestriction
import app.travel.model.PassportCheckMoment
import app.travel.model.PassportExpirationUnit
import app.ui.support.ShowBottomSheetAction
import app.ui.support.StateUpdates
import app.ui.support.SupportState
import app.ui.lambda.LambdaValue
import app.coroutine.ActionFunction
import app.mapping.CancellationPolicy2
import app.mapping.SavedValue
import app.editing.Repository
import app.selection.SelectionBounds
import app.text.TextRanges
import ancillary.DateRequired
import ancillary.DocumentExpired
import ancillary.ExpiresBeforeTripEnd
import ancillary.ExpiresTooSoon
import ancillary.InvalidDate
import ancillary.PassportForm
import datetime.Date2
import datetime.DateMath
import datetime.DateUnits
import com.google.android.gms.internal.measurement.E1_2
import androidx.compose.ui.platform.L0_2
import androidx.compose.ui.platform.g1_2

// Kind 0 validates the passport expiry date; kind 1 reacts to new layout values of the support state.
class ExpirationValidator : (Any?) -> Any {
    /**
     * Set to 0 by the public constructor and 1 by the internal one; invoke runs the kind-1 branch
     * for any value other than 0.
     */
    val kind: Int
    /**
     * Each shared slot holds a different thing per kind: subject is the form or the state, endDate
     * is the trip end or the compose state, validator is the FormValidator or the saved value,
     * startDate is the trip start or the repository, and restriction is the expiry restriction or
     * the cancellation policy.
     */
    val subject: Any?
    val endDate: Any?
    val flag: Boolean
    val validator: Any?
    val startDate: Any?
    val restriction: Any?

    constructor(
        form: PassportForm,
        tripEndDate: Date2,
        skipTrip: Boolean,
        validator: FormValidator,
        tripStartDate: Date2,
        passportExpirationRestriction: PassportExpirationRestriction,
    ) {
        kind = 0
        subject = form
        endDate = tripEndDate
        flag = skipTrip
        this.validator = validator
        startDate = tripStartDate
        restriction = passportExpirationRestriction
    }

    internal constructor(
        state: SupportState,
        selection: Boolean,
        composeState: g1_2,
        repository: Repository,
        saved: SavedValue,
        policy: CancellationPolicy2,
    ) {
        kind = 1
        subject = state
        endDate = composeState
        flag = selection
        validator = saved
        startDate = repository
        restriction = policy
    }

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val value = p1 as String
                val form = subject as PassportForm
                val parsed = value.parseDate("ddMMyyyy")

                // Only foreign passports are checked; every other document type is Valid whatever
                // the text, even when it is empty.
                return if (form.documentType != DocumentType.ForeignPassport) {
                    Valid
                } else when {
                    value.isEmpty() -> {
                        ValidationError(DateRequired)
                    }

                    parsed == null -> {
                        ValidationError(InvalidDate)
                    }

                    // The test is <=, so a passport that expires today counts as expired.
                    parsed <= today() -> {
                        ValidationError(DocumentExpired)
                    }

                    // A passport that expires strictly before the trip end fails; one that expires
                    // on the end date passes this rule.
                    parsed < endDate as Date2 -> {
                        ValidationError(ExpiresBeforeTripEnd)
                    }

                    // With skipTrip set, the restriction is not checked and the result is Valid.
                    !flag -> {
                        val restriction1 = restriction as PassportExpirationRestriction
                        // The restriction counts from the trip start when checked on entry and
                        // from the trip end when checked on leaving.
                        when (restriction1.checkMoment) {
                            PassportCheckMoment.OnEnter -> startDate as Date2
                            PassportCheckMoment.OnLeave -> endDate as Date2
                        }.let { boundary ->
                            val dateUnit = when (restriction1.unit) {
                                PassportExpirationUnit.Days -> DateUnits.DAY
                                PassportExpirationUnit.Months -> DateUnits.MONTH
                            }
                            // For example, with OnLeave, value 3 and Months, the expiry must fall
                            // no earlier than the trip end plus three months; an earlier date
                            // gives ExpiresTooSoon carrying the restriction.
                            val tripDate = DateMath.plus(boundary, restriction1.value, dateUnit)
                            if (parsed < tripDate) ValidationError(ExpiresTooSoon(restriction1)) else Valid
                        }
                    }

                    else -> {
                        Valid
                    }
                }
            }

            else -> {
                val result = p1 as LambdaValue
                val state = subject as SupportState
                // The value is stored on the state and on any active disposable before flag is
                // tested, so it is kept even when flag is false.
                state.selection = result
                state.activeDisposable()?.selectionValue = result

                // All the remaining refresh and dispatch work runs only when the selection flag
                // was set at construction.
                if (flag) {
                    val savedValue = validator as SavedValue
                    val composeState = endDate as L0_2
                    val repository = startDate as Repository
                    val cancellationPolicy = restriction as CancellationPolicy2
                    val selectionType = state.selectionType()

                    if (selectionType == ShowBottomSheetAction.Selection) {
                        // The repository is activated only when both the state's actionFlag and
                        // the compose state's c value are true; otherwise it is deactivated.
                        if (
                            state.actionFlag.value && composeState.c.value
                        ) {
                            repository.activate()
                        } else {
                            repository.deactivate()
                        }

                        // startFlag and endFlag take the in-bounds result with true and false
                        // respectively, and cursorFlag is set when the saved selection range is
                        // empty.
                        state.startFlag.value = SelectionBounds.isCursorInBounds(repository, true)
                        state.endFlag.value = SelectionBounds.isCursorInBounds(repository, false)
                        state.cursorFlag.value = TextRanges.isEmpty(savedValue.selectionRange)
                    } else if (state.selectionType() == ShowBottomSheetAction.Cursor) {
                        // In cursor mode, cursorFlag takes the in-bounds result for true instead,
                        // and startFlag and endFlag keep their old values.
                        state.cursorFlag.value = SelectionBounds.isCursorInBounds(repository, true)
                    }

                    // This runs after the flag updates, whatever the selection type.
                    StateUpdates.applyState(state, savedValue, cancellationPolicy)

                    state.activeDisposable()?.let { disposable ->
                        val mapping = state.mapping
                        // Dispatch needs a mapping, canDispatch returning true, a ready selection
                        // value and a cursor value; if any is missing, the call ends without
                        // dispatching.
                        if (mapping != null && state.canDispatch()) {
                            val selectionValue = disposable.selectionValue
                            if (selectionValue != null && selectionValue.isReady) {
                                val cursorValue = disposable.cursorValue
                                if (cursorValue != null) {
                                    val callback = ActionFunction(6, selectionValue)
                                    val eventBus = E1_2.H(selectionValue)
                                    // The callback, event bus and resolution are built before the
                                    // source check, so they are created even when dispatch is then
                                    // skipped.
                                    val resolution = selectionValue.resolve(cursorValue, false)
                                    // Only the mapping currently registered at its source may dispatch.
                                    if (mapping.source.current.get() == mapping) {
                                        mapping.dispatcher.dispatch(savedValue, cancellationPolicy, disposable.paymentDefinition, callback, eventBus, resolution)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Kind 1 always ends here; kind 0 returns from inside its branch.
        return Unit
    }
}
