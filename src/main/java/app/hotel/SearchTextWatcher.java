/*
 * Text watcher shared by two fragments: mode 0 serves RailwayTourFragment, and any other mode
 * serves TourPageFragment. Only afterTextChanged acts; the other callbacks do nothing. Each edit
 * resets an input style when the email is valid. It then debounces work: any pending runnable is
 * cancelled and, if the email is valid, posted again 500 ms later. The handler and runnable are
 * created on the fragment on the first edit.
 */
package app.hotel;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;

public final class SearchTextWatcher implements TextWatcher {

    public final int mode;
    public final Fragment fragment;

    public SearchTextWatcher(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int number, int after) {
        int m = mode;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int m = mode;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0:
                scheduleSearch(editable);
                break;
            default:
                scheduleUpdate(editable);
                break;
        }
    }

    /**
     * Synchronized on this watcher, so edits that reach the same watcher set up the handler and
     * runnable one at a time.
     */
    private final synchronized void scheduleSearch(Editable editable) {
        RailwayTourFragment f = (RailwayTourFragment) fragment;
        if (f.isEmailValid()) {
            RailwayTourFragment.setNeutralInputStyle(f.emailLayout);
        }
        f = (RailwayTourFragment) fragment;
        Handler h = f.searchHandler;
        // The first edit creates the Handler, on the calling thread's looper, and a
        // FragmentActionRunnable with code 8. Later edits remove the pending post, so only the
        // last edit inside 500 ms fires. For example, edits at 0, 300 and 700 ms with a valid
        // email run the search once, at 1200 ms.
        if (h == null) {
            f.searchHandler = new Handler();
            f.searchRunnable = new FragmentActionRunnable((RailwayTourFragment) fragment, 8);
        } else {
            h.removeCallbacks(f.searchRunnable);
        }
        // With an invalid email nothing is left pending, because any earlier post was already
        // removed above.
        if (((RailwayTourFragment) fragment).isEmailValid()) {
            ((RailwayTourFragment) fragment).searchHandler.postDelayed(((RailwayTourFragment) fragment).searchRunnable, 500L);
        }
    }

    private final synchronized void scheduleUpdate(Editable editable) {
        TourPageFragment f = (TourPageFragment) fragment;
        if (f.isEmailValid()) {
            // Here the date field's style is reset when the TourPageFragment reports a valid
            // email.
            TourPageFragment.resetInputStyle(f.dateLayout);
        }
        f = (TourPageFragment) fragment;
        Handler h = f.uiHandler;
        // Same lazy setup and cancel-and-repost as above, using TourPageTask with code 6 and the
        // fragment's uiHandler.
        if (h == null) {
            f.uiHandler = new Handler();
            f.searchParams = new TourPageTask(f, 6);
        } else {
            h.removeCallbacks(f.searchParams);
        }
        if (((TourPageFragment) fragment).isEmailValid()) {
            ((TourPageFragment) fragment).uiHandler.postDelayed(((TourPageFragment) fragment).searchParams, 500L);
        }
    }

    private final void onTextChange2(int start, int before, int count, CharSequence sequence) {
    }

    private final void onTextChange3(int start, int before, int count, CharSequence sequence) {
    }

    private final void onTextChange4(int start, int before, int count, CharSequence sequence) {
    }

    private final void onTextChange5(int start, int before, int count, CharSequence sequence) {
    }
}
