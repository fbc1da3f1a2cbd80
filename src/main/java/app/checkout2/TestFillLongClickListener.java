/*
 * The object given to the constructor must match the type: a CheckoutFragment2 for 0, a
 * RailwayCheckoutFragment for 1 and a HitTestableView for any other value, or the cast throws
 * ClassCastException. Both fill branches walk the tourist views held by the fragment's presenter
 * or controller and write the same fields by view ID. The two differ in date values and
 * separators, and in the extra inputs the railway branch fills afterwards. The boolean result
 * tells Android whether the long press was consumed: true after a fill or a forwarded tap, false
 * otherwise.
 */
package app.checkout2;

import android.view.View;
import android.widget.RadioButton;

import app.booking.TouristFormBase;
import app.booking.TouristFormPresenter2;
import ripple.HitTestableView;
import ru.zalrorio.app.R;
import ru.zalrorio.app.widgets.EditTextWithError;

/**
 * On long press, fills the tourist forms with test data when the entered
 * e-mail is a test address. The last case forwards a long press inside the
 * view's bounds to its tap listener.
 */
public final class TestFillLongClickListener implements View.OnLongClickListener {
    // Selects which screen this listener serves
    public final int type;
    public final Object target;

    public TestFillLongClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                CheckoutFragment2 checkoutFragment2 = (CheckoutFragment2) this.target;
                // The first e-mail test matches a substring and is case-sensitive, while the
                // second compares the whole text ignoring case. Any other text returns false and
                // leaves the forms untouched.
                if (checkoutFragment2.emailField.getText().toString().contains("test.ru")
                        || checkoutFragment2.emailField.getText().toString().equalsIgnoreCase("tester@mail.example")) {
                    TouristFormPresenter2 touristFormPresenter2 = checkoutFragment2.presenter;
                    // Every tourist view gets the same values, and each view must hold every ID
                    // below as the type it is cast to.
                    for (int i = 0; i < touristFormPresenter2.touristViews.size(); i++) {
                        View touristView = (View) touristFormPresenter2.touristViews.get(i);
                        ((EditTextWithError) touristView.findViewById(R.id.lastName_ru)).setText("ТЕСТ");
                        ((EditTextWithError) touristView.findViewById(R.id.name_ru)).setText("ТЕСТ");
                        ((EditTextWithError) touristView.findViewById(R.id.middleName)).setText("ТЕСТ");
                        ((RadioButton) touristView.findViewById(R.id.male)).setChecked(true);
                        ((RadioButton) touristView.findViewById(R.id.russian)).setChecked(true);
                        ((EditTextWithError) touristView.findViewById(R.id.lastName_en)).setText("TEST");
                        ((EditTextWithError) touristView.findViewById(R.id.name_en)).setText("TEST");
                        ((EditTextWithError) touristView.findViewById(R.id.birthDate)).setText("22/02/1991");
                        ((EditTextWithError) touristView.findViewById(R.id.birthDateInter)).setText("22/02/1991");
                        ((EditTextWithError) touristView.findViewById(R.id.passValidTill)).setText("22/03/2016");
                        ((EditTextWithError) touristView.findViewById(R.id.passValidTillInter)).setText("22/03/2027");
                        ((EditTextWithError) touristView.findViewById(R.id.passSeries)).setText("1212311111");
                        ((EditTextWithError) touristView.findViewById(R.id.passNmb)).setText("121231111");
                    }
                    return true;
                }
                return false;
            case 1:
                RailwayCheckoutFragment railwayCheckoutFragment = (RailwayCheckoutFragment) this.target;
                // Same e-mail test as the first case, applied to emailInput.
                if (railwayCheckoutFragment.emailInput.getText().toString().contains("test.ru")
                        || railwayCheckoutFragment.emailInput.getText().toString().equalsIgnoreCase("tester@mail.example")) {
                    TouristFormBase touristFormBase = railwayCheckoutFragment.controller;
                    // Reads touristViews from the TouristFormBase controller instead of a checkout
                    // presenter.
                    for (int i = 0; i < touristFormBase.touristViews.size(); i++) {
                        View touristView = (View) touristFormBase.touristViews.get(i);
                        ((EditTextWithError) touristView.findViewById(R.id.lastName_ru)).setText("ТЕСТ");
                        ((EditTextWithError) touristView.findViewById(R.id.name_ru)).setText("ТЕСТ");
                        ((EditTextWithError) touristView.findViewById(R.id.middleName)).setText("ТЕСТ");
                        ((RadioButton) touristView.findViewById(R.id.male)).setChecked(true);
                        ((RadioButton) touristView.findViewById(R.id.russian)).setChecked(true);
                        ((EditTextWithError) touristView.findViewById(R.id.lastName_en)).setText("TEST");
                        ((EditTextWithError) touristView.findViewById(R.id.name_en)).setText("TEST");
                        ((EditTextWithError) touristView.findViewById(R.id.birthDate)).setText("22.03.1991");
                        ((EditTextWithError) touristView.findViewById(R.id.birthDateInter)).setText("22.03.1991");
                        ((EditTextWithError) touristView.findViewById(R.id.passValidTill)).setText("22.03.2016");
                        ((EditTextWithError) touristView.findViewById(R.id.passValidTillInter)).setText("22.03.2026");
                        ((EditTextWithError) touristView.findViewById(R.id.passSeries)).setText("1212311111");
                        ((EditTextWithError) touristView.findViewById(R.id.passNmb)).setText("121231111");
                    }
                    // After the per-tourist loop, four of the fragment's own inputs are filled
                    // once, not once per tourist.
                    railwayCheckoutFragment.lastNameInput.setText("2111111111111115");
                    railwayCheckoutFragment.passportExpiryInput.setText("12/28");
                    railwayCheckoutFragment.countryInput.setText("123");
                    railwayCheckoutFragment.passportNumberInput.setText("TEST");
                    return true;
                }
                return false;
            default:
                HitTestableView hitTestableView = (HitTestableView) this.target;
                // Forwards only when a listener is set and the last touch, truncated to int, lies
                // inside targetBounds. Example: a touch at x 10.9 is tested as 10.
                if (hitTestableView.listener == null || !hitTestableView.targetBounds.contains((int) hitTestableView.lastTouchX, (int) hitTestableView.lastTouchY)) {
                    return false;
                }
                // onTargetClick receives the view itself, and returning true marks the long press
                // as consumed.
                hitTestableView.listener.onTargetClick(hitTestableView);
                return true;
        }
    }
}
