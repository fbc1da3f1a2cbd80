package app.insurance;


/**
 * Abstract TransfersOffersEvent subtype with no members of its own beyond an empty constructor.
 */
public abstract class BaseGlideModule extends TransfersOffersEvent {
    public BaseGlideModule() {
    }
}
