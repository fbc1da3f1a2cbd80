/*
 * Builds the Compose pieces of a tourist documents form: name, date, document, nationality, sex,
 * bonus card and contact fields, plus a passport banner, loading skeletons and a save button.
 * These composables do not change form data themselves. Each one turns user input into a
 * TouristDocumentsEvent passed to the caller's onEvent, and most events carry the tourist's index
 * so the handler knows which tourist the input belongs to. Values and error texts come in as
 * ValidatableField inputs, so validation results from the handler flow back through recomposition.
 * The editable text fields share one pattern: a remembered isEdited flag is set on the first
 * change and gates the FocusLost event, so just moving focus through an untouched field sends
 * nothing.
 */
package app.documents.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.documents.model.AgeCategory
import app.documents.model.ContactsState
import app.documents.model.DateFieldType
import app.documents.model.DocumentMask
import app.travel.model.DocumentType
import app.travel.model.Nationality
import app.travel.model.PassportExpirationRestriction
import app.travel.model.Sex
import app.solrezo.TouristDocumentsState
import app.documents.model.TouristFormField
import app.core2.ValidatableField
import app.resources.Strings
import app.ui.components.AppTextField
import app.ui.components.Badge
import app.ui.components.BadgeColors
import app.ui.components.BadgeStyle
import app.ui.components.BannerSizes
import app.ui.components.BannerType
import app.ui.components.CalendarButton
import app.ui.components.CheckboxWithInfo
import app.ui.components.ChipSizes
import app.ui.components.ChipStyle
import app.ui.components.DateTextField
import app.ui.components.FieldColors
import app.ui.components.FieldContainer
import app.ui.components.InfoBanner
import app.ui.components.MainButton
import app.ui.components.NoMiddleNameSwitch
import app.ui.components.ScanDocumentButton
import app.ui.components.SelectableChip
import app.ui.components.SelectorField
import app.ui.components.Skeleton
import app.ui.components.Tag
import app.ui.components.TagColors
import app.ui.components.TagSizes
import app.ui.components.TagStyle
import app.ui.components.TextFieldLabel
import app.ui.components.TextFieldSizes
import app.ui.components.documentTypeTitle
import app.ui.components.fieldErrorText
import app.ui.components.passportRestrictionText
import app.ui.components.rememberPhoneMask
import app.ui.components.textFieldColors
import app.ui.theme.AppTheme
import app.ui.theme.ErrorColor
import app.ui.theme.LocalColors
import app.ui.theme.LocalSpacings
import app.ui.theme.LocalTypography
import dev.icerock.moko.resources.compose.stringResource
import dev.icerock.moko.resources.desc.Resource
import dev.icerock.moko.resources.desc.StringDesc

/**
 * Birthday variant of DateField. Its trailing slot shows the tourist's age when one is known,
 * followed by a calendar button that is disabled in read-only mode.
 */
@Composable
fun BirthdayField(
    modifier: Modifier,
    index: Int,
    birthday: ValidatableField<String>,
    age: Int?,
    readOnly: Boolean,
    onEvent: (TouristDocumentsEvent) -> Unit,
) {
    // The controller can be absent, so it is used with a safe call when the calendar button is
    // pressed.
    val keyboardController = LocalSoftwareKeyboardController.current
    DateField(
        modifier = modifier,
        index = index,
        field = birthday,
        type = DateFieldType.Birthday,
        readOnly = readOnly,
        trailingContent = {
            if (age != null) {
                // Age is drawn only when non-null. For example, an age of 34 renders "34" to the
                // left of the calendar button, and a null age leaves only the button.
                Text(text = age.toString())
            }
            CalendarButton(enabled = !readOnly) {
                // The soft keyboard is hidden first, and only then is the picker request sent for
                // this tourist index with the Birthday type.
                keyboardController?.hide()
                onEvent(TouristDocumentsEvent.DatePickerClicked(index, DateFieldType.Birthday))
            }
        },
        onEvent = onEvent,
    )
}

/**
 * Bonus card input that takes focus as soon as it appears. It is always enabled, and it has no
 * read-only mode, unlike the document fields.
 */
