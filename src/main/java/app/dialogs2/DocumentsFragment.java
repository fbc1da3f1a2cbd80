/*
 * Lists the documents passed in the host activity's intent and downloads them on demand.
 * onCreateView builds one row per Document and keeps the rows in rowViews at the same indexes as
 * in documents, with a DocumentClickListener on each row's download button. When a response whose
 * tag contains DOCUMENT_DOWNLOAD reaches onDestinationChosen, the Base64 payload is written to a
 * file named after selectedDocument. That file is then opened in a viewer, and the row's icon
 * changes to the downloaded one. Tour selections are handed to TourJsonParser along with this
 * fragment.
 */
package app.dialogs2;

import app.dialogs.DocumentClickListener;
import app.base.ResponseObject;
import app.base.SearchCallback;
import app.advert.ApiUrls;
import app.parsing.TourJsonParser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Document;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.managers.UIManager;

public class DocumentsFragment extends Fragment implements SearchCallback {


    public View rootView;

    public LinearLayout documentsContainer;

    public ArrayList<Document> documents;

    /**
     * Row views in the same order as documents, so a position found in one list indexes the other.
     */
    public ArrayList<View> rowViews;

    /**
     * Read by onDestinationChosen to name and open the downloaded file. It must be set before a
     * download response arrives.
     */
    public Document selectedDocument;


    @Override
    public final void onTourSelected(String url, String tourName) {
        TourJsonParser.parseInBackground(this, url, tourName);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_documents, container, false);
        // The list comes from the host activity's intent extras under DOCUMENTS, so the activity
        // must have been started with that extra.
        documents = ((Activity) (getActivity())).getIntent().getExtras().getParcelableArrayList("DOCUMENTS");
        documentsContainer = (LinearLayout) rootView.findViewById(R.id.documents_documents_container);

        DateFormat dateFormatLong = new SimpleDateFormat("dd.MM.yyyy");
        View documentRowView;
        Document document;

        rowViews = new ArrayList<View>();

        for (int i = 0; i < documents.size(); ++i) {
            documentRowView = getActivity().getLayoutInflater().inflate(R.layout.listitem_document, null);
            document = documents.get(i);
            ((TextView) documentRowView.findViewById(R.id.listitem_document_number)).setText((i + 1) + "");
            ((TextView) documentRowView.findViewById(R.id.listitem_document_date)).setText(dateFormatLong.format(document.expiryDate));
            documentRowView.findViewById(R.id.listitem_document_download).setOnClickListener(new DocumentClickListener(1, this, document));
            // The name tourdoc_<number>.<issuer> in the app's external Downloads folder is the
            // same one onDestinationChosen writes. A file left by an earlier download therefore
            // marks the row as downloaded when the list is rebuilt.
            File tmpFile = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "tourdoc_" + document.number + "." + document.issuer);
            // an already downloaded document gets the "downloaded" icon
            if (tmpFile.exists()) {
                ((ImageView) (documentRowView.findViewById(R.id.listitem_document_download))).setImageResource(R.drawable.ic_download_doc);
            }
            documentsContainer.addView(documentRowView);
            rowViews.add(documentRowView);
        }

        UIManager.setupViews((ViewGroup) rootView);
        return rootView;
    }

    @Override
    public final void onPageLoaded(int responseCode, String url) {

    }

    @Override
    public final void onDestinationChosen(ResponseObject destination, String parsingTag) {
        Context context = (Context) this.getActivity();
        if (context == null)
            return;
        // The tag test uses contains, so any tag that includes the DOCUMENT_DOWNLOAD string is
        // treated as a document download.
        if (context != null && parsingTag.contains(ApiUrls.DOCUMENT_DOWNLOAD)) {
            UniversalObject resultObject = (UniversalObject) destination;
            String tmpFileName = "tourdoc_" + selectedDocument.number + "." + selectedDocument.issuer;
            File outFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), tmpFileName);
            // The file bytes arrive as Base64 text in the title field of the UniversalObject.
            byte[] bytes = Base64.decode(resultObject.title, Base64.DEFAULT);
            FileOutputStream fos;
            try {
                // Passing false for append overwrites any earlier copy of the same document
                // instead of adding to it.
                fos = new FileOutputStream(outFile, false);
                fos.write(bytes);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                // On a write failure the method returns before opening the file or changing the
                // row icon.
                e.printStackTrace();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // givenName is passed as the MIME type of the view intent. issuer is used only in the
            // message shown when no viewer exists.
            openFile(outFile, selectedDocument.givenName, selectedDocument.issuer);
            // indexOf matches by equals. A result of -1 means the document is not in the list, and
            // the icon update is skipped.
            int selectedPos = documents.indexOf(selectedDocument);
            if (selectedPos >= 0) {
                View documentRowView = rowViews.get(selectedPos);
                ((ImageView) documentRowView.findViewById(R.id.listitem_document_download)).setImageResource(R.drawable.ic_download_doc);
            }
        }
    }

    public final void openFile(File file, String mime, String shortMime) {
        try {
            Context context = (Context) getActivity();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            file.setReadable(true);
            // getUriForFile needs an authority that matches a FileProvider declared for this
            // directory, and it returns a content URI instead of a file path.
            Uri path = FileProvider.getUriForFile(context.getApplicationContext(), "ru.zalrorio.app.provider", file);
            intent.setDataAndType(path, mime);
            // The grant flag lets the chosen viewer read that content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "Открыть"));
        } catch (ActivityNotFoundException e) {
            // If no app can handle the intent, a short toast asks the user to install a viewer for
            // files of the issuer's type.
            Toast.makeText(getActivity(), "Установите приложение для просмотра файлов " + shortMime, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final void onFiltersUpdated(String filterType, ArrayList selectedValues) {

    }
}
