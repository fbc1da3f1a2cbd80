package app.schedule;

/**
 * A notifier that receives start, change, set, remove and reset callbacks for bottom-sheet and
 * search state.
 */
public interface ValueListener extends Notifier {

    void onStart();

    void onValueChanged(BottomSheetState value);

    void onValueSet(SearchState result);

    void onRemove(BottomSheetState value);

    void onReset(BottomSheetState value);
}
