import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanelMouseListener extends MouseAdapter {

	final ChartPanel2 target;

	private static final String[] APP;

	PanelMouseListener(ChartPanel2 p) {
		target = p;
	}

	static {
		// Decode the string table: two encoded blocks, each chunk followed by the length of the next one
		final String[] strings = new String[16];
		java.util.Arrays.fill(strings, "");
		int count = 0;
		String data = "";
		int length = "".length();
		char chunkLength = '\u000e';
		int pos = -1;
		int seed = 86;
		boolean lastBlock = false;
		while (length > 0) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			do {
				int key;
				switch (j % 7) {
				case 0:
					key = 104;
					break;
				case 1:
					key = 54;
					break;
				case 2:
					key = 55;
					break;
				case 3:
					key = 41;
					break;
				case 4:
					key = 31;
					break;
				case 5:
					key = 107;
					break;
				default:
					key = 16;
					break;
				}
				chars[j] = (char) (chars[j] ^ (seed ^ key));
				j++;
			} while (j < chars.length);
			strings[count++] = new String(chars).intern();
			if ((pos += chunkLength) < length) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (lastBlock)
				break;
			// Continue with the second encoded block
			lastBlock = true;
			data = "";
			length = "".length();
			chunkLength = '\u0004';
			pos = -1;
			seed = 46;
		}
		APP = strings;
	}

	public void mousePressed(MouseEvent e) {
		int jj = ChartPanel5.getStateFlag();
		if (target.hoverState == null)
			return;
		if (target.hoverState.equals(APP[8])) {
			target.dragStart = ChartPanel2.runPixelToValue(target, e.getY());
			target.repaint();
			if (jj != 0)
				return;
		}
		if (target.hoverState.equals(APP[2]))
			target.dragOffset = ChartPanel2.runPixelToValue(target, e.getY());
	}

	public void mouseClicked(MouseEvent e) {
		int jj = ChartPanel5.getStateFlag();
		if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
			if (target.hoverState == null)
				return;
			if (!target.mode.equals(APP[14])) {
				if (!target.hoverState.contains(APP[7]) && !target.hoverState.contains(APP[12]))
					return;
				ChartPanel2.runEdit(target);
				if (jj != 0)
					return;
			}
			if (target.hoverState.contains(APP[0]) && target.mode.equals(APP[15])) {
				target.editSettings();
				if (jj != 0)
					return;
			}
			if (target.hoverState.contains(APP[3]) && target.mode.equals(APP[15])) {
				ChartPanel2.runSeriesDialog(target);
				if (jj != 0)
					return;
			}
			if (target.hoverState.contains(APP[10]) && target.mode.equals(APP[15])) {
				ChartPanel2.runSeriesDialog(target);
				if (jj != 0)
					return;
			}
			if (target.hoverState.contains(APP[9]) || target.hoverState.contains(APP[11])) {
				ChartPanel2.runCurveDialog(target);
				if (jj != 0)
					return;
			}
			if (target.hoverState.equals(APP[5])) {
				target.editSettings();
				if (jj != 0)
					return;
			}
			if (target.hoverState.equals(APP[4])) {
				target.editSettings();
				if (jj != 0)
					return;
			}
			if (target.hoverState.equals(APP[6])) {
				ChartPanel2.runMainDialog(target);
				if (jj != 0)
					return;
			}
			if (target.hoverState.contains(APP[1]))
				ChartPanel2.runSeriesDialog(target);
		}
		// Double clicks and other buttons are ignored
		if ((e.getClickCount() == 2) && (e.getButton() == MouseEvent.BUTTON1)) {
		} else if (e.getButton() != MouseEvent.BUTTON1) {
		}
	}

	public void mouseReleased(MouseEvent e) {
		int jj = ChartPanel5.getStateFlag();
		if (target.hoverState != null) {
			if (target.hoverState.equals(APP[13]))
				ChartPanel2.runCommitSelection(target, e.getPoint());
		}
		if (target.dragging) {
			target.refreshData();
			if (jj == 0)
				target.repaint();
		} else
			target.repaint();
		target.dragActive = false;
		target.selectionBox.setVisible(false);
		if (!target.busy)
			target.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
