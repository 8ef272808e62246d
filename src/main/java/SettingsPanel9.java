/*
 * Builds a panel with two header buttons and one row per template Hashtable in the frame's
 * templatesD list, all placed by absolute coordinates. setValues fills each template from a
 * caller's Hashtable, loads the matching row and records which rows hold the start and end lists.
 * collectValues saves the rows back into the templates and copies their typed values out. The
 * panel listens to the rows' text fields: typing marks a field yellow, and Enter checks or clamps
 * it, paints it white or red and refreshes the frame through clearModified.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SettingsPanel9 extends JPanel implements FocusListener, KeyListener {
	/**
	 * Supplies the padding, tab widths, total row width and the frame whose templatesD list and
	 * model the panel reads.
	 */
	SettingsPanel10 config;
	Hashtable values;
	/**
	 * Starts true, so handleAction ignores combo and checkbox events until setValues has run
	 * through every template and cleared it.
	 */
	boolean active = true;
	/**
	 * Set by the key handlers on any typing and reset by clearModified.
	 */
	boolean edited = false;

	/**
	 * Row indexes of the start and end list fields, recorded by setValues and read by
	 * validationError and keyPressed; both stay 0 until a matching field name is seen.
	 */
	int startIndex = 0;
	int endIndex = 0;

	JButton leftButton = new JButton();
	JButton rightButton = new JButton();

	/**
	 * Holds one row per template, in the same order as templatesD, so a row index also indexes its
	 * template.
	 */
	SettingPanel rows[];
	
    public SettingsPanel9(SettingsPanel10 config) {
        this.config = config;
        setLayout(null);
        
        try {
            // Any exception thrown during layout is swallowed, so the panel is still built with
            // whatever rows were added before the failure.
            layoutComponents();
        } catch (Exception exception) {
        }
    }

    private void layoutComponents() {
    	boolean h_first_pass = Flags.isEnabled();
        // Buttons sit at y=8 and are one pixel narrower than their tab, e.g. padding 10 and
        // tabSizes[0] of 101 give a 100-wide button spanning x 10 to 110.
        leftButton.setBounds(config.padding, 8, config.tabSizes[0]-1, 18);
        leftButton.setText(strings[24]);
        leftButton.setFocusable(false);
        leftButton.setDefaultCapable(false);
        leftButton.setContentAreaFilled(false);
        leftButton.setOpaque(true);
        leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        leftButton.setBackground(Theme.buttonBackground);
        leftButton.setForeground(Theme.buttonForeground);
        add(leftButton, null);
        
        // The right button starts where the left one ends, so its x is padding plus tabSizes[0]
        // minus 1.
        rightButton.setBounds(leftButton.getX() + leftButton.getWidth(), 8, config.tabSizes[1]-1, 18);
        rightButton.setText(strings[19]);
        rightButton.setFocusable(false);
        rightButton.setDefaultCapable(false);
        rightButton.setContentAreaFilled(false);
        rightButton.setOpaque(true);
        rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        rightButton.setBackground(Theme.buttonBackground);
        rightButton.setForeground(Theme.buttonForeground);
        add(rightButton, null);
        
        // The array is sized from the template count, so rows must be rebuilt if templatesD grows.
        rows = new SettingPanel[config.frame.templatesD.size()];
        int h_i = 0;
        // with the flag set, the first row is built before the bound is checked
        boolean h_build = h_first_pass;
        while (true) {
        	if (h_build || h_i < config.frame.templatesD.size()) {
	            rows[h_i] = new SettingPanel(new JFrame(), config.tabSizes);
	            rows[h_i].setVisible(true);
	            // Rows are 18 high but stepped by 17, so neighbours share a one-pixel edge; row 2,
	            // for example, sits at y = 26 + 34 = 60.
	            rows[h_i].setBounds(config.padding, 26 + (17 * h_i), config.totalSize, 18);
	            rows[h_i].textField.addFocusListener(this);
	            rows[h_i].textField.addKeyListener(this);
	            // Each combo box and checkbox gets its own listener object bound to this panel.
	            rows[h_i].comboBox.addActionListener(new CommitListener(this));
	            rows[h_i].checkBox.addActionListener(new CancelListener(this));
	            add(rows[h_i], null);
        	} else if (!h_first_pass) {
        		return;
        	}
        	h_i++;
        	h_build = false;
        }
    }
    
    public void setValues(Hashtable h_values) {
    	boolean h_ready = Flags.notEnabled();
    	active = true;
    	values = h_values;
        
    	int h_i = 0;
    	boolean h_load = !h_ready;
    	while (true) {
    		Object h_entry;
    		if (h_load || h_i < config.frame.templatesD.size()) {
    			h_entry = config.frame.templatesD.get(h_i);
    		} else {
    			h_entry = this;
    			if (h_ready) {
    				active = false;
    				return;
    			}
    		}
    		Hashtable h_info = (Hashtable) h_entry;
	    	Boolean h_error = false;
	    	
	   		// Object type, element type and field name all default to "" when the template lacks
	   		// them.
	   		String h_object_type = SwingUtils.getString(h_info, strings[29], "");
	   		String h_element_type = SwingUtils.getString(h_info, strings[34], "");
	   		String h_field_name = SwingUtils.getString(h_info, strings[8], "");
	   	    	
	   		types: {
		    	if(h_object_type.equals(strings[16])) {
		    		// The caller's value under the field name wins; if it is missing, the
		    		// template's own stored value is kept, e.g. a stored 2.5 survives when
		    		// h_values has no entry for that field.
		    		Object h_value = SwingUtils.getDouble(h_values, h_field_name, SwingUtils.getDouble(h_info, strings[18], (Double)null));
		    		
		    		if (h_value != null)
		    			h_info.put(strings[18], h_value);
		    		if (h_value == null || !h_ready)
		    			h_error = true;
		    		if (h_ready) break types;
		    	}
		    	
		    	if(h_object_type.equals(strings[17])) {
		    		Object h_value = SwingUtils.getInteger(h_values, h_field_name, SwingUtils.getInteger(h_info, strings[18], (Integer)null));
		    		
		    		if (h_value != null)
		    			h_info.put(strings[18], h_value);
		    		if (h_value == null || !h_ready)
		    			h_error = true;
		    		if (h_ready) break types;
		    	}
		    	
		    	if(h_object_type.equals(strings[10])) {
		    		Object h_value = SwingUtils.getString(h_values, h_field_name, SwingUtils.getString(h_info, strings[18], (String)null));
		    		
		    		if (h_value != null && (h_field_name.equals(strings[15]) || h_field_name.equals(strings[27])))
			    		h_value = ((String)h_value).replace("", Globals.decimalSeparator);
		    		
		    		if (h_value != null)
		    			h_info.put(strings[18], h_value);
		    		if (h_value == null || !h_ready)
		    			h_error = true;
		    		if (h_ready) break types;
		    	}
		    	
		    	if(h_object_type.equals(strings[7])) {
		    		Object h_value = SwingUtils.getBoolean(h_values, h_field_name, SwingUtils.getBoolean(h_info, strings[18], (Boolean)null));
		    		
		    		if (h_value != null)
		    			h_info.put(strings[18], h_value);
		    		if (h_value == null || !h_ready)
		    			h_error = true;
		    	}
	   		}
	    	
	    	// The row's updating flag stays set while the row is reloaded and renamed.
	    	rows[h_i].updating = true;
	    	
	    	// Rows with an error, an empty name or the excluded name are loaded blank and detached
	    	// from this panel's focus and key listeners, so their text is never checked on Enter.
	    	if(h_error || h_field_name.equals(strings[14]) || h_field_name.equals("")) {
	    		rows[h_i].load(new Hashtable());
	    		rows[h_i].textField.removeFocusListener(this);
	    		rows[h_i].textField.removeKeyListener(this);
	    		if (!h_ready)
	    			rows[h_i].load(h_info);
	    	} else {
	    		rows[h_i].load(h_info);
	    		// Removing before adding keeps exactly one registration of this panel per field
	    		// even when setValues runs more than once, since Swing would otherwise keep
	    		// duplicate listeners.
	    		rows[h_i].textField.removeFocusListener(this);
	    		rows[h_i].textField.removeKeyListener(this);
	    		rows[h_i].textField.addFocusListener(this);
	    		rows[h_i].textField.addKeyListener(this);
	    	}
	    	
	    	elements: {
		    	// The element type decides which control carries the field name; keyPressed later
		    	// uses the text field's name to pick its check.
		    	if(h_element_type.equals(strings[9])) {
		    		rows[h_i].textField.setName(h_field_name);
		    		if (h_ready) break elements;
		    	}
		    	
		    	if(h_element_type.equals(strings[1])) {
		    		rows[h_i].comboBox.setName(h_field_name);
		    		if (h_ready) break elements;
		    	}
		    	
		    	if(h_element_type.equals(strings[26]))
		    		rows[h_i].checkBox.setName(h_field_name);
	    	}
	    	
	    	indexes: {
		    	// Matching ignores case here, while the excluded-name test above is
		    	// case-sensitive.
		    	if(h_field_name.equalsIgnoreCase(strings[15])) {
		    		startIndex = h_i;
		    		if (h_ready) break indexes;
		    	}

		    	if(h_field_name.equalsIgnoreCase(strings[27]))
		    		endIndex = h_i;
	    	}

	    	rows[h_i].updating = false;

	    	h_i++;
	    	h_load = false;
    	}
    }
    
    public void collectValues(Hashtable h_values) {
    	boolean h_first_pass = Flags.isEnabled();
    	
    	// A null argument is replaced by a new local table.
    	if (h_values == null) h_values = new Hashtable();
    	
    	int h_i = 0;
    	boolean h_save = h_first_pass;
    	while (true) {
    		// Each row first writes its controls back into its template, and the typed value is
    		// then read from that template.
    		if (h_save || h_i < rows.length)
    			rows[h_i].save((Hashtable) config.frame.templatesD.get(h_i));
    		else if (!h_first_pass)
    			return;

        	Hashtable h_info = (Hashtable) config.frame.templatesD.get(h_i);
        	
        	String h_object_type = SwingUtils.getString(h_info, strings[2], "");
        	String h_field_name = SwingUtils.getString(h_info, strings[11], "");
        	
        	types: {
	        	if(h_object_type.equals(strings[25])) {
	        		Object h_value = SwingUtils.getDouble(h_info, strings[12], (Double)null);
	        		
	        		// A null value is skipped, so h_values keeps whatever it held for that field;
	        		// an integer template storing 7 puts fieldName to 7.
	        		if (h_value == null) break types;
	        		
	        		h_values.put(h_field_name, h_value);
	        		if (!h_first_pass) break types;
	        	}
	        	
	        	if(h_object_type.equals(strings[5])) {
	        		Object h_value = SwingUtils.getInteger(h_info, strings[18], (Integer)null);
	        		
	        		if (h_value == null) break types;
	        		
	        		h_values.put(h_field_name, h_value);
	        		if (!h_first_pass) break types;
	        	}
	        	
	        	if(h_object_type.equals(strings[28])) {
	        		Object h_value = SwingUtils.getString(h_info, strings[18], (String)null);
	        		
	        		if (h_value == null) break types;
	        		
	        		h_values.put(h_field_name, h_value);
	        		if (!h_first_pass) break types;
	        	}
	        	
	        	if(h_object_type.equals(strings[21])) {
	        		Object h_value = SwingUtils.getBoolean(h_info, strings[18], (Boolean)null);
	        		
	        		if (h_value != null)
	        			h_values.put(h_field_name, h_value);
	        	}
        	}

        	h_i++;
        	h_save = false;
    	}
    }
    
	private void clearModified() {
		// The frame refresh runs before edited is cleared.
		config.frame.refresh(false);
		edited = false;
	}

	@Override
	public void focusGained(FocusEvent focusEvent) {
		try {
			JTextField h_field = (JTextField)focusEvent.getSource();
			// Selecting all text on focus lets the user overwrite the whole value; a source that
			// is not a JTextField is ignored through the caught exception.
			if (h_field.isEnabled()) h_field.selectAll();
		} catch (Exception e) {
		}
	}

	@Override
	public void focusLost(FocusEvent focusEvent) {}

	@Override
	public void keyPressed(KeyEvent keyEvent) {
		boolean h_ready = Flags.notEnabled();

		// Any key, Enter included, marks the panel edited; only Enter goes on to the checks.
		edited = true;
		
		if(keyEvent.getKeyCode() != KeyEvent.VK_ENTER) return;
		JTextField h_field = null;
		try {
			h_field = (JTextField)keyEvent.getSource();
		} catch(Exception e) {
		}
		if (h_field == null) return;
		
		String h_name = h_field.getName();
		String h_input = h_field.getText();
		
		boolean h_valid = true;
		
		checks: {
			// Either list field triggers the cross-check of both lists; on failure both rows turn
			// red with the message as tooltip and the method returns without refreshing.
			if(h_name.equalsIgnoreCase(strings[32]) || h_name.equalsIgnoreCase(strings[13])) {
				String h_result = validationError();
				if(h_result != null) {
					rows[startIndex].textField.setBackground(Color.RED);
					rows[endIndex].textField.setBackground(Color.RED);

					rows[startIndex].textField.setToolTipText(h_result);
					rows[endIndex].textField.setToolTipText(h_result);

					return;
				}
				break checks;
			}
			
			if(h_name.equalsIgnoreCase(strings[20])) {
				try {
					Integer h_integer = Integer.valueOf(h_input);
					// Even values are raised by one and then clamped to the range Flags.mode to
					// Flags.code, e.g. input 4 becomes 5, and with Flags.mode at 7 becomes 7;
					// unparseable input is replaced by the model's count.
					if(MathUtils.isEven(h_integer)) h_field.setText(String.valueOf(++h_integer));
					if(h_integer < Flags.mode) {
						h_field.setText(String.valueOf(Flags.mode));
						if(h_ready) break checks;
					}
					if(h_integer > Flags.code)
						h_field.setText(String.valueOf(Flags.code));
					break checks;
				} catch (Exception e) {
					h_field.setText(String.valueOf(config.frame.model.count));
					if(h_ready) break checks;
				}
			}
			
			if(h_name.equalsIgnoreCase(strings[3])) {
				try {
					Integer h_integer = Integer.valueOf(h_input);
					// Angles outside 0 to 359 are reset to 0, e.g. 400 becomes 0 while 359 is
					// kept; unparseable input is replaced by the model's phase with no decimals.
					if(h_integer < 0 || h_integer >= 360) h_field.setText(String.valueOf(0));
					break checks;
				} catch (Exception e) {
					h_field.setText(SwingUtils.formatDecimal(config.frame.model.phase, 0));
					if(h_ready) break checks;
				}
			}
			
			// Every other field must hold a decimal, or it is painted red.
			if(!SwingUtils.isDecimal(h_input))
				h_valid = false;
		}
		
		// After a passing check, only the pressed field turns white and loses its tooltip before
		// the frame is refreshed.
		if(h_valid) {
			h_field.setBackground(Color.WHITE);
			h_field.setToolTipText("");
			clearModified();
			if(h_ready) return;
		}

		h_field.setBackground(Color.RED);
	}
	
	/**
	 * Returns null when both lists pass, otherwise a message naming the first problem.
	 */
	private String validationError() {
		boolean h_ready = Flags.notEnabled();
		
		try {
			String h_end_values[] = rows[endIndex].textField.getText().split("");
			String h_start_values[] = rows[startIndex].textField.getText().split("");
			
			// Both lists must have the same count and at least three entries.
			if(h_end_values.length != h_start_values.length) return strings[22];
			if(h_end_values.length < 3) return strings[4];
			
			double h_range[] = new double[h_start_values.length];
			
			int h_i = 0;
			boolean h_check = h_ready;
			while (!h_check || h_i < h_start_values.length) {
				String h_angle_number = String.valueOf(h_i + 1);
				// Entries are numbered from one in the messages, so the first bad entry is
				// reported as 1.
				if(!SwingUtils.isDecimal(h_start_values[h_i])) return strings[23] + h_angle_number + strings[30];
				if(!SwingUtils.isDecimal(h_end_values[h_i])) return strings[31] + h_angle_number + strings[33];
				h_range[h_i] = SwingUtils.parseDouble(h_start_values[h_i]);
				// The first and last start values must be 0.0, e.g. starts 0, 5, 0 pass while 1,
				// 5, 0 fail; the end values are only checked to be decimals.
				if((h_i == 0 && h_range[h_i] != 0.0) || (h_i == h_start_values.length - 1 && h_range[h_i] != 0.0)) return strings[6];
				h_i++;
				h_check = true;
			}
			
	    	return null;
		} catch (Exception e) {}
		
		// Any exception while reading or parsing falls through to this general message.
		return strings[0];
	}

	@Override
	public void keyReleased(KeyEvent keyEvent) {
		if(keyEvent.getKeyCode() != KeyEvent.VK_ENTER) return;
   		((JTextField)keyEvent.getSource()).selectAll();
	}

	@Override
	public void keyTyped(KeyEvent keyEvent) {
		if(String.valueOf(keyEvent.getKeyChar()).equals("\n")) return;
		
		// Each typed character paints the field yellow until Enter checks it and repaints it white
		// or red.
		edited = true;
		((JTextField)keyEvent.getSource()).setBackground(Color.YELLOW);
	}

	void handleAction(ActionEvent actionEvent) {
		// Events are ignored while setValues is loading or before it has first finished.
		if (active) return;
		clearModified();
	}
	
	// STRINGS
    private static final String[] strings;

    static {
    	// The table is built once at class load, and every index used above must stay below 35.
    	String[] strings_ = new String[35];
    	java.util.Arrays.fill(strings_, "");
    	int index_ = 0;
    	String cipher = "";
    	int cipher_length = cipher.length();
    	int cipher_key = ',';
    	int cipher_offset = -1;
    	int mask = 45;
    	boolean last_table = false;
    	while (cipher_length > 0) {
    		cipher_offset++;
    		// Each record's first length comes from cipher_key, and each later length is the char
    		// that follows the previous record.
    		char[] data = cipher.substring(cipher_offset, cipher_offset + cipher_key).toCharArray();
    		int x = 0;
    		do {
    			data[x] ^= mask ^ (x%7==6?25:x%7==5?40:x%7==4?41:x%7==3?113:x%7==2?54:x%7==1?68:64);
    			x++;
    		} while (x < data.length);
    		strings_[index_++] = new String(data).intern();
    		// The offset moves past the record; when it runs off the end, the second table is read
    		// once and then the loop stops.
    		if((cipher_offset += cipher_key) < cipher_length) {
    			cipher_key = cipher.charAt(cipher_offset);
    			continue;
    		}
    		if(last_table) break;
    		// the second table uses another first length and mask
    		cipher = ""; cipher_length = cipher.length(); cipher_key = '\u0019'; cipher_offset = -1;
    		mask = 72; last_table = true;
    	}
    	strings = strings_;
    }
}
