package calls

/** An OkHttp call, which a cancelled coroutine cancels. */
typealias CancellableJob = okhttp3.Call
