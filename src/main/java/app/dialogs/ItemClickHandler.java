/*
 * Dispatches list item clicks for several screens from one AdapterView.OnItemClickListener. The
 * constructor stores a kind and a target object, and onItemClick switches on kind, casts target to
 * the matching type and works directly on that object's public fields. Kind 0 applies a row chosen
 * in a VariantsDialogFragment to whichever checkout or tourist form the dialog targets, or hands
 * the row to the dialog's FilterCallback, and then dismisses the dialog. Other kinds mark a
 * selected adapter row, forward a popup selection, open support question screens inside
 * MainActivity, or launch the hotel tours activity with narrowed search dates.
 */
package app.dialogs;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.FragmentManager;

import app.analytics2.TravelNavigator;
import app.booking.CommonUtils;
import app.booking.TouristFormBase;
import app.base.FilterCallback;
import app.checkout2.CheckoutFragment2;
import app.checkout2.RailwayCheckoutFragment;
import app.filter.HotelNameFragment;
import app.hotel.HotelFragment;
import app.model.ext.ScreenType;
import app.ui.click.CategoriesFragment;
import app.ui.click.QuestionFragment;
import app.ui.click.QuestionListFragment;
import app.ui.menu.SupportFragment;
import app.ui4.MultiTypeAdapter;
import app.util.ViewUtils;
import app.booking.tourist.TouristDataFragment;

import java.util.Objects;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Question;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dataclasses.Transfer;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.main.activities.MainActivity;
import ru.zalrorio.app.modules.tours.activities.HotelSearchToursActivity;

// Shared item click listener; kind selects the screen it serves
public final class ItemClickHandler implements AdapterView.OnItemClickListener {

  /**
   * Chooses the branch in onItemClick. target must match the type that branch casts to: 0
   * VariantsDialogFragment, 1 TouristDocumentDialog, 2 T8.s_2, 3 CategoriesFragment, 4 QuestionListFragment,
   * 5 HotelNameFragment, 6 SupportFragment, any other value HotelFragment.
   */
  public final int kind;
  /**
   * Object that the chosen branch casts and changes. A value whose type does not match kind is
   * only caught on the first click, as a ClassCastException, not at construction.
   */
  public final Object target;

