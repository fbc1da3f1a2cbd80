/*
 * Feeds a list view from one items list whose element type depends on viewType: text for 0,
 * Tourist documents for 1, City entries otherwise. context and items must be assigned before the
 * list asks for a count or a view. Each getView branch inflates its own layout once, stores a
 * holder in the view tag and reuses it on recycled views, then marks the row matching
 * selectedIndex. Because viewType is final, one adapter only returns one kind of row, so a
 * recycled view's tag always holds that branch's holder type.
 */
package app.ui4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import app.resort.HeaderHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.Tourist;
import ru.zalrorio.app.managers.UIManager;

// viewType 0: text rows, 1: tourist documents, anything else: cities
public final class MultiTypeAdapter extends BaseAdapter {
    /**
     * Fixed at construction; picks the getView branch and therefore the element type items must
     * contain.
     */
    public final int viewType;

    /**
     * Used only to obtain the layout inflater; must be set before the first getView.
     */
    public FragmentActivity context;
    /**
     * Elements are cast per viewType in getView, so a wrong element type fails there with
     * ClassCastException.
     */
    public ArrayList items;
    /**
     * A list position for viewTypes 0 and 1, but compared with the City id in the default branch;
     * it starts at 0, so the first row, or the city with id 0, is marked until changed.
     */
    public int selectedIndex;

    public MultiTypeAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }


    /**
     * All branches return the same size; a never-assigned items throws NullPointerException here.
     */
    @Override
    public int getCount() {
        switch (viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        switch (viewType) {
            case 0:
                return items.get(position);
            case 1:
                return items.get(position);
            default:
                return items.get(position);
        }
    }

    /**
     * Every row reports id 0 regardless of position.
     */
    @Override
    public long getItemId(int position) {
        switch (viewType) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return 0;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (viewType) {
            case 0: {
                TextViewHolder holder;
                // Inflated with a null parent, so the root layout params from the XML are not
                // applied; the holder in the tag spares findViewById on reuse.
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater)
                            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.cart_selected, null);

                    holder = new TextViewHolder();
                    holder.text = convertView.findViewById(R.id.selectedLargeText);
                    convertView.setTag(holder);
                } else {
                    holder = (TextViewHolder) convertView.getTag();
                }

                // Set on both paths because a recycled view may still show another row's check
                // state.
                if (position == selectedIndex) {
                    convertView.findViewById(R.id.checkicon).setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.checkicon).setVisibility(View.GONE);
                }

                // The element must be a CharSequence.
                holder.text.setText((CharSequence) items.get(position));
                holder.text.setTypeface(UIManager.defaultTypeface);
                break;
            }
            case 1: {
                TouristViewHolder holder;
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater)
                            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.cart_add_tourist_doc_item, null);

                    holder = new TouristViewHolder();
                    holder.title = convertView.findViewById(R.id.agent_list_title);
                    holder.subtitle = convertView.findViewById(R.id.agent_list_subtitile);
                    holder.detail = convertView.findViewById(R.id.agent_list_detail);
                    holder.icon = convertView.findViewById(R.id.agent_list_icon);
                    convertView.setTag(holder);
                } else {
                    holder = (TouristViewHolder) convertView.getTag();
                }

                // Reset to the empty icon first so a recycled, previously selected row does not
                // keep the active icon.
                holder.icon.setImageResource(R.drawable.minilist_check_empty);
                if (selectedIndex == position)
                    holder.icon.setImageResource(R.drawable.minilist_check_active);

                Tourist tourist = (Tourist) items.get(position);

                SimpleDateFormat ft = new SimpleDateFormat("dd.MM.yyyy");

                // Shown again before filling, since a recycled row may have had it hidden below.
                holder.detail.setVisibility(View.VISIBLE);
                // middleNameLatin is compared with document kind names and must be non-null, or
                // equalsIgnoreCase throws NullPointerException.
                if (tourist.middleNameLatin.equalsIgnoreCase("TouristForeignPassport")) {
                    holder.title.setText("Заграничный паспорт");
                    holder.subtitle.setText(tourist.firstName + " " + tourist.lastName);
                    holder.detail.setText(tourist.birthDate);
                    if (tourist.citizenship != null) {
                        holder.detail.append(", действителен до " + tourist.citizenship);
                    }
                } else {
                    // For any other kind the title is set only by the two checks below; otherwise
                    // it keeps whatever text the layout or recycled row had.
                    holder.subtitle.setText(tourist.passportIssuer + " " + tourist.passportExpiry);
                    holder.detail.setText(tourist.phone);
                    if (tourist.middleNameLatin.equalsIgnoreCase("TouristInternalRussianPassport")) {
                        holder.title.setText("Гражданский паспорт");
                        if (tourist.email != null) {
                            holder.detail.append(", выдан " + tourist.email);
                        }
                    }
                    // Checked without else, but the two names differ, so at most one of them
                    // matches.
                    if (tourist.middleNameLatin.equalsIgnoreCase("BirthCertificate")) {
                        holder.title.setText("Свидетельство о рождении");
                    }
                }

                // Hides detail when nothing was written, e.g. a foreign passport whose birthDate
                // is null or empty and whose citizenship is null.
                if (holder.detail.getText().length() == 0) {
                    holder.detail.setVisibility(View.GONE);
                }

                break;
            }
            default: {
                HeaderHolder holder;
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater)
                            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.hotel_list_header, null);

                    holder = new HeaderHolder();
                    holder.title = convertView.findViewById(R.id.textTitle);
                    holder.divider = convertView.findViewById(R.id.divider);
                    convertView.setTag(holder);
                } else {
                    holder = (HeaderHolder) convertView.getTag();
                }

                // Divider shown only under the last row: with 3 cities, only position 2 gets it.
                holder.divider.setVisibility(View.GONE);
                if (position == items.size() - 1)
                    holder.divider.setVisibility(View.VISIBLE);

                holder.title.setText(((City) items.get(position)).getName());

                // Compares selectedIndex with the City id, not the position, so the city with id 5
                // is highlighted when selectedIndex is 5 wherever it sits.
                if (selectedIndex == ((City) items.get(position)).id) {
                    holder.title.setBackgroundResource(R.drawable.idiict_nnotenabledbutton);
                } else {
                    // Opaque white clears the highlight on a recycled row.
                    holder.title.setBackgroundColor(0xFFFFFFFF);
                }

                // Runs on every bind, recycled rows included.
                UIManager.applyFonts((ViewGroup) convertView);
                break;
            }
        }
        // Either the reused view or the one just inflated in the chosen branch.
        return convertView;
    }


}
