/*
 * Radio button that can tint its button with colors resolved from the current theme.
 * setUseMaterialThemeColors stores the flag and either installs a ColorStateList or clears the
 * tint. The list is built once from three theme colors and cached in tintList. onAttachedToWindow
 * applies it again only when the flag is on and no tint is present, so a tint set elsewhere is
 * kept.
 */
package ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ui.compose3.ColorConversion;

public final class ThemedRadioButton extends AppCompatRadioButton {

  /**
   * Read on attach and written by the setter; setting the field directly installs nothing until
   * the next attach.
   */
  public boolean useMaterialThemeColors;

  public ThemedRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ColorStateList tintList;

  /**
   * Rows pair with the colors array by index. ColorStateList uses the first row whose states all
   * match, and a negated id means that state must be absent, so the four rows cover every
   * enabled/checked pair.
   */
  public static final int[][] STATES = new int[][]{
          new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
          new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
          new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
          new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked},
  };

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built on the first call and reused afterwards, so the colors are those the theme resolved to
    // at that moment.
    if (tintList == null) {
      // Create ColorStateList from an array of theme colors
      int materialColorOnSurface = ColorConversion.resolveColor(this, 2130968856);
      int materialColorPrimary = ColorConversion.resolveColor(this, 2130968875);
      int materialColorSurface = ColorConversion.resolveColor(this, 2130968898);

      // Each entry passes the surface color, a factor and a second color to ColorConversion.blend;
      // both disabled entries use the same inputs, so checked and unchecked look alike while
      // disabled.
      int[] colors = new int[]{
              // enabled, checked
              ColorConversion.blend(materialColorSurface, 1f, materialColorOnSurface),
              // enabled, unchecked
              ColorConversion.blend(materialColorSurface, 0.54f, materialColorPrimary),
              // disabled, checked
              ColorConversion.blend(materialColorSurface, 0.38f, materialColorPrimary),
              // disabled, unchecked
              ColorConversion.blend(materialColorSurface, 0.38f, materialColorPrimary),
      };

      tintList = new ColorStateList(STATES, colors);
    }

    return tintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Use material theme colors
    if (useMaterialThemeColors && getButtonTintList() == null) {
      // Going through the setter reuses the cached tintList rather than building a new one.
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean value) {
    useMaterialThemeColors = value;

    if (useMaterialThemeColors) {
      setButtonTintList(getMaterialThemeColorsTintList());
    } else {
      // Passing null removes any button tint, including one set by other code.
      setButtonTintList(null);
    }
  }
}
