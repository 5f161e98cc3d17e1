/*
 * Paints and measures simple widgets: plain labels, icon buttons, check boxes, a list-backed
 * compound widget that shows only its selected entry beside a drop arrow, multi-line text areas
 * and single-line text fields with a cursor and an input-mode indicator. Each paint method first
 * calls the inherited paintComponent, then lays out its own content; the label paths all meet in
 * paintLabelContent, which places icon and text and hands the text to drawText. The compute
 * methods measure with the same paddings, gaps and positions that painting uses, so preferred
 * sizes match what is drawn. A label's scroll offset is shared state: focusGained starts its
 * timer, and drawText reads and rewrites the offset on each paint. Every translate, clip and color
 * change made while painting is undone before the method returns.
 */
package unnamed;

/**
 * Rendering service for rendering simple UI elements (labels, buttons, etc).
 */
public final class ElementRenderer extends Renderer implements FocusListener {

  private Bitmap[] icons;
  private Bitmap icon;
  private boolean enabled = true;

  public ElementRenderer() {
    icons = null;
    icon = null;
  }

  /**
   * Only Label instances are handed back through their accept method with this renderer; any other
   * component, or any component while enabled is false, is ignored.
   */
  public final void visit(Component comp) {
    if (enabled && (comp instanceof Label)) {
      Label l = (Label) comp;
      l.accept(this);
    }

  }

  /**
   * Draws with the icon chosen by the button's resolveIcon and reserves no extra left space for a
   * state mark.
   */
  public final void paintBox(Graphics g, IconButton label) {
    Bitmap icn = label.resolveIcon();
    paintLabelContent(g, label, icn, null, 0);
  }

  /**
   * The label must really be a CheckBox, because the checked state is read through a cast further
   * down. The text is laid out with a left space one font height wide, and the box is then drawn
   * inside that space.
   */
  public final void paintCheckBox(Graphics g, IconButton label) {
    CellStyle s = label.getStyle();

    int height = label.getStyle().getFont().getHeight();

    paintLabelContent(g, label, label.resolveIcon(), null, height);
    g.setColor(s.getFgColor());
    int bgc = s.getBgColor();
    // The box is 12/16 of the font height; with a 16 pixel font it is 12 pixels wide.
    int width = scaleCoordinate(12.0f, 16.0f, height);
    int labelX = label.getX();
    int boxX, boxY;
    if (label.isMirrored()) {
      boxX = labelX + label.getWidth() - s.getPaddingOriented(label.isMirrored(), 1) - width;
    } else {
      boxX = labelX + s.getPaddingOriented(label.isMirrored(), 1);
    }
    int padding = s.getPaddingOriented(false, 0);
    int borders = s.getPaddingOriented(false, 0);
    int borderb = s.getPaddingOriented(false, 2);
    // Centers the box vertically inside the padded area. With y 10, top and bottom padding 2,
    // height 24 and font height 16, boxY is 10 + 2 + 20 / 2 - 8 = 14. The top padding is read
    // twice, as padding and as borders.
    boxY = label.getY() + padding + (label.getHeight() - borders - borderb) / 2 - height / 2;
    // All box and tick coordinates below are relative to the box origin; the matching translate at
    // the end of the method restores the origin.
    g.translate(boxX, boxY);
    int x = scaleCoordinate(1.04f, 16.0f, height);
    int y = scaleCoordinate(4.0f, 16.0f, height);
    int ty = scaleCoordinate(12.0f, 16.0f, height);
    // The bevel is drawn inset by one pixel, then the rounded box is outlined around it at full size.
    g.fillGradient(bgc, shadeColor(bgc), x + 1, y + 1, width - 2, ty - 1, false);
    g.drawRoundRect(x, y, width, ty, 5, 5);

    // The tick is drawn twice: a dark copy one pixel lower as a shadow, then the saved foreground
    // color at the normal place. The two vertical translates cancel out.
    if (((CheckBox) label).isChecked()) {
      int fg = g.getColor();
      g.setColor(0x111111);
      g.translate(0, 1);
      paintArrow(g, height, height);
      g.setColor(fg);
      g.translate(0, -1);
      paintArrow(g, height, height);

    }
    g.translate(-boxX, -boxY);
  }

  /**
   * Fills two triangles that share a vertical edge at the same x, which together form the tick.
   * The second triangle reuses that edge and only swaps its first point for one at the top right
   * of the grid.
   */
  private static void paintArrow(Graphics g, int w, int h) {
    int x0 = scaleCoordinate(2.0450494f ,16.0f, w);
    int y0 = scaleCoordinate(9.422772f, 16.0f, h);
    int x1 = scaleCoordinate(5.8675723f ,16.0f, w);
    int y1 = scaleCoordinate(13.921746f ,16.0f, h);
    int x2 = scaleCoordinate(5.8675723f ,16.0f, w);
    int y2 = scaleCoordinate(11.0f, 16.0f, h);
    g.fillPolygon(x0, y0, x1, y1, x2, y2);
    x0 = scaleCoordinate(14.38995f ,16.0f, w);
    y0 = scaleCoordinate(0.0f, 16.0f, h);
    g.fillPolygon(x0, y0, x1, y1, x2, y2);
  }

  // scales a coordinate given on a 16 unit grid to the given size, rounding to nearest
  private static int scaleCoordinate(float value, float baseSize, int size) {
    // The baseSize argument is not read; the grid is always 16. For value 12 and size 20 the
    // result is 15, and for value 4 it is 5.
    float ty = value / 16.0f * size;
    int i = (int)ty;
    // A fraction of exactly 0.5 does not round up, so 8 / 16 * 17 = 8.5 gives 8.
    if (ty - i > 0.5f) i++;
    return i;
  }

