import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GraphPanelMouseListener extends MouseAdapter {

	final GraphPanel3 target;

	GraphPanelMouseListener(GraphPanel3 p) {
		target = p;
	}

	static {
		// Decode the string table: each chunk is followed by the length of the next one
		final String[] strings = new String[2];
		java.util.Arrays.fill(strings, "");
		int count = 0;
		String data = "";
		int length = "".length();
		char chunkLength = '\u0006';
		int pos = -1;
		while (length > 0) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			do {
				int key;
				switch (j % 7) {
				case 0:
					key = 23;
					break;
				case 1:
					key = 11;
					break;
				case 2:
					key = 27;
					break;
				case 3:
					key = 63;
					break;
				case 4:
					key = 50;
					break;
				case 5:
					key = 124;
					break;
				default:
					key = 27;
					break;
				}
				chars[j] = (char) (chars[j] ^ (104 ^ key));
				j++;
			} while (j < chars.length);
			strings[count++] = new String(chars).intern();
			if ((pos += chunkLength) < length) {
				chunkLength = data.charAt(pos);
				continue;
			}
			break;
		}
		NON = strings;
	}

	private static final String[] NON;

	public void mousePressed(MouseEvent e) {
		target.hoverTarget = GraphPanel3.areaOf(target, e.getPoint());
		if (target.hoverTarget != null && target.hoverTarget.contains(NON[0])) {
			target.repaint();
		}
	}

	public void mouseClicked(MouseEvent e) {
		boolean dad = Flags.notEnabled();
		if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
			target.hoverTarget = GraphPanel3.areaOf(target, e.getPoint());
			if (target.hoverTarget == null)
				return;
			if (!target.hoverTarget.equals(NON[1]))
				return;
			GraphPanel3.openEditor(target);
			if (dad)
				return;
		}
		// Double clicks and other buttons are ignored
		if ((e.getClickCount() == 2) && (e.getButton() == MouseEvent.BUTTON1)) {
		} else
			e.getButton();
	}

	public void mouseReleased(MouseEvent e) {
		target.hoverTarget = null;
	}
}
