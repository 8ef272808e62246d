import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ComponentEvent;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.JPanel;

public class GraphPanel4 extends JPanel
{
	int plotWidth;
	int plotHeight;
	int leftMargin;
	int topMargin;
	int bottomMargin;
	boolean showPoints;
	double minX;
	double maxX;
	double minY;
	double maxY;
	double[] yData;
	double[] xData;
	int xDecimals;
	double xStep;
	int yDecimals;
	double yStep;
	GeneralPath curvePath;
	Rectangle bounds;
	String text = "";

	public GraphPanel4()
	{
		this.plotWidth = 380;
		this.plotHeight = 155;
		this.leftMargin = 35;
		this.topMargin = 5;
		this.bottomMargin = 35;
		this.showPoints = false;
		this.minX = 0.0D;
		this.maxX = 100.0D;
		this.minY = -1.0D;
		this.maxY = 1.0D;
		this.xStep = GeometryUtil.niceStep(this.maxX - this.minX, 10);
		this.xDecimals = 0;
		this.yStep = GeometryUtil.niceStep(this.maxY - this.minY, 10);
		this.yDecimals = 1;
		this.curvePath = new GeneralPath();

		this.bounds = new Rectangle();
	}

	public void setData(double[] ys, double[] xs)
	{
		this.yData = ys;
		this.xData = xs;
		this.minX = (1000.0D * xs[0]);
		this.maxX = (1000.0D * xs[(xs.length - 1)]);
		this.xStep = GeometryUtil.niceStep(Math.abs(this.maxX - this.minX), 10);
		this.xDecimals = MathUtils.significantDigits(this.xStep);

		this.minX = MathUtils.floorToStep(this.minX, this.xStep);
		this.maxX = MathUtils.ceilToStep(this.maxX, this.xStep);
		if (this.maxX < Math.abs(this.minX))
			this.maxX = (-this.minX);
		if (Math.abs(this.minX) < this.maxX)
			this.minX = (-this.maxX);
		this.minY = MathUtils.min(ys);
		this.maxY = MathUtils.max(ys);
		this.yStep = GeometryUtil.niceStep(Math.abs(this.maxY - this.minY), 10);
		this.yDecimals = MathUtils.significantDigits(this.yStep);

		this.minY = MathUtils.floorToStep(this.minY, this.yStep);
		this.maxY = MathUtils.ceilToStep(this.maxY, this.yStep);

		repaint();
	}

	@Override
	protected void processComponentEvent(ComponentEvent ce)
	{
		super.processComponentEvent(ce);
		repaint();
	}

	protected void paintBase(Graphics g)
	{
		super.paintComponent(g);
	}

	private void updateSize()
	{
		Dimension size = getSize();
		this.plotWidth = (size.width - this.leftMargin - 10);
		this.plotHeight = (size.height - this.topMargin - this.bottomMargin);
	}

	@Override
	public void paintComponent(Graphics g)
	{
		paintBase(g);
		Graphics2D g2D = (Graphics2D)g;

		updateSize();
		if (this.plotHeight < 20)
			return;
		if (this.plotWidth < 74)
			return;
		try
		{
			drawPlot(g2D);
		}
		catch (Exception e)
		{
			// errors while plotting are ignored
		}
	}

	private void drawPlot(Graphics2D g)
	{
		g.setPaint(Color.WHITE);

		g.fillRect(this.leftMargin, this.topMargin, this.plotWidth, this.plotHeight);

		g.setPaint(Color.black);
		boolean alternate = Flags.isEnabled();

		g.setStroke(new BasicStroke(1.0F));

		g.drawRect(this.leftMargin, this.topMargin, this.plotWidth, this.plotHeight);

		TextAnnotation annotation = new TextAnnotation();
		annotation.loadAttributes(xAxisProperties());
		for (double xPos = this.minX; xPos <= this.maxX + this.xStep / 100.0D; xPos += this.xStep)
		{
			annotation.draw(SwingUtils.formatDecimal(xPos, this.xDecimals), new Point(toPixelX(xPos), this.topMargin + this.plotHeight), g, false);
			if ((xPos > -0.0001D) && (xPos < 0.0001D))
			{
				g.setPaint(Color.DARK_GRAY);
				if (alternate)
					g.setPaint(Color.LIGHT_GRAY);
			}
			else {
				g.setPaint(Color.LIGHT_GRAY);
			}
			if ((xPos > this.minX) && (xPos < this.maxX))
			{
				g.drawLine(toPixelX(xPos), this.topMargin + 1, toPixelX(xPos), this.topMargin + this.plotHeight - 1);
			}
		}

		annotation = new TextAnnotation();
		annotation.loadAttributes(yAxisProperties());
		annotation.draw(labels[15], new Point(this.leftMargin + this.plotWidth / 2, this.topMargin + this.plotHeight + 15), g, false);

		annotation = new TextAnnotation();
		annotation.loadAttributes(xAxisAltProperties());
		for (double yPos = this.minY; yPos <= this.maxY + this.yStep / 100.0D; yPos += this.yStep)
		{
			Point lab = new Point(this.leftMargin - 1, toPixelY(yPos));
			String labelStr = SwingUtils.formatDecimal(yPos, this.yDecimals);
			annotation.draw(labelStr, lab, g, false);
			if ((yPos > this.minY) && (yPos < this.maxY))
			{
				if (labelStr.equals(labels[12]))
				{
					g.setPaint(Color.DARK_GRAY);
					if (alternate)
						g.setPaint(Color.LIGHT_GRAY);
				}
				else {
					g.setPaint(Color.LIGHT_GRAY);
				}
				g.drawLine(this.leftMargin + 1, toPixelY(yPos), this.leftMargin + this.plotWidth - 1, toPixelY(yPos));
			}
		}

		annotation = new TextAnnotation();
		annotation.loadAttributes(titleProperties());
		String yLabel = labels[4];
		if (this.plotHeight < 120)
		{
			yLabel = labels[10];
		}
		annotation.draw(yLabel, new Point(this.leftMargin - 25, this.topMargin + this.plotHeight / 2), g, false);

		this.curvePath = new GeneralPath();
		int px = toPixelX(1000.0D * this.xData[0]);
		int py = toPixelY(this.yData[0]);
		this.curvePath.moveTo(px, py);

		for (int i = 1; i < this.yData.length; i++)
		{
			px = toPixelX(1000.0D * this.xData[i]);
			py = toPixelY(this.yData[i]);
			this.curvePath.lineTo(px, py);
			if (this.showPoints)
			{
				g.drawRect(px - 2, py - 2, 4, 4);
			}
		}

		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		g.setStroke(new BasicStroke(2.0F));
		g.setPaint(Color.black);
		g.draw(this.curvePath);

		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
	}

