/*
 * A modal settings dialog that builds a fixed list of setting rows and a table of default values,
 * then moves values between a caller's Hashtable and one SettingPanel per row. Each row is a
 * Hashtable of attributes such as key and type tag, and the defaults table is keyed by the row
 * key. Construction sizes and centres the dialog and places two tab-style buttons plus OK and
 * Cancel by absolute bounds. loadValues must run before collectValues or checkSettings, because it
 * creates the row panels and the excluded-key list they read. All literal text comes from a static
 * table filled once at class load.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SettingsDialog3 extends JDialog
{
  /**
   * The constructor sets ownerFrame and nulls ownerDialog; loadValues and checkSettings choose
   * their owner window from whichever of the two is non-null.
   */
  JFrame ownerFrame;
  JDialog ownerDialog;
  /**
   * These set only the initial size; loadValues later resizes the dialog to a width of 274 and a
   * height derived from the row count.
   */
  int defaultWidth   		= 420;
  int defaultHeight  		= 390;
  
  /**
   * One Hashtable per row, in display order. Some are empty tables with no key or type, which
   * still get a panel but match no type branch.
   */
  Vector entries;
  Hashtable defaults;
  
  /**
   * Widths of the two tab buttons, also passed to every SettingPanel. Each tab is drawn one pixel
   * narrower, so the right tab starts at x = 8 + 127 = 135.
   */
  int[] buttonWidths		        = {128, 125};
  JPanel contentPanel;
  /**
   * Stays null until loadValues runs; index i matches entries index i.
   */
  SettingPanel[] rowPanels;
  public boolean confirmed 			= false;
  /**
   * loadValues overwrites this from the given values, falling back to 2, and copies it into every
   * double-typed row.
   */
  int mode = 2;
  /**
   * Keys whose rows keep their defaults and which collectValues leaves untouched. It is never null
   * after loadValues.
   */
  Vector excludedKeys;

  /**
   * Field initializers run before the constructor body, so both buttons already exist, wired to
   * their actions, when buildLayout configures them.
   */
  Action okAction               = new ValidatedConfirmAction1(this);
  Action cancelAction           = new CloseAction1(this);
  JButton okButton              = new JButton(okAction);
  JButton cancelButton          = new JButton(cancelAction);
  
  /** Tab Button panel */
  JButton leftButton            = new JButton();
  JButton rightButton           = new JButton();

  private static final String[] _STRING_LITERALS;

  static
  {
	  // All 72 slots start as "" so that any index the decoder does not reach holds a string
	  // rather than null.
	  String[] decoded = new String[72];
	  java.util.Arrays.fill(decoded, "");
	  // The second call continues at the index returned by the first, so its strings follow the
	  // first chunk's strings in the table.
	  int count = decodeStrings("", 7, 86, decoded, 0);
	  decodeStrings("", 6, 30, decoded, count);
	  _STRING_LITERALS = decoded;
  }

  /** Decodes length-prefixed, XOR-masked strings from a packed chunk. */
  private static int decodeStrings(String packed, int firstLength, int chunkKey, String[] out, int count)
  {
	  // The first string's length is firstLength, and each later string is preceded by one char
	  // holding its length. Char n is XORed with chunkKey ^ mask[n % 7], so the mask repeats every
	  // seven chars. For example, with chunkKey 86, char 1 uses 86 ^ 86 = 0 and is left as it is.
	  // The method returns the next free index in out.
	  int[] mask = {81, 86, 69, 11, 40, 111, 80};
	  int length = firstLength;
	  int pos = 0;
	  while (pos < packed.length())
	  {
		  char[] chars = packed.substring(pos, pos + length).toCharArray();
		  int n = 0;
		  do
		  {
			  chars[n] = (char) (chars[n] ^ (chunkKey ^ mask[n % 7]));
			  n++;
		  } while (n < chars.length);
		  // Interning lets equal literals share one instance.
		  out[count++] = new String(chars).intern();
		  pos += length;
		  // Returning here avoids reading a length char past the end of the packed text.
		  if (pos >= packed.length())
		  {
			  return count;
		  }
		  length = packed.charAt(pos);
		  pos++;
	  }
	  return count;
  }
 
  public SettingsDialog3( JFrame owner, String title )
  {
	  // The dialog is modal, so showing it blocks the caller until it is hidden or disposed.
	  super(owner, title, true);
	  ownerFrame= owner;
	  ownerDialog = null;
      super.setResizable(false);
      setSize(new Dimension(defaultWidth,defaultHeight));
      Dimension ds = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension ws = this.getSize();
      if (ws.height > ds.height) {ws.height = ds.height;}
      if (ws.width  > ds.width)  {ws.width = ds.width;}
      // Centring uses the size set just above, so it must come after setSize.
      super.setLocation(SwingUtils.centerOver(this,ownerFrame));
      // Closing is handled in processWindowEvent, which disposes the dialog on the closing event.
      setDefaultCloseOperation( javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
	  // Any exception from layout is only printed, which leaves the dialog partly built but still
	  // constructed.
	  try
	  {
			buildLayout();
	  } 
	  catch (Exception e)
	  {
			e.printStackTrace();
	  }
  }
  
  private void buildLayout() throws Exception
  {
	  // initData fills entries and defaults here, so both exist by the time a caller reaches
	  // loadValues.
	  initData();
	  contentPanel = (JPanel) this.getContentPane();
		// With a null layout every child needs explicit bounds. OK and Cancel get theirs only in
		// loadValues.
		contentPanel.setLayout(null);
		
		// The tabs sit at y = 8 and are 18 tall, which is why the first setting row starts at y =
		// 26.
		leftButton.setBounds(new Rectangle(8, 8, buttonWidths[0] - 1, 18));
		leftButton.setText(_STRING_LITERALS[30]);
		// The tabs are unfocusable, cannot be default buttons and have no action; only their look
		// is set.
		leftButton.setFocusable(false);
		leftButton.setDefaultCapable(false);
		leftButton.setContentAreaFilled(false);
		leftButton.setOpaque(true);
		leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
		leftButton.setBackground(Theme.tabBackground);
		leftButton.setForeground(Theme.tabForeground);
		contentPanel.add(leftButton, null);
		// The right tab's x is taken from the left tab's right edge, so changing buttonWidths[0]
		// shifts it.
		rightButton.setBounds(new Rectangle(leftButton.getX() + leftButton.getWidth(), 8, buttonWidths[1] - 1, 18));
		rightButton.setText(_STRING_LITERALS[3]);
		rightButton.setFocusable(false);
		rightButton.setDefaultCapable(false);
		rightButton.setContentAreaFilled(false);
		rightButton.setOpaque(true);
		rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
		rightButton.setBackground(Theme.tabBackground);
		rightButton.setForeground(Theme.tabForeground);
		contentPanel.add(rightButton, null);
		okButton.setDefaultCapable(false);
		okButton.setMargin(new Insets(2, 2, 2, 2));
		okButton.setText(_STRING_LITERALS[23]);
		cancelButton.setMargin(new Insets(2, 2, 2, 2));
		cancelButton.setText(_STRING_LITERALS[70]);
		cancelButton.setDefaultCapable(false);
		contentPanel.add(okButton, null);
		contentPanel.add(cancelButton, null);
  }
  
  // dispose the dialog on window "closing" events
  @Override
  protected void processWindowEvent(WindowEvent we)
  {
	  // The superclass runs first so that registered window listeners see the event before the
	  // dialog is disposed.
	  super.processWindowEvent(we);
	  if (we.getID() == WindowEvent.WINDOW_CLOSING)
	  {
		  dispose();
	  }
	  we.getID();
  }



  /** Loads values from vector hash to panels. */
  public void loadValues(Hashtable values, Vector _excludedKeys)
  {
	  // With 12 entries the height is 13 * 17 + 95 = 316, and OK and Cancel then sit at y = 316 -
	  // 65 = 251.
	  int winheight = (entries.size()+1)*17 + 95;
	  // a non-null flag array changes which values are stored
	  int[] numArray = RuntimeFlags.getFlags();
	  setSize(new Dimension(274,winheight));
	  okButton.setBounds(new Rectangle(152, winheight - 65, 50, 21));
	  cancelButton.setBounds(new Rectangle(210, winheight - 65, 50, 21));
	  excludedKeys = _excludedKeys;
	  // A null argument becomes an empty list, so the contains calls here, in collectValues and in
	  // checkSettings are always safe to make.
	  if (excludedKeys == null) {excludedKeys=new Vector();}
	  mode = 
		  SwingUtils.getInteger(values,_STRING_LITERALS[61],Integer.valueOf(2)).intValue(); 
	  rowPanels = new SettingPanel[entries.size()];
	  for (int x=0; x < entries.size(); x++)
      {
		  Hashtable entry = (Hashtable) entries.get(x);
		  String key      = SwingUtils.getString(entry,_STRING_LITERALS[15],"");
		  // b records whether the row is editable; it is stored into the row's attributes for its
		  // panel to read.
		  boolean b = !excludedKeys.contains(key);
		  entry.put(_STRING_LITERALS[63],Boolean.valueOf(b));

		  // excluded keys keep their defaults, the others take the given values
		  String value = SwingUtils.getString(entry,_STRING_LITERALS[66],""); 
		  // The type tag picks which branch reads the value. A string row falls back to "" when
		  // defaults has no entry for the key.
		  if (value.equals(_STRING_LITERALS[21]))
		  {
			  String defaultString = SwingUtils.getString(defaults,key,"");
			  if (!b)
			  {
				  entry.put(_STRING_LITERALS[44],defaultString);
			  }
			  if (b || numArray != null)
			  {
				  entry.put(_STRING_LITERALS[44],
						  SwingUtils.getString(values,key,defaultString));
			  }
		  }

		  if (value.equals(_STRING_LITERALS[16]))
		  {
			  // A double row falls back to a number parsed from a literal. putIfSet skips a null
			  // result, so the row keeps whatever value it already held.
			  Double defaultValue = 
				  SwingUtils.getDouble(defaults,key,SwingUtils.parseDouble(_STRING_LITERALS[53]));
			  if (!b)
			  {
				  putIfSet(entry,_STRING_LITERALS[44],defaultValue);
			  }
			  if (b || numArray != null)
			  {
				  putIfSet(entry,_STRING_LITERALS[44],
						  SwingUtils.getDouble(values,key,defaultValue));
			  }
			  entry.put(_STRING_LITERALS[35],Integer.valueOf(mode));
		  }

		  if (value.equals(_STRING_LITERALS[51]))
		  {
			  Integer defaultsvalue = 
				  SwingUtils.getInteger(defaults,key,Integer.valueOf(0));
			  if (!b)
			  {
				  entry.put(_STRING_LITERALS[44],defaultsvalue);
			  }
			  if (b || numArray != null)
			  {
				  entry.put(_STRING_LITERALS[44],
						  SwingUtils.getInteger(values,key,defaultsvalue));
			  }
		  }

		  if (value.equals(_STRING_LITERALS[13]))
		  {
			  // A Boolean row defaults to null when defaults lacks the key, and putIfSet then
			  // stores nothing for it.
			  Boolean boolvalue = 
				  SwingUtils.getBoolean(defaults,key,(Boolean) null);
			  if (!b)
			  {
				  putIfSet(entry,_STRING_LITERALS[44],boolvalue);
			  }
			  if (b || numArray != null)
			  {
				  putIfSet(entry,_STRING_LITERALS[44],
						  SwingUtils.getBoolean(values,key,boolvalue));
			  }
		  }

		  if (value.equals(_STRING_LITERALS[67]))
		  {
			  Color colorvalue = 
				  SwingUtils.getColor(defaults,key,Color.BLACK);
			  if (!b)
			  {
				  entry.put(_STRING_LITERALS[44],colorvalue);
			  }
			  if (b || numArray != null)
			  {
				  entry.put(_STRING_LITERALS[44],
						  SwingUtils.getColor(values,key,colorvalue));
			  }
		  }

		  // When there is no owner frame, the owner dialog becomes the panel's parent.
		  if (ownerFrame == null)
		  {
			  rowPanels[x] = new SettingPanel(ownerDialog,buttonWidths);
		  }
		  if (ownerFrame != null || numArray != null)
		  {
			  rowPanels[x] = new SettingPanel(ownerFrame,buttonWidths);
		  }

		  rowPanels[x].load(entry);
		  // Rows are 18 tall but spaced 17 apart, so neighbours overlap by one pixel; row 2, for
		  // example, sits at y = 26 + 34 = 60.
		  rowPanels[x].setBounds(new Rectangle(8, 26 + x*17, 252, 18));
		  contentPanel.add(rowPanels[x], null);
	  }
  }
  
  /** Produces Hashtable with values from panels. */
  public Hashtable collectValues(Hashtable values)
  {
	  int[] numArray = RuntimeFlags.getFlags();
	  // For each index below entries.size(), the panel first saves its edits into the row's
	  // Hashtable, and only then is that row read.
	  for(int i=0; true; i++)
	  {
		  Hashtable entry;
		  if (i < entries.size())
		  {
			  // rowPanels must already exist, so loadValues has to have run first.
			  rowPanels[i].save((Hashtable) entries.get(i));
			  entry = (Hashtable) entries.get(i);
		  }
		  else if (numArray == null)
		  {
			  // The table passed in is filled and returned, not a copy of it.
			  return values;
		  }
		  else
		  {
			  entry = values;
		  }

		  String value	  = SwingUtils.getString(entry,_STRING_LITERALS[0],"");
		  String key      = SwingUtils.getString(entry,_STRING_LITERALS[41],"");

		  // Excluded keys are skipped, so any value the caller already had for them stays in the
		  // result.
		  if (!excludedKeys.contains(key))
		  {
			  if (value.equals(_STRING_LITERALS[17]))
			  {
				  Double dvalue = SwingUtils.getDouble(entry, _STRING_LITERALS[48], (Double) null);
				  // A non-null value is stored and a null one removes the key, so a cleared field
				  // drops the key rather than keeping a stale value.
				  if (dvalue != null)
				  {
					  values.put(key,dvalue);
				  }
				  if (dvalue == null || numArray != null)
				  {
					  values.remove(key);
				  }
			  }

			  if (value.equals(_STRING_LITERALS[40]))
			  {
				  Integer ivalue = SwingUtils.getInteger(entry, _STRING_LITERALS[44], (Integer) null);
				  if (ivalue != null)
				  {
					  values.put(key, ivalue);
				  }
				  if (ivalue == null || numArray != null)
				  {
					  values.remove(key);
				  }
			  }

			  if (value.equals(_STRING_LITERALS[20]))
			  {
				  String svalue = SwingUtils.getString(entry, _STRING_LITERALS[44], (String) null);
				  if (svalue != null)
				  {
					  values.put(key,svalue);
				  }
				  if (svalue == null || numArray != null)
				  {
					  values.remove(key);
				  }
			  }

			  if (value.equals(_STRING_LITERALS[31]))
			  {
				  Boolean boolvalue = SwingUtils.getBoolean(entry,_STRING_LITERALS[44],(Boolean) null);
				  if (boolvalue != null)
				  {
					  values.put(key,boolvalue);
				  }
				  if (boolvalue == null || numArray != null)
				  {
					  values.remove(key);
				  }
			  }

			  if (value.equals(_STRING_LITERALS[1]))
			  {
				  // The colour lookup falls back to black, so an empty colour row still yields a
				  // value.
				  Color colortest = SwingUtils.getColor(entry,_STRING_LITERALS[44],Color.BLACK);
				  if (colortest != null)
				  {
					  values.put(key,colortest);
				  }
				  if (colortest == null || numArray != null)
				  {
					  values.remove(key);
				  }
			  }
		  }
	  }
  }
  
  // popup message checks user input for sanity;
  // bring back false if questionable input
  // ensure no jvm exceptions occur with bad or empty input.
  private boolean checkSettings()
  {
	  // The prompt's owner follows the same frame-first rule as the row panels.
	  PromptDialog dialog=null;
	  if (ownerFrame != null)
	  {
		  dialog = new PromptDialog(ownerFrame,_STRING_LITERALS[47],320,90);
	  }
	  else if (ownerDialog != null) 
	  {
		  dialog = new PromptDialog(ownerDialog,_STRING_LITERALS[60],320,90);
	  }
	  try
	  {
		  // Values are collected into a fresh table, which reflects the panels' current edits
		  // without touching any caller's table.
		  Hashtable tempEntries  = collectValues(new Hashtable());
		  Boolean b = SwingUtils.getBoolean(tempEntries,_STRING_LITERALS[71],
				  Boolean.valueOf(false));
		  Double doublestep =  
			  SwingUtils.getDouble(tempEntries,_STRING_LITERALS[11],(Double) null);
		  Double doublemax = 
			  SwingUtils.getDouble(tempEntries,_STRING_LITERALS[45],(Double) null);
		  Double doublemin = 
			  SwingUtils.getDouble(tempEntries,_STRING_LITERALS[49],(Double) null);

		  // A true flag under this key skips every range check.
		  if (b)
		  {
			  return true;
		  }

		  // The maximum must exceed the step unless either key is excluded; for example, max 10
		  // with step 10 is rejected.
		  if (!excludedKeys.contains(_STRING_LITERALS[4])
				  && !excludedKeys.contains(_STRING_LITERALS[42])
				  && doublemax <= doublestep)
		  {
			  dialog.showMessage(_STRING_LITERALS[54]);
			  return false;
		  }

		  // The minimum must be positive unless its key is excluded.
		  if (!excludedKeys.contains(_STRING_LITERALS[8]) && doublemin <= 0.0)
		  {
			  dialog.showMessage(_STRING_LITERALS[33]);
			  return false;
		  }

		  // The combined range check below needs all three keys included, so excluding any one of
		  // them accepts the input here.
		  if (excludedKeys.contains(_STRING_LITERALS[4]))
		  {
			  return true;
		  }

		  if (excludedKeys.contains(_STRING_LITERALS[42]))
		  {
			  return true;
		  }

		  if (excludedKeys.contains(_STRING_LITERALS[8]))
		  {
			  return true;
		  }

		  // For example, max 10, step 3 and min 8 give 7 < 8, which is rejected.
		  if (doublemax - doublestep < doublemin)
		  {
			  dialog.showMessage(_STRING_LITERALS[58]);
			  return false;
		  }
		  return true;
	  }
	  catch (Exception e)
	  {
		  dialog.showMessage(_STRING_LITERALS[34]);
		  return false;
	  }
  }

  private void initData()
  {
	  entries = new Vector();
	  defaults = new Hashtable();
	  // Each row sets its key, a label-like attribute, a type tag and one more attribute, all
	  // under attribute names taken from the literal table. The defaults table uses the row key
	  // itself.
	  Hashtable entry = new Hashtable();
	  entry.put(_STRING_LITERALS[15],_STRING_LITERALS[46]);
	  entry.put(_STRING_LITERALS[18],_STRING_LITERALS[36]);
	  entry.put(_STRING_LITERALS[66],_STRING_LITERALS[13]);
	  entry.put(_STRING_LITERALS[57], _STRING_LITERALS[7]);
	    
	  entries.add(entry);
	  defaults.put(_STRING_LITERALS[46],Boolean.FALSE);
	  // Empty tables add blank rows between the groups of settings.
	  entries.add(new Hashtable());
	  entry = new Hashtable();
	  entry.put(_STRING_LITERALS[15],_STRING_LITERALS[4]);
	  entry.put(_STRING_LITERALS[69],_STRING_LITERALS[12]);
	  entry.put(_STRING_LITERALS[66],_STRING_LITERALS[16]);

	  int[] numArray = RuntimeFlags.getFlags();
	  entry.put(_STRING_LITERALS[65], _STRING_LITERALS[9]);

	  entries.add(entry);
	  putIfSet(defaults,_STRING_LITERALS[4],SwingUtils.parseDouble(_STRING_LITERALS[64]));
	  
	  entry = new Hashtable();
	  entry.put(_STRING_LITERALS[15],_STRING_LITERALS[42]);
	  entry.put(_STRING_LITERALS[69],_STRING_LITERALS[2]);
	  entry.put(_STRING_LITERALS[66],_STRING_LITERALS[16]);
	  entry.put(_STRING_LITERALS[65],_STRING_LITERALS[55]);
	  entries.add(entry);
	  putIfSet(defaults,_STRING_LITERALS[42],SwingUtils.parseDouble(_STRING_LITERALS[50]));
	  
	  entry = new Hashtable();
	  entry.put(_STRING_LITERALS[15],_STRING_LITERALS[8]);
	  entry.put(_STRING_LITERALS[69],_STRING_LITERALS[52]);
	  entry.put(_STRING_LITERALS[66],_STRING_LITERALS[16]);
	  entry.put(_STRING_LITERALS[65],_STRING_LITERALS[55]);
	  entries.add(entry);
	  putIfSet(defaults,_STRING_LITERALS[8],
		  					   SwingUtils.parseDouble(_STRING_LITERALS[38]));
	  
	  entry = new Hashtable();
	  Vector origvalues = new Vector();
	  // The integer row offers six choices, Integer 0 through 5.
	  for (int i = 0; i <= 5; i++)
	  {
		  origvalues.add(Integer.valueOf(i));
	  }
	  // a non-null flag array repeats this block without end
	  do
	  {
		  entry.put(_STRING_LITERALS[15],_STRING_LITERALS[35]);
		  entry.put(_STRING_LITERALS[69],
		  					_STRING_LITERALS[10]);
		  entry.put(_STRING_LITERALS[66],
		  					_STRING_LITERALS[51]);
		  entry.put(_STRING_LITERALS[65],
		  					_STRING_LITERALS[29]);
		  entry.put(
			_STRING_LITERALS[25],
							  origvalues);
		  defaults.put(_STRING_LITERALS[22],Integer.valueOf(0));
		  entries.add(entry);
		  entries.add(new Hashtable());
	  } while (numArray != null);

	  entry = new Hashtable();
	  entry.put(_STRING_LITERALS[15],
	  					_STRING_LITERALS[26]);
	  entry.put(_STRING_LITERALS[69],_STRING_LITERALS[14]);
	  entry.put(_STRING_LITERALS[66],
	  					_STRING_LITERALS[67]);
	  entry.put(_STRING_LITERALS[65],
	  					_STRING_LITERALS[67]);
	  entries.add(entry);
	  defaults.put(_STRING_LITERALS[6],Color.BLACK);
	  entry = new Hashtable();
	  entry.put(_STRING_LITERALS[15],_STRING_LITERALS[62]);
	  entry.put(_STRING_LITERALS[69],
	  					_STRING_LITERALS[37]);
	  entry.put(_STRING_LITERALS[66],_STRING_LITERALS[13]);
	  entry.put(_STRING_LITERALS[65],_STRING_LITERALS[24]);
	  entries.add(entry);
	  defaults.put(_STRING_LITERALS[68],Boolean.FALSE);
	  entry = new Hashtable();
	  entry.put(_STRING_LITERALS[15],_STRING_LITERALS[56]);
	  entry.put(_STRING_LITERALS[69],
	  					_STRING_LITERALS[59]);
	  entry.put(_STRING_LITERALS[66],_STRING_LITERALS[13]);
	  entry.put(_STRING_LITERALS[65],_STRING_LITERALS[24]);
	  
	  entries.add(entry);
	  defaults.put(_STRING_LITERALS[19],Boolean.FALSE);
	  entries.add(new Hashtable());
	  entry = new Hashtable();
	  Vector xVector = new Vector();
	  // Builds 17 choice strings, from -8 to 8, through SwingUtils.prefixedString.
	  for (int x=-8; x <= 8; x++)
	  {
		  xVector.add(SwingUtils.prefixedString(Integer.valueOf(x)));
	  }

	  // a non-null flag array repeats this block without end
	  do
	  {
		  entry.put(_STRING_LITERALS[15],_STRING_LITERALS[27]);
		  entry.put(_STRING_LITERALS[69],
		  					_STRING_LITERALS[5]);
		  entry.put(_STRING_LITERALS[66],
		  					_STRING_LITERALS[51]);
		  entry.put(_STRING_LITERALS[65],
		  					_STRING_LITERALS[32]);
		  entry.put(_STRING_LITERALS[43],
						xVector);
		  entries.add(entry);
		  defaults.put(
			_STRING_LITERALS[28],
									   Integer.valueOf(0));
	  } while (numArray != null);
  }
	  
  private static void putIfSet(Hashtable table, String key, Object value)
  {
	  // Hashtable throws NullPointerException on a null value, and this guard avoids that by
	  // skipping nulls.
	  if (value != null) table.put(key, value);
  }

  static boolean runChecks(SettingsDialog3 d) {
        // Gives code outside the class access to the private input check on a given dialog,
        // showing the same messages that the check itself shows.
        return d.checkSettings();
  }
}