  public final void paintLabel(Graphics g, Label l) {
    Bitmap icon = l.getIcon();
    paintLabelContent(g, l, icon, null, 0);
  }

  /**
   * Paints only the selected model entry, using the component that the item's renderer returns,
   * then draws a box holding a down-pointing triangle on the right edge, or on the left edge when
   * mirrored.
   */
  public final void paintCompound(Graphics g, ItemList item) {
    CellStyle style = item.getStyle();
    int left = style.getPaddingOriented(item.isMirrored(), 1);
    int right = style.getPaddingOriented(item.isMirrored(), 3);

    paintComponent( g, item );
    
    ListModel model = item.getModel();
    ItemRenderer render = item.getRenderer();
    Object obj = model.getItem(model.getSelectedIndex());
    int width = style.getFont().getHeight();

    // The arrow box is one font height wide. When mirrored it sits on the left, so the entry
    // starts that much further right.
    int ix = item.getX() + style.getPaddingOriented(false, 0);
    if (item.isMirrored()) {
      ix = ix + width;
    }
    // For an empty model nothing is painted as the entry, but the arrow box is still drawn.
    if (model.size() > 0) {
      Component comp = render.getComponent( obj, model.getSelectedIndex(), item.hasFocus() );
      comp.setX( ix );
      comp.setY( item.getY() + style.getPaddingOriented(false, 0) );
      // The entry width leaves room for the arrow box and for the right padding twice plus the
      // left padding.
      comp.setWidth( item.getWidth() - width - right * 2 - left );
      comp.setHeight( item.getHeight() - style.getPaddingOriented(false, 0) - style.getPaddingOriented(false, 2 ) );
      comp.paint(g);
    }

    g.setColor(style.getBgColor());
    int ty = item.getY();
    int h = item.getHeight();

    // The box is two pixels wider than the font height, which is the same arrow width that
    // computeCompoundSize adds for this layout.
    int sz = width+2;
    int x;
    if (item.isMirrored()) {
      x = item.getX() + left;
    } else {
      x = item.getX() + (item.getWidth() - width - right - 2);
    }
    int color = g.getColor();
    int dark = shadeColor(color);
    // The box is filled with a gradient from the background color to its shadeColor shade, then
    // outlined in the background color.
    g.fillGradient(g.getColor(), dark, x, ty, sz, h, false);
    g.setColor(color);
    g.drawRect(x, ty, sz, h - 1);
    // The triangle is scaled to the inside of the outline, one pixel smaller in each direction.
    sz -= 1;
    h -= 1;
    // As with the check box tick, a dark copy one pixel down and right acts as a shadow.
    // Translating back by one draws the foreground copy at the box origin, and the final translate
    // returns the origin to where it started.
    g.translate(x + 1, ty + 1);
    g.setColor(0x111111);
    int x0 = scaleCoordinate(2.5652082f, 16.0f, sz);
    int y0 = scaleCoordinate(4.4753666f, 16.0f, h);
    int x1 = scaleCoordinate(8.287269f, 16.0f, sz);
    int y1 = scaleCoordinate(10.0f, 16.0f, h);
    int x2 = scaleCoordinate(13.516078f, 16.0f, sz);
    int y2 = y0;
    g.fillPolygon(x0, y0, x1, y1, x2, y2);
    g.translate(-1, -1);
    g.setColor(style.getFgColor());
    g.fillPolygon(x0, y0, x1, y1, x2, y2);
    g.translate(-x, -ty);
  }

  // halves bright colors, doubles dark ones
  private static int shadeColor( int color ) {
    // Alpha bits are dropped. If all three channels are above 128 each one is halved, so 0xFFFFFF
    // becomes 0x7F7F7F. Otherwise each channel is doubled and capped at 0xFF, so 0x404040 becomes
    // 0x808080 and 0xFF2000 becomes 0xFF4000.
    int R = (color>>16) & 0xFF;
    int G = (color>>8 ) & 0xFF;
    int B = (color )    & 0xFF;

    if ( R > 128 && G > 128 && B > 128 ) {
      R = Math.max(R>>1,0);
      G = Math.max(G>>1,0);
      B = Math.max(B>>1,0);
    } else {
      // Doubling black would leave it black, so a fixed dark grey is returned instead.
      if ( color == 0 ) {
        return 0x222222;
      }
      R = Math.min(R<<1,0xFF);
      G = Math.min(G<<1,0xFF);
      B = Math.min(B<<1,0xFF);
    }
    return ((R<<16)&0xFF0000)|((G<<8)&0xFF00)|(B&0xFF);
  }

