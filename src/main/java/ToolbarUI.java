import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;

// The look of a bar: its background colour, painted across its width down to the given height.
public class ToolbarUI extends BasicPanelUI {

    int height;

    public ToolbarUI(int height) {
        this.height = height;
    }

    @Override
    public void update(Graphics g, JComponent c) {
        if (c.isOpaque()) {
            g.setColor(c.getBackground());
            g.fillRect(0, 0, c.getWidth(), Math.min(height, c.getHeight()));
        }
        paint(g, c);
    }
}
