package app.schedule;

import kotlin.jvm.functions.Function1;
import routing.Router;

/**
 * A navigation callback set that exposes a Router, navigates by destination or with updater
 * functions, and reports its parent host.
 */
public interface NavigatorHost extends Notifier{

    Router getRouter();

    void navigate(
            Function1 updater,
            String destination);

    void navigateWithArgs(
            Function1[] updaters,
            Function1 action);

    NavigatorHost getParent();
}
