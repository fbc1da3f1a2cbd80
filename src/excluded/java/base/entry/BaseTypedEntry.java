/*
 * Abstract base that extends UiUtils and listens for global layout events; both constructors call
 * the UiUtils constructor with 0.
 */
package base.entry;

import app.ui.compat.UiUtils;

import listener.GlobalLayoutListener;

public abstract class BaseTypedEntry extends UiUtils implements GlobalLayoutListener {

    public BaseTypedEntry(){
        super(0);
    }

    public BaseTypedEntry(int i){
        super(0);
    }


}
