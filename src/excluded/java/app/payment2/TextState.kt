/*
 * A sheet item holding text, shown in a transparent bottom sheet.
 */
package app.payment2

class TextState(val text: String) : SheetItem(isTransparentBottomSheet = true)
