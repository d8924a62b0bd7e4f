/*
 * Renders Parse entries of a list as "n- parse", numbered from 1, and wraps dropped parses in HTML
 * with a red font. A single JLabel is reused for every cell, so each call must reset colors and
 * text. It casts the list model to DefaultListModel, so it only works on lists backed by one.
 */
package FentaDex.swing;

import FentaDex.Parse;

import java.awt.Component;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * this class to draw dropped parses in a list in red color
 */
class coloredListCellRenderer extends JLabel implements ListCellRenderer {

    public coloredListCellRenderer() {
        // Opaque is required for the background colors set per cell to be painted.
        setOpaque(true);
        setHorizontalAlignment(CENTER);
        setVerticalAlignment(CENTER);

    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }

        // For index -1 the label keeps the text from the previous cell.
        if (index != -1) {
            Parse parse = (Parse) ((DefaultListModel) list.getModel()).getElementAt(index);
            
            if (parse.isDropped()) {
                this.setText("<html><font color='red'>" + (index + 1) + "- " + parse + "</font></html>");
            } else {
                this.setText(String.valueOf(index + 1) + "- " + parse.toString());
            }
        }
        // Overrides the centering set in the constructor, so cells are left-aligned.
        this.setHorizontalAlignment(LEFT);
        return this;
    }
}
