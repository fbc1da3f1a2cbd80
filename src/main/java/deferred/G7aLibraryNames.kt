package deferred

/* Firebase's deferred-component handler and provider under the names the merged callbacks use. */
typealias DeferredHandler<T> = com.google.firebase.inject.Deferred.DeferredHandler<T>
typealias ValueProvider<T> = com.google.firebase.inject.Provider<T>
