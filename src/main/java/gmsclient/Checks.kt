package gmsclient

/** Play services' argument checks under the name MultiTypeWrapper uses. */
typealias Checks = com.google.android.gms.common.internal.Preconditions
