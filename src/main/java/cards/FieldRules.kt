package cards

/** The card form's field rules under the name validation.FieldValidator takes them. */
typealias FieldRules = app.forms.CardFormValidator