  /**
   * Draws each line of the area at its stacked position, skipping lines outside the current clip.
   * Only the constraint bit tested below masks text here; the last-character option used by text
   * fields is not applied.
   */
  public final void paintTextArea(Graphics g, TextArea lbl) {
    paintComponent( g, lbl );
    int count = lbl.getLineCount();

    int clipX = g.getClipX();
    int clipY = g.getClipY();
    int clipWidth = g.getClipWidth();
    int clipHeight = g.getClipHeight();
    Font font = lbl.getStyle().getFont();
    int fontHeight = font.getHeight();
    int align = lbl.getAlign();
    int left = lbl.getStyle().getPaddingOriented(lbl.isMirrored(),1);
    int right = lbl.getStyle().getPaddingOriented(lbl.isMirrored(),3);
    int padt = lbl.getStyle().getPaddingOriented(false,0);
    boolean drawn = false;

    for (int i = 0; i < count; i++) {
      int x = lbl.getX() + left;
      int y = lbl.getY() + padt + (lbl.getSpacing() + fontHeight) * i;
      // The test rectangle uses the full label width starting after the left padding.
      if (intersects(x, y, lbl.getWidth(), fontHeight, clipX, clipY, clipWidth, clipHeight)) {
        String text = lbl.getLine(i);
        String shown = "";
        // masked input: every character shown as an asterisk
        if ((lbl.getConstraint() & 0x10000) != 0) {
          for (int strIdx = 0; strIdx < text.length(); strIdx++) {
            shown = shown + "*";
          }
        } else {
          shown = text;
        }
        // 3 puts the line against the right padding, 4 centers it between the paddings, and any
        // other value keeps it at the left padding.
        switch (align) {
          case 3:
            x = (lbl.getX() + lbl.getWidth() - right - font.measureText(shown));
            break;
          case 4:
            x += (lbl.getWidth()-left-right - font.measureText(shown)) / 2;
            break;
          default:
            break;
        }
        g.drawString(shown, x, y);
        drawn = true;
      } else if (drawn) {
        return;
      }
    }
  }

  /**
   * Measures with the largest of the plain, default and active icons, so the size does not change
   * when the button switches icons.
   */
  public final Dimension computeBoxSize(IconButton label) {
    return computeSizeWithIcons(label,
        new Bitmap[]{ label.getIcon(), label.getDefaultIcon(), label.getActiveIcon() }, null);
  }

  /**
   * Adds one font height plus the gap for the box that paintCheckBox draws in front of the text,
   * and keeps the height at least one font height so the box fits.
   */
  public final Dimension computeCheckBoxSize(IconButton label) {
    Dimension size = computeSizeWithIcons(label,
        new Bitmap[]{ label.getIcon(), label.getDefaultIcon(), label.getActiveIcon() }, null);
    int fontHeight = label.getStyle().getFont().getHeight();
    size.setHeight(Math.max(fontHeight, size.getHeight()));
    size.setWidth(size.getWidth() + fontHeight + label.getGap());
    return size;
  }

  /**
   * Only the label's own icon is measured.
   */
  public final Dimension computeLabelSize(Label l) {
    return computeSizeWithIcons(l, new Bitmap[]{ l.getIcon() }, null);
  }

  /**
   * Size is the largest icon box plus the text, stacked for positions 0 and 2 and placed side by
   * side for 1 and 3. The gap is added only when the first bitmap and the text are both present.
   * Paddings are added only on a non-zero axis, so an empty label measures 0x0.
   */
  private static Dimension computeSizeWithIcons(Label l, Bitmap[] bitmaps, Bitmap icon2) {
    // Example for mode 1 with a 16 by 16 icon, text 40 wide, font height 12, gap 4 and padding 2
    // on each side: the width is 16 + 40 + 4 + 4 = 64 and the height is 16 + 4 = 20. In mode 0 the
    // width is 40 + 4 = 44 and the height is 16 + 12 + 4 + 4 = 36.
    int width = 0;
    int height = 0;
    CellStyle style = l.getStyle();
    int gap = l.getGap();

    for (int i = 0; i < bitmaps.length; i++) {
      Bitmap bmp = bitmaps[i];
      if (bmp != null) {
        width = Math.max(width, bmp.getWidth());
        height = Math.max(height, bmp.getHeight());
      }
    }
    String text = l.getText();
    Font font = style.getFont();
    // A style without a font is reported on standard output, and measuring goes on with the
    // default font instead of failing.
    if ( font == null ) {
      System.out.println("Missing font for " + l);
      font = Font.getDefault();
    }

    // Modes outside 0 to 3 add nothing for the text, so only the icons and paddings count.
    if (text != null && text.length() > 0) {
      switch (l.getMode()) {
        case 0:
        case 2:
          width = Math.max(width, font.measureText(text));
          height += font.getHeight();
          break;
        case 1:
        case 3:
          width += font.measureText(text);
          height = Math.max(height, font.getHeight());
          break;
        default:
          break;
      }
    }
    if (icon2 != null) {
      width += icon2.getWidth() + gap;
      height = Math.max(height, icon2.getHeight());
    }
    if (bitmaps[0] != null && text != null && text.length() > 0) {
      switch (l.getMode()) {
        case 0:
        case 2:
          height += gap;
          break;
        case 1:
        case 3:
          width += gap;
          break;
        default:
          break;
      }
    }
    if (height != 0){
      height += style.getPaddingOriented(false,0) + style.getPaddingOriented(false,2);
    }
    if (width != 0) {
      width += style.getPaddingOriented(l.isMirrored(),3) + style.getPaddingOriented(l.isMirrored(),1);
    }

    return new Dimension(width, height);
  }

