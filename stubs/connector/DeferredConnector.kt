// Stand-in for a Firebase connector's internal deferred holder (no served version exposes it): the
// instance, set once it is available.
package connector

import java.util.concurrent.atomic.AtomicReference

class DeferredConnector {
    val instanceRef = AtomicReference<Any?>()
}
