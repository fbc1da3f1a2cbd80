/*
 * Abstract base for Value implementations that adds no members.
 */
package value;

public abstract class AbstractValue implements Value{
}
