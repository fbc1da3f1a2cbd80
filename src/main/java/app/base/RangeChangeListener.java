package app.base;

/** The screen a nights bar reports to (NightsPickerDialog); the bar updates its label directly. */
public interface RangeChangeListener {
}
