/*
 * Holds the upsell decoder that the summary's bottom sheet displays.
 */
package app.summary

import app.prefs.AbstractUntypedDecoder

class BottomSheetState(val upsell: AbstractUntypedDecoder)
