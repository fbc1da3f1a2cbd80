package ancillary

/** Why a card form field is invalid; the card form shows one message for each. */
enum class ErrorCode {
    FillInAllFields,
    FillInCardHolder,
    FillInNumber,
    LatinOnly,
    DigitsOnly,
    InvalidMonth,
    InvalidYear,
    InvalidCVV,
}
