/*
 * Creates two digit masks and a SearchState once, during class initialization, and shares those
 * instances through static fields.
 */
package app.documents.form;

import app.mapping.Mapper;

import ui.masking.PrefixedDigitMask;

// Digit masks for number fields and a shared mask holder.
public abstract class PhoneMasks {

    public static final PrefixedDigitMask fullMask;
    public static final PrefixedDigitMask shortMask;
    public static final SearchState maskHolder;

    static {
        Character placeholder;
        // The full pattern has ten digit slots and the short one nine. Both use the same space
        // placeholder.
        fullMask = new PrefixedDigitMask("#### - ######", placeholder = ' ', new Mapper(6));
        shortMask = new PrefixedDigitMask("## - #######", placeholder, new Mapper(7));
        maskHolder = new SearchState();
    }

}
