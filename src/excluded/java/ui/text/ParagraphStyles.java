/*
 * Builds seventeen P_2 text styles once, at class initialization, and bundles them in a fixed
 * order into the single ItemKey STYLES. Each style gets a size and a line height passed through
 * w1_2.R, an s_2 value and one of the three fonts from TextStyles. Only the last two also get a
 * computed letter spacing. Readers of STYLES depend on position, so inserting or reordering
 * entries shifts every later one.
 */
package ui.text;

import F4.C_2;

import com.google.android.gms.internal.measurement.w1_2;

import app.factories.P_2;

import k1.s_2;
import k1.w_2;

import t1.o_2;

/**
 * Shared text styles built from the fonts in {@link TextStyles}.
 */
public abstract class ParagraphStyles {

    public static final ItemKey STYLES;

    static {
        // Styles 0 to 6 use the tertiary font with s_2(700). Their size and line height pairs step
        // down from 32/40 through 24/32, 20/28, 18/20, 16/24 and 14/20 to 12/16.
        long fontSize0 = w1_2.R(32);
        long lineHeight0 = w1_2.R(40);
        w_2 tertiaryFont = TextStyles.TERTIARY_STYLE;
        P_2 style0 = new P_2(
            0L, fontSize0, new s_2(700), C_2.g(tertiaryFont), 0L, 0, lineHeight0, 16646105);
        long fontSize1 = w1_2.R(24);
        long lineHeight1 = w1_2.R(32);
        P_2 style1 = new P_2(
            0L, fontSize1, new s_2(700), C_2.g(tertiaryFont), 0L, 0, lineHeight1, 16646105);
        long fontSize2 = w1_2.R(20);
        long lineHeight2 = w1_2.R(28);
        P_2 style2 = new P_2(
            0L, fontSize2, new s_2(700), C_2.g(tertiaryFont), 0L, 0, lineHeight2, 16646105);
        long fontSize3 = w1_2.R(18);
        long lineHeight3 = w1_2.R(20);
        P_2 style3 = new P_2(
            0L, fontSize3, new s_2(700), C_2.g(tertiaryFont), 0L, 0, lineHeight3, 16646105);
        long fontSize4 = w1_2.R(16);
        long lineHeight4 = w1_2.R(24);
        P_2 style4 = new P_2(
            0L, fontSize4, new s_2(700), C_2.g(tertiaryFont), 0L, 0, lineHeight4, 16646105);
        long fontSize5 = w1_2.R(14);
        long lineHeight5 = w1_2.R(20);
        P_2 style5 = new P_2(
            0L, fontSize5, new s_2(700), C_2.g(tertiaryFont), 0L, 0, lineHeight5, 16646105);
        long fontSize6 = w1_2.R(12);
        long lineHeight6 = w1_2.R(16);
        P_2 style6 = new P_2(
            0L, fontSize6, new s_2(700), C_2.g(tertiaryFont), 0L, 0, lineHeight6, 16646105);
        // Styles 7 to 10 switch to the primary font with s_2(400), using pairs 16/24, 14/20, 12/16
        // and 10/12.
        long fontSize7 = w1_2.R(16);
        long lineHeight7 = w1_2.R(24);
        w_2 primaryFont = TextStyles.PRIMARY_STYLE;
        P_2 style7 = new P_2(
            0L, fontSize7, new s_2(400), C_2.g(primaryFont), 0L, 0, lineHeight7, 16646105);
        long fontSize8 = w1_2.R(14);
        long lineHeight8 = w1_2.R(20);
        P_2 style8 = new P_2(
            0L, fontSize8, new s_2(400), C_2.g(primaryFont), 0L, 0, lineHeight8, 16646105);
        long fontSize9 = w1_2.R(12);
        long lineHeight9 = w1_2.R(16);
        P_2 style9 = new P_2(
            0L, fontSize9, new s_2(400), C_2.g(primaryFont), 0L, 0, lineHeight9, 16646105);
        long fontSize10 = w1_2.R(10);
        long lineHeight10 = w1_2.R(12);
        P_2 style10 = new P_2(
            0L, fontSize10, new s_2(400), C_2.g(primaryFont), 0L, 0, lineHeight10, 16646105);
        // Styles 11 to 14 use the secondary font with s_2(500) and repeat the four pairs of the
        // primary group.
        long fontSize11 = w1_2.R(16);
        long lineHeight11 = w1_2.R(24);
        w_2 secondaryFont = TextStyles.SECONDARY_STYLE;
        P_2 style11 = new P_2(
            0L, fontSize11, new s_2(500), C_2.g(secondaryFont), 0L, 0, lineHeight11, 16646105);
        long fontSize12 = w1_2.R(14);
        long lineHeight12 = w1_2.R(20);
        P_2 style12 = new P_2(
            0L, fontSize12, new s_2(500), C_2.g(secondaryFont), 0L, 0, lineHeight12, 16646105);
        long fontSize13 = w1_2.R(12);
        long lineHeight13 = w1_2.R(16);
        P_2 style13 = new P_2(
            0L, fontSize13, new s_2(500), C_2.g(secondaryFont), 0L, 0, lineHeight13, 16646105);
        long fontSize14 = w1_2.R(10);
        long lineHeight14 = w1_2.R(12);
        P_2 style14 = new P_2(
            0L, fontSize14, new s_2(500), C_2.g(secondaryFont), 0L, 0, lineHeight14, 16646105);
        long fontSize15 = w1_2.R(14);
        long lineHeight15 = w1_2.R(20);
        long spacingBase15 = w1_2.R(14);
        w1_2.t(spacingBase15);
        // Letter spacing is one tenth of o_2.c(spacingBase15), combined by w1_2.a0 with
        // spacingBase15 masked by the constant. It therefore follows the 14 given to w1_2.R rather
        // than being a fixed amount.
        long letterSpacing15 = w1_2.a0(
            spacingBase15 & 1095216660480L, (float) (o_2.c(spacingBase15) * 0.1d));
        // Only styles 15 and 16 pass a computed spacing instead of 0L. They also use 16645977 as
        // the last argument instead of 16646105.
        P_2 style15 = new P_2(
            0L, fontSize15, new s_2(500), C_2.g(secondaryFont), letterSpacing15, 0, lineHeight15, 16645977);
        long fontSize16 = w1_2.R(12);
        long lineHeight16 = w1_2.R(16);
        long spacingBase16 = w1_2.R(12);
        w1_2.t(spacingBase16);
        long letterSpacing16 = w1_2.a0(
            spacingBase16 & 1095216660480L, (float) (o_2.c(spacingBase16) * 0.1d));
        P_2 style16 = new P_2(
            0L, fontSize16, new s_2(500), C_2.g(secondaryFont), letterSpacing16, 0, lineHeight16, 16645977);
        // The argument order here fixes each style's position in STYLES, matching the numbering in
        // the comments above.
        STYLES = new ItemKey(
            style0, style1, style2, style3, style4, style5, style6, style7, style8,
            style9, style10, style11, style12, style13, style14, style15, style16);
    }
}
