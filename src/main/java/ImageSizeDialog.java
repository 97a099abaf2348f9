import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *  Modal dialog that asks for the width and height of a saved image,
 *  starting from the current size of the map.
 */
public class ImageSizeDialog extends JDialog implements ActionListener {

    private JTextField width_field;
    private JTextField height_field;
    private JButton ok_button;
    private JButton cancel_button;
    private Dimension chosen_size = new Dimension(-1, -1);

    public ImageSizeDialog(Frame owner, Dimension current_size) {
        super(owner, "Image Size", true);

        width_field = new JTextField("" + current_size.width, 6);
        height_field = new JTextField("" + current_size.height, 6);

        JPanel fields_panel = new JPanel();
        fields_panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        fields_panel.setLayout(new GridLayout(2, 2, 5, 5));
        fields_panel.add(new JLabel("Width (pixels):"));
        fields_panel.add(width_field);
        fields_panel.add(new JLabel("Height (pixels):"));
        fields_panel.add(height_field);

        ok_button = new JButton("OK");
        ok_button.addActionListener(this);
        cancel_button = new JButton("Cancel");
        cancel_button.addActionListener(this);
        JPanel buttons_panel = new JPanel();
        buttons_panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttons_panel.add(ok_button);
        buttons_panel.add(cancel_button);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(fields_panel, BorderLayout.CENTER);
        getContentPane().add(buttons_panel, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok_button);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
    }

    // ActionListener for the OK and Cancel buttons.
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == ok_button) {
            int width = readSize(width_field);
            int height = readSize(height_field);
            if (width <= 0 || height <= 0) {
                JOptionPane.showMessageDialog(this, "The width and height should be positive whole numbers.",
                                              "Bad Value", JOptionPane.ERROR_MESSAGE);
                return;
            }
            chosen_size = new Dimension(width, height);
        }
        dispose();
    }

    /**
     *  Method to read a size from a text field; -1 when it is not a whole number.
     */
    private int readSize(JTextField field) {
        try {
            return Integer.parseInt(field.getText().trim());
        } catch (NumberFormatException nfe) {
            return -1;
        }
    }

    /**
     *  Method to return the entered size after OK, or a width of -1 after Cancel or closing.
     */
    public Dimension getChosenSize() {
        return chosen_size;
    }
}