	public int toPixelX(double v)
	{
		return this.leftMargin + (int)((v - this.minX) * this.plotWidth / (this.maxX - this.minX));
	}

	public int toPixelY(double v)
	{
		return this.topMargin + (int)((v - this.maxY) * this.plotHeight / (this.minY - this.maxY));
	}

	private Hashtable xAxisProperties()
	{
		Hashtable properties = new Hashtable();
		properties.put(labels[8], labels[6]);
		properties.put(labels[28], labels[33]);

		properties.put(labels[16], new Double(0.0D));
		properties.put(labels[27], labels[24]);

		properties.put(labels[7], new Double(10.0D));
		properties.put(labels[25], labels[0]);

		properties.put(labels[32], labels[9]);
		properties.put(labels[29], labels[19]);
		properties.put(labels[1], labels[19]);
		return properties;
	}

	private Hashtable yAxisProperties()
	{
		Hashtable properties = new Hashtable();
		properties.put(labels[8], labels[6]);
		properties.put(labels[28], labels[20]);

		properties.put(labels[16], new Double(0.0D));
		properties.put(labels[27], labels[24]);

		properties.put(labels[7], new Double(12.0D));
		properties.put(labels[25], labels[0]);

		properties.put(labels[32], labels[9]);
		properties.put(labels[29], labels[19]);
		properties.put(labels[1], labels[19]);
		return properties;
	}

	private Hashtable xAxisAltProperties()
	{
		Hashtable properties = new Hashtable();
		properties.put(labels[26], labels[2]);
		properties.put(labels[3], labels[21]);

		properties.put(labels[34], new Double(0.0D));
		properties.put(labels[17], labels[18]);

		properties.put(labels[30], new Double(10.0D));
		properties.put(labels[13], labels[31]);

		properties.put(labels[14], labels[5]);
		properties.put(labels[22], labels[11]);
		properties.put(labels[23], labels[19]);

		return properties;
	}

	private Hashtable titleProperties()
	{
		Hashtable properties = new Hashtable();
		properties.put(labels[8], labels[6]);
		properties.put(labels[28], labels[6]);

		properties.put(labels[16], new Double(90.0D));
		properties.put(labels[27], labels[24]);

		properties.put(labels[7], new Double(12.0D));
		properties.put(labels[25], labels[0]);

		properties.put(labels[32], labels[9]);
		properties.put(labels[29], labels[19]);
		properties.put(labels[1], labels[19]);
		return properties;
	}

	private static final String[] labels;

	static
	{
		// the encoded blocks hold length-prefixed parts; each char is xored with the block key and a seven-value table
		int[] mask = { 51, 107, 121, 42, 125, 71, 103 };
		String[] decoded = new String[35];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char partLength = '\b';
		int pos = -1;
		int key = 50;
		boolean lastBlock = false;
		while (dataLength > 0)
		{
			pos++;
			char[] chars = data.substring(pos, pos + partLength).toCharArray();
			int index = 0;
			do
			{
				chars[index] = (char)(chars[index] ^ (key ^ mask[index % 7]));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += partLength) < dataLength)
			{
				partLength = data.charAt(pos);
				continue;
			}
			if (lastBlock)
				break;
			data = "";
			dataLength = "".length();
			partLength = '\u0003';
			pos = -1;
			key = 76;
			lastBlock = true;
		}
		labels = decoded;
	}
}
