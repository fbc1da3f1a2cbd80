/*
 * A Function0 that builds a fresh one-element list whenever it is invoked. Each call passes a new
 * array holding only null to AndroidUtils.asArrayList, so two calls never share an array argument.
 * The index chosen at construction picks the switch branch.
 */
package app.deeplink;

import kotlin.jvm.functions.Function0;

import app.helpers.AndroidUtils;

public final class IndexedFunction implements Function0 {
   public final int index;

    public IndexedFunction(int index) {
        this.index = index;
    }

   @Override
	public final Object invoke() {
      // Cases 0 through 28 are identical, and default falls into case 0. Any int index therefore
      // yields the same result, including negative or out-of-range values such as -1 or 99. New
      // cases can be added here without affecting the existing ones.
      switch (this.index) {
		default:
		case 0:
			// A new Object[] {null} is created on each call, so the one null element is passed in
			// a fresh array every time.
			return AndroidUtils.asArrayList(new Object[] {null});

		case 1:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 2:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 3:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 4:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 5:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 6:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 7:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 8:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 9:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 10:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 11:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 12:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 13:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 14:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 15:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 16:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 17:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 18:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 19:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 20:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 21:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 22:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 23:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 24:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 25:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 26:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 27:
            return AndroidUtils.asArrayList(new Object[] {null});

        case 28:
            return AndroidUtils.asArrayList(new Object[] {null});
      }
   }
}
