package app.schedule;

import binding.BindingSource;

/**
 * A range handler that also receives a secondary BindingSource callback.
 */
public interface SecondaryHandler extends RangeHandler{

    void onSecondary(BindingSource value);
}
