package identity

/** The device identity under the name the module definitions resolve it by. */
typealias IdentityManager = DeviceIdentity
