package fb

/** The shrunk name of moko-permissions' PermissionsController (RequestPermissions, the module definitions). */
typealias l_2 = dev.icerock.moko.permissions.PermissionsController