  /**
   * Returns the widget's preferred size from cell sizes taken from the renderer. The selected cell
   * is measured apart from the others, because the renderer may return a larger component for a
   * selected entry.
   */
  public final Dimension computeCompoundSize(ItemList item) {
    int width = 0;
    int height = 0;
    ListModel model = item.getModel();
    int count = Math.max(model.size(), 0);
    Object prototype = null;
    CellStyle cellStyle = null;
    CellStyle selectedStyle;
    int selectedHeight;
    int selectedWidth;
    if (prototype != null) {
      ItemRenderer render = item.getRenderer();
      Component comp = render.getComponent(prototype, 0, false);
      height = comp.getPreferredHeight();
      width = comp.getPreferredWidth();
      cellStyle = comp.getStyle();
      Component selected = render.getComponent(prototype, 0, true);
      selectedStyle = selected.getStyle();
      selectedHeight = Math.max(height, selected.getPreferredHeight());
      selectedWidth = Math.max(width, selected.getPreferredWidth());
    } else {
      // measure at most the first five entries
      int sampled = Math.min(5, count);
      Object fallback = null;
      if (model.size() > 0 && fallback == null) {
        fallback = model.getItem(0);
      }
      ItemRenderer render = item.getRenderer();
      for (int i = 0; i < sampled; i++) {
        Object value;
        if (i < model.size()) {
          value = model.getItem(i);
        } else {
          value = fallback;
        }
        Component comp = render.getComponent(value, i, false);
        cellStyle = comp.getStyle();
        height = Math.max(height, comp.getPreferredHeight());
        width = Math.max(width, comp.getPreferredWidth());
      }
      selectedStyle = cellStyle;
      selectedHeight = height;
      selectedWidth = width;
      if (model.size() > 0) {
        Component comp = render.getComponent(model.getItem(0), 0, true);
        selectedHeight = Math.max(height, comp.getPreferredHeight());
        selectedWidth = Math.max(width, comp.getPreferredWidth());
        selectedStyle = comp.getStyle();
      }
    }
    // Cell margins are added only when at least one cell was measured; with no entries cellStyle
    // stays null.
    if (cellStyle != null) {
      selectedWidth += selectedStyle.getMarginOriented(false, 1) + selectedStyle.getMarginOriented(false, 3);
      selectedHeight += selectedStyle.getMarginOriented(false, 0) + selectedStyle.getMarginOriented(false, 2);
      width += cellStyle.getMarginOriented(false, 1) + cellStyle.getMarginOriented(false, 3);
      height += cellStyle.getMarginOriented(false, 0) + cellStyle.getMarginOriented(false, 2);
    }
    CellStyle style = item.getStyle();
    int verticalInsets = style.getPaddingOriented(false, 0) + style.getPaddingOriented(false, 2);
    int horizontalInsets = style.getPaddingOriented(false, 3) + style.getPaddingOriented(false, 1);
    // An empty model measures as the widget's own paddings only.
    if (count == 0) {
      return new Dimension(horizontalInsets, verticalInsets);
    }
    // Orientations above 1 show a single selected cell beside the arrow box, so the size is that
    // cell plus the arrow width of font height plus 2, plus the paddings.
    if (item.getOrientation() > 1) {
      int arrowWidth = item.getStyle().getFont().getHeight() + 2;
      return new Dimension(arrowWidth + selectedWidth + horizontalInsets, selectedHeight + verticalInsets);
    }
    // Orientation 0 stacks every entry vertically: one selected cell plus count - 1 plain cells,
    // each followed by the item gap. With 4 entries, plain height 20, selected height 24, gap 2
    // and vertical insets 4 this gives 24 + 22 * 3 + 4 = 94.
    if (item.getOrientation() == 0) {
      return new Dimension(selectedWidth + horizontalInsets,
          selectedHeight + (height + item.getItemGap()) * (count - 1) + verticalInsets);
    }
    // Any other orientation lays the entries out side by side in the same way, along the width.
    return new Dimension(selectedWidth + (width + item.getItemGap()) * (count - 1) + horizontalInsets,
        selectedHeight + verticalInsets);
  }

  /**
   * useRows chooses between the configured row count and the current number of lines, so the
   * height can follow the text or stay fixed.
   */
  public final Dimension computeTextSize(TextArea lbl, boolean useRows) {
    Font font = lbl.getStyle().getFont();
    int width;
    // Sizing mode 1 measures the actual text. Any other mode uses the column count times the width
    // of the widest character.
    if (lbl.getSizingMode() == 1) {
      width = font.measureText(lbl.getText());
    } else {
      width = font.measureChar(TextArea.getWidestChar()) * lbl.getColumns();
    }
    int lines;
    if (useRows) {
      lines = lbl.getRows();
    } else {
      lines = lbl.getLineCount();
    }
    // Each line gets two pixels above the font height, so three rows with a 14 pixel font are 48
    // pixels high. The max below never exceeds this value for a non-negative line count.
    int height = (font.getHeight() + 2) * lines;
    int columns = lbl.getColumns();
    String sample = "";
    for (int i = 0; i < columns; i++) {
      sample = sample + TextArea.getWidestChar();
    }
    // A string of columns widest characters is measured as a whole as well, and the larger width
    // is kept.
    if (columns > 0) {
      width = Math.max(width, font.measureText(sample));
    }
    int max = Math.max(height, lines * font.getHeight());
    return new Dimension(width + lbl.getStyle().getPaddingOriented(false, 3) + lbl.getStyle().getPaddingOriented(false, 1),
        max + lbl.getStyle().getPaddingOriented(false, 0) + lbl.getStyle().getPaddingOriented(false, 2));
  }

  // swaps left and right positions for mirrored components
  private static int mirrorAlignment(Component comp, int align) {
    // Only 1 and 3 are swapped; every other value, including 4, is returned unchanged.
    if (comp.isMirrored()) {
      switch (align) {
        case 1:
          return 3;
        case 3:
          return 1;
        default:
          break;
      }
    }
    return align;
  }

