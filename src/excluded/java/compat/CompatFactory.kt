/*
 * Chooses a random source by platform level: a SecureRandomSource when a positive SDK level below
 * 34 was read, otherwise a ThreadLocalRandomSource. SdkVersion reads the level once, reflectively,
 * when it is first used.
 */
package compat

import app.errors.SuppressedExceptionStrategy
import app.random.ThreadLocalRandomSource
import rng.RandomSource
import rng.SecureRandomSource

open class CompatFactory : SuppressedExceptionStrategy {

    constructor() : super(0)

    constructor(marker: Int) : super(0)

    fun createForSdk(): RandomSource {

        // A null level, as when the Build class is absent, takes the else branch, so off-device
        // code gets ThreadLocalRandomSource.
        return if (SdkVersion.sdkInt != null && SdkVersion.sdkInt!! < 34) {

            SecureRandomSource()

        } else {

            ThreadLocalRandomSource(0)

        }

    }

    // SDK level read reflectively; null when unavailable or not positive
    object SdkVersion {

        private fun resolveSdkInt(): Int? {

            return try {

                val versionClass = Class.forName("android.os.Build\$VERSION")

                versionClass.getField("SDK_INT").get(null) as? Int

            } catch (t: Throwable) {

                null

            }
        }

        /**
         * A zero or negative level becomes null here, e.g. 0 is treated like no level at all.
         */
        val sdkInt: Int? = resolveSdkInt()
                ?.takeIf { it > 0 }
    }
}
