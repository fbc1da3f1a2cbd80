/*
 * Holds the app's text, image and other resource handles as public static final constants that
 * other code reads by field name. Most constants wrap a numeric id in a moko-resources type:
 * StringResource, ImageResource and PluralsResource store the id, and the text, drawable or
 * counted phrase is looked up only when a caller resolves them. The AnnotationKind constants pair
 * a number with a second argument of 4 or 5. The tail of the class takes its ids from the
 * generated R class by name rather than from literals, and keeps the three fonts and checkoutTitle
 * as bare ints. There are no methods and no mutable state; the first access to any field makes the
 * JVM initialize the class, which runs every field initializer and static block once, from top to
 * bottom.
 */
package app.resources;

import resourcekind.AnnotationKind;

import dev.icerock.moko.resources.ImageResource;
import dev.icerock.moko.resources.StringResource;

/**
 * The class is abstract but has no abstract members, so it cannot be created with new and acts
 * only as a holder of static constants, read as AppResources.fieldName. Every member is static, so
 * a subclass would only add a second name for the same fields. The references are final, so each
 * constant names one object for as long as the class stays loaded.
 */
public abstract class AppResources
{
    /**
     * Each AnnotationKind in this run is built from the number repeated in its field name and a
     * second argument of 4. All six fields share that 4, and their first arguments lie between
     * 2131296257 and 2131296269. The later run that starts at intRes2131820548 passes 5 instead,
     * so the two runs differ in the second argument as well as in the range of the first.
     */
    public static final AnnotationKind intRes2131296259 = new AnnotationKind(2131296259, 4);
    public static final AnnotationKind intRes2131296257 = new AnnotationKind(2131296257, 4);
    public static final AnnotationKind intRes2131296260 = new AnnotationKind(2131296260, 4);
    public static final AnnotationKind intRes2131296267 = new AnnotationKind(2131296267, 4);
    public static final AnnotationKind intRes2131296269 = new AnnotationKind(2131296269, 4);
    /**
     * Declaration order is not numeric order: the run reads 2131296259, 2131296257, 2131296260,
     * 2131296267, 2131296269, 2131296268. Nothing here reads fields by position, so a new constant
     * can go anywhere in the run; its place only changes when it is constructed during class
     * initialization.
     */
    public static final AnnotationKind intRes2131296268 = new AnnotationKind(2131296268, 4);

    /**
     * An ImageResource built from a literal only stores that id; the drawable itself is loaded
     * when a caller resolves the resource for display. Each field name repeats the literal passed
     * to the constructor, so a change to either the name or the number must be made to both, or
     * searching by number will find the wrong field.
     */
    public static final ImageResource iconRes2131231614 = new ImageResource(2131231614);
    public static final ImageResource iconRes2131231605 = new ImageResource(2131231605);
    public static final ImageResource iconRes2131231621 = new ImageResource(2131231621);
    public static final ImageResource iconRes2131231602 = new ImageResource(2131231602);
    public static final ImageResource iconRes2131231610 = new ImageResource(2131231610);
    public static final ImageResource iconRes2131231615 = new ImageResource(2131231615);
    public static final ImageResource iconRes2131231618 = new ImageResource(2131231618);
    public static final ImageResource iconRes2131231604 = new ImageResource(2131231604);
    public static final ImageResource iconRes2131231619 = new ImageResource(2131231619);
    public static final ImageResource iconRes2131231598 = new ImageResource(2131231598);
    public static final ImageResource iconRes2131231620 = new ImageResource(2131231620);
    public static final ImageResource iconRes2131231622 = new ImageResource(2131231622);
    /**
     * The ids 2131231760 here and 2131231537 in iconRes2131231537 lie outside the range of the
     * other fields in this first run, which all fall between 2131231597 and 2131231624. Grouping
     * in the source does not follow the numbers, so a constant is best found by searching for its
     * id.
     */
    public static final ImageResource iconRes2131231760 = new ImageResource(2131231760);
    public static final ImageResource iconRes2131231608 = new ImageResource(2131231608);
    public static final ImageResource iconRes2131231616 = new ImageResource(2131231616);
    public static final ImageResource iconRes2131231537 = new ImageResource(2131231537);
    public static final ImageResource iconRes2131231624 = new ImageResource(2131231624);
    public static final ImageResource iconRes2131231603 = new ImageResource(2131231603);
    public static final ImageResource iconRes2131231612 = new ImageResource(2131231612);
    public static final ImageResource iconRes2131231597 = new ImageResource(2131231597);
    public static final ImageResource iconRes2131231617 = new ImageResource(2131231617);
    public static final ImageResource iconRes2131231623 = new ImageResource(2131231623);
    /**
     * From this field on, the icon ids fall between 2131231141 and 2131231271. This range and the
     * one above (2131231537 to 2131231760) do not overlap, and inside the run the numbers are not
     * sorted. For example, iconRes2131231229 is followed by iconRes2131231203 and then
     * iconRes2131231228.
     */
    public static final ImageResource iconRes2131231229 = new ImageResource(2131231229);
    public static final ImageResource iconRes2131231203 = new ImageResource(2131231203);
    public static final ImageResource iconRes2131231228 = new ImageResource(2131231228);
    public static final ImageResource iconRes2131231201 = new ImageResource(2131231201);
    public static final ImageResource iconRes2131231257 = new ImageResource(2131231257);
    public static final ImageResource iconRes2131231262 = new ImageResource(2131231262);
    public static final ImageResource iconRes2131231204 = new ImageResource(2131231204);
    public static final ImageResource iconRes2131231224 = new ImageResource(2131231224);
    public static final ImageResource iconRes2131231178 = new ImageResource(2131231178);
    public static final ImageResource iconRes2131231261 = new ImageResource(2131231261);
    public static final ImageResource iconRes2131231249 = new ImageResource(2131231249);
    public static final ImageResource iconRes2131231267 = new ImageResource(2131231267);
    public static final ImageResource iconRes2131231226 = new ImageResource(2131231226);
    public static final ImageResource iconRes2131231245 = new ImageResource(2131231245);
    public static final ImageResource iconRes2131231161 = new ImageResource(2131231161);
    public static final ImageResource iconRes2131231240 = new ImageResource(2131231240);
    public static final ImageResource iconRes2131231259 = new ImageResource(2131231259);
    public static final ImageResource iconRes2131231266 = new ImageResource(2131231266);
    public static final ImageResource iconRes2131231230 = new ImageResource(2131231230);
    public static final ImageResource iconRes2131231265 = new ImageResource(2131231265);
    public static final ImageResource iconRes2131231176 = new ImageResource(2131231176);
    public static final ImageResource iconRes2131231263 = new ImageResource(2131231263);
    public static final ImageResource iconRes2131231232 = new ImageResource(2131231232);
    public static final ImageResource iconRes2131231209 = new ImageResource(2131231209);
    public static final ImageResource iconRes2131231225 = new ImageResource(2131231225);
    public static final ImageResource iconRes2131231231 = new ImageResource(2131231231);
    public static final ImageResource iconRes2131231260 = new ImageResource(2131231260);
    public static final ImageResource iconRes2131231193 = new ImageResource(2131231193);
    public static final ImageResource iconRes2131231194 = new ImageResource(2131231194);
    public static final ImageResource iconRes2131231227 = new ImageResource(2131231227);
    public static final ImageResource iconRes2131231221 = new ImageResource(2131231221);
    public static final ImageResource iconRes2131231264 = new ImageResource(2131231264);
    public static final ImageResource iconRes2131231155 = new ImageResource(2131231155);
    public static final ImageResource iconRes2131231148 = new ImageResource(2131231148);
    public static final ImageResource iconRes2131231244 = new ImageResource(2131231244);
    public static final ImageResource iconRes2131231242 = new ImageResource(2131231242);
    public static final ImageResource iconRes2131231188 = new ImageResource(2131231188);
    public static final ImageResource iconRes2131231152 = new ImageResource(2131231152);
    public static final ImageResource iconRes2131231236 = new ImageResource(2131231236);
    public static final ImageResource iconRes2131231222 = new ImageResource(2131231222);
    public static final ImageResource iconRes2131231141 = new ImageResource(2131231141);
    public static final ImageResource iconRes2131231253 = new ImageResource(2131231253);
    public static final ImageResource iconRes2131231241 = new ImageResource(2131231241);
    public static final ImageResource iconRes2131231159 = new ImageResource(2131231159);
    public static final ImageResource iconRes2131231163 = new ImageResource(2131231163);
    public static final ImageResource iconRes2131231255 = new ImageResource(2131231255);
    public static final ImageResource iconRes2131231254 = new ImageResource(2131231254);
    public static final ImageResource iconRes2131231207 = new ImageResource(2131231207);
    public static final ImageResource iconRes2131231206 = new ImageResource(2131231206);
    public static final ImageResource iconRes2131231164 = new ImageResource(2131231164);
    public static final ImageResource iconRes2131231271 = new ImageResource(2131231271);
    public static final ImageResource iconRes2131231166 = new ImageResource(2131231166);
    public static final ImageResource iconRes2131231198 = new ImageResource(2131231198);
    public static final ImageResource iconRes2131231213 = new ImageResource(2131231213);
    public static final ImageResource iconRes2131231156 = new ImageResource(2131231156);
    public static final ImageResource iconRes2131231185 = new ImageResource(2131231185);
    public static final ImageResource iconRes2131231235 = new ImageResource(2131231235);
    public static final ImageResource iconRes2131231243 = new ImageResource(2131231243);
    public static final ImageResource iconRes2131231167 = new ImageResource(2131231167);
    public static final ImageResource iconRes2131231205 = new ImageResource(2131231205);
    public static final ImageResource iconRes2131231165 = new ImageResource(2131231165);
    public static final ImageResource iconRes2131231158 = new ImageResource(2131231158);

