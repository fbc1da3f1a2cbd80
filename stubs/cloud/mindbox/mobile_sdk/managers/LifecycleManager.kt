// Stand-in for the Mindbox SDK (cloud.mindbox), which can't be had here (no Mindbox server): follows the app's activities
// for the SDK. The program names the type only.
package cloud.mindbox.mobile_sdk.managers

class LifecycleManager
