/*
 * Holds a fixed set of shared saver objects, built once in the static initializer, and one helper
 * that runs a saver. Each ResultHolder pairs two function objects whose integer case code picks
 * their behaviour. Each TwoWayConverter sends saving to a two-argument function and restoring to a
 * one-argument one. saveOrDefault calls a saver's f method and turns a null input or a null output
 * into Boolean false, so callers always get a non-null result.
 */
package app.factories;

import app.bridge3.ResultHolder;
import app.dispatch5.SwitchFunction2;
import app.ui.content.DispatchFunction;

import u0.j_2;
import u0.l_2;

public abstract class SaverDefaults {
   public static final ResultHolder boolSaver;
   public static final ResultHolder brushSaver;
   public static final TwoWayConverter colorConverter;
   public static final ResultHolder colorSaver;
   public static final ResultHolder floatSaver;
   public static final ResultHolder insetsSaver;
   public static final ResultHolder intSaver;
   public static final ResultHolder listSaver;
   public static final ResultHolder longSaver;
   public static final ResultHolder mapSaver;
   public static final ResultHolder nullSaver;
   public static final ResultHolder offsetSaver;
   public static final TwoWayConverter offsetConverter;
   public static final ResultHolder pairSaver;
   public static final ResultHolder rectSaver;
   public static final ResultHolder rectSaverAlt;
   public static final ResultHolder sizeSaver;
   public static final TwoWayConverter sizeConverter;
   public static final ResultHolder stringSaver;
   public static final ResultHolder shortSaver;
   public static final ResultHolder byteSaver;
   public static final ResultHolder charSaver;
   public static final ResultHolder doubleSaver;

   static {
      // Within each function class every case code used here appears once, so each saver gets its
      // own branch; editing a code binds that saver to another branch's behaviour. Every
      // ResultHolder gets the same first argument, 13.
      colorSaver = new ResultHolder(13, new SwitchFunction2(16, (byte)0), new DispatchFunction(28));
      brushSaver = new ResultHolder(13, new SwitchFunction2(23, (byte)0), new BackClicked(10));
      offsetSaver = new ResultHolder(13, new FactoryDispatcher(1), new BackClicked(13));
      sizeSaver = new ResultHolder(13, new FactoryDispatcher(3), new BackClicked(14));
      rectSaver = new ResultHolder(13, new FactoryDispatcher(4), new BackClicked(15));
      intSaver = new ResultHolder(13, new SwitchFunction2(21, (byte)0), new BackClicked(7));
      floatSaver = new ResultHolder(13, new FactoryDispatcher(2), new BackClicked(16));
      doubleSaver = new ResultHolder(13, new FactoryDispatcher(5), new BackClicked(17));
      longSaver = new ResultHolder(13, new FactoryDispatcher(6), new BackClicked(18));
      boolSaver = new ResultHolder(13, new FactoryDispatcher(7), new DispatchFunction(27));
      stringSaver = new ResultHolder(13, new SwitchFunction2(17, (byte)0), new DispatchFunction(29));
      shortSaver = new ResultHolder(13, new SwitchFunction2(18, (byte)0), new BackClicked(0));
      byteSaver = new ResultHolder(13, new SwitchFunction2(19, (byte)0), new BackClicked(1));
      charSaver = new ResultHolder(13, new SwitchFunction2(20, (byte)0), new BackClicked(2));
      pairSaver = new ResultHolder(13, new SwitchFunction2(22, (byte)0), new BackClicked(3));
      listSaver = new ResultHolder(13, new SwitchFunction2(24, (byte)0), new BackClicked(4));
      mapSaver = new ResultHolder(13, new SwitchFunction2(25, (byte)0), new BackClicked(5));
      // Unlike the other entries, the color converter uses the shared ColorConverter instance for
      // saving and ValueToUnitMapper.INSTANCE for restoring, not case-coded objects.
      colorConverter = new TwoWayConverter(ColorConverter.instance, ValueToUnitMapper.INSTANCE);
      offsetConverter = new TwoWayConverter(new SwitchFunction2(26, (byte)0), new BackClicked(6));
      sizeConverter = new TwoWayConverter(new SwitchFunction2(27, (byte)0), new BackClicked(8));
      rectSaverAlt = new ResultHolder(13, new SwitchFunction2(28, (byte)0), new BackClicked(9));
      insetsSaver = new ResultHolder(13, new SwitchFunction2(29, (byte)0), new BackClicked(11));
      nullSaver = new ResultHolder(13, new FactoryDispatcher(0), new BackClicked(12));
   }

   // Returns false when the value is null or the saver yields null.
   public static final Object saveOrDefault(Object value, j_2 saver, l_2 scope) {
      Object saved;
      if (value != null) {
         // With a TwoWayConverter this f call goes straight to its two-argument saver function,
         // with the scope first and the value second.
         saved = saver.f(scope, value);
         if (saved != null) {
            return saved;
         }
      }

      // Example: saving the packed color value 16 through colorConverter gives Boolean.FALSE,
      // which is non-null and returned at once, so it looks the same as this fallback.
      return false;
   }
}
