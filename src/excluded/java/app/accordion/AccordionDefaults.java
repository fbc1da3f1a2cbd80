/*
 * Provides two shared accordion styles: kind 0, and any other kind, which is alternate. Every
 * override switches on kind and wraps its work in a startReplaceGroup/endReplaceGroup pair. Each
 * branch has its own key, so the composer keeps the slots of the two branches apart. Each pair
 * must stay balanced even when a branch reads nothing.
 */
package app.accordion;

import app.factories.ColorValue;
import app.factories.Navigator;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.ui.image.ComponentSize;

import graphics.ColorUtils;

import text.theme.ColorTokens;
import text.theme.DsColors;
import text.theme.DsPaddings;
import text.theme.DSTypography;
import text.theme.PaddingTokens;
import text.theme.Typography;

public final class AccordionDefaults extends AccordionStyle {
    public static final AccordionDefaults standard = new AccordionDefaults(0);
    public static final AccordionDefaults alternate = new AccordionDefaults(1);
    public final int kind;

    public AccordionDefaults(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final AccordionColors colors(Composer composer) {
        switch (kind) {
            case 0:
                {
                    ComposerImpl impl = (ComposerImpl) composer;
                    impl.startReplaceGroup(-562444359);
                    // Kind 0 passes 0L for both colors with mask 31. The other kind passes the
                    // theme's backgroundIllustration and ColorUtils.defaultColor with mask 28. The
                    // two masks differ only in their two lowest bits.
                    AccordionColors colors = com.bumptech.glide.c_2.o(0L, 0L, impl, 31);
                    impl.endReplaceGroup();
                    return colors;
                }
            default:
                {
                    ComposerImpl impl = (ComposerImpl) composer;
                    impl.startReplaceGroup(1992157675);
                    AccordionColors colors = com.bumptech.glide.c_2.o(((DsColors) impl.consume(ColorTokens.cache)).backgroundIllustration, ColorUtils.defaultColor, impl, 28);
                    impl.endReplaceGroup();
                    return colors;
                }
        }
    }

    @Override
    public final float elevation(Composer composer) {
        int kind = this.kind;
        ComposerImpl impl = (ComposerImpl) composer;
        switch (kind) {
            case 0:
                // The empty group is kept so that both branches open and close a group the same
                // way.
                impl.startReplaceGroup(580252878);
                impl.endReplaceGroup();
                return 0;
            default:
                {
                    impl.startReplaceGroup(612574656);
                    ComponentSize size = ComponentSize.M;
                    float xs = ((DsPaddings) impl.consume(PaddingTokens.cache)).xs;
                    // The result is the M component size plus the theme's xs padding. For example,
                    // a size of 8 and an xs of 4 return 12.
                    float total = size.value + xs;
                    impl.endReplaceGroup();
                    return total;
                }
        }
    }

    @Override
    public final ColorValue titleStyle(Composer composer) {
        switch (kind) {
            case 0:
                {
                    ComposerImpl impl = (ComposerImpl) composer;
                    impl.startReplaceGroup(-1714850266);
                    // All four style methods copy a theme text style. Each copy passes zeros and
                    // nulls, a new Navigator(true) and the same mask. Kind 0 starts from the body
                    // primary regular style.
                    ColorValue value = ColorValue.copy(((DSTypography) impl.consume(Typography.textProvider)).body.primary.regular, 0L, 0L, null, null, 0L, 0L, new Navigator(true), null, 16252927);
                    impl.endReplaceGroup();
                    return value;
                }
            default:
                {
                    ComposerImpl impl = (ComposerImpl) composer;
                    impl.startReplaceGroup(-1663323880);
                    ColorValue value = ColorValue.copy(((DSTypography) impl.consume(Typography.textProvider)).heading.emphasized, 0L, 0L, null, null, 0L, 0L, new Navigator(true), null, 16252927);
                    impl.endReplaceGroup();
                    return value;
                }
        }
    }

    @Override
    public final ColorValue subtitleStyle(Composer composer) {
        switch (kind) {
            case 0:
                {
                    ComposerImpl impl = (ComposerImpl) composer;
                    impl.startReplaceGroup(2072447774);
                    // Kind 0 uses the body secondary regular style for subtitles. The other kind
                    // uses heading.emphasized, the same style it uses for titles.
                    ColorValue value = ColorValue.copy(((DSTypography) impl.consume(Typography.textProvider)).body.secondary.regular, 0L, 0L, null, null, 0L, 0L, new Navigator(true), null, 16252927);
                    impl.endReplaceGroup();
                    return value;
                }
            default:
                {
                    ComposerImpl impl = (ComposerImpl) composer;
                    impl.startReplaceGroup(92792848);
                    ColorValue value = ColorValue.copy(((DSTypography) impl.consume(Typography.textProvider)).heading.emphasized, 0L, 0L, null, null, 0L, 0L, new Navigator(true), null, 16252927);
                    impl.endReplaceGroup();
                    return value;
                }
        }
    }
}
