package app.insurance;

import com.bumptech.glide.c_2;

/**
 * Adds nothing to its parent. It serves as the common base of EmptyStateHolder.
 */
public abstract class BaseGlideModule extends c_2 {
    public BaseGlideModule() {
    }
}
