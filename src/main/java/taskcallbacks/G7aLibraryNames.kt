package taskcallbacks

/* Play services tasks' listeners under the names the merged callbacks use. */
typealias TaskCompleteListener<T> = com.google.android.gms.tasks.OnCompleteListener<T>
typealias TaskContinuation<T, R> = com.google.android.gms.tasks.Continuation<T, R>
