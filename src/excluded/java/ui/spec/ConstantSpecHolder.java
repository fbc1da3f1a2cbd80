/*
 * A BuilderBase fixed to 9 whose constructor ignores its argument.
 */
package ui.spec;

import app.bridge2.BuilderBase;

public final class ConstantSpecHolder extends BuilderBase {

    /**
     * obj is neither stored nor passed on.
     */
    public ConstantSpecHolder(Object obj) {
        super(9);
    }
}
