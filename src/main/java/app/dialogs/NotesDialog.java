/*
 * Lists country notes passed in as a parcelable list, inflating one row per note into a vertical
 * container. newInstance stores the list in arguments and onCreate reads it back, so it is
 * available before onCreateView builds the rows. Description and image are shown only when
 * present. A note with a link gets a click handler that passes the note to DocumentClickListener.
 */
package app.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.fragment.app.DialogFragment;
import app.utils.AppUtils;
import helpers.UrlBuilder;
import ru.zalrorio.app.dataclasses.CountryNote;
import ru.zalrorio.app.managers.UIManager;

public class NotesDialog extends DialogFragment {
   /**
    * Items must be Parcelable; onCreateView casts each one to CountryNote.
    */
   public static NotesDialog newInstance(ArrayList notes) {
      NotesDialog dialog = new NotesDialog();
      Bundle arguments = new Bundle();
      arguments.putParcelableArrayList("NOTES", notes);
      dialog.setArguments(arguments);
      return dialog;
   }

   public View rootView;
   public ArrayList notes;
   public LinearLayout notesLayout;

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.notes = this.getArguments().getParcelableArrayList("NOTES");
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = inflater.inflate(2131558503, container, false);
      this.notesLayout = (LinearLayout)this.rootView.findViewById(2131362834);
      LayoutInflater itemInflater = (LayoutInflater)this.getActivity().getSystemService("layout_inflater");
      // Clearing first keeps a recreated view from showing rows twice.
      this.notesLayout.removeAllViews();

      for(int i = 0; i < this.notes.size(); ++i) {
         View itemView = itemInflater.inflate(2131558801, (ViewGroup)null);
         final CountryNote note = (CountryNote)this.notes.get(i);
         // With a link, the title goes on the view returned by UrlBuilder.setVisibilityAndFind and
         // the link element gets the click handler. Without a link, that element is hidden and the
         // title view is filled or hidden depending on whether the title is empty.
         if(!TextUtils.isEmpty(note.link)) {
            ((TextView)UrlBuilder.setVisibilityAndFind(itemView, 2131364209, 8, 2131363941)).setText(note.title);
            itemView.findViewById(2131363941).setOnClickListener(new DocumentClickListener(0, this, note));
         } else {
            itemView.findViewById(2131363941).setVisibility(8);
            if(!TextUtils.isEmpty(note.title)) {
               ((TextView)itemView.findViewById(2131364209)).setText(note.title);
            } else {
               itemView.findViewById(2131364209).setVisibility(8);
            }
         }

         if(!TextUtils.isEmpty(note.description)) {
            ((TextView)itemView.findViewById(2131363794)).setText(note.description);
         } else {
            itemView.findViewById(2131363794).setVisibility(8);
         }

         if(!TextUtils.isEmpty(note.imageUrl)) {
            AppUtils.loadImage(this.getActivity(), note.imageUrl, (ImageView)itemView.findViewById(2131362572));
         } else {
            itemView.findViewById(2131362572).setVisibility(8);
         }

         this.notesLayout.addView(itemView);
      }

      // Sets this view's height to the status bar height, so its layout params must be
      // RelativeLayout ones.
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.rootView.findViewById(2131362745).getLayoutParams();
      layoutParams.height = UIManager.getStatusBarHeight(this.getActivity());
      this.rootView.findViewById(2131362745).setLayoutParams(layoutParams);
      return this.rootView;
   }
}
