package ru.zalrorio.app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.fragment.app.DialogFragment;

import ru.zalrorio.app.managers.SharedPrefManager;
import ru.zalrorio.app.managers.UIManager;

/**
 * WhatsApp shows a chat only with a number from the phone's contacts: this asks to add the support
 * number to them (the contacts app opens with it filled in) and remembers that it was added
 * (WHATSAPP_NUMBER_ADDED), so the next tap opens the chat directly.
 */
public class AddPhoneWhatsappDialog extends DialogFragment {
    private static final String SUPPORT_NUMBER = "+70000000000";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle("WhatsApp")
                .setMessage("Чтобы написать нам в WhatsApp, добавьте номер " + SUPPORT_NUMBER + " в контакты.")
                .setNegativeButton("Отмена", null)
                .setPositiveButton("Добавить", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addContact();
                    }
                })
                .create();
    }

    private void addContact() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, SUPPORT_NUMBER);
        try {
            startActivity(intent);
            SharedPrefManager.setBooll(getActivity(), "WHATSAPP_NUMBER_ADDED", true);
        } catch (ActivityNotFoundException e) {
            UIManager.showMessage(getActivity(), SUPPORT_NUMBER);
        }
    }
}
