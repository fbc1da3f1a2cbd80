package splash;

import androidx.fragment.app.Fragment;

/**
 * Headless fragment that SplashActivity adds on every onCreate. The task that opens the main
 * screen reaches the activity through it, so a splash that is already gone (fragment detached)
 * opens nothing.
 */
public class ActivityProvider extends Fragment {
}
