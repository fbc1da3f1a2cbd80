package ru.zalrorio.app.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the older screens (search parameters, filters, order, genlid, company pages). Each of
 * them builds its own custom view into the support action bar, so the theme must give them one.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {
}