  /**
   * Lays out an optional icon and the text inside the label's padded area, then draws them.
   * Alignment moves the block horizontally and always centers it vertically, and the text position
   * (mode) sets the order: text above the icon for 0, text then icon for 1, icon above text for 2,
   * icon then text for 3. iconSpace is kept free at the left for a check box or state mark.
   */
  private void paintLabelContent(Graphics g, Label l, Bitmap icon, Bitmap stateIcon, int iconSpace) {
    paintComponent(g, l);
    int gap = l.getGap();
    String text = l.getText();
    CellStyle style = l.getStyle();
    int left = style.getPaddingOriented(l.isMirrored(), 1);
    int right = style.getPaddingOriented(l.isMirrored(), 3);
    Font font = style.getFont();
    // Empty text counts as zero height, so an icon-only label is centered on the icon alone.
    int fontHeight = 0;
    if (text == null) {
      text = "";
    }
    if (text.length() > 0) {
      fontHeight = font.getHeight();
    }
    // A state icon replaces the caller's iconSpace with its own width plus the gap, and is drawn
    // centered vertically at the left, or at the right when mirrored.
    if (stateIcon != null) {
      int stateWidth = stateIcon.getWidth();
      int stateY = l.getY() + l.getStyle().getPaddingOriented(false, 0)
          + (l.getHeight() - l.getStyle().getPaddingOriented(false, 0) - l.getStyle().getPaddingOriented(false, 2)) / 2
          - stateWidth / 2;
      iconSpace = stateWidth + gap;
      int lx = l.getX();
      int stateX;
      if (l.isMirrored()) {
        stateX = lx + l.getWidth() - style.getPaddingOriented(l.isMirrored(), 1) - stateIcon.getWidth();
      } else {
        stateX = lx + style.getPaddingOriented(l.isMirrored(), 1);
      }
      g.drawImage(stateIcon, stateX, stateY);
    }
    // Both alignment and mode go through mirrorAlignment, so in a mirrored label 1 and 3 trade
    // places.
    int x = l.getX() + l.getStyle().getPaddingOriented(l.isMirrored(), 1) + iconSpace;
    int y = l.getY() + l.getStyle().getPaddingOriented(false, 0);
    // For alignment 1 only y is centered; x stays at the left padding plus iconSpace.
    int halign = mirrorAlignment(l, l.getAlignment());
    int textPos = mirrorAlignment(l, l.getMode());
    if (halign == 1) {
      switch (textPos) {
        case 0:
        case 2:
          y += (l.getHeight()
              - (l.getStyle().getPaddingOriented(false, 0) + l.getStyle().getPaddingOriented(false, 2)
                  + (icon != null ? icon.getHeight() + gap : 0) + fontHeight)) / 2;
          break;
        case 1:
        case 3:
          y += (l.getHeight()
              - (l.getStyle().getPaddingOriented(false, 0) + l.getStyle().getPaddingOriented(false, 2)
                  + Math.max(icon != null ? icon.getHeight() : 0, fontHeight))) / 2;
          break;
        default:
          break;
      }
    } else if (halign == 4) {
      switch (textPos) {
        case 0:
        case 2:
          // Centers the wider of icon and text in the space that is left. With width 100, paddings
          // 2, no iconSpace, text 40 wide and no icon, x moves 28 pixels right of the left
          // padding. The max keeps content that is too wide from starting left of the padding.
          x = Math.max(x + (l.getWidth()
              - (iconSpace + left + right + Math.max(icon != null ? icon.getWidth() : 0, font.measureText(text)))) / 2,
              l.getX() + left + iconSpace);
          y += (l.getHeight() - (style.getPaddingOriented(false, 0) + style.getPaddingOriented(false, 2)
              + (icon != null ? icon.getHeight() + gap : 0) + fontHeight)) / 2;
          break;
        case 1:
        case 3:
          x = Math.max(x + (l.getWidth()
              - (iconSpace + left + right + (icon != null ? icon.getWidth() + gap : 0) + font.measureText(text))) / 2,
              l.getX() + left + iconSpace);
          y += (l.getHeight() - (style.getPaddingOriented(false, 0) + style.getPaddingOriented(false, 2)
              + Math.max(icon != null ? icon.getHeight() : 0, fontHeight))) / 2;
          break;
        default:
          break;
      }
    } else if (halign == 3) {
      switch (textPos) {
        case 0:
        case 2:
          // Pushes the content against the right padding, but never further left than the left
          // padding plus iconSpace.
          x = Math.max(l.getX() + l.getWidth() - right
              - Math.max(icon != null ? icon.getWidth() : 0, font.measureText(text)),
              l.getX() + left + iconSpace);
          y += (l.getHeight() - (style.getPaddingOriented(false, 0) + style.getPaddingOriented(false, 2)
              + (icon != null ? icon.getHeight() + gap : 0) + fontHeight)) / 2;
          break;
        case 1:
        case 3:
          {
            int end = l.getX() + l.getWidth() - right
                - ((icon != null ? icon.getWidth() + gap : 0) + font.measureText(text));
            // When mirrored, iconSpace is taken from the right end instead of being reserved at
            // the left.
            if (l.isMirrored()) {
              x = Math.max(end - iconSpace, l.getX() + left);
            } else {
              x = Math.max(end, l.getX() + left + iconSpace);
            }
            y += (l.getHeight() - (style.getPaddingOriented(false, 0) + style.getPaddingOriented(false, 2)
                + Math.max(icon != null ? icon.getHeight() : 0, fontHeight))) / 2;
            break;
          }
        default:
          break;
      }
    }
    // Text may use the width between the paddings, minus the icon's width when the icon sits
    // beside the text, minus iconSpace or the state icon's width. This value limits clipping and
    // truncation in drawText.
    int available = l.getWidth() - style.getPaddingOriented(false, 3) - style.getPaddingOriented(false, 1);
    if (icon != null && (textPos == 3 || textPos == 1)) {
      available -= icon.getWidth();
    }
    int textSpace;
    if (stateIcon != null) {
      textSpace = available - stateIcon.getWidth();
    } else {
      textSpace = available - iconSpace;
    }
    // Without an icon the text is drawn alone at the computed point.
    if (icon == null) {
      drawText(g, l, text, x, y, textSpace);
      return;
    }
    int textWidth = l.getStyle().getFont().measureText(text);
    int iconWidth = icon.getWidth();
    int iconHeight = icon.getHeight();
    switch (textPos) {
      case 0:
        {
          // When the icon is wider, the text is centered above it; otherwise the icon is centered
          // under the visible part of the text, which is at most textSpace wide.
          if (iconWidth > textWidth) {
            drawText(g, l, text, x + (iconWidth - textWidth) / 2, y, textSpace);
            g.drawImage(icon, x, y + fontHeight + gap);
            return;
          }
          int offset = (Math.min(textWidth, textSpace) - iconWidth) / 2;
          drawText(g, l, text, x, y, textSpace);
          g.drawImage(icon, x + offset, y + fontHeight + gap);
          break;
        }
      case 1:
        {
          // drawText returns the width it actually used, so the icon is placed directly after the
          // possibly clipped text plus the gap. A taller icon leaves vertical text placement to
          // drawAlignedText.
          if (iconHeight > fontHeight) {
            g.drawImage(icon, x + drawAlignedText(g, l, text, x, y, (iconHeight - fontHeight) / 2, iconHeight,
                textSpace, fontHeight, iconSpace) + gap, y);
            return;
          }
          int offset = (fontHeight - iconHeight) / 2;
          g.drawImage(icon, x + drawText(g, l, text, x, y, textSpace) + gap, y + offset);
          return;
        }
      case 2:
        {
          // Same centering rule as mode 0 with the order reversed: the icon on top, the text one
          // icon height plus the gap lower.
          if (iconWidth > textWidth) {
            int offset = (iconWidth - textWidth) / 2;
            g.drawImage(icon, x, y);
            drawText(g, l, text, x + offset, y + iconHeight + gap, textSpace);
            return;
          }
          g.drawImage(icon, x + (Math.min(textWidth, textSpace) - iconWidth) / 2, y);
          drawText(g, l, text, x, y + iconHeight + gap, textSpace);
          return;
        }
      case 3:
        {
          // For a taller icon the text is placed next to it according to the label's vertical
          // alignment; otherwise the icon is centered on the text's height.
          if (iconHeight > fontHeight) {
            int offset = (iconHeight - fontHeight) / 2;
            g.drawImage(icon, x, y);
            drawAlignedText(g, l, text, x + iconWidth + gap, y, offset, iconHeight, textSpace, fontHeight, iconSpace);
            return;
          }
          g.drawImage(icon, x, y + (fontHeight - iconHeight) / 2);
          drawText(g, l, text, x + iconWidth + gap, y, textSpace);
          return;
        }
      default:
        break;
    }
  }

