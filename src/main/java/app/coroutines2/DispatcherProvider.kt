package app.coroutines2

/**
 * The permissions controller (moko-permissions) the module definitions build around the
 * application context and register as fb.l_2.
 */
typealias DispatcherProvider = dev.icerock.moko.permissions.PermissionsControllerImpl
