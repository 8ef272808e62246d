import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

public class ChartPanel extends JPanel {
   String mode = strings[51];
   public boolean hasData = false;
   public Rectangle plotBounds = new Rectangle();
   Rectangle titleBounds = new Rectangle();
   int rangeStart, rangeEnd;
   int maxCount;                       
   public String name;
   double[] primaryValues, secondaryValues;
   String[] primaryLabels, secondaryLabels;
   Hashtable properties;
   public double minValue, maxValue, step;
   public boolean autoScale;
   public int decimals = 2;
   public int exponent = 0;
   Vector minorTicks, majorTicks;
   TextAnnotation titleBox = new TextAnnotation();
   TextAnnotation valueBox = new TextAnnotation();
   TextAnnotation legendBox = new TextAnnotation();
   TextAnnotation lowBox = new TextAnnotation();
   TextAnnotation highBox = new TextAnnotation();
   String extraText = "";
   public String title = "";
   String shortTitle = null;
   String subtitle = null;
   String footer = "";
   private static final String[] strings;

   // Decodes the XOR-obfuscated string table; every entry is preceded by its length.
   static {
      String[] decoded = new String[65];
      java.util.Arrays.fill(decoded, "");
      int count = 0;
      String source = "";
      int length = source.length();
      char chunkLength = '\u0004';
      int pos = -1;
      int key = 119;
      boolean secondPart = false;
      while (length > 0) {
         pos++;
         char[] chars = source.substring(pos, pos + chunkLength).toCharArray();
         int idx = 0;
         do {
            int mask;
            switch (idx % 7) {
               case 0:
                  mask = 114;
                  break;
               case 1:
                  mask = 24;
                  break;
               case 2:
                  mask = 125;
                  break;
               case 3:
                  mask = 98;
                  break;
               case 4:
                  mask = 35;
                  break;
               case 5:
                  mask = 49;
                  break;
               default:
                  mask = 76;
                  break;
            }
            chars[idx] = (char) (chars[idx] ^ (key ^ mask));
            idx++;
         } while (idx < chars.length);
         decoded[count++] = new String(chars).intern();
         if ((pos += chunkLength) < length) {
            chunkLength = source.charAt(pos);
            continue;
         }
         if (secondPart) {
            break;
         }
         source = "";
         length = source.length();
         chunkLength = '\u0006';
         pos = -1;
         key = 113;
         secondPart = true;
      }
      strings = decoded;
   }
   
   public ChartPanel() {
      try    {setup();} 
      catch(Exception e) {}
   } 
   
   private void setup() {
      initBoxes();
   }
    
   public void load(String name, Hashtable properties, String mode) {
      this.name = name;
      this.properties = properties;
      this.mode = mode;
      this.title = SwingUtils.getString(ViewSettings.labelMap, 
         name, name);
      this.shortTitle = SwingUtils.getString(ViewSettings.flagMap, 
         name, title);
      this.subtitle = 
         SwingUtils.getString(properties, strings[50], (String) null);
         
      this.footer = Globals.units.footerFor(name);
      this.autoScale = SwingUtils.getBoolean(properties, 
         strings[22], Boolean.valueOf(true));
      this.exponent = SwingUtils.getInteger(properties, strings[32], Integer.valueOf(0));
      computeRange();
      computeScale();
   }
   
   public void loadWithRegistry(String name, Hashtable properties, String mode) {
      this.name = name;
      this.properties = properties;
      this.mode = mode;
      this.title = Globals.units.titleFor(name);
      this.shortTitle = Globals.units.shortTitleFor(name);
      this.subtitle = SwingUtils.getString(properties, strings[13], (String) null);   
      this.footer = Globals.units.footerFor(name);
      this.autoScale = SwingUtils.getBoolean(properties, strings[22], Boolean.valueOf(true));
      this.exponent = SwingUtils.getInteger(properties, strings[32], Integer.valueOf(0));
      computeRange();
      computeScale();
   }
   
