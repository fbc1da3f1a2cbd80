package app.crashreporting

import kotlin.reflect.KProperty

/** Holds the crash reporting in use; CrashReporter.implementation reads it as a delegate. */
class ImplementationHolder {
    @Volatile
    lateinit var implementation: NoOpCrashImpl

    operator fun getValue(thisRef: Any?, property: KProperty<*>): NoOpCrashImpl = implementation

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: NoOpCrashImpl) {
        implementation = value
    }
}
