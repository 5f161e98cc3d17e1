package unnamed;

/**
 * Toggle button whose checked state flips on each pressed action and is drawn by the current style
 * renderer.
 */
public final class CheckBox extends IconButton {
   private boolean checked;

   public CheckBox(String label) {
      this(label, null);
   }

   public CheckBox() {
      this("");
   }

   private CheckBox(String label, Bitmap icon) {
      super(label, icon);
      this.checked = false;
      // Every check box takes the "CheckBox" style.
      this.setStyleName("CheckBox");
   }

   public final boolean isChecked() {
      return this.checked;
   }

   /**
    * Notifies listeners even if the value is unchanged.
    */
   public final void setChecked(boolean checked) {
      this.checked = checked;
      this.repaint();
   }

   final void deactivate() {
      // Toggles only while pressed, before the parent runs its own action handling.
      if(this.hasFocus()) {
         this.checked = !this.checked;
      }

      super.deactivate();
   }

   public final void paint(Graphics graphics) {
      StyleRegistry.getInstance().getRenderer().paintCheckBox(graphics, this);
   }

   protected final Dimension calcPreferredSize() {
      return StyleRegistry.getInstance().getRenderer().computeCheckBoxSize(this);
   }

   protected final String describe() {
      return (new StringBuffer()).append(super.describe()).append(", selected = ").append(this.checked).toString();
   }

   final int computeAvailableWidth() {
      Renderer renderer;
      if((renderer = StyleRegistry.getInstance().getRenderer()) instanceof ElementRenderer) {
         // icons is always null, so the icon branch never runs and the width always subtracts
         // the height and the gap.
         Object[] icons = null;
         if(icons != null) {
            int index;
            if(this.checked) {
               index = 1;
            } else {
               index = 0;
            }

            return super.computeAvailableWidth() - ((Bitmap)icons[index]).getWidth();
         }
      }

      // Width is reduced by the height plus the gap from the parent's computed width.
      return super.computeAvailableWidth() - (this.getHeight() + this.getGap());
   }
}
