/* The data type Coil's network fetchers take (Coil's own Uri), under the name the decompiled registry lambda uses. */
package source

typealias FetchSource = coil3.Uri
