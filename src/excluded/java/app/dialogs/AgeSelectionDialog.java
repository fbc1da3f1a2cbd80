/*
 * Shows a modal grid of age choices from 0 to 17 for one child and writes the tapped age back into
 * a ChildrenAgesFragment. The starting age arrives as the "AGE" argument read in onCreate.
 * onCreateView binds each choice view and its highlight view, marks the current age and sends
 * every choice's clicks to onClick. onClick turns the tapped view id into an age and hands it to
 * selectAge, which stores it in ageStore at that fragment's unusedCounter index, asks it to redraw
 * and closes the dialog. The caller must supply the arguments bundle and set ageStore before the
 * user taps.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import app.search6.ChildrenAgesFragment;
import app.util7.WireFormatUtil;
import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class AgeSelectionDialog extends DialogFragment implements View.OnClickListener {

	/**
	 * Inflated layout; all the choice and highlight fields below are looked up inside it.
	 */
	public View rootView;
	/**
	 * Age passed in by the caller. It only decides which highlight shows when the view is built; a
	 * tap does not change it, since selectAge works from its own parameter of the same name.
	 */
	public int age;

	/**
	 * Receiver of the chosen age, set from outside after creation. If it is still null when an age
	 * is tapped, the choice is dropped and the dialog just closes.
	 */
	public ChildrenAgesFragment ageStore;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null here, so the dialog has to be created with a bundle. A
		// bundle without "AGE" yields 0, which marks the first choice.
		age = getArguments().getInt("AGE");
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The title bar must be dropped before the dialog's content is set, so this is done first,
		// while the layout is not yet attached.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		// A transparent window background leaves only the layout's own drawing visible around the
		// choices.
		getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		rootView = inflater.inflate(R.layout.dialog_childage_selection, container, false);

		WireFormatUtil.reportAlert(getActivity(), "MainTour", "custom","Вам нравится Voyagio?");

		// Views are bound and listeners set only while the fragment is attached. Otherwise the
		// bare inflated layout is returned with no clicks wired and no age marked.
		if (isAdded()) {

			age0 = rootView.findViewById(R.id.choice_age_0);
			ageHighlight0 = rootView.findViewById(R.id.age_hlight_0);

			age1 = rootView.findViewById(R.id.choice_age_1);
			ageHighlight1 = rootView.findViewById(R.id.age_hlight_1);

			age2 = rootView.findViewById(R.id.choice_age_2);
			ageHighlight2 = rootView.findViewById(R.id.age_hlight_2);

			age3 = rootView.findViewById(R.id.choice_age_3);
			ageHighlight3 = rootView.findViewById(R.id.age_hlight_3);

			// For age 4 the tappable view is kept in ageHighlight4 and its marker in
			// ageHighlight4Mark. The switch below shows ageHighlight4Mark for that age, while
			// onClick still matches the tap by the choice_age_4 id.
			ageHighlight4 = rootView.findViewById(R.id.choice_age_4);
			ageHighlight4Mark = rootView.findViewById(R.id.age_hlight_4_mark);

			age5 = rootView.findViewById(R.id.choice_age_5);
			ageHighlight5 = rootView.findViewById(R.id.age_hlight_5);

			age6 = rootView.findViewById(R.id.choice_age_6);
			ageHighlight6 = rootView.findViewById(R.id.age_hlight_6);

			age7 = rootView.findViewById(R.id.choice_age_7);
			ageHighlight7 = rootView.findViewById(R.id.age_hlight_7);

			age8 = rootView.findViewById(R.id.choice_age_8);
			ageHighlight8 = rootView.findViewById(R.id.age_hlight_8);

			age9 = rootView.findViewById(R.id.choice_age_9);
			ageHighlight9 = rootView.findViewById(R.id.age_hlight_9);

			age10 = rootView.findViewById(R.id.choice_age_10);
			ageHighlight10 = rootView.findViewById(R.id.age_hlight_10);

			age11 = rootView.findViewById(R.id.choice_age_11);
			ageHighlight11 = rootView.findViewById(R.id.age_hlight_11);

			age12 = rootView.findViewById(R.id.choice_age_12);
			ageHighlight12 = rootView.findViewById(R.id.age_hlight_12);

			age13 = rootView.findViewById(R.id.choice_age_13);
			ageHighlight13 = rootView.findViewById(R.id.age_hlight_13);

			age14 = rootView.findViewById(R.id.choice_age_14);
			ageHighlight14 = rootView.findViewById(R.id.age_hlight_14);

			age15 = rootView.findViewById(R.id.choice_age_15);
			ageHighlight15 = rootView.findViewById(R.id.age_hlight_15);

			age16 = rootView.findViewById(R.id.choice_age_16);
			ageHighlight16 = rootView.findViewById(R.id.age_hlight_16);

			age17 = rootView.findViewById(R.id.choice_age_17);
			ageHighlight17 = rootView.findViewById(R.id.age_hlight_17);

			// Every choice reports to this dialog's onClick, which tells them apart by view id, so
			// one listener serves all eighteen.
			age0.setOnClickListener(this);
			age1.setOnClickListener(this);
			age2.setOnClickListener(this);
			age3.setOnClickListener(this);
			ageHighlight4.setOnClickListener(this);
			age5.setOnClickListener(this);
			age6.setOnClickListener(this);
			age7.setOnClickListener(this);
			age8.setOnClickListener(this);
			age9.setOnClickListener(this);
			age10.setOnClickListener(this);
			age11.setOnClickListener(this);
			age12.setOnClickListener(this);
			age13.setOnClickListener(this);
			age14.setOnClickListener(this);
			age15.setOnClickListener(this);
			age16.setOnClickListener(this);
			age17.setOnClickListener(this);

			// mark the currently selected age
			switch (age) {
				// Example: AGE 5 shows only ageHighlight5. A value outside 0 to 17 matches no
				// case, and no marker is shown.
				case 0: {
					ageHighlight0.setVisibility(View.VISIBLE);
					break;
				}
				case 1: {
					ageHighlight1.setVisibility(View.VISIBLE);
					break;
				}
				case 2: {
					ageHighlight2.setVisibility(View.VISIBLE);
					break;
				}
				case 3: {
					ageHighlight3.setVisibility(View.VISIBLE);
					break;
				}
				case 4: {
					ageHighlight4Mark.setVisibility(View.VISIBLE);
					break;
				}
				case 5: {
					ageHighlight5.setVisibility(View.VISIBLE);
					break;
				}
				case 6: {
					ageHighlight6.setVisibility(View.VISIBLE);
					break;
				}
				case 7: {
					ageHighlight7.setVisibility(View.VISIBLE);
					break;
				}
				case 8: {
					ageHighlight8.setVisibility(View.VISIBLE);
					break;
				}
				case 9: {
					ageHighlight9.setVisibility(View.VISIBLE);
					break;
				}
				case 10: {
					ageHighlight10.setVisibility(View.VISIBLE);
					break;
				}
				case 11: {
					ageHighlight11.setVisibility(View.VISIBLE);
					break;
				}
				case 12: {
					ageHighlight12.setVisibility(View.VISIBLE);
					break;
				}
				case 13: {
					ageHighlight13.setVisibility(View.VISIBLE);
					break;
				}
				case 14: {
					ageHighlight14.setVisibility(View.VISIBLE);
					break;
				}
				case 15: {
					ageHighlight15.setVisibility(View.VISIBLE);
					break;
				}
				case 16: {
					ageHighlight16.setVisibility(View.VISIBLE);
					break;
				}
				case 17: {
					ageHighlight17.setVisibility(View.VISIBLE);
					break;
				}

			}

			// The default typeface is applied to the whole inflated tree after binding.
			UIManager.setFont((ViewGroup) rootView, UIManager.defaultTypeface);

			// Back and outside taps no longer close the dialog, so picking an age is the way out.
			// This is set only on the attached path.
			setCancelable(false);

		}

		return rootView;
	}

	/**
	 * One choice view and one highlight view per age, filled in onCreateView. They stay null until
	 * then, and stay null if the fragment was not attached at that time.
	 */
	public View age0;
	public View ageHighlight0;
	public View age1;
	public View ageHighlight1;
	public View age2;
	public View ageHighlight2;
	public View age3;
	public View ageHighlight3;
	public View ageHighlight4;
	public View ageHighlight4Mark;
	public View age5;
	public View ageHighlight5;
	public View age6;
	public View ageHighlight6;
	public View age7;
	public View ageHighlight7;
	public View age8;
	public View ageHighlight8;
	public View age9;
	public View ageHighlight9;
	public View age10;
	public View ageHighlight10;
	public View age11;
	public View ageHighlight11;
	public View age12;
	public View ageHighlight12;
	public View age13;
	public View ageHighlight13;
	public View age14;
	public View ageHighlight14;
	public View age15;
	public View ageHighlight15;
	public View age16;
	public View ageHighlight16;
	public View age17;
	public View ageHighlight17;

	@Override
	public final void onClick(View view) {
		// Maps a choice id straight to its age, e.g. choice_age_12 gives selectAge(12). An id not
		// listed falls through and nothing happens.
		switch (view.getId()) {
			case R.id.choice_age_0: {
				selectAge(0);
				break;
			}
			case R.id.choice_age_1: {

				selectAge(1);

				break;
			}
			case R.id.choice_age_2: {

				selectAge(2);

				break;
			}
			case R.id.choice_age_3: {

				selectAge(3);

				break;
			}
			case R.id.choice_age_4: {
				selectAge(4);
				break;
			}
			case R.id.choice_age_5: {
				selectAge(5);
				break;
			}
			case R.id.choice_age_6: {
				selectAge(6);
				break;
			}
			case R.id.choice_age_7: {
				selectAge(7);
				break;
			}
			case R.id.choice_age_8: {
				selectAge(8);
				break;
			}
			case R.id.choice_age_9: {
				selectAge(9);
				break;
			}
			case R.id.choice_age_10: {
				selectAge(10);
				break;
			}
			case R.id.choice_age_11: {
				selectAge(11);
				break;
			}
			case R.id.choice_age_12: {
				selectAge(12);
				break;
			}
			case R.id.choice_age_13: {
				selectAge(13);
				break;
			}
			case R.id.choice_age_14: {
				selectAge(14);
				break;
			}
			case R.id.choice_age_15: {
				selectAge(15);
				break;
			}
			case R.id.choice_age_16: {
				selectAge(16);
				break;
			}
			case R.id.choice_age_17: {
				selectAge(17);
				break;
			}
		}
	}

	/**
	 * Stores age in ageStore.kidsAges at position unusedCounter, so that position must be valid
	 * and point at the child being edited; the fragment then rebuilds its selection views. The
	 * dialog is dismissed whether or not ageStore was set.
	 */
	public final void selectAge(int age) {
		if (ageStore != null) {
			// store the age for the child being edited and redraw the list
			ageStore.kidsAges.set(ageStore.unusedCounter, age);
			ageStore.refreshSelectionViews();
		}
		getDialog().dismiss();
	}


}
