/*
 * Builds one fixed set of design-system text styles when the class is initialized and exposes it
 * to Compose through a composition local. The static block first turns three font resources into
 * font values. It then wraps a font family around every TypographyBase style and groups the styles
 * into five-entry or two-entry size sets. Those sets are grouped by weight, and headings, body,
 * body caps and captions are assembled into a single DSTypography. Everything is computed once,
 * when the class is first loaded, and held in static final fields. The provider field is
 * initialized after the static block because Java runs static initializers in textual order, so
 * the styles already exist by then.
 */
package text.theme;

import ui.ActionButtons;

import app.resources.AppResources;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

import app.util6.AppUtils;

import com.google.android.gms.internal.measurement.w1_2;

import font.FontFamilyTokens;

import font.FontFamilyValue;

import style.TypographyBase;

/**
 * Abstract and made only of static members, so it cannot be instantiated directly; callers read
 * its fields.
 */
public abstract class Typography {
	/**
	 * Public, unlike the regular and bold fonts, which stay local to the static block. It is built
	 * from the medium font resource and medium token. It backs headings 1 to 3, heading 9 and
	 * every medium body and body-caps style.
	 */
	public static final FontFamilyValue sansFontFamily;
	/**
	 * Holds the heading, body, body-caps and caption groups, and is assigned exactly once, at the
	 * end of the static block.
	 */
	public static final DSTypography typographyStyles;