    static {
        // Instance created without being kept in a field.
        new ImageResource(2131231268);
    }

    /**
     * Java runs static field initializers and static blocks in the order they appear in the
     * source. Initialization therefore reaches this field only after the static block above has
     * run its ImageResource constructor, and moving that block would change when its constructor
     * runs relative to these fields.
     */
    public static final ImageResource iconRes2131231234 = new ImageResource(2131231234);
    public static final ImageResource iconRes2131231218 = new ImageResource(2131231218);
    public static final ImageResource iconRes2131231180 = new ImageResource(2131231180);
    public static final ImageResource iconRes2131231154 = new ImageResource(2131231154);
    public static final ImageResource iconRes2131231270 = new ImageResource(2131231270);
    public static final ImageResource iconRes2131231144 = new ImageResource(2131231144);
    public static final ImageResource iconRes2131231246 = new ImageResource(2131231246);
    public static final ImageResource iconRes2131231153 = new ImageResource(2131231153);
    public static final ImageResource iconRes2131231169 = new ImageResource(2131231169);
    public static final ImageResource iconRes2131231211 = new ImageResource(2131231211);
    public static final ImageResource iconRes2131231186 = new ImageResource(2131231186);
    public static final ImageResource iconRes2131231173 = new ImageResource(2131231173);

    static {
        // Instance created without being kept in a field.
        new ImageResource(2131231220);
    }

    /**
     * These six are the last image constants with literal ids. They are constructed after the
     * second static block among the icons, and before any AnnotationKind of the run that follows.
     */
    public static final ImageResource iconRes2131231202 = new ImageResource(2131231202);
    public static final ImageResource iconRes2131231142 = new ImageResource(2131231142);
    public static final ImageResource iconRes2131231210 = new ImageResource(2131231210);
    public static final ImageResource iconRes2131231212 = new ImageResource(2131231212);
    public static final ImageResource iconRes2131231179 = new ImageResource(2131231179);
    public static final ImageResource iconRes2131231172 = new ImageResource(2131231172);

    /**
     * This is the second AnnotationKind run: twenty fields, each passing the number in its name
     * and a second argument of 5. Their first arguments lie between 2131820546 and 2131820568,
     * well away from the 2131296257–2131296269 range of the run that passes 4, so neither argument
     * is shared between the two runs.
     */
    public static final AnnotationKind intRes2131820548 = new AnnotationKind(2131820548, 5);
    public static final AnnotationKind intRes2131820546 = new AnnotationKind(2131820546, 5);
    public static final AnnotationKind intRes2131820547 = new AnnotationKind(2131820547, 5);
    public static final AnnotationKind intRes2131820564 = new AnnotationKind(2131820564, 5);
    public static final AnnotationKind intRes2131820555 = new AnnotationKind(2131820555, 5);
    public static final AnnotationKind intRes2131820552 = new AnnotationKind(2131820552, 5);
    public static final AnnotationKind intRes2131820568 = new AnnotationKind(2131820568, 5);
    public static final AnnotationKind intRes2131820567 = new AnnotationKind(2131820567, 5);
    public static final AnnotationKind intRes2131820559 = new AnnotationKind(2131820559, 5);
    public static final AnnotationKind intRes2131820562 = new AnnotationKind(2131820562, 5);
    public static final AnnotationKind intRes2131820556 = new AnnotationKind(2131820556, 5);
    public static final AnnotationKind intRes2131820563 = new AnnotationKind(2131820563, 5);
    public static final AnnotationKind intRes2131820557 = new AnnotationKind(2131820557, 5);
    public static final AnnotationKind intRes2131820551 = new AnnotationKind(2131820551, 5);
    public static final AnnotationKind intRes2131820558 = new AnnotationKind(2131820558, 5);
    public static final AnnotationKind intRes2131820565 = new AnnotationKind(2131820565, 5);
    public static final AnnotationKind intRes2131820550 = new AnnotationKind(2131820550, 5);
    public static final AnnotationKind intRes2131820561 = new AnnotationKind(2131820561, 5);
    public static final AnnotationKind intRes2131820560 = new AnnotationKind(2131820560, 5);
    public static final AnnotationKind intRes2131820566 = new AnnotationKind(2131820566, 5);

    /**
     * A StringResource stores only its id. The text is looked up when a caller resolves it, using
     * the locale in effect at that moment. Code that keeps the constant and resolves it on each
     * display follows a change of language, while code that stores an already resolved String
     * keeps the old text.
     */
    public static final StringResource stringRes2131951882 = new StringResource(2131951882);
    /**
     * The id 2131952782 sits between stringRes2131951882 and stringRes2131951672, far from both.
     * Like the icons, the string constants are not grouped or sorted by id.
     */
    public static final StringResource stringRes2131952782 = new StringResource(2131952782);
    public static final StringResource stringRes2131951672 = new StringResource(2131951672);
    public static final StringResource stringRes2131951670 = new StringResource(2131951670);
    public static final StringResource stringRes2131951671 = new StringResource(2131951671);
    public static final StringResource stringRes2131951701 = new StringResource(2131951701);
    public static final StringResource stringRes2131951703 = new StringResource(2131951703);
    public static final StringResource stringRes2131951702 = new StringResource(2131951702);
    public static final StringResource stringRes2131951700 = new StringResource(2131951700);
    public static final StringResource stringRes2131951704 = new StringResource(2131951704);
    public static final StringResource stringRes2131951715 = new StringResource(2131951715);
    public static final StringResource stringRes2131951706 = new StringResource(2131951706);
    public static final StringResource stringRes2131951707 = new StringResource(2131951707);
    public static final StringResource stringRes2131951709 = new StringResource(2131951709);
    public static final StringResource stringRes2131951708 = new StringResource(2131951708);
    public static final StringResource stringRes2131951711 = new StringResource(2131951711);
    public static final StringResource stringRes2131951710 = new StringResource(2131951710);
    public static final StringResource stringRes2131951714 = new StringResource(2131951714);
    public static final StringResource stringRes2131951713 = new StringResource(2131951713);
    public static final StringResource stringRes2131951871 = new StringResource(2131951871);

    static {
        // Instances created without being kept in fields.
        new StringResource(2131951870);
        new StringResource(2131951873);
    }

