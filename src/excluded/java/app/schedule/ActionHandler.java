package app.schedule;

import binding.BindingSource;

/**
 * A value listener that also receives action callbacks carrying a BindingSource.
 */
public interface ActionHandler extends ValueListener{

    void onAction(BindingSource value);
}
