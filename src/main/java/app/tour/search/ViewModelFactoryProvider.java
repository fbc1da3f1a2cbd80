package app.tour.search;

import android.widget.LinearLayout;

/**
 * The views of the guarantee explanation (GuaranteeFragment): the root and its three option
 * blocks, of which the screen shows one. The constructor takes option 2 before options 0 and 1.
 */
public final class ViewModelFactoryProvider {
    public final LinearLayout root;
    public final LinearLayout option0;
    public final LinearLayout option1;
    public final LinearLayout option2;

    public ViewModelFactoryProvider(LinearLayout root, LinearLayout option2, LinearLayout option0, LinearLayout option1) {
        this.root = root;
        this.option0 = option0;
        this.option1 = option1;
        this.option2 = option2;
    }
}