   private void computeRange() {
      int offset = ChartPanel5.getStateFlag(); 
      if (mode.equals(strings[1])) {
         maxCount = Globals.scheduleCalculator.cellCount;
         primaryLabels = Globals.scheduleCalculator.labels;
         secondaryLabels = Globals.scheduleCalculator.sourceLabels;
         try {
            primaryValues = (double[]) Globals.scheduleCalculator.results.get(name);
            secondaryValues = (double[]) Globals.scheduleCalculator.resultsAlt.get(name);
            if(name.equals(strings[64])) {
               primaryValues = Globals.scheduleCalculator.spreads;   
               secondaryValues = Globals.scheduleCalculator.spreadYields;   
            }
            if(primaryValues == null || secondaryValues == null) {
               hasData = false;
               if(offset == 0)
                  hasData = true;
            }
            else {
               hasData = true;
            }
            rangeStart = 0;
            rangeEnd = Math.min(maxCount, secondaryValues.length - 1);
            return;
         }
         catch(Exception e) {
            primaryValues = null;
            secondaryValues = null; 
            hasData = false;
            if(offset != 0)
               return;
         }
      }
      if (!mode.equals(strings[53])) {
         return;
      }
      maxCount = Globals.primarySpline.pointCount - 1;
      primaryLabels = null;
      secondaryLabels = null;
      try {   
         primaryValues = 
            (double[])(Globals.filterSet.primaryFilter.responses.get(name)); 
         secondaryValues = 
            (double[])(Globals.filterSet.secondaryFilter.responses.get(name));
         if(primaryValues == null || secondaryValues == null) {
            hasData = false;   
            if(offset == 0)
               hasData = true;
         }
         else {
            hasData = true;
         }
         rangeStart = 0;
         rangeEnd = Math.min(maxCount, secondaryValues.length - 1);
      }
      catch(Exception e) {
         primaryValues = null;
         secondaryValues = null;
         hasData = false;
      }
   }
   
   public void setRange(int start, int end) {
      computeRange();
      int state = ChartPanel5.getState(); 
      rangeStart = start;
      if (mode.equals(strings[51])) {
         rangeEnd = Math.min(maxCount, end);
         if(state != 0)
            rangeEnd = end;
      }
      else {
         rangeEnd = end;
      }
      if (autoScale)
      {   
          computeScale();
      }
   }
   
   public void applyProperties(Hashtable properties) {
      autoScale = SwingUtils.getBoolean(properties, strings[4], 
         Boolean.valueOf(true));
      exponent = SwingUtils.getInteger(properties, strings[30], Integer.valueOf(0));
      computeScale();
   }
   
   private void computeScale() {
      int offset = ChartPanel5.getStateFlag();
      if (autoScale) {
         try {
            minValue = Math.min(
               MathUtils.minInRange(primaryValues, rangeStart, rangeEnd), 
               MathUtils.minInRange(secondaryValues, rangeStart, rangeEnd));
            maxValue = Math.max(
               MathUtils.maxInRange(primaryValues, rangeStart, rangeEnd), 
               MathUtils.maxInRange(secondaryValues, rangeStart, rangeEnd));
            step = GeometryUtil.niceStep(Math.abs(maxValue - minValue), 5);
            minValue = MathUtils.floorToStep(minValue, step);
            maxValue = MathUtils.ceilToStep(maxValue, step);
            decimals = MathUtils.significantDigits(
                  step / Math.pow(10, exponent));
            minValue = MathUtils.roundToDecimals(minValue, decimals);
            maxValue = MathUtils.roundToDecimals(maxValue, decimals);
            exponent = Globals.viewSettings.getDistanceTier(minValue, maxValue);
            decimals = 1 + MathUtils.significantDigits(
                  step / Math.pow(10, exponent));           
            properties.put(strings[61], Double.valueOf(minValue));
            properties.put(strings[15], Double.valueOf(maxValue));
            properties.put(strings[0], Double.valueOf(step));
            properties.put(strings[32], Integer.valueOf(exponent));
            properties.put(strings[62], Integer.valueOf(decimals));
            return;
         }
         catch(Exception e) {
            minValue = SwingUtils.getDouble(properties, 
                  strings[27], Double.valueOf(0.0));
            maxValue = SwingUtils.getDouble(properties, 
                  strings[2], Double.valueOf(1.0));
            step = SwingUtils.getDouble(properties, 
                  strings[40], Double.valueOf(0.2));
            decimals = SwingUtils.getInteger(properties, 
                  strings[28], Integer.valueOf(
                  MathUtils.significantDigits(
                  step / Math.pow(10, exponent))));
            if(offset != 0)
               return;
         }
      }
      minValue = SwingUtils.getDouble(properties, 
            strings[27], Double.valueOf(0.0));
      maxValue = SwingUtils.getDouble(properties, 
            strings[2], Double.valueOf(1.0));
      step = SwingUtils.getDouble(properties, 
            strings[40], Double.valueOf(0.2));
      decimals = SwingUtils.getInteger(properties, 
            strings[28], Integer.valueOf(
            MathUtils.significantDigits(
            step / Math.pow(10, exponent))));
   }
   
