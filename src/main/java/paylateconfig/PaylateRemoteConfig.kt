package paylateconfig

/** The PayLate texts of the remote config. */
typealias PaylateRemoteConfig = firebase.paylate.KPaylateRemoteConfig
