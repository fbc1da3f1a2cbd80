/*
 * Like the activity base, but an IllegalStateException from super.onCreate or
 * PromotionCache.obtain is swallowed, skipping the cache call if super throws.
 */
package app.bridge;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.parsing.PromotionCache;

public abstract class BaseFragment extends FragmentActivity {
    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            PromotionCache.obtain(this);
        } catch (IllegalStateException unused) {
        }
    }
}
