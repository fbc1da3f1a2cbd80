package inputcontent

/** The content an input method commits (androidx.core), under the name MultiTypeWrapper's kind 10 uses. */
typealias UriDescriptor = androidx.core.view.inputmethod.InputContentInfoCompat
