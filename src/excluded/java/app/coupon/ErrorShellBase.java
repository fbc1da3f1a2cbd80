package app.coupon;

import app.tour.search.UiHelpers;

/**
 * Unlike the other shell bases, this one derives from UiHelpers, not ShellBase.
 */
public abstract class ErrorShellBase extends UiHelpers {
}
