package app.tourist.forms;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.advert.ApiUrls;
import app.chat.ObjectDispatcher;
import app.parsing.RequestHelper;

/**
 * The confirming button of the "delete document" question (kind 1): the saved document is deleted
 * on the server by its id (TouristDocumentFragment.buildRequestParams(true) gives
 * "document[id]=..."), and the reply goes to the form's dispatcher as the add and edit replies do.
 */
public final class SearchState implements DialogInterface.OnClickListener {
    /** The delete endpoint, beside the add and edit ones (api v12). */
    public static final String DELETE_DOCUMENT = ApiUrls.BASE_URL + "deleteCustomerDocument/?key=" + ApiUrls.API_KEY;

    public final int kind;
    public final TouristDocumentFragment fragment;

    public SearchState(int kind, TouristDocumentFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RequestHelper.sendRequest((FragmentActivity) fragment.formState.context,
                (ObjectDispatcher) fragment.formState.dispatcher, DELETE_DOCUMENT,
                fragment.buildRequestParams(true), true);
        dialog.dismiss();
    }
}
