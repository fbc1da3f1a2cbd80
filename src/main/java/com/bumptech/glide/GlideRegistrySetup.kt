package com.bumptech.glide

/**
 * Glide's registry for the app's Glide instance: Glide's own set-up (RegistryFactory, reachable
 * from this package only) with the default decoders, encoders, loaders and transcoders, then the
 * modules' and the annotation module's registrations. Used by the lazy registry supplier in
 * app.analytics.Session. (Moved out of the merged helper class c_2 of SharedUtils.kt.)
 */
object GlideRegistrySetup {

    @JvmStatic
    fun createRegistry(glide: Glide, modules: List<Any?>, annotationModule: com.bumptech.glide.module.AppGlideModule?): Registry {
        @Suppress("UNCHECKED_CAST")
        return RegistryFactory.createAndInitRegistry(glide, modules as List<com.bumptech.glide.module.GlideModule>, annotationModule)
    }
}
