/*
 * Adapter for a month list where each month takes two rows: an even position inflates a header
 * with the month name and year, and the following odd position returns the month's prebuilt
 * container after restyling its day cells. Each day cell is a BooleanPreference whose preferences
 * field is its TextView; defaultValue marks an active day, loaded a highlighted one, and value a
 * highlighted day drawn with a separate fixed drawable. Other highlighted days get the default,
 * edge or middle background according to whether the cells beside them are highlighted, looking
 * into the previous or next month at row and month ends.
 */
package app.calendar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.mapping.CharAppender;

import ru.zalrorio.app.calendar_lib_new.ListCalendarView;
import ru.zalrorio.app.managers.UIManager;

public final class CalendarAdapter extends BaseAdapter {

   public Activity activity;
   /**
    * MonthItem objects in display order; each one yields two adapter positions.
    */
   public ArrayList months;
   public ListCalendarView calendarView;

   public final Drawable getDefaultBackground() {
      return this.activity.getResources().getDrawable(2131230876);
   }

   public final Drawable getMiddleBackground() {
      return this.activity.getResources().getDrawable(2131230877);
   }

   public final Drawable getEdgeBackground() {
      return this.activity.getResources().getDrawable(2131230875);
   }

   @Override
   public final int getCount() {
      // Two rows per month, a header and then the day grid, so 3 months give 6 rows.
      return this.months.size() * 2;
   }

   @Override
   public final Object getItem(int position) {
      // Both rows of a month map to the same MonthItem: positions 4 and 5 both give months.get(2).
      return this.months.get(position / 2);
   }

   @Override
   public final long getItemId(int position) {
      return 0;
   }

   @Override
   public final int getItemViewType(int position) {
      // Even positions are headers (type 0) and odd positions grids (type 1), matching the branch
      // in getView.
      return position % 2;
   }