@Composable
fun BonusCardField(
    modifier: Modifier,
    index: Int,
    bonusCard: ValidatableField<String>,
    isActive: Boolean,
    onEvent: (TouristDocumentsEvent) -> Unit,
) {
    // The requester is remembered so the same instance is attached through the modifier below and
    // used by the effect.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Remembered per composition slot. It starts false again whenever the field leaves and
    // re-enters composition.
    var isEdited by remember { mutableStateOf(false) }
    // The key is a constant, so the effect runs once when the field enters composition and is not
    // restarted by recomposition.
    LaunchedEffect(false) {
        focusRequester.requestFocus()
    }
    FieldContainer(false) {
        AppTextField(
            modifier = modifier.fillMaxWidth().focusRequester(focusRequester),
            value = bonusCard.value,
            onValueChange = { value ->
                isEdited = true
                onEvent(TouristDocumentsEvent.BonusCardChanged(index, value))
            },
            size = TextFieldSizes.M,
            label = TextFieldLabel(stringResource(Strings.bonusCardLabel)),
            errorText = fieldErrorText(bonusCard),
            isActive = isActive,
            enabled = true,
            colors = touristFieldColors(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            onFocusChanged = { focusState: FocusState ->
                if (!focusState.isFocused && isEdited) {
                    // Sent only after the user has typed at least once. Pressing Done clears
                    // focus, which leads here, and the value sent is bonusCard.value from the
                    // latest composition.
                    onEvent(TouristDocumentsEvent.BonusCardFocusLost(index, bonusCard.value))
                }
            },
        )
    }
}

/**
 * Checkbox for saving this tourist's document. A tap requests the opposite of the current checked
 * value, so the box visibly flips only after the handler updates state and the caller recomposes
 * with the new value.
 */
@Composable
fun SaveDocumentCheckbox(
    modifier: Modifier,
    index: Int,
    checked: Boolean,
    readOnly: Boolean,
    onEvent: (TouristDocumentsEvent) -> Unit,
    onInfoClick: () -> Unit,
) {
    val text = stringResource(Strings.saveDocumentData)
    val enabled = !readOnly
    // Interaction is blocked through enabled when readOnly is true, so no toggle event can be sent
    // for a read-only form.
    CheckboxWithInfo(modifier, checked, enabled, text, true, onInfoClick, null) {
        onEvent(TouristDocumentsEvent.SaveDocumentToggled(index, !checked))
    }
}

/**
 * Chooses between a placeholder and the real contact fields. Reading state.value inside
 * composition subscribes this section to changes of that MutableState, so it swaps views when
 * isLoading flips.
 */
@Composable
fun ContactsSection(
    modifier: Modifier = Modifier,
    state: MutableState<ContactsState>,
    onEvent: (TouristDocumentsEvent) -> Unit,
) {
    if (state.value.isLoading) {
        ContactsSkeleton()
    } else {
        // Email, phone and the active flag are read from the same snapshot of state.value on each
        // recomposition.
        ContactsContent(state.value.email, state.value.phone, state.value.isActive, onEvent)
    }
}

/**
 * Loading placeholder that follows ContactsContent's layout: a 48dp block for the title, two 40dp
 * blocks for the email and phone fields, and a 90dp block for the hint. It uses the same large,
 * medium and large spacers between them.
 */
@Composable
fun ContactsSkeleton() {
    // The plain Modifier companion is the base for each child. Chaining returns new modifiers, so
    // each child starts from an empty chain.
    val modifier = Modifier
    Column(modifier = modifier.fillMaxWidth()) {
        Skeleton(modifier.fillMaxWidth().height(48.dp))
        Spacer(modifier.height(LocalSpacings.current.large))
        Skeleton(modifier.fillMaxWidth().height(40.dp))
        Spacer(modifier.height(LocalSpacings.current.medium))
        Skeleton(modifier.fillMaxWidth().height(40.dp))
        Spacer(modifier.height(LocalSpacings.current.large))
        Skeleton(modifier.fillMaxWidth().height(90.dp))
    }
}

/**
 * Contact email input, shared by the whole form. Its events carry no tourist index, unlike the
 * document fields.
 */
@Composable
fun EmailField(
    modifier: Modifier = Modifier,
    email: ValidatableField<String>,
    isActive: Boolean,
    onEvent: (TouristDocumentsEvent) -> Unit,
) {
    var isEdited by remember { mutableStateOf(false) }
    val fieldModifier = modifier.fillMaxWidth()
    val value = email.value
    val label = TextFieldLabel(stringResource(Strings.emailLabel))
    val colors = touristFieldColors()
    val size = TextFieldSizes.M
    val errorText = fieldErrorText(email)
    // Requests an email keyboard layout with a Next action. No KeyboardActions are passed here, so
    // what Next does is left to AppTextField.
    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next)
    AppTextField(
        modifier = fieldModifier,
        value = value,
        onValueChange = { newValue ->
            isEdited = true
            onEvent(TouristDocumentsEvent.EmailChanged(newValue))
        },
        size = size,
        label = label,
        errorText = errorText,
        isActive = isActive,
        enabled = true,
        colors = colors,
        keyboardOptions = keyboardOptions,
        onFocusChanged = { focusState: FocusState ->
            if (!focusState.isFocused && isEdited) {
                // Reports the field's current value only after an edit has happened during this
                // composition's lifetime.
                onEvent(TouristDocumentsEvent.EmailFocusLost(email.value))
            }
        },
    )
}

