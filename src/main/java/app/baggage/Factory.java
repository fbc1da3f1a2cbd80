package app.baggage;

/**
 * Abstract factory whose subclasses implement create() to return an UpsellType.
 */
public abstract class Factory {

    public abstract UpsellType create();
}
