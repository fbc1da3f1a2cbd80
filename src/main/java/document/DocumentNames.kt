package document

/** The customer's document of a quote, under the name the quote model imports. */
typealias AppHelpers = app.logging2.AppHelpers
