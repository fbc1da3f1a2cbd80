/*
 * Promo screen whose two buttons send the user to the hunter profile or the account screen through
 * DrawerClickListener indices 0 and 1. The view is kept across calls.
 */
package app.ui.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.zalrorio.app.managers.UIManager;

import auth.ClickHandler;

public class PromoFragment extends Fragment
{
    public View rootView;
    public View hunterButton;
    public View accountButton;
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated and wired once and cached in rootView. Later onCreateView calls
        // return the same view, so listeners are not attached twice.
        if (rootView == null) {
            rootView = inflater.inflate(2131558648, container, false);
            ImageView imageView = rootView.findViewById(2131362636);
            imageView.setImageResource(2131231967);
            hunterButton = rootView.findViewById(2131364168);
            accountButton = rootView.findViewById(2131364261);
            hunterButton.setOnClickListener(new DrawerClickListener(this, 0));
            accountButton.setOnClickListener(new DrawerClickListener(this, 1));
            rootView.setOnClickListener(new ClickHandler(27));
            UIManager.applyFonts((ViewGroup) rootView);
        }
        return rootView;
    }
}
