// Stand-in for Compose's private set of observed scopes (SnapshotStateObserver): the set of values
// one scope read.
package app.observers

class ObserverSet : LinkedHashSet<Any?>()
