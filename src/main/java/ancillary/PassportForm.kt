package ancillary

import app.core2.Valid
import app.core2.ValidatableField
import app.travel.model.BonusCard
import app.travel.model.DocumentType
import app.travel.model.Nationality
import app.travel.model.PassengerType
import app.travel.model.Sex
import app.travel.model.TouristType

/**
 * One tourist's document form on the checkout: the entered values, each with its validation
 * status, and the ages the birthday gives today and at the trip's start and end.
 *
 * The view model, the validators, the form's fields and its update lambdas read the same form
 * under several names; the properties and the second [copy] below give those names and hand on to
 * the fields of the constructor.
 */
data class PassportForm(
    val id: Int,
    val isPrimary: Boolean = false,
    val touristType: TouristType = TouristType.Tourist,
    val documentType: DocumentType = DocumentType.ForeignPassport,
    @JvmField val passengerType: PassengerType = PassengerType.Adult,
    val sex: ValidatableField<Sex?> = ValidatableField(null),
    val lastName: ValidatableField<String> = ValidatableField(""),
    val firstName: ValidatableField<String> = ValidatableField(""),
    val middleName: ValidatableField<String> = ValidatableField(""),
    val noMiddleName: Boolean = false,
    val birthday: ValidatableField<String> = ValidatableField(""),
    val serialNumber: ValidatableField<String> = ValidatableField(""),
    val issueDate: ValidatableField<String> = ValidatableField(""),
    val expireDate: ValidatableField<String> = ValidatableField(""),
    val nationality: Nationality = Nationality.RUSSIA,
    val hasBonusCards: Boolean = false,
    val bonusCards: List<ValidatableField<BonusCard>> = emptyList(),
    /** Set while the first name is being typed (its errors show only once they were shown). */
    val firstNameEditing: Boolean = false,
    /** Set while the document number is being typed. */
    val documentNumberEditing: Boolean = false,
    val age: Int? = null,
    val ageAtTripStart: Int? = null,
    val ageAtTripEnd: Int? = null,
) {
    /**
     * Every field is valid; bonus cards count only while the tourist has them. Fields that the
     * document does not use are set Valid by their validators.
     */
    fun isValid(): Boolean =
        sex.isValid && lastName.isValid && firstName.isValid && middleName.isValid &&
            birthday.isValid && serialNumber.isValid && issueDate.isValid && expireDate.isValid &&
            (!hasBonusCards || bonusCards.all { it.status == Valid })

    // The form's fields by the names the field renderer reads.
    val index: Int get() = id
    val personName: ValidatableField<String> get() = firstName
    val personNameFlag: Boolean get() = firstNameEditing
    val name: ValidatableField<String> get() = lastName
    val nameWithHint: ValidatableField<String> get() = middleName
    /** The tourist has a middle name (the "no middle name" box is not ticked). */
    val nameHint: Boolean get() = !noMiddleName
    val documentSerialFlag: Boolean get() = documentNumberEditing
    val expiryDate: ValidatableField<String> get() = expireDate
    val infoChecked: Boolean get() = hasBonusCards
    /** The buyer sees the age today, every other tourist the age at the trip's end. */
    val primaryMode: Boolean get() = isPrimary
    val primaryValue: Int? get() = age
    val secondaryValue: Int? get() = ageAtTripEnd

    // The names the validators read.
    val cardHolder: ValidatableField<String> get() = issueDate
    val dateOfBirth: ValidatableField<String> get() = birthday
    val parentPassports: ValidatableField<String> get() = serialNumber
    val passportExpiry: ValidatableField<String> get() = expireDate
    val placeOfBirth: ValidatableField<String> get() = firstName
    val passportField: ValidatableField<String> get() = middleName
    val bonusCardsEnabled: Boolean get() = hasBonusCards
    /** The middle name must be filled unless the "no middle name" box is ticked. */
    val documentRequired: Boolean get() = !noMiddleName
    /** Only the buyer (the primary tourist) must be of age. */
    val requiresAdultCompanion: Boolean get() = isPrimary
    val ageYears: Int? get() = age
    /** The age the document and age-category rules go by: the age at the trip's end. */
    val documentAgeYears: Int? get() = ageAtTripEnd

    // The names the update lambdas and the document list read.
    val key: Boolean get() = isPrimary
    val details: PassengerType get() = passengerType
    val options: List<ValidatableField<BonusCard>> get() = bonusCards
    val optionsEnabled: Boolean get() = hasBonusCards
    val editable: Boolean get() = hasBonusCards
    val bonusCardsExpanded: Boolean get() = hasBonusCards
    val birthDate: ValidatableField<String> get() = birthday
    val documentNumber: ValidatableField<String> get() = serialNumber
    val citizenship: Nationality get() = nationality
    val gender: ValidatableField<Sex?> get() = sex
    val ageNow: Int? get() = age
    val ageAtStart: Int? get() = ageAtTripStart
    val ageAtEnd: Int? get() = ageAtTripEnd

    /** The copy under the other names of the same fields (see the properties above). */
    fun copy(
        cardHolder: ValidatableField<String> = issueDate,
        dateOfBirth: ValidatableField<String> = birthday,
        birthDate: ValidatableField<String> = dateOfBirth,
        parentPassports: ValidatableField<String> = serialNumber,
        documentNumber: ValidatableField<String> = parentPassports,
        documentNumberEditing: Boolean = this.documentNumberEditing,
        passportExpiry: ValidatableField<String> = expireDate,
        expiryDate: ValidatableField<String> = passportExpiry,
        placeOfBirth: ValidatableField<String> = firstName,
        passportField: ValidatableField<String> = middleName,
        bonusCardsEnabled: Boolean = hasBonusCards,
        optionsEnabled: Boolean = bonusCardsEnabled,
        editable: Boolean = optionsEnabled,
        options: List<ValidatableField<BonusCard>> = bonusCards,
        citizenship: Nationality = nationality,
        gender: ValidatableField<Sex?> = sex,
        ageNow: Int? = age,
        ageAtStart: Int? = ageAtTripStart,
        ageAtEnd: Int? = ageAtTripEnd,
    ): PassportForm = copy(
        issueDate = cardHolder,
        birthday = birthDate,
        serialNumber = documentNumber,
        documentNumberEditing = documentNumberEditing,
        expireDate = expiryDate,
        firstName = placeOfBirth,
        middleName = passportField,
        hasBonusCards = editable,
        bonusCards = options,
        nationality = citizenship,
        sex = gender,
        age = ageNow,
        ageAtTripStart = ageAtStart,
        ageAtTripEnd = ageAtEnd,
    )
}
