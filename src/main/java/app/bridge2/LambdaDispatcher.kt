package app.bridge2

import ancillary.DateInFuture
import ancillary.DateRequired
import ancillary.InvalidDate
import ancillary.IssueDateBeforeBirth
import ancillary.IssueDateNotAfterBirth
import ancillary.PassportForm
import app.core2.FieldStatus
import app.core2.Valid
import app.core2.ValidationError
import app.date.parseDate
import app.date.today
import app.travel.model.DocumentType

/*
 * The issue-date check of the tourist document form (validation.FormValidator builds it as
 * kind 7 over the form). This package's CardPaymentResponseHandler merges the same body with some
 * thirty unrelated lambdas of other screens and stays out of the build; this class holds the one
 * body the validators use.
 */
class LambdaDispatcher(val kind: Int, val captured: Any?) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        if (kind == 16) {
            // The logging plugin's response observer set-up (app.ui2.MultiLambda kind 13): its body logger
            // watches every response.
            (input as io.ktor.client.plugins.observer.ResponseObserverConfig).onResponse(captured as app.logging.LogBodyLambda)
            return Unit
        }
        val text = input as String
        // Both dates are ddMMyyyy, so 05032015 is 5 March 2015.
        val date = text.parseDate("ddMMyyyy")
        val form = captured as PassportForm
        val birthDate = form.birthday.value.parseDate("ddMMyyyy")
        val documentType = form.documentType
        var status: FieldStatus = Valid
        // Only documents with an issue date are checked: empty, unparseable, future, then against
        // the birth date, which is skipped while it doesn't parse.
        if (documentType.hasIssueDate()) {
            if (text.isEmpty()) {
                status = ValidationError(DateRequired)
            } else if (date == null) {
                status = ValidationError(InvalidDate)
            } else if (date > today()) {
                status = ValidationError(DateInFuture)
            } else if (documentType == DocumentType.InternalPassport && birthDate != null && date <= birthDate) {
                status = ValidationError(IssueDateNotAfterBirth)
            } else if (documentType == DocumentType.BirthCertificate && birthDate != null && date < birthDate) {
                status = ValidationError(IssueDateBeforeBirth)
            }
        }
        return status
    }
}
