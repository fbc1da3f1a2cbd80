package ru.zalrorio.app.modules.tours.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ru.zalrorio.app.modules.main.activities.MainActivity;

/**
 * What a lottery push (type 5) opens. The program has no lottery screen of its own to show here,
 * so the push opens the main screen, with its extras, as the other app pushes do.
 */
public class CheckLotteryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
