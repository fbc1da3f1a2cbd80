package app.checkout2

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.FragmentCallback
import app.base.SearchCallback
import app.booking.TouristFormPresenter2
import app.dialogs2.DateInputWatcher
import app.utils.AppUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import ru.zalrorio.app.R
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.utils.CustomTypefaceSpan
import ru.zalrorio.app.widgets.EditTextWithError

/**
 * Fills the booking form's hotel card, insurance blocks and date field from the presenter;
 * presenter and all lateinit views must be assigned before any method here runs.
 */
class BookingFormFragment2 : Fragment(), SearchCallback, FragmentCallback {
   lateinit var medicalInsuranceBlock: View
   lateinit var extraInsuranceBlock: View
   lateinit var addMedicalInsuranceText: TextView
   lateinit var addExtraInsuranceText: TextView
   lateinit var medicalInsuranceAddedView: View
   lateinit var extraInsuranceAddedView: View
   lateinit var rootView: View
   lateinit var extraInsuranceLoadingView: View
   lateinit var presenter: TouristFormPresenter2
   lateinit var medicalInsuranceLoadingView: View
   lateinit var medicalInsuranceZeroPriceView: View
   lateinit var extraInsuranceZeroPriceView: View
   lateinit var hotelTypeText: TextView // Тип отеля
   lateinit var auxiliaryView: View
   lateinit var hotelImage: ImageView // Фото отеля
   // Звёзды отеля
   lateinit var star1: ImageView
   lateinit var star2: ImageView
   lateinit var star3: ImageView
   lateinit var star4: ImageView
   lateinit var star5: ImageView
   lateinit var hotelName: TextView // Имя отеля
   lateinit var checkBox: CheckBox
   lateinit var locationText: TextView // Местоположение отеля
   lateinit var datesText: TextView // Даты и ночи
   lateinit var imageProgress: ProgressBar // Прогрессбар для фоток
   /**
    * Months added on top of the trip's end day to get the latest date the date field accepts; 0
    * means no extra months.
    */
   var dateLimitMonths = 0
   // Параметры страховки
   var medicalInsurancePrice = -1 // Стоимость страховки
   var extraInsurancePrice = -1