/**
 * Contact phone input. The stored value is kept unmasked and the mask is applied only visually.
 */
@Composable
fun PhoneField(
    modifier: Modifier = Modifier,
    phone: ValidatableField<String>,
    isActive: Boolean,
    onEvent: (TouristDocumentsEvent) -> Unit,
) {
    var isEdited by remember { mutableStateOf(false) }
    // The mask supplies three things used below: the visual transformation, the keyboard options,
    // and unmask for turning typed text back into the stored form.
    val phoneMask = rememberPhoneMask()
    val fieldModifier = modifier.fillMaxWidth()
    val value = phone.value
    val label = TextFieldLabel(stringResource(Strings.phoneLabel))
    val colors = touristFieldColors()
    val size = TextFieldSizes.M
    val visualTransformation = phoneMask.visualTransformation
    // copy keeps the mask's own keyboard settings and replaces only the IME action with Next.
    val keyboardOptions = phoneMask.keyboardOptions().copy(imeAction = ImeAction.Next)
    // The callback is kept across recompositions and rebuilt only when the mask instance changes.
    // It writes isEdited through the remembered delegate, so the flag is shared with the focus
    // handler below.
    val onValueChange = remember(phoneMask) {
        { newValue: String ->
            isEdited = true
            // Typed text is unmasked before it is sent, so the handler always receives the raw
            // form, not the displayed one.
            onEvent(TouristDocumentsEvent.PhoneChanged(phoneMask.unmask(newValue)))
        }
    }
    val errorText = fieldErrorText(phone)
    AppTextField(
        modifier = fieldModifier,
        value = value,
        onValueChange = onValueChange,
        size = size,
        label = label,
        errorText = errorText,
        isActive = isActive,
        enabled = true,
        colors = colors,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        onFocusChanged = { focusState: FocusState ->
            if (!focusState.isFocused && isEdited) {
                // Sends phone.value, which is the already unmasked value passed in by the caller.
                onEvent(TouristDocumentsEvent.PhoneFocusLost(phone.value))
            }
        },
    )
}

/**
 * Shared date input used by the birthday, issue date and expiration date fields. Typing sends
 * DateChanged and tapping sends DatePickerClicked, both tagged with index and type. Next moves
 * focus downward.
 */