   public void drawChart(Graphics2D g, Rectangle plotBounds, 
         int headerHeight, Vector minorTicks, Vector majorTicks) {
      int offset = ChartPanel5.getStateFlag();
      this.minorTicks = minorTicks;
      this.majorTicks = majorTicks;
      this.plotBounds.setBounds(plotBounds.getBounds());
      titleBounds = new Rectangle(this.plotBounds.x, 
            this.plotBounds.y - headerHeight,
         this.plotBounds.width, headerHeight);
      drawHeader(g);
      drawPlot(g);
      if(primaryLabels != null) {
         drawColoredLine(g, primaryValues, primaryLabels, rangeStart, rangeEnd, 2);
         if(secondaryLabels != null) {
            drawColoredLine(g, secondaryValues, secondaryLabels, rangeStart, rangeEnd, 1);
            if(offset != 0) {
               drawMarkerLines(g, rangeStart, rangeEnd);
               return;
            }
         }
         drawPolyline(g, secondaryValues, strings[7], rangeStart, rangeEnd);                  
         if(offset != 0) {
            drawMarkerLines(g, rangeStart, rangeEnd);
            return;
         }
      }
      drawPolyline(g, secondaryValues, strings[7], rangeStart, rangeEnd);
      drawPolyline(g, primaryValues, strings[20], rangeStart, rangeEnd);
      drawSeries(g, secondaryValues, Globals.secondarySpline.entries, 1);
      drawSeries(g, primaryValues, Globals.primarySpline.entries, 2);
      drawMarkerLines(g, rangeStart, rangeEnd);
   }
   
   private void drawSeries(Graphics2D g, double[] data, Vector series, int lineWidth) {
      int state = ChartPanel5.getState();
      double startValue, endValue;
      for(int m = 0; m < series.size(); m++) {
         Hashtable props = (Hashtable) series.get(m);
         startValue = SwingUtils.getDouble(props, strings[54], Double.valueOf(0.0));
         endValue = SwingUtils.getDouble(props, strings[39], Double.valueOf(0.0));
         int start = (int) (startValue / Globals.kernel.step);
         int end = (int) (endValue / Globals.kernel.step);
         if ((start < rangeStart || start > rangeEnd)
            && (end < rangeStart || end > rangeEnd))
            {continue;}
         GeneralPath path = new GeneralPath();
         boolean started = false;
         for(int i = start; i <= end && i < data.length; i++) {
            if(i < rangeStart)
               {continue;}
            int x = xToPixel(data[i]);
            int y = yToPixel(i);
            if(!started) {
               path.moveTo(x, y);
               started = true;
               if(state == 0)
                  continue;
            }
            if(i > rangeEnd)
               if(state == 0)
                  break;               
            path.lineTo(x, y);
         }
         if(started) {
            g.setStroke(new BasicStroke(lineWidth));
            g.setColor(Globals.colorFor(props));
            g.draw(path);
         }
      }
   }
   
