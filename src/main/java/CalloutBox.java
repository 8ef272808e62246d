/*
 * Draws a rounded, semi-transparent callout box with a triangular pointer aimed at a chart point,
 * listing an index, a formatted value, a name and five readings taken from a property table.
 * setData must run first, because it fills the text fields and the border colour that draw then
 * uses. draw rebuilds the box and pointer shapes on every call and keeps them in public fields.
 * Both methods read ChartPanel5's state flag, which changes how missing readings are shown and how
 * the placement checks end. All fixed text comes from the static string table built when the class
 * loads.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;
import java.util.Hashtable;

public class CalloutBox {

	/**
	 * Width of the box in pixels; the constructor sizes the text renderer's wrap width from it
	 * only once, so a later change does not reach maxWidth.
	 */
	public int boxWidth   = 200;
	/**
	 * Starting height only: draw resets it to 90 before laying out, so this value holds only until
	 * the first draw.
	 */
	public int boxHeight  = 110;
	
	/**
	 * Horizontal pixels between the anchor point and the near edge of the box; the pointer base
	 * sits 2 pixels past that edge, inside the box.
	 */
	public int gap = 15;
    /**
     * Vertical shift added to every box and pointer coordinate in draw.
     */
    public int yOffset = 0;
    
	/**
	 * Shape from the most recent draw call; null until draw has run once.
	 */
	public RoundRectangle2D box;
	
    /**
     * Closed triangle from the most recent draw call; null until draw has run once.
     */
    public GeneralPath pointer;
    
    TextAnnotation textRenderer = new TextAnnotation();

    double value;
    int number;
    Hashtable properties;
    Hashtable data;
    
    /**
     * Display strings built by setData; the five readings start as one shared placeholder set in
     * the constructor.
     */
    String nameText, valueText, speed, depth, salinity, temperature, pressure;
    Color borderColor;
    
	public CalloutBox(){
		speed = depth = temperature = salinity = pressure = preStr[19];
		
		// maxWidth is boxWidth minus 2, which is 198 with the default width.
		textRenderer.loadAttributes(defaultProperties());
        textRenderer.maxWidth = boxWidth - 2;
	}

	/**
	 * Stores the point's value, index and tables, then formats each reading. A reading equal to
	 * Globals.missingValue normally becomes a placeholder, but when the state flag is 0 the number
	 * is formatted anyway. Speed has its own placeholder entry, while the other readings share
	 * one.
	 */
	public void setData(double val, int index, Hashtable data, Hashtable props) {
		value = val;
		int mode = ChartPanel5.getStateFlag();
		number = index;
		properties = props;
		this.data = data;
		
		// The value gets 0 decimal places; the readings below get 3, and pressure gets 1.
		valueText = SwingUtils.formatDecimal(val, 0);
		nameText = SwingUtils.getString(data, preStr[32], "");
		
		borderColor = Globals.colorFor(data);
		// A magenta series colour replaces whatever name the data held with a fixed label.
		if (SwingUtils.sameColor(borderColor, Globals.colorMagenta))
			nameText = preStr[15];

		double ss = SwingUtils.getDouble(props, preStr[9], Globals.missingValueBoxed);
		if (ss == Globals.missingValue) {
			speed = preStr[10];
			if (mode == 0) 	speed = SwingUtils.formatDecimal(ss, 3);
		}
		else
			speed = SwingUtils.formatDecimal(ss, 3);
		
		double z = SwingUtils.getDouble(props, preStr[34], Globals.missingValueBoxed);
		if (z == Globals.missingValue) {
			depth = preStr[19];
			if (mode == 0) 	depth = SwingUtils.formatDecimal(z, 3) + preStr[28];
		}
		else
			depth = SwingUtils.formatDecimal(z, 3) + preStr[28];
		
		double s = SwingUtils.getDouble(props, preStr[40], Globals.missingValueBoxed);
		if (s == Globals.missingValue) {
			salinity = preStr[19];
			if (mode == 0)	salinity = SwingUtils.formatDecimal(s, 3) + preStr[17];
		}
		else
			salinity = SwingUtils.formatDecimal(s, 3) + preStr[17];

		double t = SwingUtils.getDouble(props, preStr[41], Globals.missingValueBoxed);
		if (t == Globals.missingValue) {
			temperature = preStr[19];
			if (mode == 0) 	temperature = SwingUtils.formatDecimal(t, 3) + preStr[17];
		}
		else
			temperature = SwingUtils.formatDecimal(t, 3) + preStr[17];
		
		double p = SwingUtils.getDouble(props, preStr[7], Globals.missingValueBoxed);
		if (p == Globals.missingValue) {
			pressure = preStr[19];
			// With a non-zero flag a missing pressure keeps its placeholder; otherwise execution
			// falls through, so with flag 0 even a missing pressure is formatted.
			if (mode != 0)	return;
		}
		pressure = SwingUtils.formatDecimal(p, 1) + preStr[21];
	}
	
	/**
	 * Lays out and paints the callout relative to anchor p1. direction must equal one of four
	 * table entries; if none matches, all three layout points stay at (0, 0).
	 */
	public void draw(Graphics2D g2, Point p1, String direction) {
		// Fixing the height at 90 makes boxHeight/4 equal 22 and boxHeight/2 equal 45 under
		// integer division.
		boxHeight = 90;
		int mode = ChartPanel5.getStateFlag();
		
        Point boxPoint = new Point();
        Point triPoint1 = new Point();
        Point triPoint2 = new Point();
    
    	pointer = new GeneralPath();
    	
        // The pointer starts at the anchor and is closed later through the two base points.
        pointer.moveTo(p1.x, p1.y);

        // with a non-zero mode the first matching direction ends the checks
        placed: {
        // Box to the right of and above the anchor. Example: p1 at (100, 200), gap 15 and yOffset
        // 0 give box corner (115, 110) and base points (117, 178) and (117, 155).
        if (direction.equals(preStr[5])) {
            boxPoint.setLocation(p1.x + gap, p1.y + yOffset - boxHeight);
            triPoint1.setLocation(p1.x + gap + 2, p1.y + yOffset - boxHeight/4);
            triPoint2.setLocation(p1.x + gap + 2, p1.y + yOffset - boxHeight/2);
            if (mode != 0)
            	break placed;
            SwingUtils.setInstances(new SwingUtils[1]);
        }
        // Box to the right, with its top edge level with the anchor plus yOffset and the base
        // points below it.
        if (direction.equals(preStr[11])) {
        	boxPoint.setLocation(p1.x + gap, p1.y + yOffset);
            triPoint1.setLocation(p1.x + gap + 2, p1.y + yOffset + boxHeight/4);
            triPoint2.setLocation(p1.x + gap + 2, p1.y + yOffset + boxHeight/2);
            if (mode != 0)
            	break placed;
        }
        // Box to the left and below; its left edge lies boxWidth plus gap to the left of the
        // anchor.
        if (direction.equals(preStr[42])) {
        	boxPoint.setLocation(p1.x -  gap - boxWidth, p1.y + yOffset);
            triPoint1.setLocation(p1.x - gap - 2, p1.y + yOffset + boxHeight/4);
            triPoint2.setLocation(p1.x - gap - 2, p1.y + yOffset + boxHeight/2);
            if (mode != 0)
            	break placed;
        }
        // Box to the left and above.
        if (direction.equals(preStr[1])) {
        	boxPoint.setLocation(p1.x - gap - boxWidth, p1.y + yOffset - boxHeight);
            triPoint1.setLocation(p1.x - gap - 2, p1.y + yOffset - boxHeight/4);
            triPoint2.setLocation(p1.x - gap - 2, p1.y + yOffset - boxHeight/2);
        }
        }
      
        pointer.lineTo(triPoint1.x, triPoint1.y);
        pointer.lineTo(triPoint2.x, triPoint2.y);
        pointer.closePath();
        
		int bw = boxWidth;
		int bh = this.boxHeight;
		// Corner arc size is a quarter of the height, 22 pixels at height 90.
		int bs = boxHeight/4;
		box = new RoundRectangle2D.Double(boxPoint.x, boxPoint.y, bw, bh, bs, bs);
		
		g2.setPaint(new Color(255, 255, 204));
		g2.setComposite(GeometryUtil.alphaComposite(0.85f));
		
		// The fill is drawn at 85 percent opacity, then the border at full opacity in the series
		// colour.
		g2.fill(box);
		g2.setComposite(GeometryUtil.alphaComposite(1.0f));
		g2.setPaint(borderColor);
		g2.setStroke(new BasicStroke(1f));
		g2.draw(box);
		
		
		// triangle
		
		
		g2.setPaint(new Color(255, 255, 204));
		g2.setComposite(GeometryUtil.alphaComposite(0.85f));
		
		// The pointer fill is painted after the box border, so it covers the stretch of box edge
		// between the base points and the pointer looks joined to the box. Only its two sides from
		// the anchor get outlines.
		g2.fill(pointer);
        g2.setComposite(GeometryUtil.alphaComposite(1.0f));
        g2.setPaint(borderColor);
        g2.setStroke(new BasicStroke(1f));
        g2.drawLine(p1.x, p1.y, triPoint1.x, triPoint1.y);
		g2.drawLine(p1.x, p1.y, triPoint2.x, triPoint2.y);
		
		
		// text
		
		
		StringBuilder firstLine = new StringBuilder(preStr[23]);
		// The header line joins table text, the index, the formatted value, more table text, the
		// name and closing table text, and is drawn 25 pixels in from the box edge.
		firstLine.append(number).append(preStr[13]).append(valueText).append(preStr[22]).append(nameText).append(preStr[2]);

        textRenderer.draw(firstLine.toString(), new Point(boxPoint.x + 25, boxPoint.y), g2, false);
		// Separator under the header, 5 pixels in from each side; it is still in the border colour
		// because the paint changes to black only afterwards.
		g2.drawLine(boxPoint.x + 5, boxPoint.y + 15, boxPoint.x + boxWidth - 5, boxPoint.y + 15);

		g2.setPaint(Color.BLACK);
        
		// Two columns: labels sit 10 pixels in and values 80 pixels further right. The five rows
		// step down 10 pixels at a time from the separator.
		int x1 = boxPoint.x + 10;
		int dx = 80;

        textRenderer.draw(preStr[20], new Point(x1,      boxPoint.y + 15), g2, false);
        textRenderer.draw(preStr[3] + pressure, new Point(x1 + dx, boxPoint.y + 15), g2, false);

        textRenderer.draw(preStr[39], new Point(x1,      boxPoint.y + 25), g2, false);
        textRenderer.draw(preStr[35] + speed, new Point(x1 + dx, boxPoint.y + 25), g2, false);
        
        textRenderer.draw(preStr[12], new Point(x1,      boxPoint.y + 35), g2, false);
        textRenderer.draw(preStr[35] + depth, new Point(x1 + dx, boxPoint.y + 35), g2, false);
        
        textRenderer.draw(preStr[14],             new Point(x1,      boxPoint.y + 45), g2, false);
        textRenderer.draw(preStr[35] + temperature, new Point(x1 + dx, boxPoint.y + 45), g2, false);
        
        textRenderer.draw(preStr[31], new Point(x1,      boxPoint.y + 55), g2, false);
        textRenderer.draw(preStr[35] + salinity, new Point(x1 + dx, boxPoint.y + 55), g2, false);
	}
	
