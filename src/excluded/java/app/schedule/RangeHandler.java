package app.schedule;

/**
 * A notifier that receives a min and max pair, bottom-sheet state changes, tick indexes and
 * payment-open actions.
 */
public interface RangeHandler extends Notifier {

    void setRange(int min, int max);

    void onLoad(BottomSheetState value);

    void onPause(BottomSheetState value);

    void onResume(BottomSheetState value);

    void onTick(int tickIndex);

    void onOpen(OpenPaymentAction paymentInfo);
}
