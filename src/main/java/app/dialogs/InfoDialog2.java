/*
 * Shows a dialog with a title and an HTML-formatted body. The static factories pack a title, body
 * text and an alignment flag into the argument bundle. onCreate copies them into fields, and
 * onCreateView reads those fields to choose one of two layouts, fill both text views and apply the
 * app fonts. Arguments must therefore be set before the fragment is created.
 */
package app.dialogs;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class InfoDialog2 extends DialogFragment {
    public String title;
    public String description;
    public TextView titleView;
    public TextView bodyView;
    public boolean leftAligned;
    /**
     * The title is fixed and the body is the caller's text. The flag is always true, so the
     * left-aligned layout is used.
     */
    public static InfoDialog2 newInstance(String text) {
        InfoDialog2 infoDialog2 = new InfoDialog2();
        Bundle args = new Bundle();
        args.putString("TITLE","Ручная кладь");
        args.putString("DESCRIPTION",text);
        args.putBoolean("IS_LEFT",true);
        infoDialog2.setArguments(args);
        return infoDialog2;
    }
    public static InfoDialog2 newMilesInstance() {
        InfoDialog2 infoDialog2 = new InfoDialog2();
        Bundle args = new Bundle();
        args.putString("TITLE","Начисление миль");
        // The body is HTML markup, which onCreateView turns into styled text through
        // Html.fromHtml.
        args.putString("DESCRIPTION","<p style=\"margin-bottom:24px;\">\n" +
                "При покупке тура для участников бонусных программ авиакомпаний возможно начисление миль.\n" +
                "</p>\n" +
                "\n" +
                "<p>\n" +
                "Данная опция доступна только при выборе туроператора Tourvista.\n" +
                "</p>");
        args.putBoolean("IS_LEFT",true);
        infoDialog2.setArguments(args);
        return infoDialog2;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments from one of the factories, because getArguments() returns null when none
        // were set.
        title=getArguments().getString("TITLE");
        description=getArguments().getString("DESCRIPTION");
        // getBoolean returns false when the key is absent, and false selects the other layout in
        // onCreateView.
        leftAligned=getArguments().getBoolean("IS_LEFT");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View layout;
        if (leftAligned) layout=inflater.inflate(R.layout.dialog_info2_left,container,false);
        else layout=inflater.inflate(R.layout.dialog_info2,container,false);
        setCancelable(true);
        titleView=(TextView)layout.findViewById(R.id.dialogTitle);
        bodyView=(TextView)layout.findViewById(R.id.dialogInfoText);
        // A null title hides the title view with GONE, so it takes no space. Neither factory
        // leaves the title null, so this covers arguments supplied some other way.
        if (title!=null) titleView.setText(title);
        else titleView.setVisibility(View.GONE);
        // Html.fromHtml turns tags such as p into formatting instead of showing them as literal
        // text.
        bodyView.setText(Html.fromHtml(description));
        // Fonts are applied after the text is set, across the whole inflated view tree.
        UIManager.applyFonts((ViewGroup)layout);
        return layout;
    }
}
