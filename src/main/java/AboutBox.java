/*
 * Builds a modal dialog that lists a bold program name, a version line, a date and any number of
 * credit lines in one centred column, with an OK button that closes it.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *  Modal About dialog: the program name, its version, the date and the
 *  credit lines, closed by OK.
 */
public class AboutBox extends JDialog implements ActionListener {

    public AboutBox(String name, String version, String date, String text_lines[]) {
        // The cast picks the Frame-owner constructor with no owner, and true makes the dialog
        // modal.
        super((Frame) null, "About " + name, true);

        JPanel text_panel = new JPanel();
        text_panel.setBorder(BorderFactory.createEmptyBorder(15, 25, 10, 25));
        // Three fixed rows plus one per credit line, so two credit lines give five rows;
        // text_lines must not be null because its length is read here.
        text_panel.setLayout(new GridLayout(3 + text_lines.length, 1, 0, 4));
        JLabel name_label = new JLabel(name, JLabel.CENTER);
        name_label.setFont(new Font("Helvetica", Font.BOLD, 18));
        text_panel.add(name_label);
        text_panel.add(new JLabel("Version " + version, JLabel.CENTER));
        text_panel.add(new JLabel(date, JLabel.CENTER));
        for (int i = 0; i < text_lines.length; i++) {
            text_panel.add(new JLabel(text_lines[i], JLabel.CENTER));
        }

        JButton ok_button = new JButton("OK");
        ok_button.addActionListener(this);
        JPanel buttons_panel = new JPanel();
        buttons_panel.setLayout(new FlowLayout(FlowLayout.CENTER));
        buttons_panel.add(ok_button);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(text_panel, BorderLayout.CENTER);
        getContentPane().add(buttons_panel, BorderLayout.SOUTH);
        // Pressing Enter fires the OK button.
        getRootPane().setDefaultButton(ok_button);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Packing first gives the dialog its final size, so the null-relative placement centres it
        // on the screen.
        pack();
        setLocationRelativeTo(null);
    }

    // ActionListener for the OK button.
    public void actionPerformed(ActionEvent evt) {
        dispose();
    }
}
