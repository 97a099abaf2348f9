import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/*
 *  Stand-in for the general Swing StackLayout from outside this product,
 *  which no registry serves; written from its callers in DriftPlotter.
 *
 *  Stacks the components top to bottom in the order added, each at its
 *  preferred height and as wide as the container.
 */
public class StackLayout implements LayoutManager {

  public void addLayoutComponent(String name, Component comp) { }

  public void removeLayoutComponent(Component comp) { }

  public Dimension preferredLayoutSize(Container parent) {
    Insets insets = parent.getInsets();
    int width = 0;
    int height = 0;
    for (Component comp : parent.getComponents()) {
      if (comp.isVisible()) {
        Dimension size = comp.getPreferredSize();
        width = Math.max(width, size.width);
        height += size.height;
      }
    }
    return new Dimension(width + insets.left + insets.right,
                         height + insets.top + insets.bottom);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    int width = parent.getWidth() - insets.left - insets.right;
    int y = insets.top;
    for (Component comp : parent.getComponents()) {
      if (comp.isVisible()) {
        int height = comp.getPreferredSize().height;
        comp.setBounds(insets.left, y, width, height);
        y += height;
      }
    }
  }
}
