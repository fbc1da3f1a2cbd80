/*
 * Offers to send feedback by email. OK opens a mail composer with a preset subject and closes the
 * dialog, while cancel only closes it. Back press and outside touches are disabled, so these
 * buttons are the only exits.
 */
package ru.zalrorio.app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class ReviewThirdDialog extends DialogFragment implements View.OnClickListener {

    private View mRootView;

    private TextView mTvMessage;

    private TextView mTvOk;
    private TextView mTvCancel;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // убираем заголовок
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // делаем фон прозрачным
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Inflated without attaching to the container, since the dialog window hosts the returned
        // view.
        mRootView = inflater.inflate(R.layout.dialog_review_third, container, false);

        if (isAdded()) {
            initViews();
            setListeners();

            UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);

            setCancelable(false);
        }

        return mRootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // ACTION_SENDTO with a mailto URI limits the handlers to email apps. If no app
                // handles it, startActivity throws ActivityNotFoundException before dismiss runs.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:feedback@mail.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Отзыв из приложения Android");
                startActivity(intent);
                dismiss();
                break;

            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    private void initViews() {
        // The message view has the id tv_summa in dialog_review_third as well.
        mTvMessage = (TextView) mRootView.findViewById(R.id.tv_summa);

        mTvOk = (TextView) mRootView.findViewById(R.id.tv_ok);
        mTvCancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
    }

    private void setListeners() {
        mTvOk.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }
}
