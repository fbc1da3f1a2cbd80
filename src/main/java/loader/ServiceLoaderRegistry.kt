/* Coil's registry of the fetchers and decoders found by the service loader, read lazily. */
@file:OptIn(coil3.annotation.InternalCoilApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package loader

import coil3.util.DecoderServiceLoaderTarget
import coil3.util.FetcherServiceLoaderTarget
import coil3.util.ServiceLoaderComponentRegistry

object ServiceLoaderRegistry {
    val fetchers: Lazy<List<FetcherServiceLoaderTarget<*>>> = lazy { ServiceLoaderComponentRegistry.fetchers }
    val otherTargets: Lazy<List<DecoderServiceLoaderTarget>> = lazy { ServiceLoaderComponentRegistry.decoders }
}
