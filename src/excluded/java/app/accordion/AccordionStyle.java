/*
 * Contract that each accordion style implements. Every method reads its result from the given
 * Composer: the colors, the elevation, and the title and subtitle text styles.
 */
package app.accordion;

import app.factories.ColorValue;
import androidx.compose.runtime.Composer;

public abstract class AccordionStyle {

    public abstract AccordionColors colors(Composer composer);

    public abstract float elevation(Composer composer);

    public abstract ColorValue titleStyle(Composer composer);

    public abstract ColorValue subtitleStyle(Composer composer);

}