  public ItemClickHandler(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * position is the clicked row index. It indexes the dialog variants, the route transfers, the
   * category and question lists or the hotels list, depending on kind. id is read only by kind 2.
   */
  @Override public void onItemClick(AdapterView adapterView, View view, int position, long id) {
    switch(this.kind) {
      case 0: {
        // apply a variant selected from VariantsDialogFragment list
        VariantsDialogFragment dialog = (VariantsDialogFragment) this.target;
        // The target fragment decides who consumes the choice. CheckoutFragment2,
        // RailwayCheckoutFragment and TouristDataFragment are checked in that order, and anything
        // else, including no target at all, falls through to the dialog's FilterCallback.
        if (dialog.getTargetFragment() != null
            && dialog.getTargetFragment() instanceof CheckoutFragment2) {
          CheckoutFragment2 fragment = (CheckoutFragment2) dialog.getTargetFragment();
          ArrayList<String> choices = dialog.variants;
          int touristIdx = dialog.touristNumber;
          int mode = dialog.code;
          // code 5 is a transfer pick, and touristNumber is reused as a direction flag. With 0 the
          // row is taken from the flight segments of the route at routeIndex; with any other value
          // it is taken from that route's transfers. The tour's stored transfer is cleared before
          // the fragment's own selection is set and the product is reopened.
          if (mode == 5) {
            if (touristIdx == 0) {
              fragment.presenter.tour.outboundTransfer = null;
              fragment.outboundTransfer = (Transfer) ((Route)
                  fragment.presenter.tour.getRoutes()
                      .get(fragment.presenter.tour.routeIndex))
                  .getFlightSegments()
                  .get(position);
              fragment.presenter.openTransferProduct(true);
            } else {
              fragment.presenter.tour.returnTransfer = null;
              fragment.returnTransfer = (Transfer) ((Route)
                  fragment.presenter.tour.getRoutes()
                      .get(fragment.presenter.tour.routeIndex))
                  .getTransfers()
                  .get(position);
              fragment.presenter.openTransferProduct(true);
            }
            fragment.updateTransferSelection();
          } else {
            // Any other code edits one tourist's form, and touristNumber indexes
            // presenter.touristViews. For codes 1 to 4 the text written is choices.get(position),
            // so position must lie inside the variants list.
            View touristView = fragment.presenter.touristViews.get(touristIdx);
            CheckoutFragment2 screen = fragment.presenter.fragment;
            Objects.requireNonNull(screen);
            // code 4 writes the choice into the patronymic field and then recomputes the document
            // number pattern for that tourist view.
            if (mode == 4) {
              ((TextView) touristView.findViewById(R.id.edtPatronymic))
                  .setText(choices.get(position));
              fragment.presenter.updateDocumentNumberPattern(touristView);
            }
            // The code checks are separate ifs, but each tests a different value, so at most one
            // of them runs. For code 1, positions 0, 1 and 2 switch the form to Russian passport,
            // foreign passport and birth certificate fields. A higher position only sets the text.
            // Highlights and validation are rerun after the field switch.
            if (mode == 1) {
              ((TextView) touristView.findViewById(R.id.text_value)).setText(choices.get(position));
              if (position == 0) {
                screen.setRussianPassportFields(touristView);
              }
              if (position == 1) {
                screen.setForeignPassportFields(touristView);
              }
              if (position == 2) {
                screen.setBirthCertificateHints(touristView);
              }
              fragment.presenter.updateErrorHighlights();
              fragment.presenter.validateTourists();
            }
            // code 2 uses a different order: position 0 is birth certificate, 1 is Russian
            // passport and 2 is passport hints.
            if (mode == 2) {
              ((TextView) touristView.findViewById(R.id.text_value)).setText(choices.get(position));
              if (position == 0) {
                screen.setBirthCertificateHints(touristView);
              }
              if (position == 1) {
                screen.setRussianPassportFields(touristView);
              }
              if (position == 2) {
                screen.setPassportHints(touristView);
              }
              fragment.presenter.updateErrorHighlights();
              fragment.presenter.validateTourists();
            }
            // code 3 has two outcomes: position 0 selects the child's own passport, and every
            // other position, for example 1 or 2, selects the parent passport fields.
            if (mode == 3) {
              ((TextView) touristView.findViewById(R.id.text_value)).setText(choices.get(position));
              if (position == 0) {
                screen.setChildPassportFields(touristView);
              } else {
                screen.setParentPassportFields(touristView);
              }
              fragment.presenter.updateErrorHighlights();
              fragment.presenter.validateTourists();
            }
            // Runs for every code except 5, including unknown codes that changed nothing above.
            fragment.presenter.updateTouristsScreen();
          }
        } else if (dialog.getTargetFragment() != null
            && dialog.getTargetFragment() instanceof RailwayCheckoutFragment) {
          RailwayCheckoutFragment fragment = (RailwayCheckoutFragment) dialog.getTargetFragment();
          ArrayList<String> choices = dialog.variants;
          int touristIdx = dialog.touristNumber;
          int mode = dialog.code;
          // Mirrors the CheckoutFragment2 branch against the railway fragment's controller, with
          // the same code and position meanings. The one difference is that code 2 with position 2
          // calls setupNoCitizenshipFields.
          if (mode == 5) {
            if (touristIdx == 0) {
              fragment.controller.tour.outboundTransfer = null;
              fragment.selectedOutboundTransfer = (Transfer) ((Route)
                  fragment.controller.tour.getRoutes()
                      .get(fragment.controller.tour.routeIndex))
                  .getFlightSegments()
                  .get(position);
              fragment.controller.openTransferDialog(true);
            } else {
              fragment.controller.tour.returnTransfer = null;
              fragment.selectedReturnTransfer = (Transfer) ((Route)
                  fragment.controller.tour.getRoutes()
                      .get(fragment.controller.tour.routeIndex))
                  .getTransfers()
                  .get(position);
              fragment.controller.openTransferDialog(true);
            }
            fragment.refreshTransfers();
          } else {
            // The controller's host fragment must be non-null before any code is applied.
            TouristFormBase p = fragment.controller;
            View touristView = p.touristViews.get(touristIdx);
            RailwayCheckoutFragment host = p.host;
            Objects.requireNonNull(host);
            if (mode == 4) {
              ((TextView) touristView.findViewById(R.id.edtPatronymic))
                  .setText(choices.get(position));
              p.configureDocumentField(touristView);
            }
            if (mode == 1) {
              ((TextView) touristView.findViewById(R.id.text_value)).setText(choices.get(position));
              if (position == 0) {
                host.setupRussianPassportFields(touristView);
              }
              if (position == 1) {
                host.setupForeignPassportFields(touristView);
              }
              if (position == 2) {
                host.setupBirthCertificateFields(touristView);
              }
              p.updateErrorHighlights();
              p.markInvalidFields();
            }
            if (mode == 2) {
              ((TextView) touristView.findViewById(R.id.text_value)).setText(choices.get(position));
              if (position == 0) {
                host.setupBirthCertificateFields(touristView);
              }
              if (position == 1) {
                host.setupRussianPassportFields(touristView);
              }
              if (position == 2) {
                host.setupNoCitizenshipFields(touristView);
              }
              p.updateErrorHighlights();
              p.markInvalidFields();
            }
            if (mode == 3) {
              ((TextView) touristView.findViewById(R.id.text_value)).setText(choices.get(position));
              if (position == 0) {
                host.setupChildPassportFields(touristView);
              } else {
                host.setupParentPassportFields(touristView);
              }
              p.updateErrorHighlights();
              p.markInvalidFields();
            }
            // Refreshes the form for every non-transfer code, as updateTouristsScreen does in the
            // CheckoutFragment2 branch.
            p.updateView();
          }
        } else if (dialog.getTargetFragment() != null
            && dialog.getTargetFragment() instanceof TouristDataFragment) {
          TouristDataFragment fragment =
              (TouristDataFragment) dialog.getTargetFragment();
          ArrayList<String> choices = dialog.variants;
          int touristIdx = dialog.touristNumber;
          int mode = dialog.code;
          // This branch has no transfer handling. touristNumber always indexes touristViews here,
          // so code 5 only reaches the validation at the end.
          View touristView = fragment.touristViews.get(touristIdx);
          // code 4 here writes into text_value_view_new instead of the patronymic field, then
          // updates the document fields.
          if (mode == 4) {
            TextView label = touristView.findViewById(R.id.text_value_view_new);
            label.setText(choices.get(position));
            fragment.updateDocumentFields(touristView);
          }
          if (mode == 1) {
            ((TextView) touristView.findViewById(R.id.text_value)).setText(choices.get(position));
            if (position == 0) {
              fragment.showRussianPassportFields(touristView);
            }
            // Foreign passport is handled inline, and only when the tourist view contains the
            // separated passport number layout; without that layout, position 1 only sets the
            // variant text. The label is then overwritten with a fixed string, which replaces
            // choices.get(position).
            if (position == 1 && touristView.findViewById(R.id.separated_passport_number_layout) != null) {
              ViewUtils.setVisibilities(touristView,
                      R.id.separated_passport_number_layout, 8,
                      R.id.unseparated_passport_number_layout, 0);
              TextView errorView =
                  (TextView) ViewUtils.setVisibilityAndFind(touristView,
                      R.id.unseparated_passport_number, 8, R.id.descriptionView);
              errorView.setText("Введите данные в точности как в заграничном паспорте");
              ((TextView) touristView.findViewById(R.id.text_value))
                  .setText("Заграничный паспорт");
            }
            if (position == 2) {
              fragment.showBirthCertificateFields(touristView);
            }
          }
          if (mode == 2) {
            ((TextView) touristView.findViewById(R.id.text_value)).setText(choices.get(position));
            if (position == 0) {
              fragment.showBirthCertificateFields(touristView);
            }
            if (position == 1) {
              fragment.showRussianPassportFields(touristView);
            }
            // The same inline switch is used for position 2. It also changes the visibility of the
            // indefinite-validity field and writes its own fixed label.
            if (position == 2 && touristView.findViewById(R.id.separated_passport_number_layout) != null) {
              ViewUtils.setVisibilities(touristView,
                      R.id.separated_passport_number_layout, 8,
                      R.id.unseparated_passport_number_layout, 0);
              ViewUtils.setVisibilities(touristView,
                      R.id.unseparated_passport_number, 8,
                      R.id.foreign_passport_until_indefinite, 8);
              ((TextView) touristView.findViewById(R.id.descriptionView))
                  .setText("Введите данные в точности как в заграничном паспорте");
              ((TextView) touristView.findViewById(R.id.text_value))
                  .setText("Нет российского гражданства");
            }
          }
          // As with codes 1 and 2 in this branch, code 3 only switches fields. Validation happens
          // once below, for every code.
          if (mode == 3) {
            ((TextView) touristView.findViewById(R.id.text_value)).setText(choices.get(position));
            if (position == 0) {
              fragment.showChildOwnPassport(touristView);
            } else {
              fragment.showChildWithParentPassport(touristView);
            }
          }
          fragment.validateAllTourists();
        } else {
          // Fallback for any other target: the raw position, touristNumber, code and variants are
          // passed to the listener. Nothing happens when the listener is null.
          FilterCallback listener = dialog.listener;
          if (listener != null) {
            listener.onFiltersApplied(position, dialog.touristNumber, dialog.code, dialog.variants);
          }
        }
        // Every path through kind 0 reaches this line, so the dialog closes after each row click
        // whether or not anything consumed the choice.
        dialog.dismiss();
        return;
      }
      case 1: {
        // mark the clicked row as selected
        MultiTypeAdapter a = ((TouristDocumentDialog) this.target).adapter;
        // Stores the clicked row as the adapter's selected index and redraws the whole list so the
        // highlight moves. The dialog stays open.
        a.selectedIndex = position;
        a.notifyDataSetChanged();
        return;
      }
      case 2: {

        // A negative position means no row index was supplied. The item then comes from the popup
        // list's current selection, or is null when the popup is hidden.
        T8.s_2 spinner = (T8.s_2) this.target;
        Object obj;
        if (position < 0) {
          ListPopupWindow popup = spinner.e;
          obj = !popup.isShowing() ? null : popup.getListView().getSelectedItem();
        } else {
          obj = spinner.getAdapter().getItem(position);
        }
        // The resolved item is passed to the static a method before any listener registered on the
        // target is notified.
        T8.s_2.a(spinner, obj);
        AdapterView.OnItemClickListener userListener = spinner.getOnItemClickListener();
        if (userListener != null) {
          View target;
          ListPopupWindow popup = spinner.e;
          // A missing view or a negative position is replaced by the popup list's selected view,
          // position and id. With the popup hidden these become null, -1 and Long.MIN_VALUE. In
          // both cases the listener receives the popup's ListView as the AdapterView.
          if (view == null || position < 0) {
            target = !popup.isShowing() ? null : popup.getListView().getSelectedView();
            position = !popup.isShowing() ? -1 : popup.getListView().getSelectedItemPosition();
            id = !popup.isShowing() ? Long.MIN_VALUE : popup.getListView().getSelectedItemId();
            userListener.onItemClick(popup.getListView(), target, position, id);
          } else {
            target = view;
            userListener.onItemClick(popup.getListView(), target, position, id);
          }
        }
        // The popup is dismissed after forwarding, even when no listener is set.
        spinner.e.dismiss();
        return;
      }
      case 3: {
        // category item click
        CategoriesFragment categoriesFragment = (CategoriesFragment) this.target;
        MainActivity a = (MainActivity) categoriesFragment.getActivity();
        // The clicked category string serves both as the screen title and as the filter value.
        String title = (String) categoriesFragment.categories.get(position);

        String category = (String) categoriesFragment.categories.get(position);
        ArrayList result = new ArrayList();
        // Keeps each question whose category equals the clicked one when case is ignored, so
        // "Visa" matches "visa". An empty result still opens the list screen.
        for (int k = 0; k < categoriesFragment.questions.size(); k++) {
          if (((Question) categoriesFragment.questions.get(k))
                  .category.equalsIgnoreCase(category)) {
            result.add((Question) categoriesFragment.questions.get(k));
          }
        }

        // Records the current screen number on the activity's back stack before that screen is
        // replaced below.
        a.backStack.add(Integer.valueOf(a.currentScreen));

        // Removes an attached question detail fragment first, so it is not left in the container
        // under the new list. The reference is cleared in either case.
        if (a.supportSubFragment != null && a.supportSubFragment.isAdded()) {
          FragmentManager fragManager = a.getSupportFragmentManager();
          androidx.fragment.app.FragmentTransaction ft = CommonUtils.beginTransaction(fragManager, fragManager);
          ft.remove(a.supportSubFragment);
          ft.commitAllowingStateLoss();
        }
        a.supportSubFragment = null;
        QuestionListFragment questionListFragment = new QuestionListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("QUESTIONS", result);
        args.putString("TITLE", title);
        questionListFragment.setArguments(args);
        // The new list fragment becomes the activity's supportFragment and currentFragment. After
        // resetTabColors, the support tab label and icon are tinted with the selected colour.
        a.supportFragment = questionListFragment;
        FragmentManager fragManager = a.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = CommonUtils.beginTransaction(fragManager, fragManager);
        ft.add(R.id.contentContainer, a.supportFragment, null);
        ft.commitAllowingStateLoss();
        a.currentFragment = a.supportFragment;
        a.showContentContainer();
        a.resetTabColors();
        CommonUtils.setTextColorFromResource(a, R.color.tabTextSelectedColor, a.supportLabel);
        a.supportIcon.setColorFilter(a.getResources().getColor(R.color.tabTextSelectedColor),
                PorterDuff.Mode.SRC_ATOP);
        TravelNavigator navigator = TravelNavigator.INSTANCE;
        TravelNavigator.openTab(ScreenType.Support);
        // Screen number 11 is recorded for the question list opened from a category. Kind 4
        // records 12 for a single question.
        a.currentScreen = 11;
            return;
      }
      case 4: {
        // question item click
        QuestionListFragment questionListFragment = (QuestionListFragment) this.target;
        MainActivity a = (MainActivity) questionListFragment.getActivity();
        // The title comes from the clicked question's own category, and the question is passed to
        // QuestionFragment as a Parcelable.
        String title = ((Question) questionListFragment.questions.get(position)).category;
        Question question = (Question) questionListFragment.questions.get(position);
        a.backStack.add(Integer.valueOf(a.currentScreen));

        QuestionFragment questionFragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putParcelable("QUESTION", question);
        args.putString("TITLE", title);
        questionFragment.setArguments(args);
        // Unlike kind 3, this adds the detail fragment as supportSubFragment on top of the list
        // without removing anything. That is the fragment kind 3 removes on its next click.
        a.supportSubFragment = questionFragment;
        FragmentManager fragManager2 = a.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft2 = CommonUtils.beginTransaction(fragManager2, fragManager2);
        ft2.add(R.id.contentContainer, a.supportSubFragment, null);
        ft2.commitAllowingStateLoss();
        a.currentFragment = a.supportSubFragment;
        a.showContentContainer();
        a.resetTabColors();
        CommonUtils.setTextColorFromResource(a, R.color.tabTextSelectedColor, a.supportLabel);
        a.supportIcon.setColorFilter(a.getResources().getColor(R.color.tabTextSelectedColor),
                PorterDuff.Mode.SRC_ATOP);
        TravelNavigator navigator2 = TravelNavigator.INSTANCE;
        TravelNavigator.openTab(ScreenType.Support);
        a.currentScreen = 12;
            return;
      }
      case 5: {
        // hotel name selection
        HotelNameFragment hotelNameFragment = (HotelNameFragment) this.target;
        // Toggles the soft keyboard only while search results are shown and the input method is
        // active.
        if (hotelNameFragment.resultsShown) {
          InputMethodManager im =
              (InputMethodManager) hotelNameFragment.searchField.getContext()
                  .getSystemService("input_method");
          if (im.isActive()) {
            im.toggleSoftInput(0, 2);
          }
        }
        Intent it = new Intent(hotelNameFragment.getActivity(),
            HotelSearchToursActivity.class);
        it.putExtra("HOTEL", (Parcelable) hotelNameFragment.hotels.get(position));
        // The search criteria are copied into a new TourCriteria, so the date change below applies
        // only to the copy sent with the Intent.
        TourCriteria criteria = new TourCriteria();
        criteria.copyFrom(hotelNameFragment.criteria);
        int nights = UIManager.daysBetween(criteria.getDateFrom(), criteria.getDateTo());
        // For 3 or more nights, dateFrom gets the offset (int)(nights / 2.0 - 0.5) and dateTo gets
        // -(nights / 2 - 1), using integer division. For 7 nights these are 3 and -2; for 4
        // nights, 1 and -1; for 3 nights, 1 and 0. Shorter ranges keep both dates unchanged.
        if (nights >= 3) {
          criteria.dateFrom =
              UIManager.addDays((int) (nights / 2.0 - 0.5), criteria.getDateFrom());
          criteria.dateTo =
              UIManager.addDays(0 - (nights / 2 - 1), criteria.getDateTo());
        }
        // Fixed extras are sent along with the hotel and criteria: NUMBER 100, MIN_PROCENT 100,
        // IS_MEAL_CLEAR false and the app name as the title. The activity is started through the
        // fragment's result launcher, so its result returns to that fragment.
        it.putExtra("TOUR_CRITERIA", criteria);
        it.putExtra("NUMBER", 100);
        it.putExtra("FIRST_PAYEMENT_OPERATORS", hotelNameFragment.operators);
        it.putExtra("MIN_PROCENT", (int) 100.0);
        it.putExtra("IS_MEAL_CLEAR", false);
        it.putExtra("SERP_TYPE", hotelNameFragment.serpType);
        it.putExtra("ACTIVITY_TITLE", hotelNameFragment.getString(R.string.app_name));
        hotelNameFragment.resultLauncher.launch(it);
            return;
      }
      case 6: {
        SupportFragment supportFragment = (SupportFragment) this.target;
        throw null;
      }
      default: {
        boolean enabled = ((HotelFragment) this.target).enabled;
            return;
      }
    }
  }
}
