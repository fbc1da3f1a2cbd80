package app.glide

/** The app's generated Glide module under the name the registry set-up role of Session uses. */
typealias GlideModuleConfig = com.bumptech.glide.module.AppGlideModule
