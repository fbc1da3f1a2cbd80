package paylate

/** Reads the PayLate texts of the remote config. */
typealias GetPaylateRemoteConfigUseCase = app.dispatch.RemoteConfigSource
