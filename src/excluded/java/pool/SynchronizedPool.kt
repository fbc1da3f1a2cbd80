/*
 * Makes ObjectPool thread-safe by running each acquire and release of the parent pool while it
 * holds one shared lock object.
 */
package pool

import app.ordering.ObjectPool

class SynchronizedPool(maxPoolSize: Int) : ObjectPool(maxPoolSize) {
    val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) { val bool = super.release(instance)
            return bool }
    }

    override fun acquire(): Any? {
        synchronized(lock) { val t = super.acquire()
            return (t) }
    }
}