  /**
   * Vertical alignment 0 keeps the text at the top of the icon, 4 centers it on the icon's height,
   * and any other value uses the precomputed centerOffset. With icon height 32 and font height 15,
   * alignment 4 shifts the text by 16 - 7 = 9, and the default case by 17 / 2 = 8.
   */
  private int drawAlignedText(Graphics g, Label l, String text, int x, int y, int centerOffset, int iconHeight,
      int textSpace, int fontHeight, int iconSpace) {
    switch (l.getVerticalAlignment()) {
      case 0:
        return drawText(g, l, text, x, y, textSpace);
      case 4:
        return drawText(g, l, text, x, y + iconHeight / 2 - fontHeight / 2, textSpace);
      default:
        return drawText(g, l, text, x, y + centerOffset, textSpace);
    }
  }

  // draws the text clipped to the given space, returns the width used
  private int drawText(Graphics g, Label l, String text, int x, int y, int textSpace) {
    // Returns the width the text takes, at most textSpace, so callers can place an icon right
    // after it. The label's offset is added to x, which moves ticking text.
    CellStyle style = l.getStyle();
    int clipX = g.getClipX();
    int clipY = g.getClipY();
    int clipWidth = g.getClipWidth();
    int clipHeight = g.getClipHeight();
    // Only the horizontal range is narrowed; the current clip's vertical range is kept, and the
    // original clip is restored before returning.
    g.clipRect(x, clipY, textSpace, clipHeight);
    // While the ticker runs the offset wraps around. Once it is larger than the space it is reset
    // to x minus the label's x minus the text width, and once the text is fully to the left of its
    // start it is reset to textSpace.
    if (l.isTimerRunning()) {
      if (l.getOffset() > 0) {
        if (l.getOffset() > textSpace) {
          l.setOffset(x - l.getX() - style.getFont().measureText(text));
        }
      } else if (l.getOffset() + style.getFont().measureText(text) < 0) {
        l.setOffset(textSpace);
      }
    }
    Font font = l.getStyle().getFont();
    int textWidth;
    // Truncation applies only when the text is wider than a positive space and the ticker is not
    // running, or the label is mirrored.
    if ((!l.isTimerRunning() || l.isMirrored()) && (textWidth = font.measureText(text)) > textSpace && textSpace > 0) {
      // Mirrored text is shifted so its end stays at the right of the space. When not ticking and
      // visible, an ellipsis is drawn at the left and the clip is narrowed to the area after it.
      if (l.isMirrored()) {
        if (!l.isTimerRunning() && l.isVisible()) {
          String points = "...";
          int pointsWidth = font.measureText(points);
          g.drawString(points, l.getOffset() + x, y);
          g.clipRect(pointsWidth + l.getOffset() + x, y, textSpace - pointsWidth, font.getHeight());
        }
        x = x - textWidth + textSpace;
      } else if (l.isVisible()) {
        // Grows a prefix until prefix plus ellipsis no longer fits, then keeps one character
        // fewer. With 10 pixel characters, an ellipsis 9 wide and space 40, the prefix reaches
        // "abcd" at 49, so "abcdef" is drawn as "abc..." 39 wide.
        String points = "...";
        int index = 1;
        String sub = text.substring(0, 1);
        int pointsWidth = font.measureText(points);
        for (; font.measureText(sub) + pointsWidth < textSpace; sub = text.substring(0, index)) {
          index++;
          if (index >= text.length()) {
            break;
          }
        }
        text = text.substring(0, index - 1) + points;
      }
    }
    g.drawString(text, l.getOffset() + x, y);
    // The width returned is capped at textSpace even when the text was not truncated.
    int drawn = Math.min(font.measureText(text), textSpace);
    g.setClip(clipX, clipY, clipWidth, clipHeight);
    return drawn;
  }

