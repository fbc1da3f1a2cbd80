package app.tourist.forms;

import androidx.fragment.app.Fragment;

import ru.zalrorio.app.activities.FragmentContainerActivity;

/**
 * The document form of a saved tourist (TouristDocumentFragment): a new document, or the one of the TOURIST extra.
 * It closes with RESULT_OK and STATE (0 added, 1 changed, 2 deleted) once the server has taken it.
 */
public class TouristDocumentActivity extends FragmentContainerActivity {
    @Override
    protected Fragment createFragment() {
        return new TouristDocumentFragment();
    }

    @Override
    protected String title() {
        return "Документ";
    }
}
