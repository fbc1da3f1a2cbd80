/*
 * Value that can be read as a long or a BigInteger.
 */
package value;

import java.math.BigInteger;

public interface NumericValue extends Value{
    long longValue();
    BigInteger bigIntegerValue();
}