  public final Dimension getCompoundSize(ItemList item) {
    return computeCompoundSize(item);
  }

  /**
   * With the mask bit set, every character becomes an asterisk, or every character but the last
   * when showsLastChar is set, so "abc" is shown as "**c". Empty text gives an empty string in
   * both cases.
   */
  private static String getDisplayText(TextArea lbl) {
    String text = lbl.getText();
    String shown = "";
    // masked input: asterisks, optionally keeping the last character visible
    if ((lbl.getConstraint() & 0x10000) != 0) {
      if (lbl.showsLastChar()) {
        if (text.length() > 0) {
          for (int i = 0; i < text.length() - 1; i++) {
            shown = shown + "*";
          }
          shown = shown + text.charAt(text.length() - 1);
        }
      } else {
        for (int i = 0; i < text.length(); i++) {
          shown = shown + "*";
        }
      }
    } else {
      shown = text;
    }
    return shown;
  }

  /**
   * Draws the field's display text on one line, scrolled so the cursor stays visible, and may draw
   * the input-mode label over it as a translucent box.
   */
  public final void paintTextField(Graphics g, TextArea lbl) {
    paintComponent(g, lbl);
    String text = getDisplayText(lbl);
    CellStyle style = lbl.getStyle();
    int scroll = 0;
    int cursor = lbl.getCursorPosition();
    Font font = lbl.getStyle().getFont();
    int align = lbl.getAlign();
    String modeLabel = lbl.getInputModeLabel();
    int modeWidth = font.measureText(modeLabel);
    // A hidden indicator, for this field or globally through the dispatcher, takes up no width.
    if (lbl.isIndicatorHidden() || EventDispatcher.getInstance().isIndicatorDisabled()) {
      modeLabel = "";
      modeWidth = 0;
    }
    int x;
    if (align == 1) {
      if (cursor > 0) {
        int cursorOffset = font.measureText(text.substring(0, cursor));
        int cursorX = lbl.getX() + style.getPaddingOriented(lbl.isMirrored(), 1) + cursorOffset;
        // With exactly one input mode the indicator is never drawn below, so it reserves no space
        // while scrolling.
        if (modeWidth > 0 && lbl.getInputModes() != null && lbl.getInputModes().length == 1) {
          modeWidth = 0;
        }
        if (lbl.isScrollable() && lbl.getWidth() > font.getHeight() << 1
            && cursorX >= lbl.getWidth() - modeWidth - style.getPaddingOriented(lbl.isMirrored(), 1)) {
          // scroll the text left until the cursor fits
          for (; scroll + cursorOffset >= lbl.getWidth() - modeWidth - (style.getPaddingOriented(lbl.isMirrored(), 1) << 1); scroll--) {}
        }
      }
      x = lbl.getX() + scroll + style.getPaddingOriented(lbl.isMirrored(), 1);
    } else {
      // Text that is not aligned with 1 is drawn against the right padding, then shifted so the
      // cursor stays between the left padding plus the indicator and the right padding.
      int shift = 0;
      int cursorX = getCursorX(lbl);
      int minX = lbl.getX() + style.getPaddingOriented(false, 1) + modeWidth;
      int maxX = lbl.getX() + lbl.getWidth() - style.getPaddingOriented(false, 3);
      if (cursorX < minX) {
        shift = minX - cursorX;
      } else if (cursorX > maxX) {
        shift = maxX - cursorX;
      }
      x = lbl.getX() + lbl.getWidth() - style.getPaddingOriented(false, 3) - font.measureText(text) + shift;
    }
    g.drawString(text, x, lbl.getY() + style.getPaddingOriented(false, 0));
    // The indicator is drawn only for several input modes when the field asks for it and is more
    // than twice as wide as the label.
    if (modeWidth > 0 && lbl.getInputModes() != null && lbl.getInputModes().length > 1 && lbl.isModeIndicatorShown()
        && lbl.getWidth() / 2 > modeWidth) {
      int modeX = lbl.getX() + style.getPaddingOriented(lbl.isMirrored(), 1);
      // Indicator position 1 puts the box at the right edge, or 3 when mirrored; in every other
      // case it stays at the left padding.
      if (!lbl.isMirrored() && lbl.getIndicatorPosition() == 1 || lbl.isMirrored() && lbl.getIndicatorPosition() == 3) {
        modeX = modeX + lbl.getWidth() - modeWidth - style.getPaddingOriented(false, 3) - style.getPaddingOriented(false, 1);
      }
      g.setColor(style.getFgColor());
      g.fillTranslucentRect(modeX, lbl.getY() + style.getPaddingOriented(false, 0), modeWidth, lbl.getHeight(), (byte) -116);
      g.setColor(style.getBgColor());
      g.drawString(modeLabel, modeX, lbl.getY() + style.getPaddingOriented(false, 0));
    }
  }

