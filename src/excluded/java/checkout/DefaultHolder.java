/*
 * Holds one Koin module, created once when this class initialises.
 */
package checkout;

public abstract class DefaultHolder {
   public static final org.koin.core.module.Module cache = N2.d_2.T(new g1.z_2(24));
}
