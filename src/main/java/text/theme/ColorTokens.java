/*
 * Builds the design-system palette once, in the class's static initializer. Each listed constant
 * is passed through Q_2.d, and selected results are kept as public long shades. The kept shades
 * then feed the DsColors constructor to form lightColors, and cache is the composition local
 * through which DsColors values are provided. Everything happens in one static block, so the order
 * of assignments decides what the later constructors see; DsColors itself also reads gray200 back
 * from this class.
 */
package text.theme;

import app.bridge2.DefaultProvider;

import E0.Q_2;
import E0.u;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

/**
 * Design-system color palette and the default {@link DsColors}.
 */
public abstract class ColorTokens {
    /**
     * Static composition local for DsColors: providing a new value recomposes the whole subtree
     * under the provider, not just its readers, and its default comes from a DefaultProvider built
     * with 26.
     */
    public static final ProvidableCompositionLocal<DsColors> cache;
    public static final long white;
    public static final long gray50;
    public static final long gray100;
    public static final long gray200;
    public static final long gray300;
    public static final long gray400;
    public static final long gray500;
    public static final long gray600;
    public static final long gray800;
    public static final long gray900;
    public static final long grayCool50;
    public static final long grayCool100;
    public static final long grayCool200;
    public static final long grayCool300;
    public static final long grayCool400;
    public static final long grayCool700;
    public static final long blue50;
    public static final long blue300;
    public static final long blue400;
    public static final long blue700;
    public static final long lightBlue25;
    public static final long lightBlue50;
    public static final long lightBlue100;
    public static final long lightBlue300;
    public static final long lightBlue400;
    public static final long lightBlue500;
    public static final long lightBlue600;
    public static final long cyan50;
    public static final long cyan100;
    public static final long cyan200;
    public static final long cyan400;
    public static final long cyan500;
    public static final long cyan700;
    public static final long teal50;
    public static final long teal400;
    public static final long teal500;
    public static final long green25;
    public static final long green50;
    public static final long green300;
    public static final long green400;
    public static final long green500;
    public static final long green600;
    public static final long lime50;
    public static final long lime400;
    public static final long lime500;
    public static final long yellow50;
    public static final long yellow100;
    public static final long yellow300;
    public static final long yellow400;
    public static final long yellow500;
    public static final long yellow600;
    public static final long orange25;
    public static final long orange50;
    public static final long orange300;
    public static final long orange400;
    public static final long orange500;
    public static final long orange700;
    public static final long orange800;
    public static final long deepOrange25;
    public static final long deepOrange50;
    public static final long deepOrange300;
    public static final long deepOrange400;
    public static final long deepOrange600;
    public static final long red25;
    public static final long red50;
    public static final long red300;
    public static final long red400;
    public static final long red500;
    public static final long red600;
    public static final long pink50;
    public static final long pink300;
    public static final long pink400;
    public static final long purple50;
    public static final long purple100;
    public static final long purple300;
    public static final long purple400;
    public static final long purple500;
    public static final long purple700;
    public static final long indigo50;
    public static final long indigo300;
    public static final long indigo400;
    /**
     * Light color set, assembled at the end of the static block; it is the only DsColors this
     * class keeps in a field.
     */
    public static final DsColors lightColors;

