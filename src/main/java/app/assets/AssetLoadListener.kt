package app.assets

/** The profile installer's diagnostics, as OrderPaymentPresenter's profile branch names them. */
typealias AssetLoadListener = androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