   fun bindHotelData() {
      // The placeholder is set first so a previous hotel's photo is not left behind when the URL
      // is null or 4 characters or shorter and no load starts.
      hotelImage.setImageResource(R.drawable.image_hotel_placeholder2)
      if (presenter.hotel.imageUrl != null && presenter.hotel.imageUrl!!.length > 4)
         // The requested image size is passed as query parameters, 640 by 480.
         AppUtils.loadImage(activity, presenter.hotel.imageUrl.toString() + "?width=640&height=480", hotelImage, imageProgress)


      // Название отеля
      hotelName.text = presenter.hotel.name


      if (presenter.hotel.resort != null) {
         locationText.text = presenter.hotel.country.name + ", " + presenter.hotel.resort?.name
      } else {
         // Without a hotel resort, the tour's resort name is shown instead.
         locationText.text = presenter.hotel.country.name + ", " + presenter.tour.resort().name
      }

      // Даты и количество ночей
      val sdf = SimpleDateFormat("dd MMMM")
      if (presenter.tour.startDate() != null) {
         datesText.text = "c " + sdf.format(presenter.tour.startDate()) + " на " + presenter.tour.nights + " ночей"
      } else {
         datesText.text = "на " + presenter.tour.nights + " ночей"
      }
      // Сколько из этих ночей проходит в отеле
      if (presenter.tour.hotelNights() > 0)
         // Added only when at least one night is in the hotel, e.g. 10 nights with 7 in the hotel
         // gives ", из них 7 в отеле".
         datesText.append(", из них " + presenter.tour.hotelNights() + " в отеле")

      // Hidden by default; only the categories in the second when below show it.
      hotelTypeText.visibility = View.GONE

      // Звёзды отеля
      when (presenter.hotel.category) {
         1 -> {
            // INVISIBLE keeps the star's space in the layout, unlike GONE.
            star5.visibility = View.INVISIBLE
            star4.visibility = View.INVISIBLE
            star3.visibility = View.INVISIBLE
            star2.visibility = View.INVISIBLE

         }
         2 -> {
            star5.visibility = View.INVISIBLE
            star4.visibility = View.INVISIBLE
            star3.visibility = View.INVISIBLE
         }
         3 -> {
            star5.visibility = View.INVISIBLE
            star4.visibility = View.INVISIBLE
         }
         4, 9 -> {
            star5.visibility = View.INVISIBLE

         }
         7, 8 -> {
         }
         else -> {
            star5.visibility = View.INVISIBLE
            star4.visibility = View.INVISIBLE
            star3.visibility = View.INVISIBLE
            star2.visibility = View.INVISIBLE
            star1.visibility = View.INVISIBLE
         }
      }


      // Проверка типа отеля
      when (presenter.hotel.category) {
         5 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Апартаменты"
         }
         6 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Вилла"
         }
         10 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Хостел"
         }
         11 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Виллы"
         }
         12 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Клубный отель"
         }
         13 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Апарт-отель"
         }
         14 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Гостиничный комплекс"
         }
         15 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Курортный город"
         }
         16 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Санаторий"
         }
         17 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Пансионат"
         }
         18 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Дом отдыха"
         }
         19 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "База отдыха"
         }
         20 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Гостевой дом"
         }
         21 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Гостиница"
         }
         22 -> {
            hotelTypeText.visibility = View.VISIBLE
            hotelTypeText.text = "Бутик-отель"
         }
         else -> {
         }
      }
   }


   fun setCovidInsuranceText(view: TextView) {
      val string = SpannableString("COVID-19")
      // Both spans cover just "COVID-19", so the text appended after it stays unstyled.
      string.setSpan(CustomTypefaceSpan(UIManager.customTypeface), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      // The hex literal does not fit in Int, so Kotlin reads it as Long; toInt keeps the same 32
      // ARGB bits.
      string.setSpan(ForegroundColorSpan(0xFF828282.toInt()), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      if (presenter.tour.increasedCoverage) {
         view.text = "Увеличенная сумма покрытия — до 100 000 евро, возмещение затрат на лекарства, страховка от утери документов, покрытие "
      } else {
         view.text = "Сумма покрытия — до 100 000 евро, возмещение затрат на лекарства, страховка от утери документов, покрытие "
         // Side effect: without increased coverage this also overwrites the COVID status text in
         // rootView.
         rootView.findViewById<TextView>(R.id.insuranceCovidStatus).text = "Добавьте медицинскую страховку!"
      }
      view.append(string)
      view.append(" (Коронавирус), солнечные ожоги.")
   }

   /**
    * Each branch sets all four sub-views, so only one of add button, loading, added and zero-price
    * shows per insurance type. A paid order hides both blocks and skips the rest.
    */
   fun updateInsuranceVisibility() {
      if (presenter.order != null && presenter.order!!.isPaid) {
         // Заказ оплачен - все скрываем
         medicalInsuranceBlock.visibility = View.GONE
         extraInsuranceBlock.visibility = View.GONE
         return
      }
      // Показ кнопок
      if (!presenter.tour.medicalInsuranceAdded) {
         // Страховка не добавлена
         if (medicalInsurancePrice > 0) {
            // Ненулевая цена - показываем кнопку добавления страховки
            addMedicalInsuranceText.text = String.format("Добавить страховку за %,d руб.", medicalInsurancePrice)
            addMedicalInsuranceText.visibility = View.VISIBLE
            medicalInsuranceLoadingView.visibility = View.GONE
            medicalInsuranceAddedView.visibility = View.GONE
            medicalInsuranceZeroPriceView.visibility = View.GONE
            medicalInsuranceBlock.visibility = View.VISIBLE
            // The COVID title shows only without increased coverage.
            if (presenter.tour.increasedCoverage) rootView.findViewById<View>(R.id.insuranceCovidTitle0).visibility = View.GONE
            else rootView.findViewById<View>(R.id.insuranceCovidTitle0).visibility = View.VISIBLE
         } else if (medicalInsurancePrice == 0) {
            // Нулевая цена
            medicalInsuranceZeroPriceView.visibility = View.VISIBLE
            addMedicalInsuranceText.visibility = View.GONE
            medicalInsuranceLoadingView.visibility = View.GONE
            medicalInsuranceAddedView.visibility = View.GONE
            medicalInsuranceBlock.visibility = View.GONE
            rootView.findViewById<View>(R.id.insuranceCovidTitle0).visibility = View.GONE
         } else {
            addMedicalInsuranceText.visibility = View.GONE
            medicalInsuranceLoadingView.visibility = View.VISIBLE
            medicalInsuranceAddedView.visibility = View.GONE
            medicalInsuranceZeroPriceView.visibility = View.GONE
            medicalInsuranceBlock.visibility = View.GONE
            rootView.findViewById<View>(R.id.insuranceCovidTitle0).visibility = View.GONE
         }
      } else {
         // Страховка добавлена
         addMedicalInsuranceText.visibility = View.GONE
         medicalInsuranceLoadingView.visibility = View.GONE
         medicalInsuranceAddedView.visibility = View.VISIBLE
         medicalInsuranceZeroPriceView.visibility = View.GONE
         medicalInsuranceBlock.visibility = View.VISIBLE
         if (presenter.tour.increasedCoverage) rootView.findViewById<View>(R.id.insuranceCovidTitle0).visibility = View.GONE
         else rootView.findViewById<View>(R.id.insuranceCovidTitle0).visibility = View.VISIBLE
      }
      if (!presenter.tour.extraInsuranceAdded) {
         // Страховка не добавлена
         if (extraInsurancePrice > 0) {
            // Ненулевая цена - показываем кнопку добавления страховки
            addExtraInsuranceText.text = String.format("Добавить страховку за %,d руб.", extraInsurancePrice)
            addExtraInsuranceText.visibility = View.VISIBLE
            extraInsuranceLoadingView.visibility = View.GONE
            extraInsuranceAddedView.visibility = View.GONE
            extraInsuranceZeroPriceView.visibility = View.GONE
            extraInsuranceBlock.visibility = View.VISIBLE
         } else if (extraInsurancePrice == 0) {
            // Нулевая цена
            extraInsuranceZeroPriceView.visibility = View.VISIBLE
            addExtraInsuranceText.visibility = View.GONE
            extraInsuranceLoadingView.visibility = View.GONE
            extraInsuranceAddedView.visibility = View.GONE
            extraInsuranceBlock.visibility = View.GONE
         } else {
            addExtraInsuranceText.visibility = View.GONE
            extraInsuranceLoadingView.visibility = View.VISIBLE
            extraInsuranceAddedView.visibility = View.GONE
            extraInsuranceZeroPriceView.visibility = View.GONE
            extraInsuranceBlock.visibility = View.GONE
         }
      } else {
         // Страховка добавлена
         addExtraInsuranceText.visibility = View.GONE
         extraInsuranceLoadingView.visibility = View.GONE
         extraInsuranceAddedView.visibility = View.VISIBLE
         extraInsuranceZeroPriceView.visibility = View.GONE
         extraInsuranceBlock.visibility = View.VISIBLE
      }
   }

   fun setupDatePicker(view: View) {
      var minDate = Date()
      try {
         // If parsing fails, minDate stays at the current time.
         minDate = SimpleDateFormat("dd.MM.yyyy").parse("31.12.2140")
      } catch (e: ParseException) {
         e.printStackTrace()
      }

      val cal = Calendar.getInstance()
      // Example: 7 nights and dateLimitMonths 3 give a limit 8 days after the start, then three
      // months later.
      cal.timeInMillis = presenter.tour.startDate().time
      cal.add(Calendar.DAY_OF_YEAR, presenter.tour.nights + 1)
      // Days are added before months; adding months clamps to the target month's last day, so
      // reversing the order can shift the result.
      cal.add(Calendar.MONTH, dateLimitMonths)
      val maxDate = cal.time

      // Поле дня
      val dateInputWatcher: DateInputWatcher = DateInputWatcher(activity, view.findViewById<View>(R.id.edit_date) as EditTextWithError?, minDate, maxDate)
      (view.findViewById<View>(R.id.edit_date) as EditTextWithError).addTextWatcher(dateInputWatcher)

   }
}
