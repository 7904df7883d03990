/*
 * Supplies a chip's outline, used for its shadow and clipping, by copying the outline of the
 * chip's drawable; with no drawable the outline is made fully transparent.
 */
package app.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
   public final Chip chip;

   public ChipOutlineProvider(Chip chip) {
      this.chip = chip;
   }

   @Override
   @TargetApi(Build.VERSION_CODES.LOLLIPOP)
   public final void getOutline(View view, Outline outline) {
      android.graphics.drawable.Drawable drawable = this.chip.getChipDrawable();
      if (drawable != null) {
         drawable.getOutline(outline);
      } else {
         // Alpha zero keeps an outline with no shape from casting a shadow.
         outline.setAlpha(0.0F);
      }

   }
}
