// Stand-in for the Mindbox SDK (cloud.mindbox), which can't be had here (no Mindbox server): the store of in-app messages.
// The program names the type only.
package cloud.mindbox.mobile_sdk.inapp.data.repositories

class InAppRepositoryImpl
