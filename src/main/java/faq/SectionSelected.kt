/*
 * UI event that toggles the given FAQ section.
 */
package faq

class SectionSelected(

    val section: AnnotationKind

) : MealUpdate()