    /**
     * Class initialization reaches this field after stringRes2131951871 has been constructed and
     * the static block above has built its two unassigned StringResource objects (2131951870 and
     * 2131951873). Only then do stringRes2131951874 and stringRes2131951872 follow, so the ids are
     * constructed out of numeric order across the block.
     */
    public static final StringResource stringRes2131951874 = new StringResource(2131951874);
    public static final StringResource stringRes2131951872 = new StringResource(2131951872);
    /**
     * From here through stringRes2131952712 there are 41 fields whose ids lie between 2131952677
     * and 2131952719. Within the run the order jumps both up and down, for example 2131952702,
     * 2131952701, 2131952704, 2131952703, 2131952717.
     */
    public static final StringResource stringRes2131952702 = new StringResource(2131952702);
    public static final StringResource stringRes2131952701 = new StringResource(2131952701);
    public static final StringResource stringRes2131952704 = new StringResource(2131952704);
    public static final StringResource stringRes2131952703 = new StringResource(2131952703);
    public static final StringResource stringRes2131952717 = new StringResource(2131952717);
    public static final StringResource stringRes2131952714 = new StringResource(2131952714);
    public static final StringResource stringRes2131952715 = new StringResource(2131952715);
    public static final StringResource stringRes2131952716 = new StringResource(2131952716);
    public static final StringResource stringRes2131952695 = new StringResource(2131952695);
    public static final StringResource stringRes2131952694 = new StringResource(2131952694);
    public static final StringResource stringRes2131952693 = new StringResource(2131952693);
    public static final StringResource stringRes2131952696 = new StringResource(2131952696);
    public static final StringResource stringRes2131952690 = new StringResource(2131952690);
    public static final StringResource stringRes2131952689 = new StringResource(2131952689);
    public static final StringResource stringRes2131952691 = new StringResource(2131952691);
    public static final StringResource stringRes2131952684 = new StringResource(2131952684);
    public static final StringResource stringRes2131952688 = new StringResource(2131952688);
    public static final StringResource stringRes2131952681 = new StringResource(2131952681);
    public static final StringResource stringRes2131952682 = new StringResource(2131952682);
    public static final StringResource stringRes2131952683 = new StringResource(2131952683);
    public static final StringResource stringRes2131952677 = new StringResource(2131952677);
    public static final StringResource stringRes2131952685 = new StringResource(2131952685);
    public static final StringResource stringRes2131952678 = new StringResource(2131952678);
    public static final StringResource stringRes2131952679 = new StringResource(2131952679);
    public static final StringResource stringRes2131952686 = new StringResource(2131952686);
    public static final StringResource stringRes2131952687 = new StringResource(2131952687);
    public static final StringResource stringRes2131952707 = new StringResource(2131952707);
    public static final StringResource stringRes2131952705 = new StringResource(2131952705);
    public static final StringResource stringRes2131952706 = new StringResource(2131952706);
    public static final StringResource stringRes2131952708 = new StringResource(2131952708);
    public static final StringResource stringRes2131952709 = new StringResource(2131952709);
    public static final StringResource stringRes2131952718 = new StringResource(2131952718);
    public static final StringResource stringRes2131952719 = new StringResource(2131952719);
    public static final StringResource stringRes2131952699 = new StringResource(2131952699);
    public static final StringResource stringRes2131952700 = new StringResource(2131952700);
    public static final StringResource stringRes2131952698 = new StringResource(2131952698);
    public static final StringResource stringRes2131952697 = new StringResource(2131952697);
    public static final StringResource stringRes2131952713 = new StringResource(2131952713);
    public static final StringResource stringRes2131952711 = new StringResource(2131952711);
    public static final StringResource stringRes2131952710 = new StringResource(2131952710);
    public static final StringResource stringRes2131952712 = new StringResource(2131952712);
    /**
     * This run of 17 fields holds every id from 2131951854 to 2131951868 exactly once, plus
     * 2131951878 and 2131951879 at its start. It ends on stringRes2131951854, the lowest of them.
     */
    public static final StringResource stringRes2131951879 = new StringResource(2131951879);
    public static final StringResource stringRes2131951878 = new StringResource(2131951878);
    public static final StringResource stringRes2131951866 = new StringResource(2131951866);
    public static final StringResource stringRes2131951868 = new StringResource(2131951868);
    public static final StringResource stringRes2131951859 = new StringResource(2131951859);
    public static final StringResource stringRes2131951867 = new StringResource(2131951867);
    public static final StringResource stringRes2131951862 = new StringResource(2131951862);
    public static final StringResource stringRes2131951861 = new StringResource(2131951861);
    public static final StringResource stringRes2131951860 = new StringResource(2131951860);
    public static final StringResource stringRes2131951857 = new StringResource(2131951857);
    public static final StringResource stringRes2131951865 = new StringResource(2131951865);
    public static final StringResource stringRes2131951858 = new StringResource(2131951858);
    public static final StringResource stringRes2131951863 = new StringResource(2131951863);
    public static final StringResource stringRes2131951864 = new StringResource(2131951864);
    public static final StringResource stringRes2131951856 = new StringResource(2131951856);
    public static final StringResource stringRes2131951855 = new StringResource(2131951855);
    public static final StringResource stringRes2131951854 = new StringResource(2131951854);
    /**
     * Five fields that together hold each id from 2131952981 to 2131952985 once, in the order 985,
     * 984, 981, 983, 982 of the last three digits.
     */
    public static final StringResource stringRes2131952985 = new StringResource(2131952985);
    public static final StringResource stringRes2131952984 = new StringResource(2131952984);
    public static final StringResource stringRes2131952981 = new StringResource(2131952981);
    public static final StringResource stringRes2131952983 = new StringResource(2131952983);
    public static final StringResource stringRes2131952982 = new StringResource(2131952982);
    /**
     * Nine fields with ids between 2131951792 and 2131951804, opening with stringRes2131951793
     * before stringRes2131951792.
     */
    public static final StringResource stringRes2131951793 = new StringResource(2131951793);
    public static final StringResource stringRes2131951792 = new StringResource(2131951792);
    public static final StringResource stringRes2131951796 = new StringResource(2131951796);
    public static final StringResource stringRes2131951803 = new StringResource(2131951803);
    public static final StringResource stringRes2131951804 = new StringResource(2131951804);
    public static final StringResource stringRes2131951801 = new StringResource(2131951801);
    public static final StringResource stringRes2131951794 = new StringResource(2131951794);
    public static final StringResource stringRes2131951799 = new StringResource(2131951799);
    public static final StringResource stringRes2131951800 = new StringResource(2131951800);
    public static final StringResource stringRes2131952071 = new StringResource(2131952071);
    public static final StringResource stringRes2131952857 = new StringResource(2131952857);
    public static final StringResource stringRes2131952856 = new StringResource(2131952856);
    /**
     * These eight fields hold every id from 2131953185 to 2131953192 exactly once. Trace: 192,
     * 186, 191, 189, 188, 185, 190, 187 covers all eight values with no repeat.
     */
    public static final StringResource stringRes2131953192 = new StringResource(2131953192);
    public static final StringResource stringRes2131953186 = new StringResource(2131953186);
    public static final StringResource stringRes2131953191 = new StringResource(2131953191);
    public static final StringResource stringRes2131953189 = new StringResource(2131953189);
    public static final StringResource stringRes2131953188 = new StringResource(2131953188);
    public static final StringResource stringRes2131953185 = new StringResource(2131953185);
    public static final StringResource stringRes2131953190 = new StringResource(2131953190);
    public static final StringResource stringRes2131953187 = new StringResource(2131953187);
    public static final StringResource stringRes2131951947 = new StringResource(2131951947);
    public static final StringResource stringRes2131951946 = new StringResource(2131951946);
    public static final StringResource stringRes2131952105 = new StringResource(2131952105);
    public static final StringResource stringRes2131952779 = new StringResource(2131952779);
    public static final StringResource stringRes2131952961 = new StringResource(2131952961);
    public static final StringResource stringRes2131952959 = new StringResource(2131952959);
    public static final StringResource stringRes2131952960 = new StringResource(2131952960);
    /**
     * From here through stringRes2131951813 there are 42 fields, and they hold every id from
     * 2131951805 to 2131951846 exactly once. The first six (2131951835, 837, 834, 836, 833, 831)
     * stand apart from the repeating pattern that starts at stringRes2131951817.
     */
    public static final StringResource stringRes2131951835 = new StringResource(2131951835);
    public static final StringResource stringRes2131951837 = new StringResource(2131951837);
    public static final StringResource stringRes2131951834 = new StringResource(2131951834);
    public static final StringResource stringRes2131951836 = new StringResource(2131951836);
    public static final StringResource stringRes2131951833 = new StringResource(2131951833);
    public static final StringResource stringRes2131951831 = new StringResource(2131951831);
    /**
     * From here, a block of twelve ids (2131951817, 814, 826, 805, 829, 823, 820, 808, 844, 841,
     * 838, 811) is followed by two more blocks in the same order. In each later block every id is
     * one higher than in the block before: 817 becomes 818 and then 819. The one exception is 829,
     * which becomes 830 and then 832, because 831 already sits at stringRes2131951831 above.
     */
    public static final StringResource stringRes2131951817 = new StringResource(2131951817);
    public static final StringResource stringRes2131951814 = new StringResource(2131951814);
    public static final StringResource stringRes2131951826 = new StringResource(2131951826);
    public static final StringResource stringRes2131951805 = new StringResource(2131951805);
    public static final StringResource stringRes2131951829 = new StringResource(2131951829);
    public static final StringResource stringRes2131951823 = new StringResource(2131951823);
    public static final StringResource stringRes2131951820 = new StringResource(2131951820);
    public static final StringResource stringRes2131951808 = new StringResource(2131951808);
    public static final StringResource stringRes2131951844 = new StringResource(2131951844);
    public static final StringResource stringRes2131951841 = new StringResource(2131951841);
    public static final StringResource stringRes2131951838 = new StringResource(2131951838);
    public static final StringResource stringRes2131951811 = new StringResource(2131951811);
    public static final StringResource stringRes2131951818 = new StringResource(2131951818);
    public static final StringResource stringRes2131951815 = new StringResource(2131951815);
    public static final StringResource stringRes2131951827 = new StringResource(2131951827);
    public static final StringResource stringRes2131951806 = new StringResource(2131951806);
    public static final StringResource stringRes2131951830 = new StringResource(2131951830);
    public static final StringResource stringRes2131951824 = new StringResource(2131951824);
    public static final StringResource stringRes2131951821 = new StringResource(2131951821);
    public static final StringResource stringRes2131951809 = new StringResource(2131951809);
    public static final StringResource stringRes2131951845 = new StringResource(2131951845);
    public static final StringResource stringRes2131951842 = new StringResource(2131951842);
    public static final StringResource stringRes2131951839 = new StringResource(2131951839);
    public static final StringResource stringRes2131951812 = new StringResource(2131951812);
    public static final StringResource stringRes2131951819 = new StringResource(2131951819);
    public static final StringResource stringRes2131951816 = new StringResource(2131951816);
    public static final StringResource stringRes2131951828 = new StringResource(2131951828);
    public static final StringResource stringRes2131951807 = new StringResource(2131951807);
    public static final StringResource stringRes2131951832 = new StringResource(2131951832);
    public static final StringResource stringRes2131951825 = new StringResource(2131951825);
    public static final StringResource stringRes2131951822 = new StringResource(2131951822);
    public static final StringResource stringRes2131951810 = new StringResource(2131951810);
    public static final StringResource stringRes2131951846 = new StringResource(2131951846);
    public static final StringResource stringRes2131951843 = new StringResource(2131951843);
    public static final StringResource stringRes2131951840 = new StringResource(2131951840);
    public static final StringResource stringRes2131951813 = new StringResource(2131951813);
    /**
     * These 28 fields hold every id from 2131952077 to 2131952104 exactly once. Part of the run is
     * consecutive (2131952078 through 2131952087), and the rest is scattered around it.
     */
    public static final StringResource stringRes2131952077 = new StringResource(2131952077);
    public static final StringResource stringRes2131952090 = new StringResource(2131952090);
    public static final StringResource stringRes2131952095 = new StringResource(2131952095);
    public static final StringResource stringRes2131952097 = new StringResource(2131952097);
    public static final StringResource stringRes2131952099 = new StringResource(2131952099);
    public static final StringResource stringRes2131952100 = new StringResource(2131952100);
    public static final StringResource stringRes2131952101 = new StringResource(2131952101);
    public static final StringResource stringRes2131952103 = new StringResource(2131952103);
    public static final StringResource stringRes2131952104 = new StringResource(2131952104);
    public static final StringResource stringRes2131952078 = new StringResource(2131952078);
    public static final StringResource stringRes2131952079 = new StringResource(2131952079);
    public static final StringResource stringRes2131952080 = new StringResource(2131952080);
    public static final StringResource stringRes2131952081 = new StringResource(2131952081);
    public static final StringResource stringRes2131952082 = new StringResource(2131952082);
    public static final StringResource stringRes2131952083 = new StringResource(2131952083);
    public static final StringResource stringRes2131952084 = new StringResource(2131952084);
    public static final StringResource stringRes2131952085 = new StringResource(2131952085);
    public static final StringResource stringRes2131952086 = new StringResource(2131952086);
    public static final StringResource stringRes2131952087 = new StringResource(2131952087);
    public static final StringResource stringRes2131952091 = new StringResource(2131952091);
    public static final StringResource stringRes2131952092 = new StringResource(2131952092);
    public static final StringResource stringRes2131952093 = new StringResource(2131952093);
    public static final StringResource stringRes2131952088 = new StringResource(2131952088);
    public static final StringResource stringRes2131952089 = new StringResource(2131952089);
    public static final StringResource stringRes2131952094 = new StringResource(2131952094);
    public static final StringResource stringRes2131952096 = new StringResource(2131952096);
    public static final StringResource stringRes2131952098 = new StringResource(2131952098);
    public static final StringResource stringRes2131952102 = new StringResource(2131952102);
    /**
     * These 34 fields hold every id from 2131952745 to 2131952778 exactly once. The first
     * seventeen, ending at stringRes2131952755, are all odd.
     */
    public static final StringResource stringRes2131952745 = new StringResource(2131952745);
    public static final StringResource stringRes2131952751 = new StringResource(2131952751);
    public static final StringResource stringRes2131952757 = new StringResource(2131952757);
    public static final StringResource stringRes2131952759 = new StringResource(2131952759);
    public static final StringResource stringRes2131952763 = new StringResource(2131952763);
    public static final StringResource stringRes2131952765 = new StringResource(2131952765);
    public static final StringResource stringRes2131952775 = new StringResource(2131952775);
    public static final StringResource stringRes2131952777 = new StringResource(2131952777);
    public static final StringResource stringRes2131952771 = new StringResource(2131952771);
    public static final StringResource stringRes2131952767 = new StringResource(2131952767);
    public static final StringResource stringRes2131952747 = new StringResource(2131952747);
    public static final StringResource stringRes2131952769 = new StringResource(2131952769);
    public static final StringResource stringRes2131952753 = new StringResource(2131952753);
    public static final StringResource stringRes2131952773 = new StringResource(2131952773);
    public static final StringResource stringRes2131952749 = new StringResource(2131952749);
    public static final StringResource stringRes2131952761 = new StringResource(2131952761);
    public static final StringResource stringRes2131952755 = new StringResource(2131952755);
    /**
     * This second half repeats the order of the seventeen fields above, each id one higher, so
     * every id here is even. For example, stringRes2131952745 opened the first half and
     * stringRes2131952746 opens this one; 2131952751 is matched by stringRes2131952752.
     */
    public static final StringResource stringRes2131952746 = new StringResource(2131952746);
    public static final StringResource stringRes2131952752 = new StringResource(2131952752);
    public static final StringResource stringRes2131952758 = new StringResource(2131952758);
    public static final StringResource stringRes2131952760 = new StringResource(2131952760);
    public static final StringResource stringRes2131952764 = new StringResource(2131952764);
    public static final StringResource stringRes2131952766 = new StringResource(2131952766);
    public static final StringResource stringRes2131952776 = new StringResource(2131952776);
    public static final StringResource stringRes2131952778 = new StringResource(2131952778);
    public static final StringResource stringRes2131952772 = new StringResource(2131952772);
    public static final StringResource stringRes2131952768 = new StringResource(2131952768);
    public static final StringResource stringRes2131952748 = new StringResource(2131952748);
    public static final StringResource stringRes2131952770 = new StringResource(2131952770);
    public static final StringResource stringRes2131952754 = new StringResource(2131952754);
    public static final StringResource stringRes2131952774 = new StringResource(2131952774);
    public static final StringResource stringRes2131952750 = new StringResource(2131952750);
    public static final StringResource stringRes2131952762 = new StringResource(2131952762);
    public static final StringResource stringRes2131952756 = new StringResource(2131952756);
    /**
     * Seven fields in strictly falling order, from 2131951757 down to 2131951751, one step at a
     * time.
     */
    public static final StringResource stringRes2131951757 = new StringResource(2131951757);
    public static final StringResource stringRes2131951756 = new StringResource(2131951756);
    public static final StringResource stringRes2131951755 = new StringResource(2131951755);
    public static final StringResource stringRes2131951754 = new StringResource(2131951754);
    public static final StringResource stringRes2131951753 = new StringResource(2131951753);
    public static final StringResource stringRes2131951752 = new StringResource(2131951752);
    public static final StringResource stringRes2131951751 = new StringResource(2131951751);
    /**
     * Nine fields with ids between 2131953145 and 2131953154; the run opens with the highest of
     * them.
     */
    public static final StringResource stringRes2131953154 = new StringResource(2131953154);
    public static final StringResource stringRes2131953145 = new StringResource(2131953145);
    public static final StringResource stringRes2131953150 = new StringResource(2131953150);
    public static final StringResource stringRes2131953147 = new StringResource(2131953147);
    public static final StringResource stringRes2131953148 = new StringResource(2131953148);
    public static final StringResource stringRes2131953149 = new StringResource(2131953149);
    public static final StringResource stringRes2131953151 = new StringResource(2131953151);
    public static final StringResource stringRes2131953153 = new StringResource(2131953153);
    public static final StringResource stringRes2131953146 = new StringResource(2131953146);
    /**
     * From here through stringRes2131953113 there are 38 fields whose ids lie between 2131953106
     * and 2131953144, in no sorted order.
     */
    public static final StringResource stringRes2131953135 = new StringResource(2131953135);
    public static final StringResource stringRes2131953132 = new StringResource(2131953132);
    public static final StringResource stringRes2131953115 = new StringResource(2131953115);
    public static final StringResource stringRes2131953121 = new StringResource(2131953121);
    public static final StringResource stringRes2131953128 = new StringResource(2131953128);
    public static final StringResource stringRes2131953123 = new StringResource(2131953123);
    public static final StringResource stringRes2131953124 = new StringResource(2131953124);
    public static final StringResource stringRes2131953127 = new StringResource(2131953127);
    public static final StringResource stringRes2131953130 = new StringResource(2131953130);
    public static final StringResource stringRes2131953129 = new StringResource(2131953129);
    public static final StringResource stringRes2131953122 = new StringResource(2131953122);
    public static final StringResource stringRes2131953133 = new StringResource(2131953133);
    public static final StringResource stringRes2131953134 = new StringResource(2131953134);
    public static final StringResource stringRes2131953119 = new StringResource(2131953119);
    public static final StringResource stringRes2131953120 = new StringResource(2131953120);
    public static final StringResource stringRes2131953125 = new StringResource(2131953125);
    public static final StringResource stringRes2131953126 = new StringResource(2131953126);
    public static final StringResource stringRes2131953131 = new StringResource(2131953131);
    public static final StringResource stringRes2131953117 = new StringResource(2131953117);
    public static final StringResource stringRes2131953116 = new StringResource(2131953116);
    public static final StringResource stringRes2131953118 = new StringResource(2131953118);
    public static final StringResource stringRes2131953107 = new StringResource(2131953107);
    public static final StringResource stringRes2131953108 = new StringResource(2131953108);
    public static final StringResource stringRes2131953139 = new StringResource(2131953139);
    public static final StringResource stringRes2131953138 = new StringResource(2131953138);
    public static final StringResource stringRes2131953110 = new StringResource(2131953110);
    public static final StringResource stringRes2131953137 = new StringResource(2131953137);
    public static final StringResource stringRes2131953114 = new StringResource(2131953114);
    public static final StringResource stringRes2131953109 = new StringResource(2131953109);
    public static final StringResource stringRes2131953142 = new StringResource(2131953142);
    public static final StringResource stringRes2131953136 = new StringResource(2131953136);
    public static final StringResource stringRes2131953112 = new StringResource(2131953112);
    public static final StringResource stringRes2131953106 = new StringResource(2131953106);
    public static final StringResource stringRes2131953140 = new StringResource(2131953140);
    public static final StringResource stringRes2131953141 = new StringResource(2131953141);
    public static final StringResource stringRes2131953143 = new StringResource(2131953143);
    public static final StringResource stringRes2131953144 = new StringResource(2131953144);
    public static final StringResource stringRes2131953113 = new StringResource(2131953113);
    /**
     * From here through stringRes2131953158 there are 29 fields whose ids lie between 2131953155
     * and 2131953184, opening with two of the highest, 2131953183 and 2131953184.
     */
    public static final StringResource stringRes2131953183 = new StringResource(2131953183);
    public static final StringResource stringRes2131953184 = new StringResource(2131953184);
    public static final StringResource stringRes2131953173 = new StringResource(2131953173);
    public static final StringResource stringRes2131953159 = new StringResource(2131953159);
    public static final StringResource stringRes2131953169 = new StringResource(2131953169);
    public static final StringResource stringRes2131953160 = new StringResource(2131953160);
    public static final StringResource stringRes2131953155 = new StringResource(2131953155);
    public static final StringResource stringRes2131953182 = new StringResource(2131953182);
    public static final StringResource stringRes2131953171 = new StringResource(2131953171);
    public static final StringResource stringRes2131953172 = new StringResource(2131953172);
    public static final StringResource stringRes2131953170 = new StringResource(2131953170);
    public static final StringResource stringRes2131953156 = new StringResource(2131953156);
    public static final StringResource stringRes2131953163 = new StringResource(2131953163);
    public static final StringResource stringRes2131953166 = new StringResource(2131953166);
    public static final StringResource stringRes2131953167 = new StringResource(2131953167);
    public static final StringResource stringRes2131953181 = new StringResource(2131953181);
    public static final StringResource stringRes2131953157 = new StringResource(2131953157);
    public static final StringResource stringRes2131953162 = new StringResource(2131953162);
    public static final StringResource stringRes2131953164 = new StringResource(2131953164);
    public static final StringResource stringRes2131953175 = new StringResource(2131953175);
    public static final StringResource stringRes2131953177 = new StringResource(2131953177);
    public static final StringResource stringRes2131953178 = new StringResource(2131953178);
    public static final StringResource stringRes2131953176 = new StringResource(2131953176);
    public static final StringResource stringRes2131953165 = new StringResource(2131953165);
    public static final StringResource stringRes2131953168 = new StringResource(2131953168);
    public static final StringResource stringRes2131953174 = new StringResource(2131953174);
    public static final StringResource stringRes2131953179 = new StringResource(2131953179);
    public static final StringResource stringRes2131953180 = new StringResource(2131953180);
    public static final StringResource stringRes2131953158 = new StringResource(2131953158);
    /**
     * From here through stringRes2131952020 there are 42 fields. Their ids lie between 2131952005
     * and 2131952047, except stringRes2131953087, which sits among them with an id 1040 above the
     * highest of the others.
     */
    public static final StringResource stringRes2131952006 = new StringResource(2131952006);
    public static final StringResource stringRes2131952005 = new StringResource(2131952005);
    public static final StringResource stringRes2131952007 = new StringResource(2131952007);
    public static final StringResource stringRes2131952037 = new StringResource(2131952037);
    public static final StringResource stringRes2131952031 = new StringResource(2131952031);
    public static final StringResource stringRes2131952034 = new StringResource(2131952034);
    public static final StringResource stringRes2131952040 = new StringResource(2131952040);
    public static final StringResource stringRes2131952039 = new StringResource(2131952039);
    public static final StringResource stringRes2131952038 = new StringResource(2131952038);
    public static final StringResource stringRes2131952033 = new StringResource(2131952033);
    public static final StringResource stringRes2131952032 = new StringResource(2131952032);
    public static final StringResource stringRes2131952036 = new StringResource(2131952036);
    public static final StringResource stringRes2131952035 = new StringResource(2131952035);
    public static final StringResource stringRes2131953087 = new StringResource(2131953087);
    public static final StringResource stringRes2131952013 = new StringResource(2131952013);
    public static final StringResource stringRes2131952012 = new StringResource(2131952012);
    public static final StringResource stringRes2131952009 = new StringResource(2131952009);
    public static final StringResource stringRes2131952011 = new StringResource(2131952011);
    public static final StringResource stringRes2131952010 = new StringResource(2131952010);
    public static final StringResource stringRes2131952030 = new StringResource(2131952030);
    public static final StringResource stringRes2131952047 = new StringResource(2131952047);
    public static final StringResource stringRes2131952016 = new StringResource(2131952016);
    public static final StringResource stringRes2131952015 = new StringResource(2131952015);
    public static final StringResource stringRes2131952014 = new StringResource(2131952014);
    public static final StringResource stringRes2131952024 = new StringResource(2131952024);
    public static final StringResource stringRes2131952023 = new StringResource(2131952023);
    public static final StringResource stringRes2131952025 = new StringResource(2131952025);
    public static final StringResource stringRes2131952008 = new StringResource(2131952008);
    public static final StringResource stringRes2131952026 = new StringResource(2131952026);
    public static final StringResource stringRes2131952027 = new StringResource(2131952027);
    public static final StringResource stringRes2131952028 = new StringResource(2131952028);
    public static final StringResource stringRes2131952029 = new StringResource(2131952029);
    public static final StringResource stringRes2131952042 = new StringResource(2131952042);
    public static final StringResource stringRes2131952044 = new StringResource(2131952044);
    public static final StringResource stringRes2131952043 = new StringResource(2131952043);
    public static final StringResource stringRes2131952046 = new StringResource(2131952046);
    public static final StringResource stringRes2131952045 = new StringResource(2131952045);
    public static final StringResource stringRes2131952041 = new StringResource(2131952041);
    public static final StringResource stringRes2131952018 = new StringResource(2131952018);
    public static final StringResource stringRes2131952019 = new StringResource(2131952019);
    public static final StringResource stringRes2131952021 = new StringResource(2131952021);
    public static final StringResource stringRes2131952020 = new StringResource(2131952020);
    /**
     * These 45 fields hold every id from 2131953247 to 2131953291 exactly once. Short consecutive
     * stretches appear inside the run, such as 2131953287 to 2131953291 in rising order.
     */
    public static final StringResource stringRes2131953248 = new StringResource(2131953248);
    public static final StringResource stringRes2131953247 = new StringResource(2131953247);
    public static final StringResource stringRes2131953265 = new StringResource(2131953265);
    public static final StringResource stringRes2131953264 = new StringResource(2131953264);
    public static final StringResource stringRes2131953263 = new StringResource(2131953263);
    public static final StringResource stringRes2131953266 = new StringResource(2131953266);
    public static final StringResource stringRes2131953287 = new StringResource(2131953287);
    public static final StringResource stringRes2131953288 = new StringResource(2131953288);
    public static final StringResource stringRes2131953289 = new StringResource(2131953289);
    public static final StringResource stringRes2131953290 = new StringResource(2131953290);
    public static final StringResource stringRes2131953291 = new StringResource(2131953291);
    public static final StringResource stringRes2131953267 = new StringResource(2131953267);
    public static final StringResource stringRes2131953268 = new StringResource(2131953268);
    public static final StringResource stringRes2131953269 = new StringResource(2131953269);
    public static final StringResource stringRes2131953270 = new StringResource(2131953270);
    public static final StringResource stringRes2131953272 = new StringResource(2131953272);
    public static final StringResource stringRes2131953271 = new StringResource(2131953271);
    public static final StringResource stringRes2131953283 = new StringResource(2131953283);
    public static final StringResource stringRes2131953279 = new StringResource(2131953279);
    public static final StringResource stringRes2131953280 = new StringResource(2131953280);
    public static final StringResource stringRes2131953281 = new StringResource(2131953281);
    public static final StringResource stringRes2131953282 = new StringResource(2131953282);
    public static final StringResource stringRes2131953286 = new StringResource(2131953286);
    public static final StringResource stringRes2131953285 = new StringResource(2131953285);
    public static final StringResource stringRes2131953284 = new StringResource(2131953284);
    public static final StringResource stringRes2131953278 = new StringResource(2131953278);
    public static final StringResource stringRes2131953274 = new StringResource(2131953274);
    public static final StringResource stringRes2131953275 = new StringResource(2131953275);
    public static final StringResource stringRes2131953276 = new StringResource(2131953276);
    public static final StringResource stringRes2131953277 = new StringResource(2131953277);
    public static final StringResource stringRes2131953273 = new StringResource(2131953273);
    public static final StringResource stringRes2131953262 = new StringResource(2131953262);
    public static final StringResource stringRes2131953258 = new StringResource(2131953258);
    public static final StringResource stringRes2131953259 = new StringResource(2131953259);
    public static final StringResource stringRes2131953260 = new StringResource(2131953260);
    public static final StringResource stringRes2131953261 = new StringResource(2131953261);
    public static final StringResource stringRes2131953253 = new StringResource(2131953253);
    public static final StringResource stringRes2131953249 = new StringResource(2131953249);
    public static final StringResource stringRes2131953250 = new StringResource(2131953250);
    public static final StringResource stringRes2131953251 = new StringResource(2131953251);
    public static final StringResource stringRes2131953252 = new StringResource(2131953252);
    public static final StringResource stringRes2131953257 = new StringResource(2131953257);
    public static final StringResource stringRes2131953256 = new StringResource(2131953256);
    public static final StringResource stringRes2131953255 = new StringResource(2131953255);
    public static final StringResource stringRes2131953254 = new StringResource(2131953254);
    /**
     * Ten fields from 2131953050 upward open a run that continues past the static block below and
     * up to stringRes2131953050.
     */
    public static final StringResource stringRes2131953052 = new StringResource(2131953052);
    public static final StringResource stringRes2131953059 = new StringResource(2131953059);
    public static final StringResource stringRes2131953053 = new StringResource(2131953053);
    public static final StringResource stringRes2131953055 = new StringResource(2131953055);
    public static final StringResource stringRes2131953058 = new StringResource(2131953058);
    public static final StringResource stringRes2131953057 = new StringResource(2131953057);
    public static final StringResource stringRes2131953056 = new StringResource(2131953056);
    public static final StringResource stringRes2131953054 = new StringResource(2131953054);
    public static final StringResource stringRes2131953060 = new StringResource(2131953060);
    public static final StringResource stringRes2131953080 = new StringResource(2131953080);