/**
 * String table filled once by the static initializer; each index is a fixed position used
 * throughout the class.
 */
private static final String[] preStr;
    
    // XOR-decodes the packed string table; the first part uses base 112, the second base 74
    static {
    	String[] strs = new String[43];
    	java.util.Arrays.fill(strs, "");
    	short num = 0;
    	String str = "";
    	int length = "".length();

    	char ch = 10;
    	int i = -1;
    	int base = 112;
    	boolean secondPart = false;
    	
    	// Each pass takes ch characters starting one past the current index, transforms and stores
    	// them, then reads the next segment's length from the character that follows. When the
    	// first part runs out, the loop switches once to the second part with a new starting
    	// length and key base.
    	while(length > 0) {

		     int idx = ++i;

		     String app = str.substring(idx, idx + ch);
    		
		     int idx1 = 0;
		     char[] ca = app.toCharArray();

		     // the first character is decoded before the length is checked
		     do {
	        	 // Each character is XORed with base XOR a key chosen by its position modulo 7.
	        	 switch(idx1 % 7) {

	        	 	case 0: {
	        	 		ca[idx1] = (char)(ca[idx1] ^ (base ^  92));
	        		 	break;
	        	 	}
	        	 	case 1: {

	        	 		ca[idx1] = (char)(ca[idx1] ^ (base ^  21));
		        		break;
		        		
		        	}
	        	 	case 2: {

	        	 		ca[idx1] = (char)(ca[idx1] ^ (base ^ 112));
	        	 				
	        	 		break;
	        	 	}

	        	 	case 3: {

		        		ca[idx1] = (char)(ca[idx1] ^ (base ^  51));
		        		break;
		        		
		        	}
	        	 	case 4: {

	        	 		ca[idx1] = (char)(ca[idx1] ^ (base ^ 123));
	        			break;
	        			
	        		}
	        	 	case 5: {

		        		ca[idx1] = (char)(ca[idx1] ^ (base ^ 124));
		        		break;
	        		 	
	        	 	}
	        	 	default: {

	        	 		ca[idx1] = (char)(ca[idx1] ^ (base ^  24));
	        	 	}
	
	        	 }
	        	 idx1++;
	         } while (idx1 < ca.length);
	
	         // Entries are stored in order, so their positions here are the indices used
	         // elsewhere; intern makes equal entries share one instance.
	         strs[num++] = (new String(ca)).intern();
	         
	         if ((i += ch) < length) {
	          	 
	        	 ch = str.charAt(i);
	        	 continue;
	         }

	         if (secondPart)
	        	 break;

	         secondPart = true;
	         str = "";
	         length = "".length();
	         ch = (char)  6;
	         i = -1;
	         base = 74;
	
    	}

    	preStr = strs;

    }
	
	/**
	 * Builds the nine-entry attribute table handed to the text renderer; two entries are numbers
	 * (0.0 and 10.0) and the rest are table strings.
	 */
	private static Hashtable defaultProperties() {

		Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
		
		String[] preStr5 = preStr;
		
		hashtable.put(preStr5[0], preStr5[37]);
		hashtable.put(preStr5[24], preStr5[33]);
		hashtable.put(preStr5[27], new Double(0.0D));
		hashtable.put(preStr5[38], preStr5[30]);
		hashtable.put(preStr5[4], new Double(10D));
		hashtable.put(preStr5[36], preStr5[25]);
		hashtable.put(preStr5[29], preStr5[8]);
		hashtable.put(preStr5[16], preStr5[6]);
		hashtable.put(preStr5[18], preStr5[26]);
		
		return hashtable;
	}
}
