import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneLayout;

/**
 *  The control column at the west side of each display. The layout and the
 *  components given to it go to the panel that it scrolls: the controls show
 *  at their preferred width and scroll vertically when the window is shorter.
 */
public class ScrollingPanel extends JScrollPane {

    private JPanel controls;

    public ScrollingPanel() {
        super(VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_NEVER);
        controls = new JPanel();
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
}
