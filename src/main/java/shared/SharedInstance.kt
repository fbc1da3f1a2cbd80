package shared

/** The shared maps-SDK state app.util2.AppUtils keeps (it only holds it). */
interface SharedInstance