@Composable
fun DateField(
    modifier: Modifier,
    index: Int,
    field: ValidatableField<String>,
    type: DateFieldType,
    readOnly: Boolean,
    placeholder: String = "",
    trailingContent: (@Composable () -> Unit)? = null,
    onEvent: (TouristDocumentsEvent) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    var isEdited by remember { mutableStateOf(false) }
    // The label resource is chosen from type when the field is first composed and then kept in
    // remembered state. For example, IssueExpiredDate maps to the expiration date label.
    val labelResource = remember {
        mutableStateOf(
            when (type) {
                DateFieldType.Birthday -> Strings.birthdayLabel
                DateFieldType.IssueDate -> Strings.issueDateLabel
                DateFieldType.IssueExpiredDate -> Strings.expirationDateLabel
            }
        )
    }
    val labelText = stringResource(labelResource.value)
    // The label object is rebuilt only when the resolved string changes, such as after a change of
    // language resources.
    val label by remember(labelText) { mutableStateOf(TextFieldLabel(labelText)) }
    val fieldModifier = modifier.fillMaxWidth()
    val value = field.value
    val colors = touristFieldColors()
    // Read-only fields are also disabled, so they neither accept typing nor look active.
    val enabled = !readOnly
    val errorText = fieldErrorText(field)
    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
    val keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) })
    // The placeholder parameter is not passed on. trailingContent is forwarded unchanged, and it
    // is null for the issue and expiration wrappers.
    DateTextField(
        modifier = fieldModifier,
        value = value,
        onValueChange = { newValue: String ->
            isEdited = true
            onEvent(TouristDocumentsEvent.DateChanged(index, type, newValue))
        },
        onClick = { onEvent(TouristDocumentsEvent.DatePickerClicked(index, type)) },
        label = label,
        errorText = errorText,
        readOnly = readOnly,
        enabled = enabled,
        colors = colors,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        onFocusChanged = { focusState: FocusState ->
            if (!focusState.isFocused && isEdited) {
                // Carries the date type as well as the index, so one handler can tell the three
                // date fields apart.
                onEvent(TouristDocumentsEvent.DateFocusLost(index, type, field.value))
            }
        },
        trailingContent = trailingContent,
    )
}

/**
 * Read-only display of the chosen document type that reports a tap as DocumentTypeClicked. The
 * choice itself is made by whatever handles that event and is shown here through currentType on
 * the next recomposition.
 */
@Composable
fun DocumentTypeSelector(
    modifier: Modifier,
    index: Int,
    currentType: DocumentType,
    readOnly: Boolean,
    onEvent: (TouristDocumentsEvent) -> Unit,
) {
    val labelText = stringResource(Strings.documentTypeLabel)
    val fieldModifier = modifier.fillMaxWidth()
    // Converts the enum into its display title through documentTypeTitle, which is the same helper
    // the serial number fields use for their labels.
    val value = documentTypeTitle(currentType)
    val label = TextFieldLabel(labelText)
    val colors = touristFieldColors()
    val enabled = !readOnly
    SelectorField(
        modifier = fieldModifier,
        value = value,
        onClick = { onEvent(TouristDocumentsEvent.DocumentTypeClicked(index)) },
        label = label,
        readOnly = readOnly,
        enabled = enabled,
        colors = colors,
    )
}

/**
 * Surname input. Changes and focus loss are sent with the tourist index, and Next moves focus down
 * to the following field.
 */
@Composable
fun LastNameField(
    modifier: Modifier,
    index: Int,
    name: ValidatableField<String>,
    readOnly: Boolean,
    onEvent: (TouristDocumentsEvent) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    var isEdited by remember { mutableStateOf(false) }
    val fieldModifier = modifier.fillMaxWidth()
    val value = name.value
    val label = TextFieldLabel(stringResource(Strings.lastNameLabel))
    val size = TextFieldSizes.M
    val colors = touristFieldColors()
    val enabled = !readOnly
    val errorText = fieldErrorText(name)
    // Automatic capitalization is turned off, so the keyboard does not change the case of what the
    // user types.
    val keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None, imeAction = ImeAction.Next)
    val keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) })
    AppTextField(
        modifier = fieldModifier,
        value = value,
        onValueChange = { newValue ->
            isEdited = true
            onEvent(TouristDocumentsEvent.LastNameChanged(index, newValue))
        },
        size = size,
        label = label,
        errorText = errorText,
        readOnly = readOnly,
        enabled = enabled,
        colors = colors,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        onFocusChanged = { focusState: FocusState ->
            if (!focusState.isFocused && isEdited) {
                onEvent(TouristDocumentsEvent.LastNameFocusLost(index, name.value))
            }
        },
    )
}

