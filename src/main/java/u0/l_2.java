package u0;

import androidx.compose.runtime.saveable.SaverScope;

/** Compose's saver scope under the shrunk name the text savers (app.factories) take it by. */
public interface l_2 extends SaverScope {
}
