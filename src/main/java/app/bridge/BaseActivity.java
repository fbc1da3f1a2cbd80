/*
 * Every subclass calls PromotionCache.obtain with itself right after the framework's onCreate.
 */
package app.bridge;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import app.parsing.PromotionCache;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PromotionCache.obtain(this);
    }
}
