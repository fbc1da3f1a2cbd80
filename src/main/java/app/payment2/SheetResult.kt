package app.payment2

/** Which button of the payment-link sheet was pressed: the main one or the other one. */
enum class SheetResult {
    PRIMARY,
    SECONDARY,
}

/** The sheet's button, under the name the payment-link event declares its link by. */
typealias NodeTreeUtils = SheetResult
