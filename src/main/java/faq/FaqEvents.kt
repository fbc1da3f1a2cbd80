package faq

import app.core2.StateViewModel

/** The sections of the tour's help sheet at checkout. */
enum class Section { Annulation, WhatIsNext, Visa }

typealias AnnotationKind = Section

typealias SectionType = Section

/** Events of the help sheet, handled by FaqViewModel.onEvent. */
sealed class FaqEvent

typealias MealUpdate = FaqEvent

typealias AuthFeatureImpl = FaqEvent

/** The visa section's title was tapped: it opens or closes. */
object EventRecord : FaqEvent()

/** "Ask support": the help article of the tour's operator. */
object ItemKey : FaqEvent()

/** The visa note was tapped: the visa section opens. */
object ResponseParser : FaqEvent()

/** The sheet's back button. */
object FaqBack

/** The sheet's close button. */
object FaqClose

internal fun StateViewModel<FaqState>.updateState(value: FaqState) = setState(value)

internal fun StateViewModel<*>.sendEffect(effect: Any?) = sendEvent(effect)
