package maps

import android.os.IBinder
import binder.BaseProxy

/** The maps SDK's camera update factory behind [remote]. */
class CameraUpdateFactoryDelegate(remote: IBinder) :
    BaseProxy(remote, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate")