/**
 * Important-info banner about passports. While loading it is replaced by a 90dp skeleton, the same
 * height as the last block of ContactsSkeleton.
 */
@Composable
fun PassportInfoBanner(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    passportExpirationRestriction: PassportExpirationRestriction,
    showAdditionalInfo: Boolean,
) {
    if (isLoading) {
        Skeleton(modifier.fillMaxWidth().height(90.dp))
    } else {
        val context = LocalContext.current
        // The text is built with the context and cached until the restriction, the flag or the
        // context changes, so strings are not resolved again on every recomposition.
        val text by remember(passportExpirationRestriction, showAdditionalInfo, context) {
            val builder = StringBuilder()
            builder.append(StringDesc.Resource(Strings.passportInfo).toString(context))
            val restrictionText = passportRestrictionText(
                context,
                Strings.passportExpirationRestriction,
                passportExpirationRestriction,
            )
            // Each optional part is put on its own line. For example, with no restriction text and
            // showAdditionalInfo true, the result is the base info, a newline, and then the
            // additional info.
            if (restrictionText != null) {
                builder.append('\n')
                builder.append(restrictionText)
            }
            if (showAdditionalInfo) {
                builder.append('\n')
                builder.append(StringDesc.Resource(Strings.passportAdditionalInfo).toString(context))
            }
            mutableStateOf(builder.toString())
        }
        InfoBanner(
            modifier = modifier.fillMaxWidth(),
            text = text,
            type = BannerType.ImportantInfo,
            size = BannerSizes.M,
        )
    }
}

/**
 * Real contacts block: a title, the email and phone fields with the shared isActive flag, and a
 * secondary hint text, separated by the spacings that ContactsSkeleton copies.
 */
@Composable
fun ContactsContent(
    email: ValidatableField<String>,
    phone: ValidatableField<String>,
    isActive: Boolean,
    onEvent: (TouristDocumentsEvent) -> Unit,
) {
    val modifier = Modifier
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = stringResource(Strings.contactsTitle),
            modifier = modifier.fillMaxWidth(),
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.headings.h5,
        )
        Spacer(modifier.height(LocalSpacings.current.large))
        EmailField(email = email, isActive = isActive, onEvent = onEvent)
        Spacer(modifier.height(LocalSpacings.current.medium))
        PhoneField(phone = phone, isActive = isActive, onEvent = onEvent)
        Spacer(modifier.height(LocalSpacings.current.large))
        Text(
            text = stringResource(Strings.contactsHint),
            modifier = modifier.fillMaxWidth(),
            color = LocalColors.current.textSecondary,
            style = LocalTypography.current.body.regular.medium,
        )
    }
}

/**
 * Issue date variant of DateField. It has no trailing content and no picker button, so the picker
 * is reached only through the field's own click handler.
 */
@Composable
fun IssueDateField(
    modifier: Modifier,
    index: Int,
    issueDate: ValidatableField<String>,
    readOnly: Boolean,
    onEvent: (TouristDocumentsEvent) -> Unit,
) {
    DateField(
        modifier = modifier.fillMaxWidth(),
        index = index,
        field = issueDate,
        type = DateFieldType.IssueDate,
        readOnly = readOnly,
        onEvent = onEvent,
    )
}

/**
 * Expiration date variant of DateField, using the IssueExpiredDate type, so its events are told
 * apart from the issue date ones.
 */
@Composable
fun ExpirationDateField(
    modifier: Modifier,
    index: Int,
    issueExpireDate: ValidatableField<String>,
    readOnly: Boolean,
    onEvent: (TouristDocumentsEvent) -> Unit,
) {
    DateField(
        modifier = modifier.fillMaxWidth(),
        index = index,
        field = issueExpireDate,
        type = DateFieldType.IssueExpiredDate,
        readOnly = readOnly,
        onEvent = onEvent,
    )
}

