/*
 * A JPanel that answers Swing's Scrollable queries from per-axis settings: block and unit scroll
 * steps, each either a pixel count or a percentage of the visible extent, and whether the panel
 * stretches to the viewport width or height. The constructor defaults both axes to a block step of
 * 100% and a unit step of 10% of the visible size; a scroll pane then calls the getScrollable
 * methods as the user scrolls. Fitting follows FitMode: NONE never stretches, FIT always does, and
 * any other value stretches only when the viewport is larger than the preferred size.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

public class ScrollablePanel extends JPanel implements Scrollable, SwingConstants
{
	private FitMode heightMode = FitMode.NONE;
	private FitMode widthMode = FitMode.NONE;
	private ItemCount blockWidthSize;
	private ItemCount unitWidthSize;
	private ItemCount blockHeightSize;
	private ItemCount unitHeightSize;
	/**
	 * Message prefixes for invalid axis values, filled by the static block and joined with the bad
	 * value in the thrown exceptions.
	 */
	private static final java.lang.String[] messages;
	
	static 
	{
		// Length-prefixed chunks, each XOR-ed with a fixed key and a 7-step pattern
		String[] decoded = new String[2];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String data = "";
		int chunkLen = "".length();
		int charsPerChunk = 21;
		int pos = -1;
		
		while (chunkLen > 0)
		{
			pos++;
			char[] chars = data.substring(pos, pos + charsPerChunk).toCharArray();
			int i = 0;
			
			do
			{
				int cryptoKey = i % 7;
				int cryptoVal;
				
				switch(cryptoKey)
				{
					case 0:
						cryptoVal = 77;
						break;
						
					case 1:
						cryptoVal = 109;
						break;
						
					case 2:
						cryptoVal = 70;
						break;
						
					case 3:
						cryptoVal = 110;
						break;
						
					case 4:
						cryptoVal = 62;
						break;
						
					case 5:
						cryptoVal = 86;
						break;
						
					default:
						cryptoVal = 62;
				}
				
				chars[i] = (char)(chars[i] ^ (41 ^ cryptoVal));
				i++;
			}
			while(i < chars.length);
			
			String newStr = new String(chars);
			decoded[count++] = newStr.intern();
			
			// The character after each chunk gives the next chunk's length, and the pos++ at the
			// loop top steps over it; once the data is used up, the loop ends.
			if((pos += charsPerChunk) < chunkLen)
				charsPerChunk = data.charAt(pos);
			else
				break;
		}
		
		messages = decoded;
	}
	
	public ScrollablePanel()
	{
		this(new FlowLayout());
	}
	
	public ScrollablePanel(LayoutManager layoutManager)
	{
		super(layoutManager);
		// Defaults: a block step of the whole visible extent and a unit step of a tenth of it, on
		// both axes.
		ItemCount full = new ItemCount(SizeUnit.PERCENT, 100);
		ItemCount tenPercent = new ItemCount(SizeUnit.PERCENT, 10);
		putSizeConstraint(HORIZONTAL, full);
		putSizeConstraint(VERTICAL, full);
		putUnitConstraint(HORIZONTAL, tenPercent);
		putUnitConstraint(VERTICAL, tenPercent);
	}

	public void setWidthMode(FitMode mode)
	{
		this.widthMode = mode;
		revalidate();
	}

	public void setSizeConstraint(int dimension, SizeUnit part, int amount)
	{
		putSizeConstraint(dimension, new ItemCount(part, amount));
	}

	/**
	 * Without the flag, HORIZONTAL stores the width step and VERTICAL the height step, each then
	 * returning; any other axis value reaches the default and throws, with the value appended to
	 * the message.
	 */
	public void putSizeConstraint(int dimension, ItemCount item)
	{
		boolean rc = Theme.getFlag();
		
		// With the flag set, each case falls through to the next
		switch(dimension)
		{
			case HORIZONTAL:
				blockWidthSize = item;
				
				if(!rc)
					return;
				
			case VERTICAL:
				blockHeightSize = item;
				
				if(!rc)
					return;
				
			default:
				throw new IllegalArgumentException(messages[0] + dimension);
		}
	}

	public void setUnitConstraint(int dimension, SizeUnit part, int amount)
	{
		putUnitConstraint(dimension, new ItemCount(part, amount));
	}

	/**
	 * Same dispatch as putSizeConstraint, storing the unit steps instead.
	 */
	public void putUnitConstraint(int dimension, ItemCount item)
	{
		boolean rc = Theme.getFlag();
		
		// With the flag set, each case falls through to the next
		switch(dimension)
		{
			case HORIZONTAL:
				unitWidthSize = item;
				
				if(!rc)
					return;
				
			case VERTICAL:
				unitHeightSize = item;
				
				if(!rc)
					return;
				
			default:
				throw new IllegalArgumentException(messages[0] + dimension);
		}
	}

	@Override
	public Dimension getPreferredScrollableViewportSize()
	{
		// The viewport asks for the panel's own preferred size, so the scroll pane shows the whole
		// panel when there is room.
		return getPreferredSize();
	}

	@Override
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
	{
		switch(orientation)
		{
			case HORIZONTAL:
				return computeSize(unitWidthSize, visibleRect.width);
				
			case VERTICAL:
				return computeSize(unitHeightSize, visibleRect.height);
				
			default:
				throw new IllegalArgumentException(messages[1] + orientation);
		}
	}

	@Override
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
	{
		switch(orientation)
		{
			case HORIZONTAL:
				return computeSize(blockWidthSize, visibleRect.width);
				
			case VERTICAL:
				return computeSize(blockHeightSize, visibleRect.height);
				
			default:
				throw new IllegalArgumentException(messages[0] + orientation);
		}
	}

	/**
	 * PIXELS returns the count as is; any other unit is treated as a percentage of the visible
	 * extent with integer division, so 10% of 455 visible pixels gives 4550 / 100 = 45.
	 */
	protected int computeSize(ItemCount info, int visibleSize)
	{
		if(info.getPart() == SizeUnit.PIXELS)
			return info.getCount();
		else
			return visibleSize * info.getCount() / 100;
	}

	@Override
	public boolean getScrollableTracksViewportWidth()
	{
		if(widthMode == FitMode.NONE)
			return false;
		
		if(widthMode == FitMode.FIT)
			return true;
		
		// Outside a JViewport the panel never stretches; inside one, a viewport width of 800
		// against a preferred width of 600 gives true and the panel fills the width, while 500
		// against 600 gives false and the panel keeps its preferred width and scrolls.
		if(!(getParent() instanceof JViewport))
			return false;
		
		JViewport viewport = (JViewport)getParent();
		return viewport.getWidth() > getPreferredSize().width;
	}

	@Override
	public boolean getScrollableTracksViewportHeight()
	{
		if(heightMode == FitMode.NONE)
			return false;
		
		if(heightMode == FitMode.FIT)
			return true;
		
		// Same rule as the width check, applied to the heights.
		if(!(getParent() instanceof JViewport))
			return false;
		
		JViewport viewport = (JViewport)getParent();
		return viewport.getHeight() > getPreferredSize().height;
	}
}
