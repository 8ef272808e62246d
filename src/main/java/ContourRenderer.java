import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Hashtable;
import java.util.Vector;

public class ContourRenderer
{	
	double epsilon = .00001;

	//valueA at (x, y), valueB at (x + width, y), valueC at (x + width, y + height), valueD at (x, y + height)
	double valueA, valueB, valueC, valueD;
	public double average;
	
	boolean isAbove = false;
	boolean isBelow = false;
	boolean isBetween = false;
	
	//start up values -- keys are levels represented
	double[] values;
	public Hashtable entries = null;
	public Vector resultList = null;
	
	private static final String[] STRINGS;
	
	//decodes the packed string table
	static
	{
		String[] decoded = new String[85];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char segmentLength = '\u0004';
		int offset = -1;
		int key = 84;
		boolean secondBlock = false;
		while (packedLength > 0)
		{
			offset++;
			char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
			int index = 0;
			do
			{
				int mask;
				switch (index % 7)
				{
					case 0:
						mask = 10;
						break;
					case 1:
						mask = 42;
						break;
					case 2:
						mask = 122;
						break;
					case 3:
						mask = 122;
						break;
					case 4:
						mask = 94;
						break;
					case 5:
						mask = 5;
						break;
					default:
						mask = 126;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((offset += segmentLength) < packedLength)
			{
				segmentLength = packed.charAt(offset);
				continue;
			}
			if (secondBlock)
			{
				break;
			}
			packed = "";
			packedLength = "".length();
			segmentLength = '\u0004';
			offset = -1;
			key = 38;
			secondBlock = true;
		}
		STRINGS = decoded;
	}
	
	public ContourRenderer(double [] v)
	{
		values = v;
		try{init();}
		catch (Exception ex){entries = null;return;}
	}
	
	private void init(){}
	
	public void computeEntries(double cornerA, double cornerB, double cornerC, double cornerD)
	{
		valueA = cornerA;
		valueB = cornerB;
		valueC = cornerC;
		valueD = cornerD;
		average = (valueA + valueB + valueC + valueD) / 4.0;
		double min = Math.min(Math.min(valueA, valueB), Math.min(valueC, valueD));
		double max = Math.max(Math.max(valueA, valueB), Math.max(valueC, valueD));
		
		//collect the region key of every level band that touches this cell
		entries = new Hashtable();
		double levelLow = values[0];
		double levelHigh = values[1];
		int t = 0;
		
		String rowOne;
		String rowTwo;
		
		do
		{
			levelLow = values[t];
			levelHigh = values[t+1];
			
			if (levelHigh >= min)
			{
				//make string
				//put key,string
				rowOne = new StringBuilder().append(segmentCode(valueA, levelLow, levelHigh)).append(segmentCode(valueB, levelLow, levelHigh)).toString();
				rowTwo = new StringBuilder().append(segmentCode(valueC, levelLow, levelHigh)).append(segmentCode(valueD, levelLow, levelHigh)).toString();
				String field;
				field = new StringBuilder().append(rowOne).append(rowTwo).toString();
				if (!(field.equals(STRINGS[36])) && !(field.equals(STRINGS[48])))
				{
					entries.put(String.valueOf(t), field);
				}
			}
		
			t++;
			
		} while (!(levelHigh > max) && t < values.length - 1);
		
		resultList = SwingUtils.keysToVector(entries);
	}
	
	private String segmentCode(double f, double levelLow, double levelHigh)
	{
		if (f < levelLow)
		{
			return "";
		}
		if (f > levelHigh)
		{
			return "";
		}	
		return "";
	}
	
	private void classifyLevel(double levelLow, double levelHigh)
	{
		isBelow = average < levelLow;
		isAbove = !isBelow && average > levelHigh;
		isBetween = !isBelow && !isAbove;
	}
	
	public void paintRegion(Graphics2D g2, double x, double y, double planeWidth, double planeHeight, int t, String regKey)
	{
		String fill = SwingUtils.getString(entries, regKey, STRINGS[5]);
		
		if (fill.equals(STRINGS[70]))
		{
			g2.fill(new Rectangle2D.Double(x, y, planeWidth, planeHeight));
			return;
		}

		double levelLow = values[t];
		double levelHigh = values[t+1];

		classifyLevel(levelLow, levelHigh);
		fillPath(g2, fill, x, y, planeWidth, planeHeight, values[t], values[t+1]);
		return;
	}
	
	private void fillPath(Graphics2D g2, String region, double x, double y, double planeWidth, double planeHeight, double levelLow, double levelHigh)
	{
		GeneralPath path = null;
		double gr = x + planeWidth;
		double tb = y + planeHeight;

		//points where the two levels cross the cell edges
		double left0 = y + planeHeight * (levelLow - valueA) / (valueD - valueA);
		double left1 = y + planeHeight * (levelHigh - valueA) / (valueD - valueA);
		double right0 = y + planeHeight * (levelLow - valueB) / (valueC - valueB);
		double right1 = y + planeHeight * (levelHigh - valueB) / (valueC - valueB);
		double bottom0 = x + planeWidth * (levelLow - valueA) / (valueB - valueA);
		double bottom1 = x + planeWidth * (levelHigh - valueA) / (valueB - valueA);
		double top0 = x + planeWidth * (levelLow - valueD) / (valueC - valueD);
		double top1 = x + planeWidth * (levelHigh - valueD) / (valueC - valueD);
		
		//region keys are matched by hash first, then by the exact string
		switch (region.hashCode())
		{
			case 1477633:
				if (region.equals(STRINGS[67]))
				{
					path = new GeneralPath();
					path.moveTo(x, left0);
					path.lineTo(x, tb);
					path.lineTo(top0, tb);
					path.lineTo(x, left0);
					path.closePath();
				}
				break;
			case 1477634:
				if (region.equals(STRINGS[0]))
				{
					path = new GeneralPath();
					path.moveTo(x, left0);
					path.lineTo(x, left1);
					path.lineTo(top1, tb);
					path.lineTo(top0, tb);
					path.lineTo(x, left0);
					path.closePath();
				}
				break;
			case 1477663:
				if (region.equals(STRINGS[65]))
				{
					path = new GeneralPath();
					path.moveTo(top0, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, right0);
					path.lineTo(top0, tb);
					path.closePath();
				}
				break;
			case 1477664:
				if (region.equals(STRINGS[56]))
				{
					path = new GeneralPath();
					path.moveTo(x, left0);
					path.lineTo(x, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, right0);
					path.lineTo(x, left0);
					path.closePath();
				}
				break;
			case 1477665:
				if (region.equals(STRINGS[79]))
				{
					path = new GeneralPath();
					path.moveTo(x, left0);
					path.lineTo(x, left1);
					path.lineTo(top1, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, right0);
					path.lineTo(x, left0);
					path.closePath();
				}
				break;
			case 1477694:
				if (region.equals(STRINGS[62]))
				{
					path = new GeneralPath();
					path.moveTo(top0, tb);
					path.lineTo(top1, tb);
					path.lineTo(gr, right1);
					path.lineTo(gr, right0);
					path.lineTo(top0, tb);
					path.closePath();
				}
				break;
			case 1477695:
				if (region.equals(STRINGS[17]))
				{
					path = new GeneralPath();
					path.moveTo(x, left0);
					path.lineTo(x, tb);
					path.lineTo(top1, tb);
					path.lineTo(gr, right1);
					path.lineTo(gr, right0);
					path.lineTo(x, left0);
					path.closePath();
				}
				break;
			case 1477696:
				if (region.equals(STRINGS[7]))
				{
					path = new GeneralPath();
					path.moveTo(x, left0);
					path.lineTo(x, left1);
					path.lineTo(gr, right1);
					path.lineTo(gr, right0);
					path.lineTo(x, left0);
					path.closePath();
				}
				break;
			case 1478593:
				if (region.equals(STRINGS[73]))
				{
					path = new GeneralPath();
					path.moveTo(bottom0, y);
					path.lineTo(gr, y);
					path.lineTo(gr, right0);
					path.lineTo(bottom0, y);
					path.closePath();
				}
				break;
			case 1478594:
				if (region.equals(STRINGS[31]))
				{
					if (isBelow)
					{
						//fill in pieces of the corners one at a time and then return
						//upper left
						path = new GeneralPath();
						path.moveTo(x, left0);
						path.lineTo(x, tb);
						path.lineTo(top0, tb); //top left
						path.lineTo(x, left0);
						path.closePath();

						g2.fill(path);
						
						//lower right
						path = new GeneralPath();
						path.moveTo(bottom0, y);
						path.lineTo(gr, y);
						path.lineTo(gr, right0);
						path.lineTo(bottom0, y);
						path.closePath();

						g2.fill(path);
					}
					else if (isBetween)
					{
						//one path only
						path = new GeneralPath();
						path.moveTo(x, left0);
						path.lineTo(x, tb);
						path.lineTo(top0, tb);
						path.lineTo(gr, right0);
						path.lineTo(gr, y);
						path.lineTo(bottom0, y);
						path.lineTo(x, left0);
						path.closePath();
						
						g2.fill(path);
					}
					return;
				}
				break;
			case 1478595:
				if (region.equals(STRINGS[64]))
				{
					if (!isBetween && !isAbove)
					{
						if (isBelow)
						{
							path = new GeneralPath();
							path.moveTo(x, left0);
							path.lineTo(x, left1);
							path.lineTo(top1, tb);
							path.lineTo(top0, tb);
							path.lineTo(x, left0);
							path.closePath();
							
							g2.fill(path);
							
							path = new GeneralPath();
							path.moveTo(bottom0, y);
							path.lineTo(gr, y);
							path.lineTo(gr, right0);
							path.lineTo(bottom0, y);
							path.closePath();
							
							g2.fill(path);
						}
					}
					else
					{
						path = new GeneralPath();
						path.moveTo(x, left0);
						path.lineTo(x, left1);
						path.lineTo(top1, tb);
						path.lineTo(top0, tb);
						path.lineTo(gr, right0);
						path.lineTo(gr, y);
						path.lineTo(bottom0, y);
						path.lineTo(x, left0);
						path.closePath();
						
						g2.fill(path);
					}
					return;
				}
				break;
			case 1478624:
				if (region.equals(STRINGS[81]))
				{
					path = new GeneralPath();
					path.moveTo(bottom0, y);
					path.lineTo(top0, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, y);
					path.lineTo(bottom0, y);
					path.closePath();
				}
				break;
			case 1478625:
				if (region.equals(STRINGS[74]))
				{
					path = new GeneralPath();
					path.moveTo(x, left0);
					path.lineTo(x, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, y);
					path.lineTo(bottom0, y);
					path.lineTo(x, left0);
					path.closePath();
				}
				break;
			case 1478626:
				if (region.equals(STRINGS[49]))
				{
					path = new GeneralPath();
					path.moveTo(x, left0);
					path.lineTo(x, left1);
					path.lineTo(top1, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, y);
					path.lineTo(bottom0, y);
					path.lineTo(x, left0);
					path.closePath();
				}
				break;
			case 1478655:
				if (region.equals(STRINGS[68]))
				{
					path = new GeneralPath();
					path.moveTo(bottom0, y);
					path.lineTo(top0, tb);
					path.lineTo(top1, tb);
					path.lineTo(gr, right1);
					path.lineTo(gr, y);
					path.lineTo(bottom0, y);
					path.closePath();
				}
				break;
			case 1478656:
				if (region.equals(STRINGS[29]))
				{
					path = new GeneralPath();
					path.moveTo(x, left0);
					path.lineTo(x, tb);
					path.lineTo(top1, tb);
					path.lineTo(gr, right1);
					path.lineTo(gr, y);
					path.lineTo(bottom0, y);
					path.lineTo(x, left0);
					path.closePath();
				}
				break;
			case 1478657:
				if (region.equals(STRINGS[20]))
				{
					path = new GeneralPath();
					path.moveTo(x, left0);
					path.lineTo(x, left1);
					path.lineTo(gr, right1);
					path.lineTo(gr, y);
					path.lineTo(bottom0, y);
					path.lineTo(x, left0);
					path.closePath();
				}
				break;
			case 1479554:
				if (region.equals(STRINGS[71]))
				{
					path = new GeneralPath();
					path.moveTo(bottom0, y);
					path.lineTo(gr, right0);
					path.lineTo(gr, right1);
					path.lineTo(bottom1, y);
					path.lineTo(bottom0, y);
					path.closePath();
				}
				break;
			case 1479555:
				if (region.equals(STRINGS[59]))
				{
					if (!isBetween && !isAbove)
					{
						if (isBelow)
						{
							path = new GeneralPath();
							path.moveTo(bottom0, y);
							path.lineTo(gr, right0);
							path.lineTo(gr, right1);
							path.lineTo(bottom1, y);
							path.lineTo(bottom0, y);
							path.closePath();
							
							g2.fill(path);
							
							path = new GeneralPath();
							path.moveTo(x, left0);
							path.lineTo(x, tb);
							path.lineTo(top0, tb);
							path.lineTo(x, left0);
							path.closePath();
							
							g2.fill(path);
						}
					}
					else
					{
						path = new GeneralPath();
						path.moveTo(x, left0);
						path.lineTo(x, tb);
						path.lineTo(top0, tb);
						path.lineTo(gr, right0);
						path.lineTo(gr, right1);
						path.lineTo(bottom1, y);
						path.lineTo(bottom0, y);
						path.lineTo(x, left0);
						path.closePath();
						
						g2.fill(path);
					}
					return;
				}
				break;
			case 1479556:
				if (region.equals(STRINGS[21]))
				{
					if (isAbove)
					{	
						//fill corner with fill color first, then draw main path
						//upper left
						path = new GeneralPath();
						path.moveTo(x, left0);
						path.lineTo(x, left1);
						path.lineTo(bottom1, y);
						path.lineTo(bottom0, y);
						path.lineTo(x, left0);
						path.closePath();
						
						g2.fill(path);

						//lower right
						path = new GeneralPath();
						path.moveTo(top1, tb);
						path.lineTo(top0, tb);
						path.lineTo(gr, right0);
						path.lineTo(gr, right1);
						path.lineTo(top1, tb);
						path.closePath();
						
						g2.fill(path);
					}
					else if (isBetween)
					{
						//large fill corner
						path = new GeneralPath();
						path.moveTo(x, left0);
						path.lineTo(x, left1);
						path.lineTo(top1, tb);
						path.lineTo(top0, tb);
						path.lineTo(gr, right0);
						path.lineTo(gr, right1);
						path.lineTo(bottom1, y);
						path.lineTo(bottom0, y);
						path.lineTo(x, left0);
						path.closePath();

						g2.fill(path);
					}
					else if (isBelow)
					{
						//small fill corner first, then large
						//mix of both from previous cases
						path = new GeneralPath();
						path.moveTo(x, left0);
						path.lineTo(x, left1);
						path.lineTo(top1, tb);
						path.lineTo(top0, tb);
						path.lineTo(x, left0);
						path.closePath();
						
						g2.fill(path); //small
						
						path = new GeneralPath();
						path.moveTo(bottom0, y);
						path.lineTo(gr, right0);
						path.lineTo(gr, right1);
						path.lineTo(bottom1, y);
						path.lineTo(bottom0, y);
						path.closePath();
					
						g2.fill(path); //large
					}
					return;
				}
				break;
			case 1479585:
				if (region.equals(STRINGS[78]))
				{
					path = new GeneralPath();
					path.moveTo(bottom0, y);
					path.lineTo(top0, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, right1);
					path.lineTo(bottom1, y);
					path.lineTo(bottom0, y);
					path.closePath();
				}
				break;
			case 1479586:
				if (region.equals(STRINGS[58]))
				{
					path = new GeneralPath();
					path.moveTo(x, left0);
					path.lineTo(x, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, right1);
					path.lineTo(bottom1, y);
					path.lineTo(bottom0, y);
					path.lineTo(x, left0);
					path.closePath();
				}
				break;
			case 1479587:
				if (region.equals(STRINGS[11]))
				{
					if (!isBetween && !isBelow)
					{
						if (isAbove)
						{
							path = new GeneralPath();
							path.moveTo(x, left0);
							path.lineTo(x, left1);
							path.lineTo(bottom1, y);
							path.lineTo(bottom0, y);
							path.lineTo(x, left0);
							path.closePath();
							
							g2.fill(path);
							
							path = new GeneralPath();
							path.moveTo(top1, tb);
							path.lineTo(gr, tb);
							path.lineTo(gr, right1);
							path.lineTo(top1, tb);
							path.closePath();
							
							g2.fill(path);
						}
					}
					else
					{
						path = new GeneralPath();
						path.moveTo(x, left0);
						path.lineTo(x, left1);
						path.lineTo(top1, tb);
						path.lineTo(gr, tb);
						path.lineTo(gr, right1);
						path.lineTo(bottom1, y);
						path.lineTo(bottom0, y);
						path.lineTo(x, left0);
						path.closePath();
						
						g2.fill(path);
					}
					return;
				}
				break;
			case 1479616:
				if (region.equals(STRINGS[8]))
				{
					path = new GeneralPath();
					path.moveTo(bottom0, y);
					path.lineTo(top0, tb);
					path.lineTo(top1, tb);
					path.lineTo(bottom1, y);
					path.lineTo(bottom0, y);
					path.closePath();
				}
				break;
			case 1479617:
				if (region.equals(STRINGS[18]))
				{
					path = new GeneralPath();
					path.moveTo(x, left0);
					path.lineTo(x, tb);
					path.lineTo(top1, tb);
					path.lineTo(bottom1, y);
					path.lineTo(bottom0, y);
					path.lineTo(x, left0);
					path.closePath();
				}
				break;
			case 1479618:
				if (region.equals(STRINGS[72]))
				{
					path = new GeneralPath();
					path.moveTo(x, left0);
					path.lineTo(x, left1);
					path.lineTo(bottom1, y);
					path.lineTo(bottom0, y);
					path.lineTo(x, left0);
					path.closePath();
				}
				break;
			case 1507423:
				if (region.equals(STRINGS[75]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, left0);
					path.lineTo(bottom0, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1507424:
				if (region.equals(STRINGS[44]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, tb);
					path.lineTo(top0, tb);
					path.lineTo(bottom0, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1507425:
				if (region.equals(STRINGS[32]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, left1);
					path.lineTo(top1, tb);
					path.lineTo(top0, tb);
					path.lineTo(bottom0, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1507454:
				if (region.equals(STRINGS[35]))
				{
					if (isBelow)
					{
						path = new GeneralPath();
						path.moveTo(x, y);
						path.lineTo(x, left0);
						path.lineTo(bottom0, y);
						path.lineTo(x, y);
						path.closePath();
						
						g2.fill(path);
						
						path = new GeneralPath();
						path.moveTo(top0, tb);
						path.lineTo(gr, tb);
						path.lineTo(gr, right0);
						path.lineTo(top0, tb);
						path.closePath();
						
						g2.fill(path);
					}
					else if (isBetween)
					{
						path = new GeneralPath();
						path.moveTo(x, y);
						path.lineTo(x, left0);
						path.lineTo(top0, tb);
						path.lineTo(gr, tb);
						path.lineTo(gr, right0);
						path.lineTo(bottom0, y);
						path.lineTo(x, y);
						path.closePath();
						
						g2.fill(path);
					}
					else
					{
						System.out.println(STRINGS[27]);
					}
					return;
				}
				break;
			case 1507455:
				if (region.equals(STRINGS[45]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, right0);
					path.lineTo(bottom0, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1507456:
				if (region.equals(STRINGS[14]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, left1);
					path.lineTo(top1, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, right0);
					path.lineTo(bottom0, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1507485:
				if (region.equals(STRINGS[83]))
				{
					if (!isBetween && !isAbove)
					{
						if (isBelow)
						{
							path = new GeneralPath();
							path.moveTo(top0, tb);
							path.lineTo(top1, tb);
							path.lineTo(gr, right1);
							path.lineTo(gr, right0);
							path.lineTo(top0, tb);
							path.closePath();
							
							g2.fill(path);
							
							path = new GeneralPath();
							path.moveTo(x, y);
							path.lineTo(x, left0);
							path.lineTo(bottom0, y);
							path.lineTo(x, y);
							path.closePath();
							
							g2.fill(path);
						}
					}
					else
					{
						path = new GeneralPath();
						path.moveTo(x, y);
						path.lineTo(x, left0);
						path.lineTo(top0, tb);
						path.lineTo(top1, tb);
						path.lineTo(gr, right1);
						path.lineTo(gr, right0);
						path.lineTo(bottom0, y);
						path.lineTo(x, y);
						path.closePath();
						
						g2.fill(path);
					}
					return;
				}
				break;
			case 1507486:
				if (region.equals(STRINGS[41]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, tb);
					path.lineTo(top1, tb);
					path.lineTo(gr, right1);
					path.lineTo(gr, right0);
					path.lineTo(bottom0, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1507487:
				if (region.equals(STRINGS[40]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, left1);
					path.lineTo(gr, right1);
					path.lineTo(gr, right0);
					path.lineTo(bottom0, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1508384:
				if (region.equals(STRINGS[28]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, left0);
					path.lineTo(gr, right0);
					path.lineTo(gr, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1508385:
				if (region.equals(STRINGS[38]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, tb);
					path.lineTo(top0, tb);
					path.lineTo(gr, right0);
					path.lineTo(gr, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1508386:
				if (region.equals(STRINGS[46]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, left1);
					path.lineTo(top1, tb);
					path.lineTo(top0, tb);
					path.lineTo(gr, right0);
					path.lineTo(gr, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1508415:
				if (region.equals(STRINGS[76]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, left0);
					path.lineTo(top0, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1508417:
				if (region.equals(STRINGS[84]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, left1);
					path.lineTo(top1, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1508446:
				if (region.equals(STRINGS[13]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, left0);
					path.lineTo(top0, tb);
					path.lineTo(top1, tb);
					path.lineTo(gr, right1);
					path.lineTo(gr, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1508447:
				if (region.equals(STRINGS[30]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, tb);
					path.lineTo(top1, tb);
					path.lineTo(gr, right1);
					path.lineTo(gr, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1508448:
				if (region.equals(STRINGS[33]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, left1);
					path.lineTo(gr, right1);
					path.lineTo(gr, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1509345:
				if (region.equals(STRINGS[39]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, left0);
					path.lineTo(gr, right0);
					path.lineTo(gr, right1);
					path.lineTo(bottom1, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1509346:
				if (region.equals(STRINGS[66]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, tb);
					path.lineTo(top0, tb);
					path.lineTo(gr, right0);
					path.lineTo(gr, right1);
					path.lineTo(bottom1, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1509347:
				if (region.equals(STRINGS[9]))
				{
					if (!isBetween && !isBelow)
					{
						if (isAbove)
						{
							path = new GeneralPath();
							path.moveTo(top1, tb);
							path.lineTo(top0, tb);
							path.lineTo(gr, right0);
							path.lineTo(gr, right1);
							path.lineTo(top1, tb);
							path.closePath();
							
							g2.fill(path);
							
							path = new GeneralPath();
							path.moveTo(x, y);
							path.lineTo(x, left1);
							path.lineTo(bottom1, y);
							path.lineTo(x, y);
							path.closePath();
							
							g2.fill(path);
						}
					}
					else
					{
						path = new GeneralPath();
						path.moveTo(x, y);
						path.lineTo(x, left1);
						path.lineTo(top1, tb);
						path.lineTo(top0, tb);
						path.lineTo(gr, right0);
						path.lineTo(gr, right1);
						path.lineTo(bottom1, y);
						path.lineTo(x, y);
						path.closePath();
						
						g2.fill(path);
					}
					return;
				}
				break;
			case 1509376:
				if (region.equals(STRINGS[55]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, left0);
					path.lineTo(top0, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, right1);
					path.lineTo(bottom1, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1509377:
				if (region.equals(STRINGS[15]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, right1);
					path.lineTo(bottom1, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1509378:
				if (region.equals(STRINGS[34]))
				{
					if (isAbove)
					{
						path = new GeneralPath();
						path.moveTo(x, y);
						path.lineTo(x, left1);
						path.lineTo(bottom1, y);
						path.lineTo(x, y);
						path.closePath();
						
						g2.fill(path);
						
						path = new GeneralPath();
						path.moveTo(top1, tb);
						path.lineTo(gr, tb);
						path.lineTo(gr, right1);
						path.lineTo(top1, tb);
						path.closePath();
						
						g2.fill(path);
					}
					else if (isBetween)
					{
						path = new GeneralPath();
						path.moveTo(x, y);
						path.lineTo(x, left1);
						path.lineTo(top1, tb);
						path.lineTo(gr, tb);
						path.lineTo(gr, right1);
						path.lineTo(bottom1, y);
						path.lineTo(x, y);
						path.closePath();
						
						g2.fill(path);
					}
					return;
				}
				break;
			case 1509407:
				if (region.equals(STRINGS[52]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, left0);
					path.lineTo(top0, tb);
					path.lineTo(top1, tb);
					path.lineTo(bottom1, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1509408:
				if (region.equals(STRINGS[3]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, tb);
					path.lineTo(top1, tb);
					path.lineTo(bottom1, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1509409:
				if (region.equals(STRINGS[42]))
				{
					path = new GeneralPath();
					path.moveTo(x, y);
					path.lineTo(x, left1);
					path.lineTo(bottom1, y);
					path.lineTo(x, y);
					path.closePath();
				}
				break;
			case 1537214:
				if (region.equals(STRINGS[37]))
				{
					path = new GeneralPath();
					path.moveTo(x, left1);
					path.lineTo(x, left0);
					path.lineTo(bottom0, y);
					path.lineTo(bottom1, y);
					path.lineTo(x, left1);
					path.closePath();
				}
				break;
			case 1537215:
				if (region.equals(STRINGS[23]))
				{
					path = new GeneralPath();
					path.moveTo(x, left1);
					path.lineTo(x, tb);
					path.lineTo(top0, tb);
					path.lineTo(bottom0, y);
					path.lineTo(bottom1, y);
					path.lineTo(x, left1);
					path.closePath();
				}
				break;
			case 1537216:
				if (region.equals(STRINGS[77]))
				{
					path = new GeneralPath();
					path.moveTo(bottom1, y);
					path.lineTo(top1, tb);
					path.lineTo(top0, tb);
					path.lineTo(bottom0, y);
					path.lineTo(bottom1, y);
					path.closePath();
				}
				break;
			case 1537245:
				if (region.equals(STRINGS[22]))
				{
					if (!isBetween && !isAbove)
					{
						if (isBelow)
						{
							path = new GeneralPath();
							path.moveTo(x, left1);
							path.lineTo(x, left0);
							path.lineTo(bottom0, y);
							path.lineTo(bottom1, y);
							path.lineTo(x, left1);
							path.closePath();
							
							g2.fill(path);
							
							path = new GeneralPath();
							path.moveTo(top0, tb);
							path.lineTo(gr, tb);
							path.lineTo(gr, right0);
							path.lineTo(top0, tb);
							path.closePath();
							
							g2.fill(path);
						}
					}
					else
					{
						path = new GeneralPath();
						path.moveTo(x, left1);
						path.lineTo(x, left0);
						path.lineTo(top0, tb);
						path.lineTo(gr, tb);
						path.lineTo(gr, right0);
						path.lineTo(bottom0, y);
						path.lineTo(bottom1, y);
						path.lineTo(x, left1);
						path.closePath();
						
						g2.fill(path);
					}
					return;
				}
				break;
			case 1537246:
				if (region.equals(STRINGS[1]))
				{
					path = new GeneralPath();
					path.moveTo(x, left1);
					path.lineTo(x, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, right0);
					path.lineTo(bottom0, y);
					path.lineTo(bottom1, y);
					path.lineTo(x, left1);
					path.closePath();
				}
				break;
			case 1537247:
				if (region.equals(STRINGS[6]))
				{
					path = new GeneralPath();
					path.moveTo(bottom1, y);
					path.lineTo(top1, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, right0);
					path.lineTo(bottom0, y);
					path.lineTo(bottom1, y);
					path.closePath();
				}
				break;
			case 1537276:
				if (region.equals(STRINGS[2]))
				{
					if (isBelow)
					{
						path = new GeneralPath();
						path.moveTo(x, left1);
						path.lineTo(x, left0);
						path.lineTo(bottom0, y);
						path.lineTo(bottom1, y);
						path.lineTo(x, left1);
						path.closePath();
						
						g2.fill(path);
						
						path = new GeneralPath();
						path.moveTo(top0, tb);
						path.lineTo(top1, tb);
						path.lineTo(gr, right1);
						path.lineTo(gr, right0);
						path.lineTo(top0, tb);
						path.closePath();
						
						g2.fill(path);
					}
					else if (isBetween)
					{
						path = new GeneralPath();
						path.moveTo(x, left1);
						path.lineTo(x, left0);
						path.lineTo(top0, tb);
						path.lineTo(top1, tb);
						path.lineTo(gr, right1);
						path.lineTo(gr, right0);
						path.lineTo(bottom0, y);
						path.lineTo(bottom1, y);
						path.lineTo(x, left1);
						path.closePath();
						
						g2.fill(path);
					}
					else if (isAbove)
					{
						path = new GeneralPath();
						path.moveTo(x, left1);
						path.lineTo(x, left0);
						path.lineTo(top0, tb);
						path.lineTo(top1, tb);
						path.lineTo(x, left1);
						path.closePath();
						
						g2.fill(path);
						
						path = new GeneralPath();
						path.moveTo(bottom1, y);
						path.lineTo(gr, right1);
						path.lineTo(gr, right0);
						path.lineTo(bottom0, y);
						path.lineTo(bottom1, y);
						path.closePath();
						
						g2.fill(path);
					}
					return;
				}
				break;
			case 1537277:
				if (region.equals(STRINGS[63]))
				{
					if (!isBetween && !isBelow)
					{
						if (isAbove)
						{
							path = new GeneralPath();
							path.moveTo(bottom1, y);
							path.lineTo(gr, right1);
							path.lineTo(gr, right0);
							path.lineTo(bottom0, y);
							path.lineTo(bottom1, y);
							path.closePath();
							
							g2.fill(path);
							
							path = new GeneralPath();
							path.moveTo(x, left1);
							path.lineTo(x, tb);
							path.lineTo(top1, tb);
							path.lineTo(x, left1);
							path.closePath();
							
							g2.fill(path);
						}
						else
						{
							System.out.println(STRINGS[51]);
						}
					}
					else
					{
						path = new GeneralPath();
						path.moveTo(x, left1);
						path.lineTo(x, tb);
						path.lineTo(top1, tb);
						path.lineTo(gr, right1);
						path.lineTo(gr, right0);
						path.lineTo(bottom0, y);
						path.lineTo(bottom1, y);
						path.lineTo(x, left1);
						path.closePath();
						
						g2.fill(path);
					}
					return;
				}
				break;
			case 1537278:
				if (region.equals(STRINGS[57]))
				{
					path = new GeneralPath();
					path.moveTo(bottom1, y);
					path.lineTo(gr, right1);
					path.lineTo(gr, right0);
					path.lineTo(bottom0, y);
					path.lineTo(bottom1, y);
					path.closePath();
				}
				break;
			case 1538175:
				if (region.equals(STRINGS[80]))
				{
					path = new GeneralPath();
					path.moveTo(x, left1);
					path.lineTo(x, left0);
					path.lineTo(gr, right0);
					path.lineTo(gr, y);
					path.lineTo(bottom1, y);
					path.lineTo(x, left1);
					path.closePath();
				}
				break;
			case 1538176:
				if (region.equals(STRINGS[10]))
				{
					path = new GeneralPath();
					path.moveTo(x, left1);
					path.lineTo(x, tb);
					path.lineTo(top0, tb);
					path.lineTo(gr, right0);
					path.lineTo(gr, y);
					path.lineTo(bottom1, y);
					path.lineTo(x, left1);
					path.closePath();
				}
				break;
			case 1538177:
				if (region.equals(STRINGS[69]))
				{
					path = new GeneralPath();
					path.moveTo(bottom1, y);
					path.lineTo(top1, tb);
					path.lineTo(top0, tb);
					path.lineTo(gr, right0);
					path.lineTo(gr, y);
					path.lineTo(bottom1, y);
					path.closePath();
				}
				break;
			case 1538206:
				if (region.equals(STRINGS[54]))
				{
					path = new GeneralPath();
					path.moveTo(x, left1);
					path.lineTo(x, left0);
					path.lineTo(top0, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, y);
					path.lineTo(bottom1, y);
					path.lineTo(x, left1);
					path.closePath();
				}
				break;
			case 1538207:
				if (region.equals(STRINGS[82]))
				{
					path = new GeneralPath();
					path.moveTo(x, left1);
					path.lineTo(x, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, y);
					path.lineTo(bottom1, y);
					path.lineTo(x, left1);
					path.closePath();
				}
				break;
			case 1538208:
				if (region.equals(STRINGS[53]))
				{
					path = new GeneralPath();
					path.moveTo(bottom1, y);
					path.lineTo(top1, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, y);
					path.lineTo(bottom0, y);
					path.closePath();
				}
				break;
			case 1538237:
				if (region.equals(STRINGS[4]))
				{
					if (!isBetween && !isBelow)
					{
						if (isAbove)
						{
							path = new GeneralPath();
							path.moveTo(x, left1);
							path.lineTo(x, left0);
							path.lineTo(top0, tb);
							path.lineTo(top1, tb);
							path.lineTo(x, left1);
							path.closePath();
							
							g2.fill(path);
							
							path = new GeneralPath();
							path.moveTo(bottom1, y);
							path.lineTo(gr, y);
							path.lineTo(gr, right1);
							path.lineTo(bottom1, y);
							path.closePath();
							
							g2.fill(path);
						}
					}
					else
					{
						path = new GeneralPath();
						path.moveTo(x, left1);
						path.lineTo(x, left0);
						path.lineTo(top0, tb);
						path.lineTo(top1, tb);
						path.lineTo(gr, right1);
						path.lineTo(gr, y);
						path.lineTo(bottom1, y);
						path.lineTo(x, left1);
						path.closePath();
						
						g2.fill(path);
					}
					return;
				}
				break;
			case 1538238:
				if (region.equals(STRINGS[25]))
				{
					if (isAbove)
					{
						path = new GeneralPath();
						path.moveTo(x, left1);
						path.lineTo(x, tb);
						path.lineTo(top1, tb);
						path.lineTo(x, left1);
						path.closePath();
						
						g2.fill(path);
						
						path = new GeneralPath();
						path.moveTo(bottom1, y);
						path.lineTo(gr, y);
						path.lineTo(gr, right1);
						path.lineTo(bottom1, y);
						path.closePath();
						
						g2.fill(path);
					}
					else if (isBetween)
					{
						path = new GeneralPath();
						path.moveTo(x, left1);
						path.lineTo(x, tb);
						path.lineTo(top1, tb);
						path.lineTo(gr, right1);
						path.lineTo(gr, y);
						path.lineTo(bottom1, y);
						path.lineTo(x, left1);
						path.closePath();
						
						g2.fill(path);
					}
					return;
				}
				break;
			case 1538239:
				if (region.equals(STRINGS[60]))
				{
					path = new GeneralPath();
					path.moveTo(bottom1, y);
					path.lineTo(gr, y);
					path.lineTo(gr, right1);
					path.lineTo(bottom1, y);
					path.closePath();
				}
				break;
			case 1539136:
				if (region.equals(STRINGS[24]))
				{
					path = new GeneralPath();
					path.moveTo(x, left1);
					path.lineTo(x, left0);
					path.lineTo(gr, right0);
					path.lineTo(gr, right1);
					path.lineTo(x, left1);
					path.closePath();
				}
				break;
			case 1539137:
				if (region.equals(STRINGS[47]))
				{
					path = new GeneralPath();
					path.moveTo(x, left1);
					path.lineTo(x, tb);
					path.lineTo(top0, tb);
					path.lineTo(gr, right0);
					path.lineTo(gr, right1);
					path.lineTo(x, left1);
					path.closePath();
				}
				break;
			case 1539138:
				if (region.equals(STRINGS[26]))
				{
					path = new GeneralPath();
					path.moveTo(top1, tb);
					path.lineTo(top0, tb);
					path.lineTo(gr, right0);
					path.lineTo(gr, right1);
					path.lineTo(top1, tb);
					path.closePath();
				}
				break;
			case 1539167:
				if (region.equals(STRINGS[19]))
				{
					path = new GeneralPath();
					path.moveTo(x, left1);
					path.lineTo(x, left0);
					path.lineTo(top0, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, right1);
					path.lineTo(x, left1);
					path.closePath();
				}
				break;
			case 1539168:
				if (region.equals(STRINGS[61]))
				{
					path = new GeneralPath();
					path.moveTo(x, left1);
					path.lineTo(x, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, right1);
					path.lineTo(x, left1);
					path.closePath();
				}
				break;
			case 1539169:
				if (region.equals(STRINGS[50]))
				{
					path = new GeneralPath();
					path.moveTo(top1, tb);
					path.lineTo(gr, tb);
					path.lineTo(gr, right1);
					path.lineTo(top1, tb);
					path.closePath();
				}
				break;
			case 1539198:
				if (region.equals(STRINGS[16]))
				{
					path = new GeneralPath();
					path.moveTo(x, left1);
					path.lineTo(x, left0);
					path.lineTo(top0, tb);
					path.lineTo(top1, tb);
					path.lineTo(x, left1);
					path.closePath();
				}
				break;
			case 1539199:
				if (region.equals(STRINGS[12]))
				{
					path = new GeneralPath();
					path.moveTo(x, left1);
					path.lineTo(x, tb);
					path.lineTo(top1, tb);
					path.lineTo(x, left1);
					path.closePath();
				}
				break;
			default:
				break;
		}
		
		if (path == null)
		{
			System.out.println(STRINGS[43] + region);
			return;
		}
		
		g2.fill(path);
	}
}
