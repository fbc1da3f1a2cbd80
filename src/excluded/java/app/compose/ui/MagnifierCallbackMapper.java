/*
 * One Function1 class, selected by kind, whose callbacks write density-converted values into a
 * shared MutableState. Kinds 0 to 8 and 11 take the y part of a packed integer offset and the
 * default takes its x part; each converts that integer to a Dp and stores it. Kind 10 rounds a dp
 * offset to whole pixels and stores an IntOffsetValue. Kind 9 builds a magnifier modifier from a
 * center supplier and wires a kind-10 mapper on the same density and state as its sizeCallback, so
 * the values that callback receives land in this same state.
 */
package app.compose.ui;

import app.checkout.SwitchCallback;
import app.compose.unit.Density;
import app.compose.unit.Dp;
import app.compose.unit.IntOffsetValue;
import app.compose.unit.OffsetValue;
import app.di.MagnifierStyle;
import app.di.MagnifierSupport;
import androidx.compose.runtime.MutableState;

import android.os.Build;

import androidx.compose.foundation.MagnifierElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MagnifierCallbackMapper implements Function1 {
   public final int kind;
   public final Density density;
   /**
    * Shared sink whose value type depends on kind: a Dp for most kinds, an IntOffsetValue for kind
    * 10, so readers must know which callback writes it.
    */
   public final MutableState state;

   public MagnifierCallbackMapper(Density density, MutableState state, int kind) {
      this.kind = kind;
      this.density = density;
      this.state = state;
   }

   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0: {
            // The low 32 bits hold the y part.
            int y = (int) (((IntOffsetValue) value).value & 0xffffffffL);
            // Example: a packed value of 0x0000000A00000054 gives y = 84 (0x54), which is then
            // converted to dp.
            float dp = this.density.intToDp(y);
            Dp size = new Dp(dp);
            state.setValue(size);
            return Unit.INSTANCE;
         }
         case 1: {
            int y = (int) (((IntOffsetValue) value).value & 0xffffffffL);
            float dp = this.density.intToDp(y);
            state.setValue(new Dp(dp));
            return Unit.INSTANCE;
         }
         case 2: {
            int y = (int) (((IntOffsetValue) value).value & 0xffffffffL);
            float dp = this.density.intToDp(y);
            state.setValue(new Dp(dp));
            return Unit.INSTANCE;
         }
         case 3: {
            int y = (int) (((IntOffsetValue) value).value & 0xffffffffL);
            float dp = this.density.intToDp(y);
            state.setValue(new Dp(dp));
            return Unit.INSTANCE;
         }
         case 4: {
            int y = (int) (((IntOffsetValue) value).value & 0xffffffffL);
            float dp = this.density.intToDp(y);
            Dp size = new Dp(dp);
            state.setValue(size);
            return Unit.INSTANCE;
         }
         case 5: {
            int y = (int) (((IntOffsetValue) value).value & 0xffffffffL);
            float dp = this.density.intToDp(y);
            Dp size = new Dp(dp);
            state.setValue(size);
            return Unit.INSTANCE;
         }
         case 6: {
            int y = (int) (((IntOffsetValue) value).value & 0xffffffffL);
            float dp = this.density.intToDp(y);
            Dp size = new Dp(dp);
            state.setValue(size);
            return Unit.INSTANCE;
         }
         case 7: {
            int y = (int) (((IntOffsetValue) value).value & 0xffffffffL);
            float dp = this.density.intToDp(y);
            Dp size = new Dp(dp);
            state.setValue(size);
            return Unit.INSTANCE;
         }
         case 8: {
            int y = (int) (((IntOffsetValue) value).value & 0xffffffffL);
            float dp = this.density.intToDp(y);
            Dp size = new Dp(dp);
            state.setValue(size);
            return Unit.INSTANCE;
         }
         case 9: {
            // For kind 9 the argument is a Function0 that supplies the magnifier center, not an
            // offset.
            Function0 center = (Function0) value;
            Object modifier = androidx.compose.ui.Modifier.Companion;
            SwitchCallback sourceCenter = new SwitchCallback(3, center);
            MagnifierCallbackMapper sizeCallback = new MagnifierCallbackMapper(this.density, state, 10);
            // Devices without magnifier support get an exception here rather than the plain
            // Modifier.
            if (!MagnifierSupport.isSupported()) {
               throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
            }
            // API 28 gets its own style; every other supported level uses the SDK 29 style.
            MagnifierStyle style = Build.VERSION.SDK_INT == 28 ? MagnifierStyle.SDK_28 : MagnifierStyle.SDK_29;
            return MagnifierSupport.isSupported() ? new MagnifierElement(sourceCenter, sizeCallback, style) : modifier;
         }
         case 10: {
            // Converts both dp parts to whole pixels and packs them into one value.
            OffsetValue offset = (OffsetValue) value;
            float x = OffsetValue.getX(offset.packedValue);
            Density scale = this.density;
            // Rounded x goes in the high word and rounded y in the low word, masked so a negative
            // y keeps x intact; rounded results 30 and -9 pack as 30 << 32 | 0xFFFFFFF7.
            long packed = (long) scale.roundToPx(x) << 32 | scale.roundToPx(OffsetValue.getY(offset.packedValue)) & 0xffffffffL;
            IntOffsetValue pixels = new IntOffsetValue(packed);
            state.setValue(pixels);
            return Unit.INSTANCE;
         }
         case 11: {
            int y = (int) (((IntOffsetValue) value).value & 0xffffffffL);
            float dp = this.density.intToDp(y);
            Dp size = new Dp(dp);
            state.setValue(size);
            return Unit.INSTANCE;
         }
         default: {
            // The high 32 bits hold the x part.
            int x = (int) (((IntOffsetValue) value).value >> 32);
            // The arithmetic shift keeps x's sign, so a negative x stays negative before
            // conversion.
            float dp = this.density.intToDp(x);
            Dp size = new Dp(dp);
            state.setValue(size);
            return Unit.INSTANCE;
         }
      }
   }
}
