/*
 * Forwards a chip's checked-state changes to two listeners held by the chip. For the one in field
 * o, a checked chip is passed to a on the object in its a field, and an unchecked one is passed to
 * e together with that object's e field. A true result from either call is followed by a call to
 * d.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.i_2;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public final Chip chip;

   public ChipCheckedListener(Chip chip) {
      this.chip = chip;
   }

   // Notifies the chip's internal group listener first, then the user-set listener.
   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      Chip checkedChip = this.chip;
      i_2.a_2<Chip> internalListener = checkedChip.o;
      if (internalListener != null) {
         // The cast through Object compiles whatever o's declared type is, and throws
         // ClassCastException at run time if o holds any other type.
         com.google.android.material.internal.a_2 groupListener = (com.google.android.material.internal.a_2) (Object) internalListener;
         if (isChecked) {
            if (groupListener.a.a(checkedChip)) {
               groupListener.a.d();
            }
         } else {
            com.google.android.material.internal.b_2 group = groupListener.a;
            if (group.e(checkedChip, group.e)) {
               groupListener.a.d();
            }
         }
      }
      CompoundButton.OnCheckedChangeListener listener = this.chip.n;
      // Reached on every change, whether or not o is set.
      if (listener != null) {
         listener.onCheckedChanged(button, isChecked);
      }
   }
}
