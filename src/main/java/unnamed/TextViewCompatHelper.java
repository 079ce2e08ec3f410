/*
 * Static pass-throughs to TextView's getters and setters for break strategy, hyphenation frequency
 * and compound drawable tint. Each call goes straight to the platform method with no version
 * check, so it needs an API level where that method exists.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.TextView;

/** Helper for accessing features in {@link TextView}. */
public abstract class TextViewCompatHelper {

   public static int getBreakStrategy(final TextView textView) {
      return textView.getBreakStrategy();
   }

   public static ColorStateList getCompoundDrawableTintList(final TextView textView) {
      return textView.getCompoundDrawableTintList();
   }

   public static PorterDuff.Mode getCompoundDrawableTintMode(final TextView textView) {
      return textView.getCompoundDrawableTintMode();
   }

   public static int getHyphenationFrequency(final TextView textView) {
      return textView.getHyphenationFrequency();
   }

   /**
    * i takes the platform break strategy constants, such as Layout.BREAK_STRATEGY_SIMPLE.
    */
   public static void setBreakStrategy(final TextView textView, final int i) {
      textView.setBreakStrategy(i);
   }

   public static void setCompoundDrawableTintList(final TextView textView, final ColorStateList colorStateList) {
      textView.setCompoundDrawableTintList(colorStateList);
   }

   public static void setCompoundDrawableTintMode(final TextView textView, final PorterDuff.Mode mode) {
      textView.setCompoundDrawableTintMode(mode);
   }

   /**
    * i takes the hyphenation frequency constants defined in Layout.
    */
   public static void setHyphenationFrequency(final TextView textView, final int i) {
      textView.setHyphenationFrequency(i);
   }
}
