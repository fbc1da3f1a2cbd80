package app.booking;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.google.android.gms.internal.measurement.Z1_2;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;
import app.base.BooleanCallback;
import app.base.DateCallback;
import app.base.FilterCallback;
import app.booking.tourist.CheckedActionListener;
import app.bridge.BaseActivity;
import app.checkout2.CheckoutFragment;
import app.common.input.LayoutUtils;
import app.dialogs.DateSelectDialog;
import app.dialogs.PaymentStatusFragment;
import app.helpers.UrlBuilder;
import app.dispatch8.FragmentHostActivity;
import app.text.StringBuilders;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.widgets.EditTextWithError;

/**
 * Presenter for the tourist forms on the checkout screen. It is the DateCallback given to the date
 * picker it opens. touristViews holds the adult rows first, then the child rows; the index-based
 * loops rely on that order.
 */
public final class TouristFormPresenter implements DateCallback, BooleanCallback, FilterCallback
{
	public final CheckoutFragment fragment;
	public final Hotel            hotel;
	public Tour                   tour;
	public final ArrayList        touristViews;
	public final ArrayList        adultViews;
	public final ArrayList        documentViews;
	/**
	 * Matches exactly two Cyrillic letters. Ё and ё lie outside the А–я range, so they do not
	 * match.
	 */
	public final Pattern          twoLettersPattern = Pattern.compile("^[А-Яа-я]{2}$");
	public Order                  order;
	public boolean                dirty = false;
	public String                 currentInput = "";
	public String                 errorMessage;
	public String                 cityName;

	/**
	 * adultCount must not exceed touristViews.size(), or get(i) throws. Adult rows get codes 0 and
	 * 1. Child rows get code 2, plus 3 either on the second button (Russia) or on the checkbox.
	 */
	public final void bindRowListeners(int adultCount)
	{
		for (int i = 0; i < adultCount; i++)
		{
			View view = (View) touristViews.get(i);
			view.findViewById(2131363322).setOnClickListener(new ChoiceClickListener(this, i, 0));
			view.findViewById(2131363344).setOnClickListener(new ChoiceClickListener(this, i, 1));
		}

		// Child rows start right after the adults, so this loop picks up where the first one
		// stopped.
		for (int i = adultCount; i < touristViews.size(); i++)
		{
			View view = (View) touristViews.get(i);
			view.findViewById(2131363322).setOnClickListener(new ChoiceClickListener(this, i, 2));

			if (UIManager.isRussia(hotel.country.name))
			{
				view.findViewById(2131363344).setOnClickListener(new ChoiceClickListener(this, i, 3));
			}
			else
			{
				CheckBox childCheck = (CheckBox) view.findViewById(2131363572);
				childCheck.setOnCheckedChangeListener(new CheckedActionListener(3, this, view));
			}
		}
	}

	public final void bindRemoveButtons()
	{
		// Visibility 8 is View.GONE. Each row either shows and wires its remove button with code
		// 4, or hides it, depending on Z1_2.J for the activity.
		for (int i = 0; i < touristViews.size(); i++)
		{
			View view = (View) touristViews.get(i);
			boolean canRemove = Z1_2.J(fragment.getActivity());
			if (canRemove)
			{
				View removeButton = UrlBuilder.setVisibilityAndFind(view, 2131363246, 0, 2131363246);
				removeButton.setOnClickListener(new ChoiceClickListener(this, i, 4));
			}
			else
				view.findViewById(2131363246).setVisibility(8);
		}
	}

	public final void showForeignPassportForm(View view)
	{

        // Every show*Form method does nothing unless documentsMode is 3.
        int flag = tour.documentsMode;
        // validateAll compares the label set at 2131364027 against these literal titles to choose
        // a validator. Renaming a title here without changing it there sends the row to a
        // different check.
        if (flag == 3)
        {
            UrlBuilder.setVisibilities(view, 2131363384, 8, 2131363271, 0);
            ((TextView) UrlBuilder.setVisibilityAndFind(view, 2131363344, 0, 2131363794)).setText(
                "Введите данные в точности как в заграничном паспорте");

            TextView materialAppBarLayout = (TextView) view.findViewById(2131364027);
            materialAppBarLayout.setText("Заграничный паспорт");
        }
    }

