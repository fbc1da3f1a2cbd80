/*
 * Defines three shared fonts, each built by a.a_2.N from a different sk.a_2 field with null and 3.
 * ParagraphStyles builds every style from them.
 */
package ui.text;

import k1.w_2;

/**
 * Shared font definitions.
 */
public abstract class TextStyles {

    public static final w_2 PRIMARY_STYLE = a.a_2
        .N(sk.a_2.e, null, 3);
    public static final w_2 SECONDARY_STYLE = a.a_2
        .N(sk.a_2.f, null, 3);
    public static final w_2 TERTIARY_STYLE = a.a_2
        .N(sk.a_2.d, null, 3);
}