   private void drawMarkerLines(Graphics2D g, int rangeStart, int rangeEnd) {
      int offset = ChartPanel5.getStateFlag();
      if(!Globals.settings.enabled) {
         return;
      }
      g.setPaint(Color.ORANGE);
      g.setStroke(new BasicStroke(2));
      double position = Globals.settings.upperBound;
      double firstValue = Globals.primarySpline.spline.valueAt(position);
      int y = yToPixel((int) (firstValue / Globals.kernel.step));
      if(firstValue >= Globals.viewSettings.getMinValue() && firstValue <= Globals.viewSettings.getMaxValue()) {
         g.drawLine(plotBounds.x, y, plotBounds.x + plotBounds.width, y);
      }
      Hashtable segment;
      for(int i = 1; i < Globals.settings.layers.size(); i++) {
         segment = (Hashtable) Globals.settings.layers.get(i);
         SwingUtils.getDouble(segment, strings[42], Double.valueOf(0.0));
         position += SwingUtils.getDouble(segment, strings[8], Double.valueOf(0.0));
         double value = Globals.primarySpline.spline.valueAt(position);
         if(value >= Globals.viewSettings.getMinValue() && value <= Globals.viewSettings.getMaxValue()) {
            y = yToPixel((int) (value / Globals.kernel.step));
            g.drawLine(plotBounds.x, y, plotBounds.x + plotBounds.width, y);
         }
      }
      g.setColor(Color.BLACK);
      if(offset != 0)
         g.setStroke(new BasicStroke(1));
   }

   private void drawHeader(Graphics2D g) {
      g.setPaint(Color.WHITE);
      g.fill(titleBounds);
      titleBox.maxHeight = titleBounds.height / 2;
      int state = ChartPanel5.getState();
      titleBox.maxWidth = titleBounds.width - 2;
      Point r = new Point((int) titleBounds.getCenterX(), 
         titleBounds.y + 1);
      String text = title;
      if(titleBox.maxWidth < 100 && !shortTitle.equals("")) {
         text = shortTitle;
      }
      String formatString = "";
      if(exponent == 1) {
         formatString = strings[21];
         if(state != 0)
            formatString = new StringBuilder(strings[41]).append(String.valueOf(exponent)).toString();
      }
      else if (exponent != 0) {
         formatString = new StringBuilder(strings[41]).append(String.valueOf(exponent)).toString();
      }   
      if(!formatString.equals("")) {
         text = new StringBuilder(String.valueOf(text)).append(strings[60]).append(formatString).append("").toString();
      }
      titleBox.draw(text, r, g, false);   
      if(subtitle != null) {
         valueBox.maxWidth = titleBounds.width - 4;
         Point sp = new Point(r.x, r.y + (int) titleBox.textHeight + 2);
         valueBox.draw(subtitle, sp, g, false);
      }
      legendBox.maxHeight = titleBox.maxHeight;
      legendBox.maxWidth = (titleBounds.width - 2) / 2;
      if(!footer.equals("")) {
         Point lp = new Point((int) titleBounds.getCenterX(), 
            (int) titleBounds.getMaxY() - 1);
         legendBox.draw(Globals.units.footerFor(name), lp, g, false);
      }
      if(!autoScale && state == 0) 
      {          
         lowBox.fontStyle = strings[6];
         highBox.fontStyle = strings[37];
      }
      else 
      {
        lowBox.fontStyle = strings[59];
        highBox.fontStyle = strings[59];  
      }
      lowBox.maxHeight = titleBounds.height / 2;
      lowBox.maxWidth = (titleBounds.width - 2) / 2;
      String lows = SwingUtils.formatDecimal(
         minValue / Math.pow(10, exponent), decimals);
      Point lowerLeft = new Point(titleBounds.x + 1, 
         titleBounds.y + titleBounds.height - 1);
      lowBox.draw(lows, lowerLeft, g, false);
      highBox.maxHeight = titleBounds.height / 2;
      highBox.maxWidth = (titleBounds.width - 2) / 2;
      String highs = SwingUtils.formatDecimal(
         maxValue / Math.pow(10, exponent), decimals);
         
      Point upperRight = new Point((int) titleBounds.getMaxX() - 1, 
         titleBounds.y + titleBounds.height - 1); 
      highBox.draw(highs, upperRight, g, false);
      g.setPaint(Color.BLACK);       
      g.draw(titleBounds);          
   }