	public final void showRussianPassportForm(View view)
	{

        int flag = tour.documentsMode;
        if (flag == 3)
        {
            UrlBuilder.setVisibilities(view, 2131363384, 0, 2131363271, 8);
            ((TextView) UrlBuilder.setVisibilityAndFind(view, 2131363344, 0, 2131363794)).setText(
                "Введите данные в точности как в российском паспорте");

            TextView materialAppBarLayout = (TextView) view.findViewById(2131364027);
            materialAppBarLayout.setText("Российский паспорт");

            View buttonGender = view.findViewById(2131362901);
            buttonGender.setVisibility(View.VISIBLE);

            UrlBuilder.setVisibilities(view, 2131362715, 8, 2131363707, 8);
        }
    }

	public final void showChildInParentPassportForm(View view)
	{

        // The label texts set below must stay in step with the strings validateAll compares.
        if (tour.documentsMode == 3)
        {
            UrlBuilder.setVisibilities(view, 2131363384, 8, 2131363271, 0);
            UrlBuilder.setVisibilities(view, 2131363344, 0, 2131363198, 8);
            UrlBuilder.setVisibilities(view, 2131363307, 0, 2131364021, 8);

            TextView passportSeriesLabel = (TextView) view.findViewById(2131364027);
            passportSeriesLabel.setText("Вписан в паспорт родителей");

            View buttonGenderRadioButton = view.findViewById(2131362218);
            buttonGenderRadioButton.setVisibility(View.GONE);

            UrlBuilder.setVisibilities(view, 2131363845, 8, 2131363322, 8);
            UrlBuilder.setVisibilities(view, 2131362857, 8, 2131363184, 0);

            TextView passportSeriesInfoText = (TextView) UrlBuilder.setVisibilityAndFind(view, 2131362165, 8, 2131363794);
            passportSeriesInfoText.setText("Введите данные в точности как в заграничном паспорте");

            TextView passportSeriesLabel2 = (TextView) view.findViewById(2131364025);
            passportSeriesLabel2.setText("Номер паспорта родителя");

            // The asterisk marks the parent's passport number as required, except when
            // parentPassportRequirement is 1.
            if (tour.parentPassportRequirement != 1)
            {
                // append runs after setText on the same label, so calling the method again resets
                // the text instead of stacking asterisks.
                passportSeriesLabel2 = (TextView) view.findViewById(2131364025);
                Spanned text = Html.fromHtml("<font color=#e84f08> *</font> ");
                passportSeriesLabel2.append(text);
            }
        }
    }

	public final void showChildPassportForm(View view)
	{

        int flag = tour.documentsMode;
        if (flag == 3)
        {
            UrlBuilder.setVisibilities(view, 2131363384, 8, 2131363271, 0);
            UrlBuilder.setVisibilities(view, 2131363344, 0, 2131363198, 8);
            UrlBuilder.setVisibilities(view, 2131363307, 0, 2131364021, 8);
            UrlBuilder.setVisibilities(view, 2131362218, 0, 2131363845, 0);
            UrlBuilder.setVisibilities(view, 2131363322, 0, 2131363184, 0);
            UrlBuilder.setVisibilities(view, 2131362165, 0, 2131362857, 0);
            TextView infoText = (TextView) view.findViewById(2131363794);
            infoText.setText("Введите данные в точности как в заграничном паспорте");

            TextView passportSeriesLabel = (TextView) view.findViewById(2131364027);
            passportSeriesLabel.setText("У ребенка есть свой паспорт");

            TextView passportSeriesLabel2 = (TextView) view.findViewById(2131364025);
            passportSeriesLabel2.setText("Серия и номер загранпаспорта");

            // The child's own passport number is always marked required. setText above clears any
            // earlier asterisk first.
            passportSeriesLabel2 = (TextView) view.findViewById(2131364025);
            Spanned text = Html.fromHtml("<font color=#e84f08> *</font> ");
            passportSeriesLabel2.append(text);
        }
    }

