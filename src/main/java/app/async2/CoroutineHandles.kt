package app.async2

/** The kotlinx.coroutines handles that completion callbacks act on, under the names the callbacks cast to. */
typealias OpenBlockAction = kotlinx.coroutines.DisposableHandle

typealias SbpStatusV4ResponseHandler = kotlinx.coroutines.Job

typealias AuthApi = kotlin.coroutines.Continuation<Unit>
