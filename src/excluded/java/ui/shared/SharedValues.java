/*
 * Exposes one Koin module, built once when the class is first initialized.
 */
package ui.shared;

import J.r_2;

import N2.d_2;

public abstract class SharedValues {

    public static final org.koin.core.module.Module SHARED_VALUE = d_2.T(new r_2(12));
}