	public final void showNoRussianCitizenshipForm(View view)
	{

        int flag = tour.documentsMode;
        if (flag == 3)
        {
            UrlBuilder.setVisibilities(view, 2131363384, 8, 2131363271, 0);
            UrlBuilder.setVisibilities(view, 2131363344, 0, 2131364021, 8);

            TextView passportSeriesLabel = (TextView) view.findViewById(2131363794);
            passportSeriesLabel.setText("Введите данные в точности как в заграничном паспорте");

            TextView passportSeriesLabel2 = (TextView) view.findViewById(2131364027);
            passportSeriesLabel2.setText("Нет российского гражданства");
        }
    }

	public final void showBirthCertificateForm(View view)
	{

        int flag = tour.documentsMode;
        if (flag == 3)
        {
            UrlBuilder.setVisibilities(view, 2131363384, 0, 2131363271, 8);
            View buttonLayout = UrlBuilder.setVisibilityAndFind(view, 2131363344, 0, 2131364027);

            TextView passportSeriesLabel = (TextView) buttonLayout;
            passportSeriesLabel.setText("Свидетельство о рождении");

            view.findViewById(2131363707).setVisibility(View.GONE);

            UrlBuilder.setVisibilities(view, 2131362901, 8, 2131362715, 0);
        }
    }

	public final void showPaymentCheckDialog()
	{

        // dirty is set even when no fragment manager is found and no dialog is shown.
        dirty = true;
        Fragment dialog = PaymentStatusFragment.newInstance(currentInput);

        if (((FragmentHostActivity) fragment.getActivity()).getSupportFragmentManager() != null)
        {
            FragmentManager fragmentManager = ((FragmentHostActivity) fragment.getActivity()).getSupportFragmentManager();

            a_2 ft = TransactionHelper.newTransaction(fragmentManager, fragmentManager);

            // Anything that looks this dialog up by tag must use "CheckPayementDialog" spelled
            // exactly as here.
            ft.d(0, dialog, "CheckPayementDialog", 1);

            // Sends the dialog's result back to the checkout fragment with request code 1.
            dialog.setTargetFragment(fragment, 1);
            ft.k(true, true);
        }
    }

	public final void showDatePickerDialog(int adults, int children, Date minDate, Date maxDate, Date currentDate)
	{
		DateSelectDialog dialog = DateSelectDialog.newInstance(adults, children);
		// With no fragment manager, no dialog is shown and no callback or dates are set.
		if (((BaseActivity) fragment.getActivity()).getSupportFragmentManager() != null)
		{
			FragmentManager fm = ((BaseActivity) fragment.getActivity()).getSupportFragmentManager();
			a_2 ft = TransactionHelper.newTransaction(fm, fm);
			ft.d(0, dialog, "date", 1);
			ft.k(true, true);
			dialog.callback = this;
			dialog.setDates(minDate, maxDate, currentDate);
		}
	}

