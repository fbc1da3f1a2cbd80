package textutil

/** The blank check of texts (isBlank: null, empty or whitespace only). */
typealias TextChecks = app.util.StringUtils
