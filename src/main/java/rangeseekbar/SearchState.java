package rangeseekbar;

import ru.zalrorio.app.R;

/** The styled attributes of a range bar: absoluteMaxValue (0), absoluteMinValue (1), singleThumb (2). */
public final class SearchState {
    public static final int[] rangeSeekBarAttrs = R.styleable.RangeSeekBar;

    private SearchState() {
    }
}