    static {
        // Instance created without being kept in a field.
        new StringResource(2131953064);
    }

    /**
     * Initialization reaches this field after the static block above has built a StringResource
     * for 2131953064 without a field. The fields around that block (stringRes2131953080 before it,
     * stringRes2131953067 after it) are constructed on either side of that object, in source
     * order.
     */
    public static final StringResource stringRes2131953067 = new StringResource(2131953067);
    public static final StringResource stringRes2131953079 = new StringResource(2131953079);
    public static final StringResource stringRes2131953065 = new StringResource(2131953065);
    public static final StringResource stringRes2131953070 = new StringResource(2131953070);
    public static final StringResource stringRes2131953069 = new StringResource(2131953069);
    public static final StringResource stringRes2131953073 = new StringResource(2131953073);
    public static final StringResource stringRes2131953072 = new StringResource(2131953072);
    public static final StringResource stringRes2131953078 = new StringResource(2131953078);
    public static final StringResource stringRes2131953068 = new StringResource(2131953068);
    public static final StringResource stringRes2131953074 = new StringResource(2131953074);
    public static final StringResource stringRes2131953076 = new StringResource(2131953076);
    public static final StringResource stringRes2131953075 = new StringResource(2131953075);
    public static final StringResource stringRes2131953077 = new StringResource(2131953077);
    public static final StringResource stringRes2131953083 = new StringResource(2131953083);
    public static final StringResource stringRes2131953082 = new StringResource(2131953082);
    public static final StringResource stringRes2131953084 = new StringResource(2131953084);
    public static final StringResource stringRes2131953081 = new StringResource(2131953081);
    public static final StringResource stringRes2131953063 = new StringResource(2131953063);
    public static final StringResource stringRes2131953062 = new StringResource(2131953062);
    public static final StringResource stringRes2131953061 = new StringResource(2131953061);
    public static final StringResource stringRes2131953051 = new StringResource(2131953051);
    public static final StringResource stringRes2131953050 = new StringResource(2131953050);
    /**
     * From here through stringRes2131952940 there are 67 fields whose ids lie between 2131952881
     * and 2131952957, in no sorted order overall.
     */
    public static final StringResource stringRes2131952956 = new StringResource(2131952956);
    public static final StringResource stringRes2131952951 = new StringResource(2131952951);
    public static final StringResource stringRes2131952952 = new StringResource(2131952952);
    public static final StringResource stringRes2131952955 = new StringResource(2131952955);
    public static final StringResource stringRes2131952954 = new StringResource(2131952954);
    public static final StringResource stringRes2131952953 = new StringResource(2131952953);
    public static final StringResource stringRes2131952957 = new StringResource(2131952957);
    public static final StringResource stringRes2131952950 = new StringResource(2131952950);
    public static final StringResource stringRes2131952948 = new StringResource(2131952948);
    public static final StringResource stringRes2131952949 = new StringResource(2131952949);
    public static final StringResource stringRes2131952942 = new StringResource(2131952942);
    public static final StringResource stringRes2131952943 = new StringResource(2131952943);
    public static final StringResource stringRes2131952944 = new StringResource(2131952944);
    public static final StringResource stringRes2131952945 = new StringResource(2131952945);
    public static final StringResource stringRes2131952946 = new StringResource(2131952946);
    public static final StringResource stringRes2131952947 = new StringResource(2131952947);
    /**
     * Eight fields in strictly falling order, from 2131952932 down to 2131952925.
     */
    public static final StringResource stringRes2131952932 = new StringResource(2131952932);
    public static final StringResource stringRes2131952931 = new StringResource(2131952931);
    public static final StringResource stringRes2131952930 = new StringResource(2131952930);
    public static final StringResource stringRes2131952929 = new StringResource(2131952929);
    public static final StringResource stringRes2131952928 = new StringResource(2131952928);
    public static final StringResource stringRes2131952927 = new StringResource(2131952927);
    public static final StringResource stringRes2131952926 = new StringResource(2131952926);
    public static final StringResource stringRes2131952925 = new StringResource(2131952925);
    public static final StringResource stringRes2131952883 = new StringResource(2131952883);
    public static final StringResource stringRes2131952881 = new StringResource(2131952881);
    public static final StringResource stringRes2131952884 = new StringResource(2131952884);
    public static final StringResource stringRes2131952882 = new StringResource(2131952882);
    public static final StringResource stringRes2131952911 = new StringResource(2131952911);
    public static final StringResource stringRes2131952907 = new StringResource(2131952907);
    public static final StringResource stringRes2131952908 = new StringResource(2131952908);
    public static final StringResource stringRes2131952893 = new StringResource(2131952893);
    public static final StringResource stringRes2131952892 = new StringResource(2131952892);
    public static final StringResource stringRes2131952923 = new StringResource(2131952923);
    public static final StringResource stringRes2131952916 = new StringResource(2131952916);
    public static final StringResource stringRes2131952919 = new StringResource(2131952919);
    public static final StringResource stringRes2131952917 = new StringResource(2131952917);
    public static final StringResource stringRes2131952914 = new StringResource(2131952914);
    public static final StringResource stringRes2131952915 = new StringResource(2131952915);
    public static final StringResource stringRes2131952920 = new StringResource(2131952920);
    public static final StringResource stringRes2131952922 = new StringResource(2131952922);
    public static final StringResource stringRes2131952921 = new StringResource(2131952921);
    public static final StringResource stringRes2131952913 = new StringResource(2131952913);
    public static final StringResource stringRes2131952912 = new StringResource(2131952912);
    public static final StringResource stringRes2131952918 = new StringResource(2131952918);
    public static final StringResource stringRes2131952909 = new StringResource(2131952909);
    public static final StringResource stringRes2131952910 = new StringResource(2131952910);
    public static final StringResource stringRes2131952906 = new StringResource(2131952906);
    public static final StringResource stringRes2131952896 = new StringResource(2131952896);
    public static final StringResource stringRes2131952901 = new StringResource(2131952901);
    public static final StringResource stringRes2131952902 = new StringResource(2131952902);
    public static final StringResource stringRes2131952903 = new StringResource(2131952903);
    public static final StringResource stringRes2131952904 = new StringResource(2131952904);
    public static final StringResource stringRes2131952905 = new StringResource(2131952905);
    public static final StringResource stringRes2131952936 = new StringResource(2131952936);
    public static final StringResource stringRes2131952885 = new StringResource(2131952885);
    public static final StringResource stringRes2131952888 = new StringResource(2131952888);
    public static final StringResource stringRes2131952891 = new StringResource(2131952891);
    public static final StringResource stringRes2131952890 = new StringResource(2131952890);
    public static final StringResource stringRes2131952889 = new StringResource(2131952889);
    public static final StringResource stringRes2131952887 = new StringResource(2131952887);
    public static final StringResource stringRes2131952886 = new StringResource(2131952886);
    public static final StringResource stringRes2131952935 = new StringResource(2131952935);
    public static final StringResource stringRes2131952933 = new StringResource(2131952933);
    public static final StringResource stringRes2131952934 = new StringResource(2131952934);
    public static final StringResource stringRes2131952941 = new StringResource(2131952941);
    public static final StringResource stringRes2131952940 = new StringResource(2131952940);
    /**
     * These 17 fields hold every id from 2131951729 to 2131951745 exactly once. The run opens with
     * the highest, 2131951745.
     */
    public static final StringResource stringRes2131951745 = new StringResource(2131951745);
    public static final StringResource stringRes2131951743 = new StringResource(2131951743);
    public static final StringResource stringRes2131951742 = new StringResource(2131951742);
    public static final StringResource stringRes2131951729 = new StringResource(2131951729);
    public static final StringResource stringRes2131951741 = new StringResource(2131951741);
    public static final StringResource stringRes2131951744 = new StringResource(2131951744);
    public static final StringResource stringRes2131951740 = new StringResource(2131951740);
    public static final StringResource stringRes2131951730 = new StringResource(2131951730);
    public static final StringResource stringRes2131951738 = new StringResource(2131951738);
    public static final StringResource stringRes2131951737 = new StringResource(2131951737);
    public static final StringResource stringRes2131951735 = new StringResource(2131951735);
    public static final StringResource stringRes2131951736 = new StringResource(2131951736);
    public static final StringResource stringRes2131951739 = new StringResource(2131951739);
    public static final StringResource stringRes2131951734 = new StringResource(2131951734);
    public static final StringResource stringRes2131951733 = new StringResource(2131951733);
    public static final StringResource stringRes2131951732 = new StringResource(2131951732);
    public static final StringResource stringRes2131951731 = new StringResource(2131951731);
    /**
     * Eight fields holding every id from 2131951691 to 2131951698 exactly once.
     */
    public static final StringResource stringRes2131951694 = new StringResource(2131951694);
    public static final StringResource stringRes2131951692 = new StringResource(2131951692);
    public static final StringResource stringRes2131951693 = new StringResource(2131951693);
    public static final StringResource stringRes2131951691 = new StringResource(2131951691);
    public static final StringResource stringRes2131951698 = new StringResource(2131951698);
    public static final StringResource stringRes2131951696 = new StringResource(2131951696);
    public static final StringResource stringRes2131951697 = new StringResource(2131951697);
    public static final StringResource stringRes2131951695 = new StringResource(2131951695);
    /**
     * Eight fields with ids between 2131953003 and 2131953012; the run jumps from 2131953003 to
     * 2131953011.
     */
    public static final StringResource stringRes2131953006 = new StringResource(2131953006);
    public static final StringResource stringRes2131953004 = new StringResource(2131953004);
    public static final StringResource stringRes2131953005 = new StringResource(2131953005);
    public static final StringResource stringRes2131953003 = new StringResource(2131953003);
    public static final StringResource stringRes2131953011 = new StringResource(2131953011);
    public static final StringResource stringRes2131953012 = new StringResource(2131953012);
    public static final StringResource stringRes2131953008 = new StringResource(2131953008);
    public static final StringResource stringRes2131953007 = new StringResource(2131953007);
    /**
     * These 20 fields hold every id from 2131951643 to 2131951662 exactly once. The run opens at
     * 2131951654 and ends at 2131951647.
     */
    public static final StringResource stringRes2131951654 = new StringResource(2131951654);
    public static final StringResource stringRes2131951652 = new StringResource(2131951652);
    public static final StringResource stringRes2131951653 = new StringResource(2131951653);
    public static final StringResource stringRes2131951662 = new StringResource(2131951662);
    public static final StringResource stringRes2131951661 = new StringResource(2131951661);
    public static final StringResource stringRes2131951660 = new StringResource(2131951660);
    public static final StringResource stringRes2131951651 = new StringResource(2131951651);
    public static final StringResource stringRes2131951650 = new StringResource(2131951650);
    public static final StringResource stringRes2131951649 = new StringResource(2131951649);
    public static final StringResource stringRes2131951659 = new StringResource(2131951659);
    public static final StringResource stringRes2131951657 = new StringResource(2131951657);
    public static final StringResource stringRes2131951656 = new StringResource(2131951656);
    public static final StringResource stringRes2131951655 = new StringResource(2131951655);
    public static final StringResource stringRes2131951658 = new StringResource(2131951658);
    public static final StringResource stringRes2131951648 = new StringResource(2131951648);
    public static final StringResource stringRes2131951646 = new StringResource(2131951646);
    public static final StringResource stringRes2131951645 = new StringResource(2131951645);
    public static final StringResource stringRes2131951643 = new StringResource(2131951643);
    public static final StringResource stringRes2131951644 = new StringResource(2131951644);
    public static final StringResource stringRes2131951647 = new StringResource(2131951647);
    /**
     * Two fields, 2131953037 then 2131953036, come just before four ids between 2131952877 and
     * 2131952880. Those four sit just below the 2131952881 start of the long run above.
     */
    public static final StringResource stringRes2131953037 = new StringResource(2131953037);
    public static final StringResource stringRes2131953036 = new StringResource(2131953036);
    public static final StringResource stringRes2131952880 = new StringResource(2131952880);
    public static final StringResource stringRes2131952878 = new StringResource(2131952878);
    public static final StringResource stringRes2131952877 = new StringResource(2131952877);
    public static final StringResource stringRes2131952879 = new StringResource(2131952879);
    /**
     * Five fields holding every id from 2131951784 to 2131951788 exactly once.
     */
    public static final StringResource stringRes2131951788 = new StringResource(2131951788);
    public static final StringResource stringRes2131951787 = new StringResource(2131951787);
    public static final StringResource stringRes2131951784 = new StringResource(2131951784);
    public static final StringResource stringRes2131951786 = new StringResource(2131951786);
    public static final StringResource stringRes2131951785 = new StringResource(2131951785);
    public static final StringResource stringRes2131952074 = new StringResource(2131952074);
    public static final StringResource stringRes2131952073 = new StringResource(2131952073);
    public static final StringResource stringRes2131952072 = new StringResource(2131952072);
    public static final StringResource stringRes2131952076 = new StringResource(2131952076);
    /**
     * These 35 fields hold every id from 2131951953 to 2131951987 exactly once. The run ends with
     * stringRes2131951957, whose id falls inside the range rather than at either end.
     */
    public static final StringResource stringRes2131951953 = new StringResource(2131951953);
    public static final StringResource stringRes2131951956 = new StringResource(2131951956);
    public static final StringResource stringRes2131951954 = new StringResource(2131951954);
    public static final StringResource stringRes2131951955 = new StringResource(2131951955);
    public static final StringResource stringRes2131951981 = new StringResource(2131951981);
    public static final StringResource stringRes2131951980 = new StringResource(2131951980);
    public static final StringResource stringRes2131951972 = new StringResource(2131951972);
    public static final StringResource stringRes2131951973 = new StringResource(2131951973);
    public static final StringResource stringRes2131951975 = new StringResource(2131951975);
    public static final StringResource stringRes2131951974 = new StringResource(2131951974);
    public static final StringResource stringRes2131951977 = new StringResource(2131951977);
    public static final StringResource stringRes2131951976 = new StringResource(2131951976);
    public static final StringResource stringRes2131951979 = new StringResource(2131951979);
    public static final StringResource stringRes2131951978 = new StringResource(2131951978);
    public static final StringResource stringRes2131951971 = new StringResource(2131951971);
    public static final StringResource stringRes2131951963 = new StringResource(2131951963);
    public static final StringResource stringRes2131951970 = new StringResource(2131951970);
    public static final StringResource stringRes2131951967 = new StringResource(2131951967);
    public static final StringResource stringRes2131951966 = new StringResource(2131951966);
    public static final StringResource stringRes2131951969 = new StringResource(2131951969);
    public static final StringResource stringRes2131951968 = new StringResource(2131951968);
    public static final StringResource stringRes2131951965 = new StringResource(2131951965);
    public static final StringResource stringRes2131951964 = new StringResource(2131951964);
    public static final StringResource stringRes2131951962 = new StringResource(2131951962);
    public static final StringResource stringRes2131951958 = new StringResource(2131951958);
    public static final StringResource stringRes2131951959 = new StringResource(2131951959);
    public static final StringResource stringRes2131951960 = new StringResource(2131951960);
    public static final StringResource stringRes2131951961 = new StringResource(2131951961);
    public static final StringResource stringRes2131951987 = new StringResource(2131951987);
    public static final StringResource stringRes2131951984 = new StringResource(2131951984);
    public static final StringResource stringRes2131951985 = new StringResource(2131951985);
    public static final StringResource stringRes2131951986 = new StringResource(2131951986);
    public static final StringResource stringRes2131951983 = new StringResource(2131951983);
    public static final StringResource stringRes2131951982 = new StringResource(2131951982);
    public static final StringResource stringRes2131951957 = new StringResource(2131951957);
    /**
     * Seven fields holding every id from 2131952584 to 2131952590 exactly once.
     */
    public static final StringResource stringRes2131952587 = new StringResource(2131952587);
    public static final StringResource stringRes2131952589 = new StringResource(2131952589);
    public static final StringResource stringRes2131952588 = new StringResource(2131952588);
    public static final StringResource stringRes2131952586 = new StringResource(2131952586);
    public static final StringResource stringRes2131952584 = new StringResource(2131952584);
    public static final StringResource stringRes2131952585 = new StringResource(2131952585);
    public static final StringResource stringRes2131952590 = new StringResource(2131952590);
    public static final StringResource stringRes2131951791 = new StringResource(2131951791);
    public static final StringResource stringRes2131951790 = new StringResource(2131951790);
    /**
     * These 30 fields hold every id from 2131953216 to 2131953245 exactly once.
     */
    public static final StringResource stringRes2131953217 = new StringResource(2131953217);
    public static final StringResource stringRes2131953216 = new StringResource(2131953216);
    public static final StringResource stringRes2131953218 = new StringResource(2131953218);
    public static final StringResource stringRes2131953222 = new StringResource(2131953222);
    public static final StringResource stringRes2131953220 = new StringResource(2131953220);
    public static final StringResource stringRes2131953219 = new StringResource(2131953219);
    public static final StringResource stringRes2131953221 = new StringResource(2131953221);
    public static final StringResource stringRes2131953229 = new StringResource(2131953229);
    public static final StringResource stringRes2131953245 = new StringResource(2131953245);
    public static final StringResource stringRes2131953244 = new StringResource(2131953244);
    public static final StringResource stringRes2131953243 = new StringResource(2131953243);
    public static final StringResource stringRes2131953241 = new StringResource(2131953241);
    public static final StringResource stringRes2131953240 = new StringResource(2131953240);
    public static final StringResource stringRes2131953242 = new StringResource(2131953242);
    public static final StringResource stringRes2131953225 = new StringResource(2131953225);
    public static final StringResource stringRes2131953227 = new StringResource(2131953227);
    public static final StringResource stringRes2131953226 = new StringResource(2131953226);
    public static final StringResource stringRes2131953224 = new StringResource(2131953224);
    public static final StringResource stringRes2131953228 = new StringResource(2131953228);
    public static final StringResource stringRes2131953223 = new StringResource(2131953223);
    public static final StringResource stringRes2131953237 = new StringResource(2131953237);
    public static final StringResource stringRes2131953231 = new StringResource(2131953231);
    public static final StringResource stringRes2131953232 = new StringResource(2131953232);
    public static final StringResource stringRes2131953233 = new StringResource(2131953233);
    public static final StringResource stringRes2131953234 = new StringResource(2131953234);
    public static final StringResource stringRes2131953236 = new StringResource(2131953236);
    public static final StringResource stringRes2131953230 = new StringResource(2131953230);
    public static final StringResource stringRes2131953239 = new StringResource(2131953239);
    public static final StringResource stringRes2131953235 = new StringResource(2131953235);
    public static final StringResource stringRes2131953238 = new StringResource(2131953238);
    /**
     * These 18 fields hold every id from 2131953198 to 2131953215 exactly once. Together with the
     * 30 fields above they cover all 48 ids from 2131953198 to 2131953245, with the higher block
     * declared first.
     */
    public static final StringResource stringRes2131953199 = new StringResource(2131953199);
    public static final StringResource stringRes2131953198 = new StringResource(2131953198);
    public static final StringResource stringRes2131953210 = new StringResource(2131953210);
    public static final StringResource stringRes2131953209 = new StringResource(2131953209);
    public static final StringResource stringRes2131953208 = new StringResource(2131953208);
    public static final StringResource stringRes2131953213 = new StringResource(2131953213);
    public static final StringResource stringRes2131953211 = new StringResource(2131953211);
    public static final StringResource stringRes2131953214 = new StringResource(2131953214);
    public static final StringResource stringRes2131953215 = new StringResource(2131953215);
    public static final StringResource stringRes2131953212 = new StringResource(2131953212);
    public static final StringResource stringRes2131953207 = new StringResource(2131953207);
    public static final StringResource stringRes2131953201 = new StringResource(2131953201);
    public static final StringResource stringRes2131953200 = new StringResource(2131953200);
    public static final StringResource stringRes2131953206 = new StringResource(2131953206);
    public static final StringResource stringRes2131953202 = new StringResource(2131953202);
    public static final StringResource stringRes2131953204 = new StringResource(2131953204);
    public static final StringResource stringRes2131953203 = new StringResource(2131953203);
    public static final StringResource stringRes2131953205 = new StringResource(2131953205);
    /**
     * These three are the last constants built from literal ids, in falling order from 2131953049
     * to 2131953047. Everything after them takes its id from the R class by name.
     */
    public static final StringResource stringRes2131953049 = new StringResource(2131953049);
    public static final StringResource stringRes2131953048 = new StringResource(2131953048);
    public static final StringResource stringRes2131953047 = new StringResource(2131953047);