/**
 * First name input that can grab focus on request. When shouldFocus becomes true the field
 * requests focus, and FieldContainer receives the inverse flag.
 */
@Composable
fun FirstNameField(
    modifier: Modifier,
    index: Int,
    shouldFocus: Boolean,
    name: ValidatableField<String>,
    readOnly: Boolean,
    onEvent: (TouristDocumentsEvent) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    var isEdited by remember { mutableStateOf(false) }
    // Keyed on shouldFocus, so the effect restarts each time the flag changes but requests focus
    // only when it is true.
    LaunchedEffect(shouldFocus) {
        if (shouldFocus) {
            focusRequester.requestFocus()
        }
    }
    FieldContainer(!shouldFocus) {
        AppTextField(
            modifier = modifier.fillMaxWidth().focusRequester(focusRequester),
            value = name.value,
            onValueChange = { newValue ->
                isEdited = true
                onEvent(TouristDocumentsEvent.FirstNameChanged(index, newValue))
            },
            size = TextFieldSizes.M,
            label = TextFieldLabel(stringResource(Strings.firstNameLabel)),
            errorText = fieldErrorText(name),
            readOnly = readOnly,
            enabled = !readOnly,
            colors = touristFieldColors(),
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            onFocusChanged = { focusState: FocusState ->
                if (!focusState.isFocused && isEdited) {
                    // As in the other name fields, this is sent only after typing, with the
                    // current value and the tourist index.
                    onEvent(TouristDocumentsEvent.FirstNameFocusLost(index, name.value))
                }
            },
        )
    }
}

/**
 * Middle name input with a built-in "no middle name" switch. When hasMiddleName is false the text
 * is disabled and drawn as inactive, but it still shows whatever value is passed in.
 */
@Composable
fun MiddleNameField(
    modifier: Modifier,
    index: Int,
    name: ValidatableField<String>,
    hasMiddleName: Boolean,
    readOnly: Boolean,
    onEvent: (TouristDocumentsEvent) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    var isEdited by remember { mutableStateOf(false) }
    val fieldModifier = modifier.fillMaxWidth()
    val value = name.value
    val label = TextFieldLabel(stringResource(Strings.middleNameLabel))
    val size = TextFieldSizes.M
    val colors = touristFieldColors()
    // The field can be edited only while the tourist has a middle name
    val enabled = !readOnly && hasMiddleName
    val errorText = fieldErrorText(name)
    val keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None, imeAction = ImeAction.Next)
    val keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) })
    AppTextField(
        modifier = fieldModifier,
        value = value,
        onValueChange = { newValue ->
            isEdited = true
            onEvent(TouristDocumentsEvent.MiddleNameChanged(index, newValue))
        },
        size = size,
        label = label,
        errorText = errorText,
        readOnly = readOnly,
        isActive = hasMiddleName,
        enabled = enabled,
        colors = colors,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        onFocusChanged = { focusState: FocusState ->
            if (!focusState.isFocused && isEdited) {
                onEvent(TouristDocumentsEvent.MiddleNameFocusLost(index, name.value))
            }
        },
        trailingContent = {
            NoMiddleNameSwitch(checked = !hasMiddleName, enabled = !readOnly) { checked ->
                onEvent(TouristDocumentsEvent.NoMiddleNameToggled(index, checked))
            }
        },
    )
}

/**
 * Read-only display of the current nationality's title that reports taps as NationalityClicked
 * with the tourist index. The selection itself arrives back through currentNationality.
 */
@Composable
fun NationalitySelector(
    modifier: Modifier,
    index: Int,
    currentNationality: Nationality,
    readOnly: Boolean,
    onEvent: (TouristDocumentsEvent) -> Unit,
) {
    val labelText = stringResource(Strings.nationalityLabel)
    val fieldModifier = modifier.fillMaxWidth()
    val value = currentNationality.title
    val label = TextFieldLabel(labelText)
    val colors = touristFieldColors()
    val enabled = !readOnly
    SelectorField(
        modifier = fieldModifier,
        value = value,
        onClick = { onEvent(TouristDocumentsEvent.NationalityClicked(index)) },
        label = label,
        readOnly = readOnly,
        enabled = enabled,
        colors = colors,
    )
}

