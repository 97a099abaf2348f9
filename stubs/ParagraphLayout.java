import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *  Stand-in for the general Swing ParagraphLayout from outside this product,
 *  which no registry serves; written from its callers in DriftPlotter.
 *
 *  A component added with NEW_PARAGRAPH starts a new row in a left-hand
 *  label column, as wide as the widest of them; components added with no
 *  constraint follow on the same row to the right; NEW_LINE starts a new
 *  line under the previous row's components, in the column after the labels.
 */
public class ParagraphLayout implements LayoutManager2 {

  public static final Integer NEW_PARAGRAPH = Integer.valueOf(1);
  public static final Integer NEW_LINE = Integer.valueOf(2);

  private int hgap = 5;
  private int vgap = 5;
  private Map<Component, Object> constraints = new HashMap<Component, Object>();

  // One line of the layout: its label (null when it continues a paragraph) and its fields.
  private static class Line {
    Component label;
    List<Component> fields = new ArrayList<Component>();
  }

  public void addLayoutComponent(Component comp, Object constraint) {
    constraints.put(comp, constraint);
  }

  public void addLayoutComponent(String name, Component comp) {
    constraints.put(comp, null);
  }

  public void removeLayoutComponent(Component comp) {
    constraints.remove(comp);
  }

  private List<Line> getLines(Container parent) {
    List<Line> lines = new ArrayList<Line>();
    Line line = null;
    for (Component comp : parent.getComponents()) {
      if (!comp.isVisible())
        continue;
      Object constraint = constraints.get(comp);
      if (NEW_PARAGRAPH.equals(constraint)) {
        line = new Line();
        line.label = comp;
        lines.add(line);
      }
      else {
        if (line == null || NEW_LINE.equals(constraint)) {
          line = new Line();
          lines.add(line);
        }
        line.fields.add(comp);
      }
    }
    return lines;
  }

  private int getLabelWidth(List<Line> lines) {
    int label_width = 0;
    for (Line line : lines) {
      if (line.label != null)
        label_width = Math.max(label_width, line.label.getPreferredSize().width);
    }
    return label_width;
  }

  private int getLineHeight(Line line) {
    int height = (line.label == null) ? 0 : line.label.getPreferredSize().height;
    for (Component field : line.fields)
      height = Math.max(height, field.getPreferredSize().height);
    return height;
  }

  public Dimension preferredLayoutSize(Container parent) {
    List<Line> lines = getLines(parent);
    int label_width = getLabelWidth(lines);
    int fields_width = 0;
    int height = 0;
    for (Line line : lines) {
      int width = 0;
      for (Component field : line.fields)
        width += field.getPreferredSize().width + hgap;
      fields_width = Math.max(fields_width, width);
      height += getLineHeight(line) + vgap;
    }
    Insets insets = parent.getInsets();
    return new Dimension(insets.left + insets.right + hgap + label_width + fields_width,
                         insets.top + insets.bottom + vgap + height);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public Dimension maximumLayoutSize(Container parent) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public void layoutContainer(Container parent) {
    List<Line> lines = getLines(parent);
    Insets insets = parent.getInsets();
    int label_x = insets.left + hgap;
    int field_x = label_x + getLabelWidth(lines);
    if (field_x > label_x)
      field_x += hgap;
    int y = insets.top + vgap;
    for (Line line : lines) {
      int height = getLineHeight(line);
      if (line.label != null) {
        Dimension size = line.label.getPreferredSize();
        line.label.setBounds(label_x, y + (height - size.height) / 2, size.width, size.height);
      }
      int x = field_x;
      for (Component field : line.fields) {
        Dimension size = field.getPreferredSize();
        field.setBounds(x, y + (height - size.height) / 2, size.width, size.height);
        x += size.width + hgap;
      }
      y += height + vgap;
    }
  }

  public float getLayoutAlignmentX(Container parent) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container parent) {
    return 0.5f;
  }

  public void invalidateLayout(Container parent) { }
}