   private void drawPlot(Graphics2D g) {
      g.setPaint(Color.WHITE);
      g.fill(plotBounds);
      drawGrid(g);
      g.setPaint(Color.BLACK);
      g.setStroke(new BasicStroke(1));
      g.draw(plotBounds);
   }

   public void drawGrid(Graphics2D g) {
      g.setPaint(Color.LIGHT_GRAY);
      g.setStroke(new BasicStroke(1));
      int i = 0;
   
      // at most 101 vertical grid lines
      for(double x = minValue + step; x < maxValue && i <= 100; 
         x += step, i++) {
         int xPixel = xToPixel(x);
         g.drawLine(xPixel, plotBounds.y - 4, xPixel, plotBounds.y 
            + plotBounds.height - 2);
      }      
      if(majorTicks != null) {
         for(int j = 0; j < majorTicks.size(); j++) {
            int tickY = ((Integer) majorTicks.get(j)).intValue();
            g.drawLine(plotBounds.x, tickY, plotBounds.x + plotBounds.width, tickY);
         }
      }
      g.setPaint(Color.DARK_GRAY);
      if(minorTicks == null)
         return;
      for(int k = 0; k < minorTicks.size(); k++) {
         int tickY = ((Integer) minorTicks.get(k)).intValue();
         g.drawLine(plotBounds.x, tickY, plotBounds.x + plotBounds.width, tickY);
      }
   }

   private void drawColoredLine(Graphics2D g, double[] data, String[] colors, int start, int end, int width) {
      int offset = ChartPanel5.getStateFlag();
      
      try {      
         g.setStroke(new BasicStroke(width));
         GeneralPath path = null;
         int x = 0, y = 0, lastX = 0, lastY = 0;
         Color color = Globals.colorByName(colors[start]);
         String lastColor = "";
         for(int k = start; ; k++) {
            if(k <= end) {
               x = xToPixel(data[k]);
               y = yToPixel(k);
            }
            else if(offset != 0) {
               // the last piece, begun at the end index
               g.setColor(color);
               g.draw(path);
               return;
            }
            if(k == start) {
               lastX = x;
               lastY = y;
            }
            if(colors[k] == null) {
               colors[k] = strings[9];
            }
            if(!colors[k].equals(lastColor) || k == end) {
               if(path != null) {
                  g.setColor(color);
                  g.draw(path);
                  color = Globals.colorByName(colors[k]);
               }
               path = new GeneralPath();
               path.moveTo(lastX, lastY);
               if(k != start) {
                  path.lineTo(x, y);
               }
               lastX = x;
               lastY = y;
               lastColor = colors[k];
            }
            else {
               path.lineTo(x, y);
               lastX = x;
               lastY = y;
            }
         }
      } 
      catch(Exception e) {}
   }

   private void drawPolyline(Graphics2D g, double[] data, String key, int start, int end) {
      int offset = ChartPanel5.getStateFlag();
      
      try {      
         g.setStroke(new BasicStroke(2));
         if(key.equals(strings[29])) {
            g.setPaint(Color.LIGHT_GRAY);
            g.setStroke(new BasicStroke(1));
            if(offset == 0)
               g.setPaint(Color.BLACK);
         }
         else {
            g.setPaint(Color.BLACK);
         }
         GeneralPath path = new GeneralPath();
         int x = 0, y = 0;
         x = xToPixel(data[start]);
         y = yToPixel(start);
         path.moveTo(x, y);
         // past the end of the data the last x position is repeated
         for(int i = start + 1; i <= end; i++) {
            if(i < data.length)
               x = xToPixel(data[i]);
            y = yToPixel(i);
            path.lineTo(x, y);
         }
         g.draw(path);
      } 
      catch(Exception e) {}
   }
   
