// Stand-in for a Firebase component's internal deferred holder (no served version exposes it): the
// instance, set once it is available.
package component

import java.util.concurrent.atomic.AtomicReference

class DeferredComponent {
    val instanceRef = AtomicReference<Any?>()
}
