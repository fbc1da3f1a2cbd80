package wrappers

/** Play services' object wrapper stub under the shrunk name app.util2.AppUtils uses. */
typealias ObjectWrapperStub = com.google.android.gms.dynamic.IObjectWrapper.Stub
