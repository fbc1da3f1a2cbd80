/*
 * Presents a borderless dialog of messenger contacts and, on a tap, launches the matching app or
 * link through an Intent. onCreateView inflates the layout. Only while the fragment is added does
 * it look up the six entries, route all their clicks to onClick and apply the regular Roboto
 * typeface. onClick picks the action by view id, and most branches dismiss the dialog after
 * starting the activity. The WhatsApp entry depends on a shared preference flag: when the flag is
 * unset, a child AddPhoneWhatsappDialog is shown instead.
 */
package ru.zalrorio.app.dialogs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.SharedPrefManager;
import ru.zalrorio.app.managers.UIManager;

public class ContactDialog extends DialogFragment implements View.OnClickListener {
    private View mRootView;
    private View mWhatsapp, mTelegram, mViber, mFacebook, mVk, mSkype;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mRootView = inflater.inflate(R.layout.dialog_contact, container, false);
        // When the fragment is not attached, the wiring is skipped and the bare inflated view is
        // returned.
        if (isAdded()) {
            initViews();
            setListeners();
            UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_REGULAR);
            setCancelable(true);
        }
        return mRootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_telegram:
                // The Telegram, Facebook and VK branches open a fixed web link with ACTION_VIEW
                // and let the system choose which app handles it.
                String url = "https://telegram.me/example_bot";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                dismiss();
                break;
            case R.id.ll_whatsapp:
                try {
                    // When the flag is true, an ACTION_SENDTO with an sms: URI is restricted to
                    // the WhatsApp package so only that app can receive it. If the app is not
                    // installed, startActivity throws and the catch shows a toast.
                    if (SharedPrefManager.getBool(getActivity(), "WHATSAPP_NUMBER_ADDED")) {
                        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                        smsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        smsIntent.setPackage("com.whatsapp");
                        smsIntent.setData(Uri.parse("sms:+70000000000"));
                        smsIntent.putExtra("address", "+70000000000");
                        startActivity(smsIntent);
                        dismiss();
                    } else {
                        // The contact dialog is not dismissed here, because the new dialog is
                        // added to this dialog's child fragment manager and would be removed along
                        // with it.
                        AddPhoneWhatsappDialog dialog = new AddPhoneWhatsappDialog();
                        FragmentTransaction transaction = getChildFragmentManager() != null ?
                                getChildFragmentManager().beginTransaction() :
                                null;
                        if (transaction != null) {
                            // The child dialog is non-cancelable, so it closes only through its
                            // own controls. commitAllowingStateLoss lets the commit go through
                            // even after state was saved, at the cost of the child not being
                            // restored.
                            dialog.setCancelable(false);
                            transaction.add(dialog, "add_whatsapp");
                            transaction.commitAllowingStateLoss();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "WhatsApp не установлен ", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_viber:
                try {
                    // Viber is reached by an explicit class name inside its package, with a tel:
                    // URI. Any failure, such as that class not existing, shows a toast and still
                    // closes the dialog.
                    String sphone = "+70000000000";
                    Uri uri = Uri.parse("tel:" + Uri.encode(sphone));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setClassName("com.viber.voip", "com.viber.voip.WelcomeActivity");
                    intent.setData(uri);
                    startActivity(intent);
                    dismiss();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Viber не установлен ", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
                break;
            case R.id.ll_facebook:
                String str = "http://m.me/000000000000000";
                Intent intentFb = new Intent(Intent.ACTION_VIEW);
                intentFb.setData(Uri.parse(str));
                startActivity(intentFb);
                dismiss();
                break;
            case R.id.ll_vk:
                String urlvk = "https://vk.me/example_page";
                Intent intentvk = new Intent(Intent.ACTION_VIEW);
                intentvk.setData(Uri.parse(urlvk));
                startActivity(intentvk);
                dismiss();
                break;
            case R.id.ll_skype:
                try {
                    Intent skypeIntent = new Intent(Intent.ACTION_VIEW);
                    // Skype is started by an explicit component with a skype: chat URI. The
                    // dismiss after the try closes the dialog whether or not the launch worked.
                    skypeIntent.setComponent(new ComponentName("com.skype.raider", "com.skype.raider.Main"));
                    skypeIntent.setData(Uri.parse("skype:example_user?chat"));
                    startActivity(skypeIntent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Skype не установлен ", Toast.LENGTH_SHORT).show();
                }
                dismiss();
                break;
        }
    }

    private void initViews() {
        mTelegram = mRootView.findViewById(R.id.ll_telegram);
        mWhatsapp = mRootView.findViewById(R.id.ll_whatsapp);
        mViber = mRootView.findViewById(R.id.ll_viber);
        mFacebook = mRootView.findViewById(R.id.ll_facebook);
        mVk = mRootView.findViewById(R.id.ll_vk);
        mSkype = mRootView.findViewById(R.id.ll_skype);
    }

    private void setListeners() {
        mTelegram.setOnClickListener(this);
        mWhatsapp.setOnClickListener(this);
        mViber.setOnClickListener(this);
        mFacebook.setOnClickListener(this);
        mVk.setOnClickListener(this);
        mSkype.setOnClickListener(this);
        // Taps on the root view that fall outside the entries cancel the dialog. Using cancel
        // rather than dismiss means any cancel listeners run too.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().cancel();
            }
        });
    }
}
