// Stand-in for Google's InstanceID service binder (GCM, play-services-iid, which no registry here serves): what a
// bind to the InstanceID listener service returns. Nothing binds to it here but the system.
package instanceid

import android.app.Service
import android.os.Binder

class AuthFeature(val service: Service) : Binder()