/**
 * Fixed display of the foreign passport type. It is read-only and disabled, so the empty change
 * callback is never meant to receive input.
 */
@Composable
fun ForeignPassportTypeField(modifier: Modifier) {
    val type = DocumentType.ForeignPassport
    val labelText = stringResource(Strings.foreignPassportTypeLabel)
    val label = TextFieldLabel(labelText)
    val value = documentTypeTitle(type)
    AppTextField(
        modifier = modifier,
        value = value,
        onValueChange = {},
        label = label,
        readOnly = true,
        enabled = false,
    )
}

/**
 * Tap-to-select version of the document number field. It shows the value and its validation error,
 * and it carries a scan button whose event has no tourist index.
 */
@Composable
fun SerialNumberSelector(
    modifier: Modifier,
    index: Int,
    serialNumber: ValidatableField<String>,
    readOnly: Boolean,
    onEvent: (TouristDocumentsEvent) -> Unit,
) {
    val labelText = stringResource(Strings.serialNumberLabel)
    val fieldModifier = modifier.fillMaxWidth()
    val value = serialNumber.value
    val label = TextFieldLabel(labelText)
    val errorText = fieldErrorText(serialNumber)
    val colors = touristFieldColors()
    val enabled = !readOnly
    SelectorField(
        modifier = fieldModifier,
        value = value,
        onClick = { onEvent(TouristDocumentsEvent.SerialNumberClicked(index)) },
        label = label,
        errorText = errorText,
        readOnly = readOnly,
        enabled = enabled,
        colors = colors,
        trailingContent = {
            ScanDocumentButton(onClick = { onEvent(TouristDocumentsEvent.ScanDocumentClicked) })
        },
    )
}

/**
 * Document number input whose visual mask and keyboard depend on the document type. It can take
 * focus on request in the same way as FirstNameField.
 */
@Composable
fun SerialNumberField(
    modifier: Modifier,
    index: Int,
    isRussianCitizen: Boolean,
    serialNumber: ValidatableField<String>,
    documentType: DocumentType,
    readOnly: Boolean,
    shouldFocus: Boolean,
    onEvent: (TouristDocumentsEvent) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    var isEdited by remember { mutableStateOf(false) }
    val value = serialNumber.value
    // The chosen mask depends only on documentType and isRussianCitizen. For example, Passport
    // with isRussianCitizen false gets DocumentMask.None, so the input is shown as typed.
    val mask: DocumentMask = remember(documentType, value, isEdited, isRussianCitizen) {
        when (documentType) {
            DocumentType.Passport -> if (isRussianCitizen) SerialNumberMasks.Passport else DocumentMask.None
            DocumentType.ForeignPassport -> SerialNumberMasks.ForeignPassport
            DocumentType.BirthCertificate -> SerialNumberMasks.BirthCertificate
            DocumentType.Other -> DocumentMask.None
        }
    }
    LaunchedEffect(shouldFocus) {
        if (shouldFocus) {
            focusRequester.requestFocus()
        }
    }
    FieldContainer(!shouldFocus) {
        AppTextField(
            modifier = modifier.fillMaxWidth().focusRequester(focusRequester),
            value = serialNumber.value,
            onValueChange = { newValue ->
                isEdited = true
                onEvent(TouristDocumentsEvent.SerialNumberChanged(index, newValue))
            },
            size = TextFieldSizes.M,
            label = TextFieldLabel(documentTypeTitle(documentType)),
            errorText = fieldErrorText(serialNumber),
            readOnly = readOnly,
            enabled = !readOnly,
            colors = touristFieldColors(),
            visualTransformation = mask.visualTransformation,
            keyboardOptions = mask.keyboardOptions,
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
                focusManager.clearFocus()
            }),
            onFocusChanged = { focusState: FocusState ->
                if (!focusState.isFocused && isEdited) {
                    onEvent(TouristDocumentsEvent.SerialNumberFocusLost(index, serialNumber.value))
                }
            },
        )
    }
}