    static {
        cache = new StaticProvidableCompositionLocal(new DefaultProvider(26));
        // Palette shades; calls whose result is not assigned build shades that are not kept.
        // gray
        white = Q_2.d(4294967295L);
        Q_2.d(4294769917L);
        // gray50 becomes lightColors backgroundSecondary.
        gray50 = Q_2.d(4294309882L);
        // gray100 is read only as the dark set's textPrimary.
        gray100 = Q_2.d(4293849846L);
        // gray200 must be assigned before lightColors is constructed below: the DsColors
        // constructor copies ColorTokens.gray200 into divider, and an unassigned static still
        // reads 0 while this block runs.
        gray200 = Q_2.d(4293126383L);
        // gray300 and gray500 are the lightColors textTertiary and textSecondary.
        gray300 = Q_2.d(4291679711L);
        gray400 = Q_2.d(4288324786L);
        gray500 = Q_2.d(4285101446L);
        gray600 = Q_2.d(4283127141L);
        Q_2.d(4281745746L);
        // gray800 serves as both textPrimary and textInverseBlack in lightColors, and as
        // textInverseBlack in the dark set.
        gray800 = Q_2.d(4280297785L);
        gray900 = Q_2.d(4279376166L);
        Q_2.d(4279046684L);
        // cool gray
        Q_2.d(4294769917L);
        grayCool50 = Q_2.d(4294572539L);
        grayCool100 = Q_2.d(4293915125L);
        grayCool200 = Q_2.d(4292665322L);
        // grayCool300 is backgroundToggleUnchecked, and therefore outline, in both color sets.
        grayCool300 = Q_2.d(4290363604L);
        grayCool400 = Q_2.d(4286417328L);
        Q_2.d(4284312472L);
        Q_2.d(4283061624L);
        grayCool700 = Q_2.d(4282403176L);
        Q_2.d(4281349967L);
        Q_2.d(4279309090L);
        // blue
        Q_2.d(4294310143L);
        blue50 = Q_2.d(4293915903L);
        Q_2.d(4291944703L);
        Q_2.d(4289907967L);
        blue300 = Q_2.d(4286885375L);
        blue400 = Q_2.d(4283599871L);
        Q_2.d(4280905983L);
        Q_2.d(4279590639L);
        blue700 = Q_2.d(4278210283L);
        Q_2.d(4278206657L);
        Q_2.d(4278203806L);
        // light blue
        lightBlue25 = Q_2.d(4294310655L);
        lightBlue50 = Q_2.d(4293916927L);
        lightBlue100 = Q_2.d(4291947007L);
        Q_2.d(4290175999L);
        lightBlue300 = Q_2.d(4286631167L);
        lightBlue400 = Q_2.d(4283739903L);
        // lightBlue500 is brandSecondary in both sets, which DsColors also copies to secondary,
        // link and linkText.
        lightBlue500 = Q_2.d(4280388607L);
        // lightBlue600 uses the same constant as the eighth, unassigned blue call.
        lightBlue600 = Q_2.d(4279590639L);
        Q_2.d(4278538414L);
        Q_2.d(4278402443L);
        Q_2.d(4278857833L);
        // cyan
        Q_2.d(4294311679L);
        cyan50 = Q_2.d(4293721599L);
        cyan100 = Q_2.d(4291820030L);
        cyan200 = Q_2.d(4289065212L);
        Q_2.d(4284998649L);
        cyan400 = Q_2.d(4280470766L);
        cyan500 = Q_2.d(4278628052L);
        Q_2.d(4278749874L);
        cyan700 = Q_2.d(4279136400L);
        // Passes the same constant as cyan700.
        Q_2.d(4279136400L);
        Q_2.d(4279651427L);
        // teal
        Q_2.d(4293983738L);
        teal50 = Q_2.d(4291623921L);
        Q_2.d(4288280292L);
        Q_2.d(4284410580L);
        Q_2.d(4281193663L);
        teal400 = Q_2.d(4279548070L);
        teal500 = Q_2.d(4279080072L);
        Q_2.d(4279203438L);
        Q_2.d(4279328345L);
        Q_2.d(4279455306L);
        Q_2.d(4278464302L);
        // green
        green25 = Q_2.d(4293983732L);
        green50 = Q_2.d(4292672743L);
        Q_2.d(4290508752L);
        Q_2.d(4287033260L);
        green300 = Q_2.d(4283096704L);
        green400 = Q_2.d(4280468830L);
        green500 = Q_2.d(4279673674L);
        green600 = Q_2.d(4279599165L);
        Q_2.d(4279657780L);
        Q_2.d(4279522093L);
        Q_2.d(4278529558L);
        // lime
        Q_2.d(4294442727L);
        lime50 = Q_2.d(4293721291L);
        Q_2.d(4292475293L);
        Q_2.d(4290703972L);
        Q_2.d(4288931381L);
        lime400 = Q_2.d(4286893078L);
        lime500 = Q_2.d(4284850957L);
        Q_2.d(4283268111L);
        Q_2.d(4282343954L);
        Q_2.d(4281750292L);
        Q_2.d(4279905797L);
        // yellow
        Q_2.d(4294900968L);
        yellow50 = Q_2.d(4294900163L);
        yellow100 = Q_2.d(4294897802L);
        Q_2.d(4294828103L);
        yellow300 = Q_2.d(4294626325L);
        yellow400 = Q_2.d(4293571336L);
        yellow500 = Q_2.d(4291463684L);
        yellow600 = Q_2.d(4288766471L);
        Q_2.d(4286926094L);
        Q_2.d(4285611794L);
        Q_2.d(4282523654L);
        // orange
        orange25 = Q_2.d(4294965742L);
        orange50 = Q_2.d(4294964192L);
        Q_2.d(4294959282L);
        Q_2.d(4294954112L);
        orange300 = Q_2.d(4294948685L);
        orange400 = Q_2.d(4294944550L);
        orange500 = Q_2.d(4294940672L);
        // orange600 stays a local because it is only needed as brandPrimary, and so as primary,
        // accent and progressColor, in both sets.
        long orange600 = Q_2.d(4294675456L);
        orange700 = Q_2.d(4294278144L);
        orange800 = Q_2.d(4290920716L);
        Q_2.d(4286328082L);
        // deep orange
        deepOrange25 = Q_2.d(4294965749L);
        deepOrange50 = Q_2.d(4294964461L);
        Q_2.d(4294960853L);
        Q_2.d(4294956718L);
        deepOrange300 = Q_2.d(4294941798L);
        deepOrange400 = Q_2.d(4294928686L);
        Q_2.d(4294919173L);
        deepOrange600 = Q_2.d(4293275141L);
        Q_2.d(4290517766L);
        Q_2.d(4288092172L);
        Q_2.d(4285995533L);
        // red
        red25 = Q_2.d(4294964726L);
        red50 = Q_2.d(4294962158L);
        Q_2.d(4294954450L);
        Q_2.d(4293892762L);
        red300 = Q_2.d(4293227379L);
        red400 = Q_2.d(4293874512L);
        red500 = Q_2.d(4294198070L);
        red600 = Q_2.d(4293212469L);
        Q_2.d(4292030255L);
        Q_2.d(4291176488L);
        Q_2.d(4290190364L);
        // pink
        Q_2.d(4294832888L);
        pink50 = Q_2.d(4294764531L);
        Q_2.d(4294692840L);
        Q_2.d(4294551764L);
        pink300 = Q_2.d(4294210230L);
        pink400 = Q_2.d(4293675161L);
        Q_2.d(4292552567L);
        Q_2.d(4290648157L);
        Q_2.d(4288485197L);
        Q_2.d(4286781507L);
        Q_2.d(4283434788L);
        // purple
        Q_2.d(4294637055L);
        purple50 = Q_2.d(4294174975L);
        purple100 = Q_2.d(4293514751L);
        Q_2.d(4292392190L);
        purple300 = Q_2.d(4290807036L);
        purple400 = Q_2.d(4289222135L);
        purple500 = Q_2.d(4287837162L);
        Q_2.d(4286456526L);
        purple700 = Q_2.d(4285211048L);
        Q_2.d(4283964551L);
        Q_2.d(4282058596L);
        // indigo
        Q_2.d(4293849855L);
        indigo50 = Q_2.d(4292929535L);
        Q_2.d(4291285758L);
        Q_2.d(4289049852L);
        indigo300 = Q_2.d(4286680312L);
        indigo400 = Q_2.d(4284704497L);
        Q_2.d(4283385573L);
        Q_2.d(4282595530L);
        Q_2.d(4281807011L);
        Q_2.d(4281413249L);
        Q_2.d(4280163147L);
        // textBlue is the textBlueTransparent token of both sets; like orange600 it is not a
        // public field.
        long textBlue = Q_2.d(4290044400L);
        // Arguments follow the DsColors parameter order: brandPrimary, brandSecondary,
        // brandTertiary, textPrimary, textSecondary, textTertiary, textInverseWhite,
        // textInverseBlack, backgroundPrimary, backgroundSecondary, backgroundIllustration,
        // backgroundToggleUnchecked, textBlueTransparent. So brandTertiary comes from an inline
        // Q_2.d call, and backgroundIllustration from u.b applied to white and 0.2F.
        lightColors = new DsColors(orange600, lightBlue500, Q_2.d(4294288931L), gray800, gray500, gray300, white, gray800, white, gray50, u.b(white, 0.2F), grayCool300, textBlue);
        // Dark variant; built but not exposed.
        DsColors darkColors = new DsColors(orange600, lightBlue500, Q_2.d(4294288931L), gray100, u.b(white, 0.5F), u.b(white, 0.8F), white, gray800, Q_2.d(4280032802L),
                Q_2.d(4280625196L), u.b(Q_2.d(4280032802L), 0.2F), grayCool300, textBlue);
    }
}
