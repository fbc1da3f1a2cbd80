package u0;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;

/**
 * Compose's Saver under the shrunk name the text savers (app.factories) implement: f saves, a
 * restores.
 */
public interface j_2 extends Saver<Object, Object> {
    Object f(l_2 scope, Object value);

    Object a(Object value);

    @Override
    default Object save(SaverScope scope, Object value) {
        return f(scope instanceof l_2 ? (l_2) scope : scope::canBeSaved, value);
    }

    @Override
    default Object restore(Object value) {
        return a(value);
    }
}
