/*
 * Opens an AgeSelectionDialog for one child's age slot when a view is clicked. The click records
 * the slot index on the ChildrenAgesFragment, passes the current age as the AGE argument and adds
 * the dialog under the tag "kidsAges" through the host activity's support fragment manager. The
 * fragment is set as the dialog's ageStore.
 */
package app.search6;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.booking.CommonUtils;
import app.dialogs.AgeSelectionDialog;
import androidx.appcompat.app.AppCompatActivity;

public final class KidsAgeClickListener implements View.OnClickListener {
    public final int age;
    public final ChildrenAgesFragment alpha;
    public final int index;

    public KidsAgeClickListener(ChildrenAgesFragment childrenAgesFragment, int index, int age) {
        this.alpha = childrenAgesFragment;
        this.index = index;
        this.age = age;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A click acts only when the view's visibility is 0; any other visibility ignores it.
        if (view.getVisibility() == 0) {
            ChildrenAgesFragment childrenAgesFragment = this.alpha;
            childrenAgesFragment.unusedCounter = this.index;
            AgeSelectionDialog ageDialog = new AgeSelectionDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("AGE", this.age);
            ageDialog.setArguments(bundle);
            // Both branches build the same transaction. The first is for a AppCompatActivity
            // host, and the second is for other hosts, and only while getActivity() is non-null.
            if (childrenAgesFragment.getHostActivity() instanceof AppCompatActivity) {
                if (((AppCompatActivity) childrenAgesFragment.getHostActivity()).getSupportFragmentManager() != null) {
                    FragmentManager supportFragmentManager = ((AppCompatActivity) childrenAgesFragment.getHostActivity()).getSupportFragmentManager();
                    FragmentTransaction transaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
                    // Container id 0 adds the dialog without placing it in any view container.
                    transaction.add(0, ageDialog, "kidsAges");
                    // These fields are set after add but before commit, and the transaction runs
                    // later, so the dialog already has them when it starts.
                    ageDialog.setFullHeight(false);
                    ageDialog.ageStore = childrenAgesFragment;
                    // Commits even if the activity state was already saved, instead of throwing;
                    // the dialog may then be lost on restore.
                    transaction.commitAllowingStateLoss();
                }
            } else if (childrenAgesFragment.getActivity() != null && ((FragmentActivity) childrenAgesFragment.getHostActivity()).getSupportFragmentManager() != null) {
                FragmentManager supportFragmentManager = ((FragmentActivity) childrenAgesFragment.getHostActivity()).getSupportFragmentManager();
                FragmentTransaction transaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
                transaction.add(0, ageDialog, "kidsAges");
                ageDialog.setFullHeight(false);
                ageDialog.ageStore = childrenAgesFragment;
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
