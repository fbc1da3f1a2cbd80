package app.resources

/**
 * Stand-in for the small icon the module definitions' content lambda shows
 * (app.core.lambdas.ModuleDefinitions 10): which drawable it was is not in the first commit, so the
 * platform's info icon stands in.
 */
object AppIcons {
    @JvmField
    val smallIcon: Int = android.R.drawable.ic_dialog_info
}