    /**
     * The design system's three fonts (text/theme/Typography.java): regular, medium and bold, as
     * app font resources.
     */
    public static final int regularFontRes = ru.zalrorio.app.R.font.regular_font_res;
    /**
     * The fonts and checkoutTitle are kept as bare int ids rather than wrapped in moko types.
     * Callers can hand them straight to platform APIs that take a resource id, but must wrap them
     * if an API expects a moko resource.
     */
    public static final int mediumFontRes = ru.zalrorio.app.R.font.medium_font_res;
    public static final int boldFontRes = ru.zalrorio.app.R.font.bold_font_res;

    /** The tour checkout screen's title (checkout.CheckoutScreens), as a string resource id. */
    public static final int checkoutTitle = ru.zalrorio.app.R.string.checkout_title;

    /** The icon shown where an image is missing (SectionComponents' text section). */
    public static final ImageResource placeholderIcon = new ImageResource(ru.zalrorio.app.R.drawable.placeholder_icon);

    /* The texts and icons of the main search form (app.search4 SearchComposables) and its choosers. */
    public static final dev.icerock.moko.resources.PluralsResource adultsPlural = new dev.icerock.moko.resources.PluralsResource(ru.zalrorio.app.R.plurals.adults_plural);
    /**
     * Unlike the numbered constants above, these take their ids from the generated R class by
     * name. They follow the resource if the build gives it a different id, while the numbered
     * fields keep exactly the literal written in them. This block is in alphabetical order of
     * field name from adultsPlural to yesButton.
     */
    public static final StringResource alertTitle = new StringResource(ru.zalrorio.app.R.string.alert_title);
    public static final StringResource anyFilters = new StringResource(ru.zalrorio.app.R.string.any_filters);
    public static final StringResource anyHotel = new StringResource(ru.zalrorio.app.R.string.any_hotel);
    public static final StringResource checkInCheckOutTitle = new StringResource(ru.zalrorio.app.R.string.check_in_check_out_title);
    public static final StringResource checkInDateTitle = new StringResource(ru.zalrorio.app.R.string.check_in_date_title);
    /**
     * A PluralsResource is resolved together with a count, and the platform picks the form that
     * the current locale's plural rules give for that count. In English, for example, a count of 1
     * selects the "one" form and 2 selects "other"; other languages have more categories, so every
     * form the locale needs must exist for the resource.
     */
    public static final dev.icerock.moko.resources.PluralsResource childrenPlural = new dev.icerock.moko.resources.PluralsResource(ru.zalrorio.app.R.plurals.children_plural);
    public static final StringResource confirmationMessage = new StringResource(ru.zalrorio.app.R.string.confirmation_message);
    /**
     * dateRangeFormat, like exactDateFormat, nightsRangeFormat, nightsShortFormat,
     * priceRangeFormat and singleDateFormat, is an ordinary StringResource. Any placeholders in
     * its text are filled only when a caller resolves it with format arguments, and the number and
     * order of those arguments must match the text in every locale.
     */
    public static final StringResource dateRangeFormat = new StringResource(ru.zalrorio.app.R.string.date_range_format);
    public static final StringResource departureCityShortTitle = new StringResource(ru.zalrorio.app.R.string.departure_city_short_title);
    public static final StringResource departureCityTitle = new StringResource(ru.zalrorio.app.R.string.departure_city_title);
    public static final StringResource departureDateTitle = new StringResource(ru.zalrorio.app.R.string.departure_date_title);
    public static final StringResource departureStationTitle = new StringResource(ru.zalrorio.app.R.string.departure_station_title);
    public static final StringResource destinationShortTitle = new StringResource(ru.zalrorio.app.R.string.destination_short_title);
    public static final StringResource destinationTitle = new StringResource(ru.zalrorio.app.R.string.destination_title);
    public static final StringResource exactDateFormat = new StringResource(ru.zalrorio.app.R.string.exact_date_format);
    public static final StringResource findHotelsButton = new StringResource(ru.zalrorio.app.R.string.find_hotels_button);
    public static final StringResource findToursButton = new StringResource(ru.zalrorio.app.R.string.find_tours_button);
    /**
     * flexibleDatesPlural is resolved with a count in the same way as adultsPlural and
     * childrenPlural, so the count decides which of its forms is shown.
     */
    public static final dev.icerock.moko.resources.PluralsResource flexibleDatesPlural = new dev.icerock.moko.resources.PluralsResource(ru.zalrorio.app.R.plurals.flexible_dates_plural);
    public static final StringResource hotelDestinationTitle = new StringResource(ru.zalrorio.app.R.string.hotel_destination_title);
    /**
     * The tab resources come in icon and title pairs by name prefix: hotel, primary, railway and
     * secondary each have a TabIcon ImageResource and a TabTitle StringResource. Adding or
     * removing a tab means handling both halves of its pair.
     */
    public static final ImageResource hotelTabIcon = new ImageResource(ru.zalrorio.app.R.drawable.hotel_tab_icon);
    public static final StringResource hotelTabTitle = new StringResource(ru.zalrorio.app.R.string.hotel_tab_title);
    public static final StringResource infoConfirmButton = new StringResource(ru.zalrorio.app.R.string.info_confirm_button);
    public static final StringResource infoDismissButton = new StringResource(ru.zalrorio.app.R.string.info_dismiss_button);
    public static final StringResource infoMessage = new StringResource(ru.zalrorio.app.R.string.info_message);
    public static final StringResource infoTitle = new StringResource(ru.zalrorio.app.R.string.info_title);
    /**
     * nightsRangeFormat, nightsShortFormat, nightsShortTitle and nightsTitle stand next to each
     * other only because of the alphabetical order of the block. nightsFromLabel and nightsToLabel
     * sit at the end, outside that order.
     */
    public static final StringResource nightsRangeFormat = new StringResource(ru.zalrorio.app.R.string.nights_range_format);
    public static final StringResource nightsShortFormat = new StringResource(ru.zalrorio.app.R.string.nights_short_format);
    public static final StringResource nightsShortTitle = new StringResource(ru.zalrorio.app.R.string.nights_short_title);
    public static final StringResource nightsTitle = new StringResource(ru.zalrorio.app.R.string.nights_title);
    /**
     * nightsWithDatesPlural is a PluralsResource, so unlike the nights strings around it, it needs
     * a count when resolved to choose its form.
     */
    public static final dev.icerock.moko.resources.PluralsResource nightsWithDatesPlural = new dev.icerock.moko.resources.PluralsResource(ru.zalrorio.app.R.plurals.nights_with_dates_plural);
    public static final StringResource noButton = new StringResource(ru.zalrorio.app.R.string.no_button);
    public static final StringResource okButton = new StringResource(ru.zalrorio.app.R.string.ok_button);
    public static final StringResource priceRangeFormat = new StringResource(ru.zalrorio.app.R.string.price_range_format);
    public static final ImageResource primaryTabIcon = new ImageResource(ru.zalrorio.app.R.drawable.primary_tab_icon);
    public static final StringResource primaryTabTitle = new StringResource(ru.zalrorio.app.R.string.primary_tab_title);
    /**
     * The railway fields repeat some of the general titles with their own resources:
     * railwayDepartureDateTitle, railwayNightsTitle and railwayTravelPeriodTitle stand beside
     * departureDateTitle, nightsTitle and travelPeriodTitle. Editing one text does not change its
     * counterpart.
     */
    public static final StringResource railwayDepartureDateTitle = new StringResource(ru.zalrorio.app.R.string.railway_departure_date_title);
    public static final StringResource railwayNightsTitle = new StringResource(ru.zalrorio.app.R.string.railway_nights_title);
    public static final ImageResource railwayTabIcon = new ImageResource(ru.zalrorio.app.R.drawable.railway_tab_icon);
    public static final StringResource railwayTabTitle = new StringResource(ru.zalrorio.app.R.string.railway_tab_title);
    public static final StringResource railwayTravelPeriodTitle = new StringResource(ru.zalrorio.app.R.string.railway_travel_period_title);
    /**
     * resortsPlural, like the other PluralsResource fields, chooses its text from the count given
     * at resolution, not from anything stored here.
     */
    public static final dev.icerock.moko.resources.PluralsResource resortsPlural = new dev.icerock.moko.resources.PluralsResource(ru.zalrorio.app.R.plurals.resorts_plural);
    public static final StringResource searchButton = new StringResource(ru.zalrorio.app.R.string.search_button);
    /**
     * searchButton and secondarySearchButton are separate resources; changing the text of one
     * leaves the other as it is.
     */
    public static final StringResource secondarySearchButton = new StringResource(ru.zalrorio.app.R.string.secondary_search_button);
    public static final ImageResource secondaryTabIcon = new ImageResource(ru.zalrorio.app.R.drawable.secondary_tab_icon);
    public static final StringResource secondaryTabTitle = new StringResource(ru.zalrorio.app.R.string.secondary_tab_title);
    public static final StringResource singleDateFormat = new StringResource(ru.zalrorio.app.R.string.single_date_format);
    public static final StringResource stayDatesTitle = new StringResource(ru.zalrorio.app.R.string.stay_dates_title);
    public static final StringResource touristsLabel = new StringResource(ru.zalrorio.app.R.string.tourists_label);
    public static final StringResource touristsTitle = new StringResource(ru.zalrorio.app.R.string.tourists_title);
    public static final StringResource travelDatesTitle = new StringResource(ru.zalrorio.app.R.string.travel_dates_title);
    public static final StringResource travelPeriodTitle = new StringResource(ru.zalrorio.app.R.string.travel_period_title);
    public static final StringResource warningMessage = new StringResource(ru.zalrorio.app.R.string.warning_message);
    public static final StringResource yesButton = new StringResource(ru.zalrorio.app.R.string.yes_button);
    /**
     * The last four fields break the alphabetical order of the block: they follow yesButton as two
     * pairs, nightsFromLabel with nightsToLabel and adultsLabel with kidsLabel. They are plain
     * StringResource labels, separate from the adultsPlural and childrenPlural resources that take
     * a count.
     */
    public static final StringResource nightsFromLabel = new StringResource(ru.zalrorio.app.R.string.nights_from_label);
    public static final StringResource nightsToLabel = new StringResource(ru.zalrorio.app.R.string.nights_to_label);
    public static final StringResource adultsLabel = new StringResource(ru.zalrorio.app.R.string.adults_label);
    public static final StringResource kidsLabel = new StringResource(ru.zalrorio.app.R.string.kids_label);
}
