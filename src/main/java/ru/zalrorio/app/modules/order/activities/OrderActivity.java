package ru.zalrorio.app.modules.order.activities;

import android.os.Bundle;
import android.view.View;

import ru.zalrorio.app.R;
import ru.zalrorio.app.activities.BaseAppCompatActivity;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.order.fragments.OrderCheckoutFragment;

/** The order of a tour or a hotel stay (HOTEL, TOUR, INVOICE, POSITION): contacts, tourists, payment. */
public class OrderActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        UIManager.loadFonts(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.payement_tour));
        }
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.container, new OrderCheckoutFragment()).commit();
        }
    }

    /** The hint shown once the contact step is done: the tourists' data comes next. */
    public void showFirsrSnack() {
        View root = findViewById(R.id.root_view);
        if (root != null) {
            UIManager.showSnackbar(root, "Заполните данные туристов так же, как в документах");
        }
    }
}