/**
 * Header block for one tourist. It shows the ordinal title, the optional badges, the age category
 * text and a row of sex chips, with the validation error below the chips.
 */
@Composable
fun TouristSexSection(
    index: Int,
    position: Int,
    ageCategory: AgeCategory,
    showBadges: Boolean,
    sexField: ValidatableField<Sex?>,
    enabled: Boolean,
    onEvent: (TouristDocumentsEvent) -> Unit,
) {
    val modifier = Modifier
    val context = LocalContext.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacings.medium),
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(Strings.touristTitle, position + 1),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.headings.h5,
            )
            if (showBadges) {
                Badge(
                    text = stringResource(Strings.touristBadge),
                    style = BadgeStyle.Secondary,
                    color = BadgeColors.Black,
                )
            }
        }
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val ageText by remember(ageCategory) {
                // Any category other than Adult is shown with the child text.
                val resource = if (ageCategory == AgeCategory.Adult) Strings.adult else Strings.child
                mutableStateOf(StringDesc.Resource(resource).toString(context))
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacings.extraSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = ageText,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body.regular.medium,
                )
                // The "18+" tag depends only on showBadges, not on ageCategory.
                if (showBadges) {
                    Tag(
                        text = "18+",
                        color = TagColors.Black,
                        size = TagSizes.S,
                        style = TagStyle.Tertiary,
                    )
                }
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacings.small),
                horizontalAlignment = Alignment.End,
            ) {
                val errorText = fieldErrorText(sexField)
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacings.small),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // One chip per Sex entry. Male uses the male text and every other entry uses
                    // the female text.
                    for (sex in Sex.entries) {
                        val sexTitle by remember(sex) {
                            val resource = if (sex == Sex.Male) Strings.male else Strings.female
                            mutableStateOf(StringDesc.Resource(resource).toString(context))
                        }
                        val selectedSex = sexField.value
                        // A chip is selected only when the field value equals its entry, so a null
                        // value leaves all chips unselected.
                        val isSelected by remember(selectedSex, sex) { mutableStateOf(selectedSex == sex) }
                        SelectableChip(
                            null,
                            sexTitle,
                            isSelected,
                            false,
                            enabled,
                            ChipSizes.M,
                            ChipStyle.Filled,
                            null,
                            null,
                        ) {
                            // Selecting a chip sends SexSelected and does not change the chip
                            // state here, so the selection appears only once sexField comes back
                            // with the new value.
                            onEvent(TouristDocumentsEvent.SexSelected(index, sex))
                        }
                    }
                }
                // The error line is drawn only when fieldErrorText returns a message for the sex
                // field.
                if (errorText != null) {
                    Text(
                        text = errorText,
                        color = ErrorColor,
                        style = LocalTypography.current.body.regular.medium,
                    )
                }
            }
        }
    }
}

/**
 * Main save button whose look and behaviour come from saveButtonState in the shared form state. A
 * click sends SaveClicked with no index, because it applies to the whole form.
 */
@Composable
fun SaveButton(
    state: MutableState<TouristDocumentsState>,
    onEvent: (TouristDocumentsEvent) -> Unit,
) {
    val buttonState = state.value.saveButtonState
    MainButton(
        state = buttonState,
        onClick = { onEvent(TouristDocumentsEvent.SaveClicked) },
        content = {
            Text(text = stringResource(Strings.saveButton))
        },
    )
}

/**
 * Builds a stable tag per tourist and field. For index 1 the result is "tourist_documents_form_1_"
 * followed by the enum entry's name.
 */
fun touristFormTestTag(index: Int, field: TouristFormField): String =
    "tourist_documents_form_" + index + "_" + field.name

/**
 * Shared field colors for this form. Container and border use the same colors in the enabled and
 * disabled states, so disabled and read-only fields keep the same background and outline as
 * editable ones.
 */
@Composable
fun touristFieldColors(): FieldColors {
    val colors = LocalColors.current
    return textFieldColors(
        containerColor = colors.backgroundSecondary,
        disabledContainerColor = colors.backgroundSecondary,
        borderColor = colors.border,
        disabledBorderColor = colors.border,
    )
}
