import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneLayout;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 *  The control column at the west side of each display. The layout and the
 *  components given to it go to the panel that it scrolls: the controls show
 *  at their preferred width and scroll vertically when the window is shorter.
 */
public class ScrollingPanel extends JScrollPane {

    private ControlPanel controls;

    public ScrollingPanel() {
        super(VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_NEVER);
        controls = new ControlPanel();
        setViewportView(controls);
        getVerticalScrollBar().setUnitIncrement(16);
    }

    /**
     *  Method to give the layout to the scrolled panel; the scroll pane keeps its own.
     */
    public void setLayout(LayoutManager layout) {
        if (controls == null || layout instanceof ScrollPaneLayout) {
            super.setLayout(layout);
        } else {
            controls.setLayout(layout);
        }
    }

    /**
     *  Method to add the controls to the scrolled panel; the scroll pane's own parts stay here.
     */
    protected void addImpl(Component comp, Object constraints, int index) {
        if (controls == null || constraints instanceof String) {
            super.addImpl(comp, constraints, index);
        } else {
            controls.add(comp, constraints, index);
        }
    }

    /**
     *  Method to show the controls at their preferred width, with room for the scroll bar when it shows.
     */
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        int width = controls.getPreferredSize().width + getInsets().left + getInsets().right;
        if (getHeight() > 0 && getHeight() < size.height) {
            width += getVerticalScrollBar().getPreferredSize().width;
        }
        return new Dimension(width, size.height);
    }

    // The scrolled panel: as wide as the view, as tall as its controls.
    private static class ControlPanel extends JPanel implements Scrollable {

        public Dimension getPreferredScrollableViewportSize() {
            return getPreferredSize();
        }

        public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction) {
            return 16;
        }

        public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction) {
            return (orientation == SwingConstants.VERTICAL) ? visible.height : visible.width;
        }

        public boolean getScrollableTracksViewportWidth() {
            return true;
        }

        public boolean getScrollableTracksViewportHeight() {
            return false;
        }
    }
}