   @Override
   public final int getViewTypeCount() {
      return 2;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup container) {
      Activity activity = this.activity;
      ListCalendarView calendarView = this.calendarView;
      final ArrayList months = this.months;
      // Odd position: the cells already in the month's container are restyled in place and that
      // container is returned, so nothing is inflated here.
      if (position % 2 == 1) {
         MonthItem monthItem = (MonthItem) months.get(position / 2);

         for (int i = 0; i < monthItem.weeks.size(); ++i) {
            // Every row has seven slots; a null slot holds no cell and is skipped by each styling
            // step.
            for (int e = 0; e < 7; ++e) {
               final BooleanPreference day = ((WeekRow) ((MonthItem) months.get(
                       position / 2)).weeks.get(i)).days[e];
               // Cells are made square: height is one seventh of the calendar view's width, so 700
               // px gives 100.
               if (day != null) {
                  ((TextView) day.preferences).setHeight(calendarView.getWidth() / 7);
               }

               if (day != null && (TextView) day.preferences != null) {
                  ((TextView) day.preferences).setTextSize(2, 16.0F);
                  ((TextView) day.preferences).setTypeface(UIManager.dayTypeface);
               }

               // Active days are styled by their highlight state, and inactive cells fall to the
               // last branch, which clears the background and sets another text colour.
               if (day != null && day.defaultValue) {
                  if (day.loaded) {
                     ((TextView) day.preferences).setTextColor(-13421773);
                     // A day with value set gets the title typeface, a fixed text colour and one
                     // of two drawables chosen by threeDaysMode, and skips the neighbour checks.
                     if (day.value) {
                        ((TextView) day.preferences).setTextColor(-1);
                        ((TextView) day.preferences).setTypeface(UIManager.titleTypeface);
                        if (calendarView.threeDaysMode) {
                           ((TextView) day.preferences).setBackgroundDrawable(
                                   activity.getResources().getDrawable(2131230881));
                        } else {
                           ((TextView) day.preferences).setBackgroundDrawable(
                                   activity.getResources().getDrawable(2131230880));
                        }
                     } else {
                        // The range background depends on whether the neighbouring days are in range.
                        MonthItem monthItem2 = (MonthItem) months.get(position / 2);
                        // In the first column the left neighbour is slot 6 of the previous week,
                        // or, in the first week, the last non-null cell of the previous month.
                        if (e == 0) {
                           if (i != 0) {
                              // If that left cell is missing, not highlighted or inactive, the day
                              // gets the default background, and continue skips the right-hand
                              // check.
                              if (((WeekRow) monthItem2.weeks.get(i - 1)).days[6] == null
                                      || !((WeekRow) monthItem2.weeks.get(i - 1)).days[6].loaded
                                      || !((WeekRow) monthItem2.weeks.get(i - 1)).days[6].defaultValue) {
                                 ((TextView) day.preferences)
                                         .setBackgroundDrawable(this.getDefaultBackground());
                                 continue;
                              }
                              ((TextView) day.preferences)
                                      .setBackgroundDrawable(this.getEdgeBackground());
                           } else if (position > 1) {
                              // position > 1 means a previous month exists; on the first month's
                              // grid (position 1) this case falls to the default background.
                              MonthItem monthItem3 = (MonthItem) months.get(position / 2 - 1);
                              BooleanPreference lastDay = ((WeekRow) CharAppender.getFromEnd(1, monthItem3.weeks)).days[6];

                              // Scans the previous month's last week from slot 6 downward for its
                              // last real cell; if all slots are null, lastDay stays null.
                              for (int z = 6; z >= 0; --z) {
                                 if (((WeekRow) CharAppender.getFromEnd(1, monthItem3.weeks)).days[z] != null) {
                                    lastDay = ((WeekRow) CharAppender.getFromEnd(1, monthItem3.weeks)).days[z];
                                    break;
                                 }
                              }

                              // A highlighted last cell in the previous month gives the edge
                              // background; otherwise the day gets the default and the right-hand
                              // check is skipped.
                              if (lastDay != null && lastDay.loaded) {
                                 ((TextView) day.preferences)
                                         .setBackgroundDrawable(this.getEdgeBackground());
                              } else {
                                 ((TextView) day.preferences)
                                         .setBackgroundDrawable(this.getDefaultBackground());
                                 continue;
                              }
                           } else {
                              ((TextView) day.preferences)
                                      .setBackgroundDrawable(this.getDefaultBackground());
                              continue;
                           }
                        } else if (((WeekRow) monthItem2.weeks.get(i)).days[e - 1] != null
                                && ((WeekRow) monthItem2.weeks.get(i)).days[e - 1].loaded
                                && ((WeekRow) monthItem2.weeks.get(i)).days[e - 1].defaultValue) {
                           ((TextView) day.preferences)
                                   .setBackgroundDrawable(this.getEdgeBackground());
                        } else if (((WeekRow) monthItem2.weeks.get(i)).days[e - 1] != null) {
                           ((TextView) day.preferences)
                                   .setBackgroundDrawable(this.getDefaultBackground());
                           continue;
                        } else if (position > 1) {
                           // The left slot in this row is null, so the previous month's last
                           // non-null cell decides, as in the first-column case.
                           MonthItem monthItem4 = (MonthItem) months.get(position / 2 - 1);
                           BooleanPreference lastDay = ((WeekRow) CharAppender.getFromEnd(1, monthItem4.weeks)).days[6];

                           for (int zx = 6; zx >= 0; --zx) {
                              if (((WeekRow) CharAppender.getFromEnd(1, monthItem4.weeks)).days[zx] != null) {
                                 lastDay = ((WeekRow) CharAppender.getFromEnd(1, monthItem4.weeks)).days[zx];
                                 break;
                              }
                           }

                           if (lastDay != null && lastDay.loaded) {
                              ((TextView) day.preferences)
                                      .setBackgroundDrawable(this.getEdgeBackground());
                           } else {
                              ((TextView) day.preferences)
                                      .setBackgroundDrawable(this.getDefaultBackground());
                              continue;
                           }
                        } else {
                           ((TextView) day.preferences)
                                   .setBackgroundDrawable(this.getDefaultBackground());
                           continue;
                        }

                        // Reached only when the left neighbour counted as highlighted; the right
                        // neighbour now replaces the background just set, with a highlighted
                        // active cell giving edge and any other present cell giving middle.
                        if (e != 6) {
                           if (((WeekRow) monthItem2.weeks.get(i)).days[e + 1] != null
                                   && ((WeekRow) monthItem2.weeks.get(i)).days[e + 1].loaded
                                   && ((WeekRow) monthItem2.weeks.get(i)).days[e + 1].defaultValue) {
                              ((TextView) day.preferences)
                                      .setBackgroundDrawable(this.getEdgeBackground());
                           } else if (((WeekRow) monthItem2.weeks.get(i)).days[e + 1] != null) {
                              ((TextView) day.preferences)
                                      .setBackgroundDrawable(this.getMiddleBackground());
                           } else if (position / 2 < months.size() - 1) {
                              // With no right cell in this row, the first non-null cell of the
                              // next month's first week decides, provided a next month exists;
                              // otherwise the day gets middle.
                              MonthItem monthItem5 = (MonthItem) months.get(position / 2 + 1);
                              BooleanPreference mon = ((WeekRow) monthItem5.weeks.get(0)).days[0];

                              for (int zxx = 0; zxx < 7; ++zxx) {
                                 if (((WeekRow) monthItem5.weeks.get(0)).days[zxx] != null) {
                                    mon = ((WeekRow) monthItem5.weeks.get(0)).days[zxx];
                                    break;
                                 }
                              }

                              if (mon != null && mon.loaded) {
                                 ((TextView) day.preferences)
                                         .setBackgroundDrawable(this.getEdgeBackground());
                              } else {
                                 ((TextView) day.preferences)
                                         .setBackgroundDrawable(this.getMiddleBackground());
                              }
                           } else {
                              ((TextView) day.preferences)
                                      .setBackgroundDrawable(this.getMiddleBackground());
                           }
                        } else if (i != monthItem2.weeks.size() - 1) {
                           // In the last column the right neighbour is slot 0 of the next week.
                           if (((WeekRow) monthItem2.weeks.get(i + 1)).days[0] != null
                                   && ((WeekRow) monthItem2.weeks.get(i + 1)).days[0].loaded
                                   && ((WeekRow) monthItem2.weeks.get(i + 1)).days[0].defaultValue) {
                              ((TextView) day.preferences)
                                      .setBackgroundDrawable(this.getEdgeBackground());
                           } else {
                              ((TextView) day.preferences)
                                      .setBackgroundDrawable(this.getMiddleBackground());
                           }
                        } else if (position / 2 < months.size() - 1) {
                           // Last column of the last week: the first non-null cell of the next
                           // month decides, and in the final month the middle background is used.
                           MonthItem monthItem5 = (MonthItem) months.get(position / 2 + 1);
                           BooleanPreference mon = ((WeekRow) monthItem5.weeks.get(0)).days[0];

                           for (int zxx = 0; zxx < 7; ++zxx) {
                              if (((WeekRow) monthItem5.weeks.get(0)).days[zxx] != null) {
                                 mon = ((WeekRow) monthItem5.weeks.get(0)).days[zxx];
                                 break;
                              }
                           }

                           if (mon != null && mon.loaded) {
                              ((TextView) day.preferences)
                                      .setBackgroundDrawable(this.getEdgeBackground());
                           } else {
                              ((TextView) day.preferences)
                                      .setBackgroundDrawable(this.getMiddleBackground());
                           }
                        } else {
                           ((TextView) day.preferences)
                                   .setBackgroundDrawable(this.getMiddleBackground());
                        }
                     }
                  } else {
                     ((TextView) day.preferences).setBackgroundDrawable(null);
                     ((TextView) day.preferences).setTextColor(-13421773);
                  }
               } else if (day != null && (TextView) day.preferences != null) {
                  ((TextView) day.preferences).setBackgroundDrawable(null);
                  ((TextView) day.preferences).setTextColor(-2697514);
               }
            }
         }
         // Every odd-position call styles every cell of the month again before the container is
         // shown.
         return monthItem.container;
      } else {
         // Even position: a new header view is inflated on every call, and convertView is not
         // reused.
         View view = ((LayoutInflater) activity
                 .getSystemService("layout_inflater")).inflate(2131558441, (ViewGroup) null);
         view.setBackgroundColor(calendarView.monthBackgroundColor);
         ((TextView) view.findViewById(2131363958)).setTypeface(UIManager.titleTypeface);
         ((TextView) view.findViewById(2131363958)).setTextColor(-13421773);
         ((TextView) view.findViewById(2131363958)).setTextSize(2, 20.0F);
         TextView textView = (TextView) view.findViewById(2131363958);
         StringBuilder sb = new StringBuilder();
         String monthName;
         // Requires at least two weeks with a cell in slot 0 of the second, since the first week
         // may start with null slots. Date.getMonth gives 0 to 11, each mapped to a Russian month
         // name, and any other value leaves the name empty.
         switch (((Date) ((WeekRow) ((MonthItem) months.get(position / 2)).weeks.get(1)).days[0].key)
                 .getMonth()) {
            case 0:
               monthName = "Январь";
               break;
            case 1:
               monthName = "Февраль";
               break;
            case 2:
               monthName = "Март";
               break;
            case 3:
               monthName = "Апрель";
               break;
            case 4:
               monthName = "Май";
               break;
            case 5:
               monthName = "Июнь";
               break;
            case 6:
               monthName = "Июль";
               break;
            case 7:
               monthName = "Август";
               break;
            case 8:
               monthName = "Сентябрь";
               break;
            case 9:
               monthName = "Октябрь";
               break;
            case 10:
               monthName = "Ноябрь";
               break;
            case 11:
               monthName = "Декабрь";
               break;
            default:
               monthName = "";
         }

         sb.append(monthName).append(" ");
         // The year comes from the same date, formatted with the pattern yyyy, so the header reads
         // as the month name, a space and a four-digit year.
         sb.append(new SimpleDateFormat("yyyy").format(
                 (Date) ((WeekRow) ((MonthItem) months.get(position / 2)).weeks.get(1)).days[0].key));
         textView.setText(sb.toString());
         return view;
      }
   }
}
