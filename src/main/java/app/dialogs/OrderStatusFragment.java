/*
 * Shows a full-screen dialog that explains an order's status. onCreate reads the status code and
 * the editable and detail flags from the arguments. onCreateView then picks the title, the message
 * and the action button's label and click code for that status. onStart stretches the window to
 * the whole screen. Every button passes this fragment and an integer code to
 * FilterActionClickListener: 0 for confirm, 1 for the root view, and 2 to 4 for the action button.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.base.FilterActionCallback;
import auth.ClickHandler;
import helpers.UrlBuilder;
import ru.zalrorio.app.managers.UIManager;

public class OrderStatusFragment extends DialogFragment {

    public TextView titleText;

    public TextView messageText;

    public TextView confirmButton;

    public TextView actionButton;

    public View rootView;

    public FilterActionCallback order;

    public int status;

    public boolean customerEditable;

    public boolean detail;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before any content is attached, so it is done here
        // rather than in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle, otherwise this throws a
        // NullPointerException. A missing key reads as 0 or false, and a status of 0 falls through
        // to the switch's default.
        status = getArguments().getInt("STATUS");
        customerEditable = getArguments().getBoolean("IS_CUSTOMER_EDITABLE");
        detail = getArguments().getBoolean("IS_DETAIL");
        getArguments().getBoolean("IS_DEPOSIT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2131558530, container, false);
        // With this set to true, the back key and taps outside the dialog can close it.
        setCancelable(true);
        actionButton = rootView.findViewById(2131363638);
        confirmButton = rootView.findViewById(2131363759);

        titleText = rootView.findViewById(2131364209);
        messageText = rootView.findViewById(2131363794);

        UIManager.applyStyles((ViewGroup) rootView);

        confirmButton.setOnClickListener(new FilterActionClickListener(this, 0));
        // The click listener on the root view gets its own code, 1, which keeps it apart from the
        // confirm button's code, 0.
        rootView.setOnClickListener(new FilterActionClickListener(this, 1));
        rootView.findViewById(2131362745).setOnClickListener(new ClickHandler(4));

        // Подставляем текст согласно статусу заказа
        switch (status) {
            // Both branches show the same text, and customerEditable decides only the button. For
            // example, status 7 with customerEditable false always shows the chat button, whatever
            // the detail flag is.
            case 7:
                if (customerEditable) {
                    titleText.setText("Переподбор");
                    messageText.setText("Заказ не подтвердился. С вами свяжется менеджер и предложит похожие варианты.");
                    setDetailsButton();
                } else {
                    titleText.setText("Переподбор");
                    messageText.setText("Заказ не подтвердился. С вами свяжется менеджер и предложит похожие варианты.");
                    setChatButton();
                }
                break;
            case 1:
                // Here customerEditable chooses the title and message, while both branches use the
                // details button.
                if (customerEditable) {
                    titleText.setText("Ожидает оплаты");
                    messageText.setText("Перейдите в детали заказа, чтобы проверить всю информацию и совершить платеж.");
                    setDetailsButton();
                } else {
                    titleText.setText("В работе");
                    messageText.setText("Заказ в процессе бронирования. В ближайшее время статус изменится и Вы сможете следовать дальнейшим инструкциям.");
                    setDetailsButton();
                }
                break;
            case 12:
                titleText.setText("Неактуальный");
                messageText.setText("Заказ отменен. Денежные средства на Вашей карте разблокированы.");
                setCheckAvailabilityButton();
                break;
            case 25:
                titleText.setText("Неактуальный");
                messageText.setText("Туроператор отменил Ваше бронирование. Денежные средства будут доступны в течение 30 дней.");
                setCheckAvailabilityButton();
                break;
            case 17:
                titleText.setText("Неактуальный");
                messageText.setText("Бронирование отменено по Вашему запросу. Денежные средства будут доступны в течение 30 дней за вычетом фактически понесённых затрат, если они были в наличии в момент аннуляции.");
                setDetailsButton();
                break;
            // Statuses 13 and 14 share one text and one button.
            case 13:
            case 14:
                titleText.setText("Подтверждён");
                messageText.setText("Заказ подтвержден. Документы по туру будут отправлены Вам на электронную почту за 1-2 дня до вылета, также они будут доступны в личном кабинете.");
                setDetailsButton();
                break;
            case 18:
                titleText.setText("Ожидаем подтверждения");
                messageText.setText("На данный момент мы ожидаем подтверждения бронирования от туроператора. Время ожидания: от 1 часа до трёх рабочих дней. Уведомление о подтверждении Вам поступит в виде письма и смс.");
                setDetailsButton();
                break;
            case 30:
                titleText.setText("Неактуальный");
                messageText.setText("Бронирование отменено. Мы завершили работу по Вашему заказу, средства возвращены.");
                setCheckAvailabilityButton();
                break;
            case 31:
                titleText.setText("Путешествие состоялось");
                messageText.setText("Мы рады, что вы отдохнули вместе с tours.example!");
                setDetailsButton();
                break;
            // For an unlisted status the title and message keep their inflated content, and the
            // action button gets no listener from this code.
            default:
                break;
        }

        return rootView;
    }



    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null when the fragment is not being shown as a dialog, and in that
        // case the window is left alone.
        if (getDialog() != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            UrlBuilder.setBackgroundColor(0, UrlBuilder.resizeWindow(getDialog(), width, height));

            // Clearing the translucent-status flag keeps the content below the status bar instead
            // of drawn under it.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * This is the fallback button for the three helpers that set the action button. Its click code
     * is 2.
     */
    public final void setChatButton() {
        actionButton.setText("Написать в чат");
        actionButton.setOnClickListener(new FilterActionClickListener(this, 2));
    }


    /**
     * When detail is true, the order's details are presumably already on screen, so chat (code 2)
     * is offered instead of "details" (code 3).
     */
    public final void setDetailsButton() {
        if(detail) {
            setChatButton();
        } else {
            actionButton.setText("Детали заказа");
            actionButton.setOnClickListener(new FilterActionClickListener(this, 3));
        }
    }


    public final void setCheckAvailabilityButton() {
        // The same detail rule applies here: chat with code 2, otherwise an availability check
        // with code 4.
        if(detail) {
            setChatButton();
        } else {
            actionButton.setText("Проверить наличие");
            actionButton.setOnClickListener(new FilterActionClickListener(this, 4));
        }
    }
}
