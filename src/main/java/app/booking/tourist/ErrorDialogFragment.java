/*
 * Shows a fixed error dialog. It inflates the layout, binds three buttons to
 * ErrorDialogClickListener with codes 0, 1 and 2, and sets a set Russian title and message before
 * styling the view tree. Only the retry and chat buttons are made visible.
 */
package app.booking.tourist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;
import androidx.fragment.app.DialogFragment;

public class ErrorDialogFragment extends DialogFragment {

    public View rootView;

    public TextView titleText;
    public TextView messageText;
    public TextView retryButton;
    public TextView closeButton;
    public TextView chatButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.dialog_error, container, false);

        setCancelable(true);
        titleText = (TextView) rootView.findViewById(R.id.action_title);
        messageText = (TextView) rootView.findViewById(R.id.error_message);
        retryButton = (TextView) rootView.findViewById(R.id.error_button_retry);
        closeButton = (TextView) rootView.findViewById(R.id.action_button);
        chatButton = (TextView) rootView.findViewById(R.id.error_button_chat);

        // The codes select listener cases: retry opens support and then dismisses, close only
        // dismisses, and chat opens chat without dismissing.
        retryButton.setOnClickListener(new ErrorDialogClickListener(ErrorDialogFragment.this, 0));
        closeButton.setOnClickListener(new ErrorDialogClickListener(ErrorDialogFragment.this, 1));
        chatButton.setOnClickListener(new ErrorDialogClickListener(ErrorDialogFragment.this, 2));

        titleText.setText("Что-то пошло не так...");
        messageText.setText("К сожалению, во время отправки обращения произошла ошибка. Советуем связаться с нами в чате");
        chatButton.setVisibility(View.VISIBLE);
        // The close button is hidden, so the user leaves through retry, through chat, or by
        // cancelling, which setCancelable(true) allows.
        closeButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);

        // The cast holds only while the root of dialog_error is a ViewGroup; any other root type
        // throws a ClassCastException here.
        UIManager.applyStyle((ViewGroup) rootView);

        UIManager.applyStyle((ViewGroup) rootView);

        return rootView;
    }
}
