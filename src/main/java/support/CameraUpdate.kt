package support

import com.google.android.gms.dynamic.IObjectWrapper

/** A camera move of the maps SDK, as its factory hands it back ([wrapper]). */
class CameraUpdate(val wrapper: IObjectWrapper?, val kind: Int)
