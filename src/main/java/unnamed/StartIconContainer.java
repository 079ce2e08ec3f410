/*
 * Builds the leading part of a text input layout: a horizontal container holding a checkable start
 * icon followed by a prefix text view. The constructor reads styled attributes from
 * attributes.secondary as a TypedArray, covering icon tint, drawable, description, checkability,
 * minimum size, scale type and prefix appearance. setStartIconDrawable toggles the icon's
 * visibility, which drives updatePrefixPadding and updateVisibility. updateVisibility hides the
 * whole container when neither the icon nor the prefix shows, then calls the layout's s. onMeasure
 * re-applies the prefix padding after each measure pass, and measureStartWidth reports the
 * horizontal space taken before the prefix text.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class StartIconContainer extends LinearLayout {
   public final TextInputLayout textInputLayout;
   public final CheckableImageButton startIconView;
   public final AppCompatTextView prefixTextView;
   public CharSequence prefixText;
   public ColorStateList iconTintList;
   public PorterDuff.Mode iconTintMode;
   public View.OnLongClickListener longClickListener;
   public ImageView.ScaleType iconScaleType;
   public int minIconSize;
   public boolean hidePrefix;

   public StartIconContainer(TextInputLayout textInputLayout, ObjectHolder attributes) {
      super(textInputLayout.getContext());
      this.textInputLayout = textInputLayout;
      // The value 8 is GONE, so the container starts hidden until an icon or a prefix appears.
      this.setVisibility(8);
      this.setOrientation(0);
      // The width is wrap content (-2), the height matches the parent (-1), and gravity 8388611 is
      // Gravity.START.
      this.setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
      // The icon is inflated with attachToRoot false, so the constructor adds it itself at the
      // end, ahead of the prefix view.
      this.startIconView = (CheckableImageButton)LayoutInflater.from(this.getContext()).inflate(LayoutResources.design_text_input_start_icon, this, false);
      this.prefixTextView = new AppCompatTextView(this.getContext());
      // In right-to-left layouts the icon's end margin is zeroed.
      if (DialogUtils.isRtl(this.getContext())) {
         ViewGroup.MarginLayoutParams iconParams;
         iconParams = (ViewGroup.MarginLayoutParams)this.startIconView.getLayoutParams();
         iconParams.setMarginEnd(0);
      }

      // Clear the icon's click and long-click listeners
      CheckableImageButton iconView = this.startIconView;
      View.OnLongClickListener previousListener = this.longClickListener;
      iconView.setOnClickListener((View.OnClickListener)null);
      AccessGuard.setLongClick(iconView, previousListener);
      this.longClickListener = null;
      iconView.setOnLongClickListener((View.OnLongClickListener)null);
      AccessGuard.setLongClick(iconView, (View.OnLongClickListener)null);
      TypedArray typedArray = (TypedArray)attributes.secondary;
      // Without this attribute the tint list stays null, and later tint calls receive null.
      if (typedArray.hasValue(ShapeAppearanceStyleable.TextInputLayout_startIconTint)) {
         this.iconTintList = DialogUtils.getColorStateList(this.getContext(), attributes, ShapeAppearanceStyleable.TextInputLayout_startIconTint);
      }

      if (typedArray.hasValue(ShapeAppearanceStyleable.TextInputLayout_startIconTintMode)) {
         // The mode integer defaults to -1 when absent, and null is passed as the fallback mode.
         this.iconTintMode = TintModes.parseTintMode(typedArray.getInt(ShapeAppearanceStyleable.TextInputLayout_startIconTintMode, -1), (PorterDuff.Mode)null);
      }

      // The description and checkable flag are read only when a drawable attribute exists. The
      // checkable flag defaults to true.
      if (typedArray.hasValue(ShapeAppearanceStyleable.TextInputLayout_startIconDrawable)) {
         this.setStartIconDrawable(attributes.getDrawable(ShapeAppearanceStyleable.TextInputLayout_startIconDrawable));
         if (typedArray.hasValue(ShapeAppearanceStyleable.TextInputLayout_startIconContentDescription)) {
            CharSequence description = typedArray.getText(ShapeAppearanceStyleable.TextInputLayout_startIconContentDescription);
            // This compares by reference, so the description is set unless the very same object is
            // already there.
            if (iconView.getContentDescription() != description) {
               iconView.setContentDescription(description);
            }
         }

         boolean checkable = typedArray.getBoolean(ShapeAppearanceStyleable.TextInputLayout_startIconCheckable, true);
         iconView.setCheckable(checkable);
      }

      // The default minimum is the material minimum touch target size.
      int minSize = typedArray.getDimensionPixelSize(ShapeAppearanceStyleable.TextInputLayout_startIconMinSize, this.getResources().getDimensionPixelSize(DimenResources.mtrl_min_touch_target_size));
      if (minSize < 0) {
         throw new IllegalArgumentException("startIconSize cannot be less than 0");
      }
      // minIconSize starts at 0, so a size of 0 skips these calls and leaves the icon's minimum
      // width and height untouched.
      if (minSize != this.minIconSize) {
         this.minIconSize = minSize;
         iconView.setMinimumWidth(minSize);
         iconView.setMinimumHeight(minSize);
      }

      if (typedArray.hasValue(ShapeAppearanceStyleable.TextInputLayout_startIconScaleType)) {
         // A missing value is read as -1 before conversion.
         this.iconScaleType = AccessGuard.toScaleType(typedArray.getInt(ShapeAppearanceStyleable.TextInputLayout_startIconScaleType, -1));
         iconView.setScaleType(this.iconScaleType);
      }

      this.prefixTextView.setVisibility(8);
      this.prefixTextView.setId(IdResources.textinput_prefix_text);
      this.prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
      // Live region 1 is polite, so accessibility services announce prefix changes without
      // interrupting.
      this.prefixTextView.setAccessibilityLiveRegion(1);
      // A resource id of 0 is used when no prefix appearance is styled.
      this.prefixTextView.setTextAppearance(typedArray.getResourceId(ShapeAppearanceStyleable.TextInputLayout_prefixTextAppearance, 0));
      if (typedArray.hasValue(ShapeAppearanceStyleable.TextInputLayout_prefixTextColor)) {
         this.prefixTextView.setTextColor(attributes.getColorStateList(ShapeAppearanceStyleable.TextInputLayout_prefixTextColor));
      }

      CharSequence text = typedArray.getText(ShapeAppearanceStyleable.TextInputLayout_prefixText);
      // Null or empty text is stored as null, so updateVisibility treats it as no prefix, even
      // though setText still receives the raw text.
      this.prefixText = !TextUtils.isEmpty(text) ? text : null;
      this.prefixTextView.setText(text);
      this.updateVisibility();
      // The icon is added before the prefix, so in this horizontal layout the icon always comes
      // first.
      this.addView(this.startIconView);
      this.addView(this.prefixTextView);
   }

   /**
    * Sums the container's start padding, the icon's measured width plus its end margin when
    * visible, and the prefix view's start padding. For example, padding 0, a 48 px icon with
    * margin 0 and prefix padding 0 give 48. With the icon gone and the prefix copying an edit text
    * padding of 16, the result is 16. The result is only meaningful after a measure pass.
    */
   public final int measureStartWidth() {
      int iconWidth = 0;
      CheckableImageButton iconView = this.startIconView;
      if (iconView.getVisibility() == 0) {
         int measuredWidth = iconView.getMeasuredWidth();
         ViewGroup.MarginLayoutParams iconParams = (ViewGroup.MarginLayoutParams)iconView.getLayoutParams();
         iconWidth = measuredWidth + iconParams.getMarginEnd();
      }

      int paddingStart = this.getPaddingStart();
      return paddingStart + iconWidth + this.prefixTextView.getPaddingStart();
   }

   public final void setStartIconVisible(boolean visible) {
      // Acts only when the current VISIBLE state differs from the request, which avoids repeated
      // padding and layout updates. Hiding uses GONE, so the icon frees its space.
      if (this.startIconView.getVisibility() == 0 != visible) {
         int visibility;
         if (visible) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         this.startIconView.setVisibility(visibility);
         this.updatePrefixPadding();
         this.updateVisibility();
      }
   }

   public final void setStartIconDrawable(Drawable drawable) {
      CheckableImageButton iconView = this.startIconView;
      iconView.setImageDrawable(drawable);
      // A non-null drawable is tinted, shown, and then has its tint state refreshed. A null
      // drawable hides the icon and drops its listeners and content description.
      if (drawable != null) {
         ColorStateList tintList = this.iconTintList;
         PorterDuff.Mode tintMode = this.iconTintMode;
         TextInputLayout layout = this.textInputLayout;
         AccessGuard.applyIconTint(layout, iconView, tintList, tintMode);
         this.setStartIconVisible(true);
         ColorStateList currentTintList = this.iconTintList;
         AccessGuard.applyIconTintState(layout, iconView, currentTintList);
      } else {
         this.setStartIconVisible(false);
         View.OnLongClickListener previousListener = this.longClickListener;
         iconView.setOnClickListener((View.OnClickListener)null);
         AccessGuard.setLongClick(iconView, previousListener);
         this.longClickListener = null;
         iconView.setOnLongClickListener((View.OnLongClickListener)null);
         AccessGuard.setLongClick(iconView, (View.OnLongClickListener)null);
         // Clears a leftover description, so accessibility services do not announce an icon that
         // is no longer shown.
         if (iconView.getContentDescription() != null) {
            iconView.setContentDescription((CharSequence)null);
         }
      }

   }

   public final void updatePrefixPadding() {
      // Nothing happens until the layout holds an edit text in e.
      EditText editText = this.textInputLayout.e;
      if (editText != null) {
         AppCompatTextView prefixView = this.prefixTextView;
         int paddingStart;
         // With the icon shown, the prefix sits right after it with no start padding. Otherwise it
         // copies the edit text's start padding, so it starts where typed text would.
         if (this.startIconView.getVisibility() == 0) {
            paddingStart = 0;
         } else {
            paddingStart = editText.getPaddingStart();
         }

         // Top and bottom follow the edit text's compound padding, and the end padding is the
         // fixed prefix-to-text gap.
         int paddingTop = editText.getCompoundPaddingTop();
         int paddingEnd = this.getContext().getResources().getDimensionPixelSize(DimenResources.material_input_text_to_prefix_suffix_padding);
         int paddingBottom = editText.getCompoundPaddingBottom();
         prefixView.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
      }
   }

   public final void updateVisibility() {
      CharSequence text = this.prefixText;
      int prefixVisibility;
      // The prefix shows only when its text is non-null and hidePrefix is false. For example,
      // prefix "USD" with hidePrefix true and no icon hides both the prefix and the container.
      if (text != null && !this.hidePrefix) {
         prefixVisibility = 0;
      } else {
         prefixVisibility = 8;
      }

      int containerVisibility;
      // The container stays visible if either child shows.
      if (this.startIconView.getVisibility() == 0 || prefixVisibility == 0) {
         containerVisibility = 0;
      } else {
         containerVisibility = 8;
      }

      this.setVisibility(containerVisibility);
      this.prefixTextView.setVisibility(prefixVisibility);
      this.textInputLayout.s();
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Recomputed after every measure pass, so the prefix follows changes in the edit text's
      // padding.
      this.updatePrefixPadding();
   }
}