	/**
	 * The first failing check wins. It leaves its text in errorMessage and returns false; true
	 * means everything passed.
	 */
	public final boolean validateAll()
	{
		// An order that exists and is not manual skips all validation and returns true.
		if (order == null || order.isManual)
		{
			// Mode 2 is handed entirely to validateBooking.
			if (tour.documentsMode == 2)
				return this.validateBooking();

			// Modes other than 2 and 3 check only the contact fields and the buyer's name, never
			// the tourist rows. Email and phone scroll to the top; unaccepted terms do not scroll.
			if (tour.documentsMode != 3)
			{
				if (order == null || order.isManual)
				{
					errorMessage = "";
					if (!isEmailValid())
					{
						errorMessage = "Неверно заполнен email";
						fragment.scrollTo(0);
						return false;
					}
					else if (!isPhoneValid())
					{
						errorMessage = "Неверно заполнен номер телефона";
						fragment.scrollTo(0);
						return false;
					}
					else if (!fragment.areTermsAccepted())
					{
						errorMessage = "Вы не приняли условия соглашений";
						return false;
					}
					if (!fragment.lastNameInput.isValid())
					{
						errorMessage = "Неверно заполнена фамилия";
						fragment.scrollTo(fragment.rootView.findViewById(2131363430).getTop());
						return false;
					}

					else if (!fragment.firstNameInput.isValid())
					{
						errorMessage = "Неверно заполнено имя";
						fragment.scrollTo(fragment.rootView.findViewById(2131363430).getTop());
						return false;
					}
				}
			}
			else if (order == null || order.isManual)
			{
				if (!this.isEmailValid())
				{
					errorMessage = "Неверно заполнен email";
					fragment.scrollTo(0);
					return false;
				}
				else if (!this.isPhoneValid())
				{
					errorMessage = "Неверно заполнен номер телефона";
					fragment.scrollTo(0);
					return false;
				}
				else if(!fragment.areTermsAccepted())
				{
					errorMessage = "Вы не приняли условия соглашений";
					return false;
				}
				else
				{
					errorMessage = "";
					int adults = tour.adultsCount;

					// offset tracks the top of the current tourist row, starting at the price
					// list's top. Each passed row adds its height. Example: top 400 and a first
					// row 600 tall; a failure on the second tourist scrolls to 1000.
					int offset = fragment.priceList.getTop();
					for (int i = 0; i < adults; i++)
					{
						View view = (View) touristViews.get(i);
						// In Russia the row's label picks the document check. Outside Russia every
						// adult is checked as a foreign passport.
						if (UIManager.isRussia(hotel.country.name))
						{
							TextView passportTypeView = view.findViewById(2131364027);
							if (LayoutUtils.textEquals((TextView) passportTypeView, "Российский паспорт"))
							{
								if (!this.validateAdultForm(view))
								{
									StringBuilder sb = new StringBuilder();
									errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, sb, "-го туриста");
									fragment.scrollTo(offset);
									return false;
								}
							}
							else if (LayoutUtils.textEquals((TextView) passportTypeView, "Свидетельство о рождении"))
							{
								if (!this.validateChildForm(view))
								{
									StringBuilder sb = new StringBuilder();
									errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, sb, "-го туриста");
									fragment.scrollTo(offset);
									return false;
								}
							}
							else
							{
								if (!this.validateForeignPassportForm(view))
								{
									StringBuilder sb = new StringBuilder();
									errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, sb, "-го туриста");
									fragment.scrollTo(offset);
									return false;
								}
							}
						}
						else
						{
							if (!this.validateForeignPassportForm(view))
							{
								StringBuilder sb = new StringBuilder();
								errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, sb, "-го туриста");
								fragment.scrollTo(offset);
								return false;
							}
						}
						// Added only after the row passes, so a failing row scrolls to its own
						// top.
						offset += view.getHeight();
					}
					// Children are checked after all adults, so an adult's error is always
					// reported first.
					for (int i = adults; i < touristViews.size(); i++)
					{
						View view = (View) touristViews.get(i);
						if (UIManager.isRussia(hotel.country.name))
						{
							if (LayoutUtils.textEquals((TextView) view.findViewById(2131364027), "Свидетельство о рождении"))
							{
								if (!this.validateChildForm(view))
								{
									StringBuilder sb = new StringBuilder();
									errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, sb, " туриста");
									fragment.scrollTo(offset);
									return false;
								}
							}
							else if (LayoutUtils.textEquals((TextView) view.findViewById(2131364027), "Российский паспорт"))
							{
								if (!this.validateAdultForm(view))
								{
									StringBuilder sb = new StringBuilder();
									errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, sb, "-го туриста");
									fragment.scrollTo(offset);
									return false;
								}
							}
							else
							{
								if (!this.validateForeignPassportForm(view))
								{
									StringBuilder sb = new StringBuilder();
									errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, sb, " туриста");
									fragment.scrollTo(offset);
									return false;
								}
							}
						}
						else
						{
							// Outside Russia, a child without its own passport is checked without
							// the expiry date. Its number must also match an adult's, compared
							// against the first adults rows.
							if (LayoutUtils.textEquals((TextView) view.findViewById(2131364027), "У ребенка есть свой паспорт"))
							{
								if (!this.validateForeignPassportForm(view))
								{
									StringBuilder sb = new StringBuilder();
									errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, sb, " туриста");
									fragment.scrollTo(offset);
									return false;
								}
							}
							else
							{
								if (!this.validateAdultFormWithoutExpiry(view))
								{
									StringBuilder sb = new StringBuilder();
									errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, sb, " туриста");
									fragment.scrollTo(offset);
									return false;
								}
								// a child entered in a parent's passport must share an adult's passport number
								if (!childPassportMatchesAdult(touristViews, i, adults))
								{
									errorMessage = StringBuilders.concat(new StringBuilder(), errorMessage, "Номер паспорта ребенка не совпадает ни с одним взрослым туристом");
									fragment.scrollTo(offset);
									return false;
								}
							}
						}
						offset += view.getHeight();
					}
				}
			}
			return true;
		}
		return true;
	}

	public final boolean validateAdultForm(View view)
	{

        // Fields are checked in order: name, last name, patronymic, birth date, gender, document
        // number, issue date. Each message ends in a space because validateAll passes it on to
        // appendSum with the tourist index.
        EditTextWithError inputName = (EditTextWithError) view.findViewById(2131362223);
        EditTextWithError inputLastName = (EditTextWithError) view.findViewById(2131362220);
        CheckBox checkboxNoPatronymic = (CheckBox) view.findViewById(2131362008);
        EditTextWithError inputPatronymic = (EditTextWithError) view.findViewById(2131362222);
        EditTextWithError inputDateOfBirth = (EditTextWithError) view.findViewById(2131362207);

        if (!inputName.isValid())
        {
            this.errorMessage = "Неверно заполнено имя ";
            return false;
        }
        else if (!inputLastName.isValid())
        {
            this.errorMessage = "Неверно заполнена фамилия ";
            return false;
        }
        else if (!checkboxNoPatronymic.isChecked() && !inputPatronymic.isValid())
        {
            this.errorMessage = "Неверно заполнено отчество ";
            return false;
        }
        else if (!inputDateOfBirth.isValid())
        {
            this.errorMessage = "Неверно заполнен день рождения ";
            return false;
        }
        else if (!((RadioButton) view.findViewById(2131363174)).isChecked()
                && !((RadioButton) view.findViewById(2131363172)).isChecked())
        {
            this.errorMessage = "Не заполнен пол ";
            return false;
        }
        else
        {
            EditTextWithError documentNumber = (EditTextWithError) view.findViewById(2131362228);
            if (!documentNumber.isValid())
            {
                // A non-empty but invalid number always fails, whatever the order.
                if (((EditTextWithError) view.findViewById(2131362228)).getText().length() > 0)
                {
                    this.errorMessage = "Неверно заполнен номер документа ";
                    return false;
                }
                // an empty number is accepted only for an order that is not manual
                if (order == null || order.isManual)
                {
                    this.errorMessage = "Неверно заполнен номер документа ";
                    return false;
                }
            }
            String newValue = this.removeZeroOneSpaces(((EditTextWithError) view.findViewById(2131362228)).getText().toString());

            if (newValue.length() == 0)
            {
                this.errorMessage = "Неверно заполнен номер документа ";
                return false;
            }
            else
            {
                EditTextWithError issueDate = (EditTextWithError) view.findViewById(2131362227);
                // An empty issue date passes only for an order that exists and is not manual. Any
                // non-empty invalid date fails.
                if (!issueDate.isValid())
                {
                    if (((EditTextWithError) view.findViewById(2131362227)).getText().length() <= 0)
                    {
                        Order currentOrder = this.order;
                        if (currentOrder != null && !currentOrder.isManual)
                        {
                            return true;
                        }
                    }

                    this.errorMessage = "Неверно заполнена дата выдачи документа ";
                    return false;
                }

                return true;
            }
        }
    }
}