   public int xToPixel(double x) {
      if(x <= minValue)
         return plotBounds.x;
      else if (x >= maxValue)
         return plotBounds.x + plotBounds.width;
      return (int) (plotBounds.x + (x - minValue) * plotBounds.width 
         / (maxValue - minValue));
   }

   public int yToPixel(int i) {
      return plotBounds.y + (i - rangeStart) * plotBounds.height 
         / (rangeEnd - rangeStart);
   }
   
   public String hitTest(Point pt) {
      if (titleBounds.contains(pt)) {
         return strings[18];
      }
      if (plotBounds.contains(pt)) {
         return strings[46];
      }
      return null;
   } 
   
   private void initBoxes() {
      Hashtable titleProps = new Hashtable();
      titleProps.put(strings[55], strings[38]);
      titleProps.put(strings[10], strings[34]);
      titleProps.put(strings[17], 12d);
      titleProps.put(strings[47], strings[35]);
      titleProps.put(strings[36], Color.BLACK);
      titleProps.put(strings[24], strings[19]);
      titleProps.put(strings[56], strings[5]);
      titleProps.put(strings[16], 0d);   
      titleProps.put(strings[23], strings[48]);
      titleProps.put(strings[25], strings[45]);
      titleBox.loadAttributes(titleProps);         
      Hashtable subtitleProps = new Hashtable();
      subtitleProps.put(strings[10], strings[34]);
      subtitleProps.put(strings[10], strings[34]);
      subtitleProps.put(strings[44], 12d);
      subtitleProps.put(strings[14], strings[59]);
      subtitleProps.put(strings[57], Color.BLACK);
      subtitleProps.put(strings[52], strings[63]);
      subtitleProps.put(strings[12], strings[31]); 
      subtitleProps.put(strings[11], 0d);   
      subtitleProps.put(strings[43], strings[45]);
      subtitleProps.put(strings[33], strings[45]);
      valueBox.loadAttributes(subtitleProps);
      Hashtable dateProps = new Hashtable();
      dateProps.put(strings[10], strings[34]);
      dateProps.put(strings[10], strings[34]);
      dateProps.put(strings[44], 12d);
      dateProps.put(strings[14], strings[59]);
      dateProps.put(strings[57], Color.BLACK);
      dateProps.put(strings[52], strings[63]);
      dateProps.put(strings[12], strings[58]); 
      dateProps.put(strings[11], 0d);   
      dateProps.put(strings[43], strings[45]);
      dateProps.put(strings[33], strings[45]);
      legendBox.loadAttributes(dateProps);
      Hashtable lowProps = new Hashtable();
      lowProps.put(strings[10], strings[34]);
      lowProps.put(strings[10], strings[34]);
      lowProps.put(strings[44], 12d);
      lowProps.put(strings[14], strings[59]);
      lowProps.put(strings[57], Color.BLACK);
      lowProps.put(strings[52], strings[49]);
      lowProps.put(strings[12], strings[26]); 
      lowProps.put(strings[11], 0d);   
      lowProps.put(strings[43], strings[45]);
      lowProps.put(strings[33], strings[45]);
      lowBox.loadAttributes(lowProps);
      Hashtable highProps = new Hashtable();
      highProps.put(strings[10], strings[34]);
      highProps.put(strings[10], strings[34]);
      highProps.put(strings[44], 12d);
      highProps.put(strings[14], strings[59]);
      highProps.put(strings[57], Color.BLACK);
      highProps.put(strings[52], strings[3]);
      highProps.put(strings[12], strings[26]); 
      highProps.put(strings[11], 0d);   
      highProps.put(strings[43], strings[45]);
      highProps.put(strings[33], strings[45]);
      highBox.loadAttributes(highProps);   
   }
}
