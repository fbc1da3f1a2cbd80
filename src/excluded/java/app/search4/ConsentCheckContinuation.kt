/*
 * Emits false to hide the push banner popup once notification permission is granted.
 */
package app.search4

suspend fun consentCheckContinuation(
    viewModel: SearchViewModel,
) {
    if (viewModel.permissionController.isPermissionGranted(Permission.notifications)) {
        viewModel.pushBannerPopupVisible.emit(false)
    }
}
