package app.bridge

/** The name some screens give the app's base fragment activity (app.bridge.BaseFragment). */
typealias BaseFragmentActivity = BaseFragment
