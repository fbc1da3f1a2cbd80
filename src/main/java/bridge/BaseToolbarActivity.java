package bridge;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the web page screens (offer, lottery, web view); each puts its own toolbar view into the
 * support action bar, so the theme must give them one.
 */
public abstract class BaseToolbarActivity extends AppCompatActivity {
}
