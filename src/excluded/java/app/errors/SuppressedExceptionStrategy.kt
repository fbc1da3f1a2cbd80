/*
 * Chooses how a suppressed exception is attached to and read from a cause. When the Android SDK
 * level can be read and is below 19, both operations defer to the parent class. Otherwise they use
 * Throwable.addSuppressed and Throwable.suppressed, which includes running outside Android, where
 * the level is null.
 */
package app.errors

import progression.util.a_2

open class SuppressedExceptionStrategy : a_2 {

    constructor() : super(0)

    constructor(flags: Int) : super(0)

    final override fun a(cause: Throwable, exception: Throwable) {
        val j = BuildVersion.sdkInt
        when {
            j != null && j < 19 -> super.a(cause, exception)
            else -> cause.addSuppressed(exception)
        }
    }

    final override fun b(exception: Throwable): List<Throwable> {
        val j = BuildVersion.sdkInt
        return when {
            j != null && j < 19 -> super.b(exception)
            else -> exception.suppressed.toList()
        }
    }

    object BuildVersion {
        @JvmField
        val sdkInt: Int? = try {
            // The SDK level is read by reflection, so off Android the lookup throws and the value
            // becomes null. A non-positive level is also turned into null by takeIf.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (exception: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