  /**
   * Computes the cursor's x from the display text, so masked characters are measured as asterisks.
   * paintTextField and paintCursor both use the result.
   */
  private int getCursorX(TextArea lbl) {
    CellStyle style = lbl.getStyle();
    Font font = style.getFont();
    String text = getDisplayText(lbl);
    int modeWidth = font.measureText(lbl.getInputModeLabel());
    if (lbl.isIndicatorHidden() || EventDispatcher.getInstance().isIndicatorDisabled()) {
      modeWidth = 0;
    }
    int offset = 0;
    int cursor = lbl.getCursorPosition();
    int scroll = 0;
    int x;
    if (lbl.getAlign() == 3) {
      if (EventDispatcher.getInstance().isBidi()) {
        int index;
        // With bidirectional text the logical cursor is mapped to a visual index. If no index is
        // found, the cursor is placed after all the text.
        if ((index = EventDispatcher.getInstance().visualIndex(text, cursor - 1)) == -1) {
          offset = font.measureText(text);
        } else {
          text = EventDispatcher.getInstance().toVisualOrder(text);
          char c = text.charAt(index);
          // For a character that is not right-to-left and not a space, the cursor goes after it in
          // visual order rather than before it.
          if (!EventDispatcher.getInstance().isRtl(c) && c != ' ') {
            index++;
          }
          offset = font.measureText(text.substring(0, index));
        }
      }
      int start = lbl.getX() + lbl.getWidth() - style.getPaddingOriented(lbl.isMirrored(), 1) - font.measureText(text);
      x = start + offset;
      scroll = 0;
    } else {
      // Text that is not aligned with 3 measures the prefix before the cursor from the left
      // padding, and applies the same one-pixel scroll loop, limited by both paddings and the
      // indicator width.
      if (cursor > 0) {
        offset = font.measureText(text.substring(0, cursor));
      }
      x = lbl.getX() + style.getPaddingOriented(lbl.isMirrored(), 1) + offset;
      if (lbl.getWidth() > font.getHeight() << 1 && x >= lbl.getWidth() - modeWidth - style.getPaddingOriented(lbl.isMirrored(), 1)) {
        for (; scroll + offset >= lbl.getWidth() - modeWidth - style.getPaddingOriented(false, 1) - style.getPaddingOriented(false, 3); scroll--) {}
      }
    }
    return x + scroll;
  }

  public final Dimension computeDefaultTextSize(TextArea lbl) {
    return computeTextSize(lbl, true);
  }

  /**
   * Draws the cursor as a vertical line one font height tall in the foreground color, then
   * restores the previous color.
   */
  public final void paintCursor(Graphics g, TextArea lbl) {
    CellStyle style = lbl.getStyle();
    Font font = style.getFont();
    int y = lbl.getY() + style.getPaddingOriented(false, 0);
    int cursorX = getCursorX(lbl);
    int align = lbl.getAlign();
    int shift = 0;
    // Only right-aligned text can push the cursor left of the padding plus the indicator; it is
    // shifted back by the same rule paintTextField uses for the lower limit.
    if (align == 3) {
      int modeWidth = font.measureText(lbl.getInputModeLabel());
      int minX = lbl.getX() + style.getPaddingOriented(false, 1) + modeWidth;
      if (cursorX < minX) {
        shift = minX - cursorX;
      }
    }
    int color = g.getColor();
    g.setColor(style.getFgColor());
    g.drawLine(cursorX + shift, y, cursorX + shift, y + font.getHeight());
    g.setColor(color);
  }

  public final void focusGained(Component comp) {
    Label l;
    // The ticker starts only for labels that have it enabled and whose text does not fit, and it
    // stops on focus loss only when it is running.
    if (comp instanceof Label && (l = (Label) comp).isEnabled() && l.isOverflowing()) {
      l.startTimer(getTickerSpeed(), true);
    }
  }

  public final void focusLost(Component comp) {
    Label l;
    if (comp instanceof Label && (l = (Label) comp).isTimerRunning()) {
      l.stopTimer();
    }
  }

  /**
   * Whether the rectangle x, y, w, h overlaps the rectangle cx, cy, cw, ch.
   */
  private static boolean intersects(int x, int y, int w, int h, int cx, int cy, int cw, int ch) {
    // Edges that only touch do not count: a rectangle at x 0 with width 10 does not overlap one at
    // cx 10.
    return x < cx + cw && cx < x + w && y < cy + ch && cy < y + h;
  }

}
