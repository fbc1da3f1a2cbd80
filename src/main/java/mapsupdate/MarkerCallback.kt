package mapsupdate

import android.os.IBinder

/** A map callback as a binder the map service calls back on. */
class MarkerCallback(val wrapped: IBinder)
