package app.payment2;

/**
 * Base states without any payload
 */
public abstract class BaseState extends BoolHolder {
}
