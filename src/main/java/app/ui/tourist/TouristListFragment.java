package app.ui.tourist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.advert.ApiUrls;
import app.chat.ObjectDispatcher;
import app.delegates.ActivityResultDelegate;
import app.parsing.RequestHelper;
import app.pipeline.ValueSlots;
import app.tourist.forms.TouristDocumentActivity;
import ru.zalrorio.app.dataclasses.Tourist;

/**
 * The saved tourists of the profile (TouristsListActivity): one row a saved document, with the tourist's name and the
 * document, and a button that adds a document. A row or the button opens the document form
 * (TouristDocumentActivity, with the row's tourist as TOURIST); what the form did comes back to ActivityResultDelegate 17,
 * which shows it and asks for the list again through loader (its secondary the activity, its tertiary the
 * dispatcher that hands the list to showTourists).
 */
public class TouristListFragment extends Fragment {
    public ValueSlots loader;
    public ActivityResultLauncher<Intent> formLauncher;
    public LinearLayout rows;
    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        formLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultDelegate(17, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int padding = dp(16);
        ScrollView scroll = new ScrollView(requireContext());
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding, padding, padding);
        statusText = new TextView(requireContext());
        statusText.setText("Загрузка…");
        column.addView(statusText);
        rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        column.addView(rows);
        Button add = new Button(requireContext());
        add.setText("Добавить документ");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openForm(null);
            }
        });
        column.addView(add);
        scroll.addView(column);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ObjectDispatcher dispatcher = new ObjectDispatcher(17, false);
        dispatcher.callback = this;
        loader = new ValueSlots(this, requireActivity(), dispatcher, 17);
        RequestHelper.startTrackedRequest(dispatcher, requireActivity(), ApiUrls.TOURISTS_URL, true);
    }

    /** The document form for tourist (null: a new document). */
    public void openForm(Tourist tourist) {
        Intent intent = new Intent(requireContext(), TouristDocumentActivity.class);
        if (tourist != null) {
            intent.putExtra("TOURIST", tourist);
        }
        formLauncher.launch(intent);
    }

    /** The saved documents (Tourist entries, see ResponseParser.parseTourists). */
    public void showTourists(ArrayList tourists) {
        if (rows == null) {
            return;
        }
        rows.removeAllViews();
        statusText.setText(tourists == null || tourists.isEmpty() ? "Сохранённых туристов пока нет" : "");
        if (tourists == null) {
            return;
        }
        for (Object item : tourists) {
            final Tourist tourist = (Tourist) item;
            TextView row = new TextView(requireContext());
            row.setPadding(0, dp(8), 0, dp(8));
            row.setText(describe(tourist));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openForm(tourist);
                }
            });
            rows.addView(row);
        }
    }

    /** The list could not be loaded (a refusal or no connection). */
    public void showError(String message) {
        if (statusText != null) {
            statusText.setText(TextUtils.isEmpty(message) ? "Не удалось загрузить туристов" : message);
        }
    }

    /** "Surname Name, document: number" in the fields where the forms keep them. */
    static String describe(Tourist tourist) {
        boolean foreign = "TouristForeignPassport".equalsIgnoreCase(tourist.middleNameLatin);
        StringBuilder text = new StringBuilder();
        if (foreign) {
            text.append(nonNull(tourist.firstName)).append(' ').append(nonNull(tourist.lastName));
            text.append("\nЗагранпаспорт ").append(nonNull(tourist.birthDate));
        } else {
            text.append(nonNull(tourist.passportIssuer)).append(' ').append(nonNull(tourist.passportExpiry));
            text.append("\n").append("BirthCertificate".equalsIgnoreCase(tourist.middleNameLatin)
                    ? "Свидетельство о рождении " : "Паспорт РФ ").append(nonNull(tourist.phone));
        }
        if (!TextUtils.isEmpty(tourist.getPassportNumber())) {
            text.append(", дата рождения ").append(tourist.getPassportNumber());
        }
        return text.toString().trim();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