	static {
		// Each of the three font conversions passes a resource, its matching token and the same
		// third argument 2; the calls differ only in which weight pair they pass. The regular font
		// feeds only the regular body, body-caps and caption styles.
		FontFamilyValue regularFont = AppUtils.toComposeFont(AppResources.regularFontRes, FontFamilyTokens.regular, 2);
		// Assigned before any style is built, because the heading constructors below read this
		// blank static final field; moving the assignment after them would not compile.
		sansFontFamily = AppUtils.toComposeFont(AppResources.mediumFontRes, FontFamilyTokens.medium, 2);
		// The bold font feeds headings 4 to 8, every bold body and body-caps style, and both bold
		// captions.
		FontFamilyValue boldFont = AppUtils.toComposeFont(AppResources.boldFontRes, FontFamilyTokens.bold, 2);

		/*
		* +-----------------+------+---------+
		* | Token           | Size | Spacing |
		* +-----------------+------+---------+
		* | heading-level-1 |  72  |    82   |
		* | heading-level-2 |  56  |    66   |
		* | heading-level-3 |  48  |    56   |
		* | heading-4       |  40  |    46   |
		* | heading-5       |  32  |    38   |
		* | heading-6       |  28  |    32   |
		* | heading-7       |  24  |    28   |
		* | heading-8       |  20  |    24   |
		* | heading-9       |  18  |    22   |
		* +-----------------+------+---------+
		* */

		TypographyBase headingLevel1 = new TypographyBase(
				0L,
				w1_2.R(72),
				null,
				ActionButtons.toFontFamily(sansFontFamily),
				0L,
				0,
				w1_2.R(82),
				16646109
		);

		// Each TypographyBase in this block differs only in its two R values and its font family;
		// every other argument, including 16646109, is identical throughout. The first R value is
		// the table's Size and the second its Spacing, so heading level 2 pairs 56 with 66.
		TypographyBase headingLevel2 = new TypographyBase(
				0L,
				w1_2.R(56),
				null,
				ActionButtons.toFontFamily(sansFontFamily),
				0L,
				0,
				w1_2.R(66),
				16646109
		);

		TypographyBase headingLevel3 = new TypographyBase(
				0L,
				w1_2.R(48),
				null,
				ActionButtons.toFontFamily(sansFontFamily),
				0L,
				0,
				w1_2.R(56),
				16646109
		);

		// From heading 4 through heading 8 the family switches to the bold font, while levels 1 to
		// 3 above use the medium family. The table lists only sizes, so it does not show this
		// split.
		TypographyBase heading4 = new TypographyBase(
				0L,
				w1_2.R(40),
				null,
				ActionButtons.toFontFamily(boldFont),
				0L,
				0,
				w1_2.R(46),
				16646109
		);

		TypographyBase heading5 = new TypographyBase(
				0L,
				w1_2.R(32),
				null,
				ActionButtons.toFontFamily(boldFont),
				0L,
				0,
				w1_2.R(38),
				16646109
		);

		TypographyBase heading6 = new TypographyBase(
				0L,
				w1_2.R(28),
				null,
				ActionButtons.toFontFamily(boldFont),
				0L,
				0,
				w1_2.R(32),
				16646109
		);

		TypographyBase heading7 = new TypographyBase(
				0L,
				w1_2.R(24),
				null,
				ActionButtons.toFontFamily(boldFont),
				0L,
				0,
				w1_2.R(28),
				16646109
		);

		TypographyBase heading8 = new TypographyBase(
				0L,
				w1_2.R(20),
				null,
				ActionButtons.toFontFamily(boldFont),
				0L,
				0,
				w1_2.R(24),
				16646109
		);

		// Heading 9 goes back to the medium family, unlike headings 4 to 8 above it.
		TypographyBase heading9 = new TypographyBase(
				0L,
				w1_2.R(18),
				null,
				ActionButtons.toFontFamily(sansFontFamily),
				0L,
				0,
				w1_2.R(22),
				16646109
		);

		// The nine headings are passed by position, largest first, so reordering these arguments
		// changes which style lands in each constructor slot.
		TypographyHeading headingStyles = new TypographyHeading(
				headingLevel1,
				headingLevel2,
				headingLevel3,
				heading4,
				heading5,
				heading6,
				heading7,
				heading8,
				heading9
		);

		/*
		* +-------+-----+-------+-------+
		* | Level | Pos |  Size | Style |
		* +-------+-----+-------+-------+
		* |       |  S  |   12  |   R   |
		* | body  |  M  |   13  |   R   |
		* | level |  L  |   14  |   R   |
		* |   1   | XL  |   16  |   R   |
		* |       | 2XL |   18  |   R   |
		* +-------+-----+-------+-------+
		* |       |  S  |   12  |   M   |
		* | body  |  M  |   13  |   M   |
		* | level |  L  |   14  |   M   |
		* |   1   | XL  |   16  |   M   |
		* |       | 2XL |   18  |   M   |
		* +-------+-----+-------+-------+
		* |       |  S  |   12  |   B   |
		* | body  |  M  |   13  |   B   |
		* | level |  L  |   14  |   B   |
		* |   1   | XL  |   16  |   B   |
		* |       | 2XL |   18  |   B   |
		* +-------+-----+-------+-------+
		*
		* S = small
		* M = medium
		* L = large
		* XL = extra large
		* R = regular
		* B = bold
		* */

		// 1 - Regular
		TypographyBase bodyRegular1 = new TypographyBase(
				0L,
				w1_2.R(12),
				null,
				ActionButtons.toFontFamily(regularFont),
				0L,
				0,
				w1_2.R(14),
				16646109
		);

		// Regular body spacing grows by two at each step: 12/14, 13/16, 14/18, 16/20, 18/22. These
		// pairs match neither the medium nor the bold sets below.
		TypographyBase bodyRegular2 = new TypographyBase(
				0L,
				w1_2.R(13),
				null,
				ActionButtons.toFontFamily(regularFont),
				0L,
				0,
				w1_2.R(16),
				16646109
		);

		TypographyBase bodyRegular3 = new TypographyBase(
				0L,
				w1_2.R(14),
				null,
				ActionButtons.toFontFamily(regularFont),
				0L,
				0,
				w1_2.R(18),
				16646109
		);

		TypographyBase bodyRegular4 = new TypographyBase(
				0L,
				w1_2.R(16),
				null,
				ActionButtons.toFontFamily(regularFont),
				0L,
				0,
				w1_2.R(20),
				16646109
		);

		TypographyBase bodyRegular5 = new TypographyBase(
				0L,
				w1_2.R(18),
				null,
				ActionButtons.toFontFamily(regularFont),
				0L,
				0,
				w1_2.R(22),
				16646109
		);

		// Each size set takes five styles ordered from smallest to largest, matching the S, M, L,
		// XL and 2XL rows of the table.
		TypographyBodySizeSet bodyLevel1Regular = new TypographyBodySizeSet(
				bodyRegular1,
				bodyRegular2,
				bodyRegular3,
				bodyRegular4,
				bodyRegular5
		);

		// 1 - Medium
		TypographyBase bodyMedium1 = new TypographyBase(
				0L,
				w1_2.R(12),
				null,
				ActionButtons.toFontFamily(sansFontFamily),
				0L,
				0,
				w1_2.R(14),
				16646109
		);

		// Medium body pairs are 12/14, 13/14, 14/16, 16/18 and 18/20, so the first two share a
		// spacing of 14 even though their sizes differ.
		TypographyBase bodyMedium2 = new TypographyBase(
				0L,
				w1_2.R(13),
				null,
				ActionButtons.toFontFamily(sansFontFamily),
				0L,
				0,
				w1_2.R(14),
				16646109
		);

		TypographyBase bodyMedium3 = new TypographyBase(
				0L,
				w1_2.R(14),
				null,
				ActionButtons.toFontFamily(sansFontFamily),
				0L,
				0,
				w1_2.R(16),
				16646109
		);

		TypographyBase bodyMedium4 = new TypographyBase(
				0L,
				w1_2.R(16),
				null,
				ActionButtons.toFontFamily(sansFontFamily),
				0L,
				0,
				w1_2.R(18),
				16646109
		);

		TypographyBase bodyMedium5 = new TypographyBase(
				0L,
				w1_2.R(18),
				null,
				ActionButtons.toFontFamily(sansFontFamily),
				0L,
				0,
				w1_2.R(20),
				16646109
		);

		TypographyBodySizeSet bodyLevel1Medium = new TypographyBodySizeSet(
				bodyMedium1,
				bodyMedium2,
				bodyMedium3,
				bodyMedium4,
				bodyMedium5
		);


		// 1 - Bold
		TypographyBase bodyBold1 = new TypographyBase(
				0L,
				w1_2.R(12),
				null,
				ActionButtons.toFontFamily(boldFont),
				0L,
				0,
				w1_2.R(14),
				16646109
		);

		// Bold body pairs are 12/14, 13/15, 14/16, 16/18 and 18/20; only this second step differs
		// from the medium set.
		TypographyBase bodyBold2 = new TypographyBase(
				0L,
				w1_2.R(13),
				null,
				ActionButtons.toFontFamily(boldFont),
				0L,
				0,
				w1_2.R(15),
				16646109
		);

		TypographyBase bodyBold3 = new TypographyBase(
				0L,
				w1_2.R(14),
				null,
				ActionButtons.toFontFamily(boldFont),
				0L,
				0,
				w1_2.R(16),
				16646109
		);

		TypographyBase bodyBold4 = new TypographyBase(
				0L,
				w1_2.R(16),
				null,
				ActionButtons.toFontFamily(boldFont),
				0L,
				0,
				w1_2.R(18),
				16646109
		);

		TypographyBase bodyBold5 = new TypographyBase(
				0L,
				w1_2.R(18),
				null,
				ActionButtons.toFontFamily(boldFont),
				0L,
				0,
				w1_2.R(20),
				16646109
		);

		TypographyBodySizeSet bodyLevel1Bold = new TypographyBodySizeSet(
				bodyBold1,
				bodyBold2,
				bodyBold3,
				bodyBold4,
				bodyBold5
		);


		// Groups the three weight sets for body text in regular, medium, bold order; the body-caps
		// group below uses the same order and the same constructor.
		TypographyBody bodyLevel1 = new TypographyBody(
				bodyLevel1Regular,
				bodyLevel1Medium,
				bodyLevel1Bold
		);


		/*
		* +---------+-----+-------+-------+
		* |  Level  | Pos |  Size | Style |
		* +---------+-----+-------+-------+
		* |         |  S  |   12  |   R   |
		* |body-caps|  M  |   13  |   R   |
		* |  level  |  L  |   14  |   R   |
		* |    1    | XL  |   16  |   R   |
		* |         | 2XL |   18  |   R   |
		* +---------+-----+-------+-------+
		* |         |  S  |   12  |   M   |
		* |body-caps|  M  |   13  |   M   |
		* |  level  |  L  |   14  |   M   |
		* |    1    | XL  |   16  |   M   |
		* |         | 2XL |   18  |   M   |
		* +---------+-----+-------+-------+
		* |         |  S  |   12  |   B   |
		* |body-caps|  M  |   13  |   B   |
		* |  level  |  L  |   14  |   B   |
		* |    1    | XL  |   16  |   B   |
		* |         | 2XL |   18  |   B   |
		* +---------+-----+-------+-------+
		*
		* S = small
		* M = medium
		* L = large
		* XL = extra large
		* R = regular
		* B = bold
		* */


		TypographyBase bodyCapsRegular1 = new TypographyBase(
				0L,
				w1_2.R(12),
				null,
				ActionButtons.toFontFamily(regularFont),
				0L,
				0,
				w1_2.R(12),
				16646109
		);

		// In every body-caps style both R values are equal, from 12/12 up to 18/18, so Spacing
		// equals Size. The plain body styles above use the same sizes with larger spacings.
		TypographyBase bodyCapsRegular2 = new TypographyBase(
				0L,
				w1_2.R(13),
				null,
				ActionButtons.toFontFamily(regularFont),
				0L,
				0,
				w1_2.R(13),
				16646109
		);

		TypographyBase bodyCapsRegular3 = new TypographyBase(
				0L,
				w1_2.R(14),
				null,
				ActionButtons.toFontFamily(regularFont),
				0L,
				0,
				w1_2.R(14),
				16646109
		);

		TypographyBase bodyCapsRegular4 = new TypographyBase(
				0L,
				w1_2.R(16),
				null,
				ActionButtons.toFontFamily(regularFont),
				0L,
				0,
				w1_2.R(16),
				16646109
		);

		TypographyBase bodyCapsRegular5 = new TypographyBase(
				0L,
				w1_2.R(18),
				null,
				ActionButtons.toFontFamily(regularFont),
				0L,
				0,
				w1_2.R(18),
				16646109
		);

		TypographyBodySizeSet bodyCapsLevel1Regular = new TypographyBodySizeSet(
				bodyCapsRegular1,
				bodyCapsRegular2,
				bodyCapsRegular3,
				bodyCapsRegular4,
				bodyCapsRegular5
		);

		// The medium caps set repeats the regular one exactly except for the font family, and the
		// bold caps set below does the same.
		TypographyBase bodyCapsMedium1 = new TypographyBase(
				0L,
				w1_2.R(12),
				null,
				ActionButtons.toFontFamily(sansFontFamily),
				0L,
				0,
				w1_2.R(12),
				16646109
		);

		TypographyBase bodyCapsMedium2 = new TypographyBase(
				0L,
				w1_2.R(13),
				null,
				ActionButtons.toFontFamily(sansFontFamily),
				0L,
				0,
				w1_2.R(13),
				16646109
		);

		TypographyBase bodyCapsMedium3 = new TypographyBase(
				0L,
				w1_2.R(14),
				null,
				ActionButtons.toFontFamily(sansFontFamily),
				0L,
				0,
				w1_2.R(14),
				16646109
		);

		TypographyBase bodyCapsMedium4 = new TypographyBase(
				0L,
				w1_2.R(16),
				null,
				ActionButtons.toFontFamily(sansFontFamily),
				0L,
				0,
				w1_2.R(16),
				16646109
		);

		TypographyBase bodyCapsMedium5 = new TypographyBase(
				0L,
				w1_2.R(18),
				null,
				ActionButtons.toFontFamily(sansFontFamily),
				0L,
				0,
				w1_2.R(18),
				16646109
		);

		TypographyBodySizeSet bodyCapsLevel1Medium = new TypographyBodySizeSet(
				bodyCapsMedium1,
				bodyCapsMedium2,
				bodyCapsMedium3,
				bodyCapsMedium4,
				bodyCapsMedium5
		);

		TypographyBase bodyCapsBold1 = new TypographyBase(
				0L,
				w1_2.R(12),
				null,
				ActionButtons.toFontFamily(boldFont),
				0L,
				0,
				w1_2.R(12),
				16646109
		);

		TypographyBase bodyCapsBold2 = new TypographyBase(
				0L,
				w1_2.R(13),
				null,
				ActionButtons.toFontFamily(boldFont),
				0L,
				0,
				w1_2.R(13),
				16646109
		);

		TypographyBase bodyCapsBold3 = new TypographyBase(
				0L,
				w1_2.R(14),
				null,
				ActionButtons.toFontFamily(boldFont),
				0L,
				0,
				w1_2.R(14),
				16646109
		);

		TypographyBase bodyCapsBold4 = new TypographyBase(
				0L,
				w1_2.R(16),
				null,
				ActionButtons.toFontFamily(boldFont),
				0L,
				0,
				w1_2.R(16),
				16646109
		);

		TypographyBase bodyCapsBold5 = new TypographyBase(
				0L,
				w1_2.R(18),
				null,
				ActionButtons.toFontFamily(boldFont),
				0L,
				0,
				w1_2.R(18),
				16646109
		);

		TypographyBodySizeSet bodyCapsLevel1Bold = new TypographyBodySizeSet(
				bodyCapsBold1,
				bodyCapsBold2,
				bodyCapsBold3,
				bodyCapsBold4,
				bodyCapsBold5
		);


		// Only body and body caps share a type; captions use their own two-entry size set and have
		// no medium weight.
		TypographyBody bodyCapsLevel1 = new TypographyBody(
				bodyCapsLevel1Regular,
				bodyCapsLevel1Medium,
				bodyCapsLevel1Bold
		);


		/*
		* |       |  S  |   10  |   R   |
		* |caption|  M  |   11  |   R   |
		* | level |  L  |   -   |   R   |
		* |   1   | XL  |   -   |   R   |
		* |       | 2XL |   -   |   R   |
		*
		* |       |  S  |   10  |   B   |
		* |caption|  M  |   11  |   B   |
		* | level |  L  |   -   |   B   |
		* |   1   | XL  |   -   |   B   |
		* |       | 2XL |   -   |   B   |
		*/

		TypographyBase captionRegular1 = new TypographyBase(
				0L,
				w1_2.R(10),
				null,
				ActionButtons.toFontFamily(regularFont),
				0L,
				0,
				w1_2.R(10),
				16646109
		);

		TypographyBase captionRegular2 = new TypographyBase(
				0L,
				w1_2.R(11),
				null,
				ActionButtons.toFontFamily(regularFont),
				0L,
				0,
				w1_2.R(11),
				16646109
		);

		// Captions hold just two sizes, 10 and 11, so the L, XL and 2XL rows of the caption table
		// have no styles behind them.
		TypographyCaptionSizeSet captionLevel1Regular = new TypographyCaptionSizeSet(
				captionRegular1,
				captionRegular2
		);


		TypographyBase captionBold1 = new TypographyBase(
				0L,
				w1_2.R(10),
				null,
				ActionButtons.toFontFamily(boldFont),
				0L,
				0,
				w1_2.R(10),
				16646109
		);

		// The bold caption pairs are 10/10 and 11/14, while the regular caption pairs are 10/10
		// and 11/11.
		TypographyBase captionBold2 = new TypographyBase(
				0L,
				w1_2.R(11),
				null,
				ActionButtons.toFontFamily(boldFont),
				0L,
				0,
				w1_2.R(14),
				16646109
		);

		TypographyCaptionSizeSet captionLevel1Bold = new TypographyCaptionSizeSet(
				captionBold1,
				captionBold2
		);

		// Takes the regular set first and the bold set second; there is no medium caption set to
		// pass.
		TypographyCaption captionStyles = new TypographyCaption(
				captionLevel1Regular,
				captionLevel1Bold
		);

		// Built last because it needs all four groups; this is the only assignment of
		// typographyStyles, so its value cannot change after class initialization.
		typographyStyles = new DSTypography(
				headingStyles,
				bodyLevel1,
				bodyCapsLevel1,
				captionStyles
		);
	}

	/**
	 * Declared after the static block, so this initializer runs only after typographyStyles has
	 * been assigned. Compose does not track individual reads of a static composition local, so
	 * providing a different value recomposes everything beneath the provider.
	 */
	public static final ProvidableCompositionLocal<DSTypography> textProvider = new StaticProvidableCompositionLocal(new DefaultValueFactory(0));
}
