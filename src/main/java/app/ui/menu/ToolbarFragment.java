/*
 * Toolbar with back, profile and orders buttons wired to ProfileClickListener indices 0, 1 and 2,
 * which show home, the profile and orders on MainActivity.
 */
package app.ui.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.zalrorio.app.managers.UIManager;

public class ToolbarFragment extends Fragment {
    public View rootView;
    public View profileButton;
    public View ordersButton;
    public View backButton;
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Unlike PromoFragment, the view is inflated and its listeners attached anew on every
        // onCreateView call, so no state is kept between views.
        rootView =  inflater.inflate(2131558642, container, false);
        profileButton = rootView.findViewById(2131363222);
        ordersButton = rootView.findViewById(2131363327);
        backButton = rootView.findViewById(2131361938);
        backButton.setOnClickListener(new ProfileClickListener(this, 0));
        profileButton.setOnClickListener(new ProfileClickListener(this, 1));
        ordersButton.setOnClickListener(new ProfileClickListener(this, 2));
        UIManager.applyFonts((ViewGroup) rootView);
        return rootView;
    }
}
