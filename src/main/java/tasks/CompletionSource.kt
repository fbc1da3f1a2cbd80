package tasks

/** Play services' task completion source under the name MultiTypeWrapper uses. */
typealias CompletionSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>
