package imagesize

/* The image loader's sizes under the shrunk names app.util2.AppUtils uses. */
typealias ImageSize = coil.size.Size
typealias ScaleMode = coil.size.Scale
