package app.suppliers

/** Glide's lazy supplier under the name the merged class app.analytics.Session uses. */
typealias ValueSupplier<T> = com.bumptech.glide.util.GlideSuppliers.GlideSupplier<T>
