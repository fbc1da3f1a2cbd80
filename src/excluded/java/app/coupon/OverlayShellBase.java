package app.coupon;

import app.tour.search.UiHelpers;

/**
 * Like ErrorShellBase, this derives from UiHelpers rather than ShellBase.
 */
public abstract class OverlayShellBase extends UiHelpers {
}
