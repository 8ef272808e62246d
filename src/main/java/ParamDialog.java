/*
 * Builds a modal, fixed-size dialog with absolute positioning that lists setting rows, each
 * described by a Hashtable and drawn by a SettingPanel. The constructor runs buildLayout, which
 * calls initData to create the row descriptions and defaults and then places two header buttons
 * and the OK and Cancel buttons. Callers must then call populateRows, which sizes the dialog from
 * the row count and merges caller values or defaults into each row. Only after that can
 * collectValues read the panels back into a table, and validateDialog check the collected numbers
 * against each other. Every key, type tag and label comes from the strings table built in the
 * static initializer.
 */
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

public class ParamDialog extends JDialog {
/*
 *      Dialog box for setting parameters
 */

    JFrame frame;
    /**
     * The only constructor sets this to null; validateInput uses it as the prompt owner only when
     * frame is null.
     */
    JDialog parentDialog;

	/* dialog box dimensions */
    int width = 420;
    /**
     * These are the starting size only; populateRows later resets the dialog to 274 wide with a
     * height computed from the row count.
     */
    int height = 390;

	/* dialog box attributes */
    Vector rows;
    Hashtable defaults;
    /**
     * Widths of the two header buttons; the same array is handed to every SettingPanel.
     */
    int buttonWidths[] = { 128, 125 };
    JPanel contentPanel;
    /**
     * One panel per entry of rows at the same index; collectValues relies on that alignment, so
     * populateRows must run before it.
     */
    SettingPanel[] rowPanels;
    public boolean accepted = false;
    /**
     * Replaced in populateRows by the integer under strings[33] in the caller's values (3 if
     * absent), then copied into each row typed strings[18].
     */
    int decimals = 2;
    /**
     * Assigned only in populateRows, where null becomes an empty Vector; collectValues and
     * validateInput dereference it, so they need populateRows to have run first.
     */
    Vector excludedKeys;
    /**
     * When true, populateRows writes false under strings[23] for the rows keyed strings[31] and
     * strings[2], and collectValues mirrors the strings[39] value into strings[31].
     */
    public boolean linked = false;
    String name = "";

    /**
     * Both actions receive this dialog; the button labels they give are later replaced by setText
     * in buildLayout.
     */
    Action okAction = new OkAction( this );
    Action cancelAction = new DisposeAction( this );
    JButton okButton = new JButton( okAction );
    JButton cancelButton = new JButton( cancelAction );
    JButton firstButton = new JButton();
    JButton secondButton = new JButton();


    public ParamDialog( JFrame aFrame, String title, String nameStr )
    {
        // The true flag makes the dialog modal, so showing it blocks the caller until it is hidden
        // or disposed.
        super( aFrame, title, true );
        frame = aFrame;
        parentDialog = null;
        name = nameStr;
        super.setResizable( false );

        java.awt.Dimension dlgSize = new java.awt.Dimension( width, height );
        setSize( dlgSize );

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = getSize();

        if( dialogSize.height > screenSize.height )  dialogSize.height = screenSize.height;
        if( dialogSize.width > screenSize.width )  dialogSize.width = screenSize.width;

        // The size is set before centering so centerOver works from the 420 by 390 bounds rather
        // than an empty size.
        super.setLocation( SwingUtils.centerOver( this, frame ) );
        // Closing is left to processWindowEvent, which disposes the dialog on WINDOW_CLOSING.
        setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );

        // Any layout exception is printed and swallowed, so construction still completes with
        // whatever components were added.
        try { buildLayout(); } catch( Exception ex ) { ex.printStackTrace(); }
    }


    private void buildLayout() throws Exception
    {
        initData();
        contentPanel = (JPanel)getContentPane();
        // With a null layout every component needs explicit bounds; OK and Cancel receive theirs
        // only in populateRows.
        contentPanel.setLayout( null );

        // The first header sits at (8, 8) and is 127 wide, so the second, placed at x = 8 + 127 =
        // 135, starts where the first ends.
        firstButton.setBounds( new Rectangle( 8, 8, buttonWidths[0] - 1, 18 ) );
        firstButton.setText( strings[ 45 ] );
        firstButton.setFocusable( false );
        firstButton.setDefaultCapable( false );
        firstButton.setContentAreaFilled( false );
        // Turning area fill off while staying opaque lets the theme background show under the
        // bevel border.
        firstButton.setOpaque( true );
        firstButton.setBorder( BorderFactory.createRaisedBevelBorder() );
            firstButton.setBackground( Theme.headerBackground );
            firstButton.setForeground( Theme.headerForeground );
        contentPanel.add( firstButton, null );

        secondButton.setBounds( new Rectangle( firstButton.getX() +
                                       firstButton.getWidth(), 8, buttonWidths[1] - 1, 18 ) );
        secondButton.setText( strings[ 7 ] );
        secondButton.setFocusable( false );
        secondButton.setDefaultCapable( false );
        secondButton.setContentAreaFilled( false );
        secondButton.setOpaque( true );
        secondButton.setBorder( BorderFactory.createRaisedBevelBorder() );
            secondButton.setBackground( Theme.headerBackground );
            secondButton.setForeground( Theme.headerForeground );
        contentPanel.add( secondButton, null );

        okButton.setDefaultCapable( false );
        okButton.setMargin( new Insets( 2, 2, 2, 2 ) );
        okButton.setText( strings[ 1 ] );
        cancelButton.setMargin( new Insets( 2, 2, 2, 2 ) );
        cancelButton.setText( strings[ 48 ] );
        cancelButton.setDefaultCapable( false );
        contentPanel.add( okButton, null );
        contentPanel.add( cancelButton, null );
    }

    @Override
    protected void processWindowEvent( WindowEvent e )
    {
        super.processWindowEvent( e );
        // Disposing after the superclass handles the event closes the window without setting
        // accepted.
        if( e.getID() == WindowEvent.WINDOW_CLOSING ) dispose();
        e.getID();
    }

	/* populate the rows in the dialog box */
    public void populateRows( Hashtable values, Vector excludes )
    {
        boolean included;
        String key;
        Hashtable row;
        String type;

        MainMenuBar.getKeyTable();

        // With the eight rows initData adds, the height is (8 + 1) * 17 + 95 = 248.
        int dlgHeight = ( rows.size() + 1 ) * 17 + 95;
        Dimension dlgSize = new Dimension( 274, dlgHeight );
        setSize( dlgSize );

        // Buttons sit 65 pixels above the bottom edge, so with a height of 248 they are at y =
        // 183, below the last row panel.
        okButton.setBounds( new Rectangle( 152, dlgHeight - 65, 50, 21 ) );
        cancelButton.setBounds( new Rectangle( 210, dlgHeight - 65, 50, 21 ) );

        excludedKeys = excludes;
        if( excludedKeys == null ) excludedKeys = new Vector();

        decimals = SwingUtils.getInteger( values, strings[ 33 ], new Integer( 3 ) );
        rowPanels = new SettingPanel[ rows.size() ];
        for( int i = 0; i < rows.size(); i++ )
        {
            row = (Hashtable)rows.get( i );
            // Rows without a key entry get the supplied default, and rows without a type entry
            // match none of the type branches below, so they only receive a panel.
            key = SwingUtils.getString( row, strings[ 54 ], "" );
            included = !excludedKeys.contains( key );
            // The inclusion flag is stored in the row before load so the panel receives it along
            // with the value.
            row.put( strings[ 62 ], new Boolean( included ) );

            if( linked && key.equals( strings[ 31 ] ) )
               row.put( strings[ 23 ], new Boolean( false ) );
           else if( linked && key.equals( strings[ 2 ] ) )
               row.put( strings[ 23 ], new Boolean( false ) );
            type = SwingUtils.getString( row, strings[ 58 ], "" );
            // For each known type, an included row takes the caller's value and falls back to the
            // default; an excluded row takes the default directly.
            if( type.equals( strings[ 42 ] ) )
            {
                String defaultString = SwingUtils.getString( defaults, key, "" );
                if( included )
                {
                    row.put( strings[ 64 ],
				SwingUtils.getString( values, key, defaultString ) );
                }
                else row.put( strings[ 21 ], defaultString );
            }
            else if( type.equals( strings[ 18 ] ) )
            {
                // A missing default becomes 0.0; the row also gets the decimals setting for its
                // panel.
                Double defaultVal = SwingUtils.getDouble( defaults, key, new Double( 0.0 ) );
                if( included )
                    row.put( strings[ 64 ], SwingUtils.getDouble(
                                                        values, key, defaultVal ) );
                else
                    row.put( strings[ 64 ], defaultVal );
                row.put( strings[ 33 ], decimals );
            }
            if( type.equals( strings[ 15 ] ) )
            {
                Integer defaultVal = SwingUtils.getInteger( defaults, key, new Integer( 0 ) );
                if( included )
                    row.put( strings[ 64 ], SwingUtils.getInteger(
                                                        values, key, defaultVal ) );
                else row.put( strings[ 64 ], defaultVal );
            }
            if( type.equals( strings[ 26 ] ) )
            {
                Boolean defaultVal = SwingUtils.getBoolean( defaults, key, (Boolean)null );
                if( included )
                    row.put( strings[ 64 ], SwingUtils.getBoolean(
                                                        values, key, defaultVal ) );
                else row.put( strings[ 64 ], defaultVal );
            }
            // Rows are stacked every 17 pixels from y = 26, just below the 18-pixel header
            // buttons, and each 18-pixel panel overlaps the next by one pixel.
            rowPanels[ i ] = new SettingPanel( frame, buttonWidths );
            rowPanels[ i ].load( row );
            rowPanels[ i ].setBounds( new Rectangle( 8, 18 + 8 + i * 17, 252, 18 ) );
            contentPanel.add( rowPanels[ i ], null );
        }
    }

	/* get values from dialog box */

    public Hashtable collectValues( Hashtable values )
    {
        String temp;
        String type;
        String key;
        Hashtable row;

        MainMenuBar.getKeyTable();

        for( int i = 0; i < rows.size(); i++ )
        {
            // The panel writes its current state into the same row Hashtable before that row is
            // read, so the reads below see the user's edits.
            rowPanels[ i ].save( (Hashtable)rows.get( i ) );
            row = (Hashtable)rows.get( i );
            type = SwingUtils.getString( row, strings[ 58 ], "" );
            key = SwingUtils.getString( row, strings[ 54 ], "" );
            // Excluded keys leave the caller's table untouched, neither written nor removed.
            if( !excludedKeys.contains( key ) )
            {
            if( type.equals( strings[ 18 ] ) )
            {
                Double value = SwingUtils.getDouble( row, strings[ 64 ], (Double)null );
                // A null value removes the key, so the returned table never keeps an older entry
                // for a row the panel cleared.
                if( value != null ) values.put( key, value );
                else values.remove( key );
            }
            else if( type.equals( strings[ 15 ] ) )
            {
                Integer value = SwingUtils.getInteger( row, strings[ 64 ], (Integer)null );
                if( value != null ) values.put( key, value );
                else values.remove( key );
            }
            else if( type.equals( strings[ 0 ] ) )
            {
                temp = SwingUtils.getString( row, strings[ 64 ], (String)null );
                if( temp != null ) values.put( key, temp );
                else values.remove( key );
            }
            else if( type.equals( strings[ 26 ] ) )
            {
                Boolean value = SwingUtils.getBoolean( row, strings[ 64 ], (Boolean)null );
                if( value != null ) values.put( key, value );
                else values.remove( key );
            }
		}
        }

        if( linked )
        {
            // Example: an upper value of -3.0 gives magnitude 3.0, so strings[31] becomes -3.0 and
            // strings[39] becomes 3.0.
            double magnitude = SwingUtils.getDouble( values, strings[ 39 ], new Double( 0.0 ) );
            if( magnitude < 0.0 ) magnitude = -magnitude;
            values.put( strings[ 31 ], new Double( -magnitude ) );
            values.put( strings[ 39 ], new Double( magnitude ) );
        }
        return values;
    }


    private boolean validateInput()
    {
        Hashtable values;
        Boolean odd;
        boolean accept = false;
        PromptDialog prompt = null;
        // The prompt is owned by the frame when there is one, otherwise by the parent dialog, each
        // with its own title.
        if( frame != null )
        {
            prompt = new PromptDialog( frame, strings[ 53 ], 320, 90 );
        }
        else if( parentDialog != null )
        {
            prompt = new PromptDialog( parentDialog, strings[ 32 ], 320, 90 );
        }

        try
        {
            // A fresh table means only values from included rows are present, so excluded limits
            // come back null.
            values = collectValues( new Hashtable() );
            odd = SwingUtils.getBoolean( values, strings[ 52 ], new Boolean( false ) );
            Double lower = SwingUtils.getDouble( values, strings[ 31 ], (Double)null );
            Double upper = SwingUtils.getDouble( values, strings[ 39 ], (Double)null );
            Double smallStep = SwingUtils.getDouble( values, strings[ 2 ], (Double)null );

            // A true flag under strings[52] accepts at once. Otherwise the checks run in order:
            // upper must exceed lower, the step must be positive, and upper minus lower must be at
            // least the step. For example, lower 0.0, upper 0.1 and step 0.2 pass the first two
            // checks and fail the third, since 0.1 < 0.2.
            if( odd.booleanValue() )
                accept = true;
            else if( ( !excludedKeys.contains( strings[ 31 ] ) &&
                !excludedKeys.contains( strings[ 39 ] )) && upper.doubleValue() <= lower.doubleValue() )
                prompt.showMessage( strings[ 44 ] );
            else if( !( excludedKeys.contains( strings[ 2 ] ) ) &&
                   smallStep.doubleValue() <= 0 ) prompt.showMessage( strings[ 25 ] );
            else if( !excludedKeys.contains( strings[ 31 ] ) && !excludedKeys.contains(
                strings[ 39 ] ) && !excludedKeys.contains( strings[ 2 ] ) &&
                       upper.doubleValue() - lower.doubleValue() < smallStep.doubleValue() )
                prompt.showMessage( strings[ 6 ] );
            else accept = true;
        }
        catch( Exception e )
        {
            // Any exception during collection or comparison, such as unboxing a missing limit,
            // shows this message and leaves accept false.
            prompt.showMessage( strings[ 27 ] );
        }
        return accept;
    }


    private void initData()
    {
        Hashtable row;

        // Each call replaces rows and defaults, so earlier row tables and panels are no longer
        // referenced here.
        rows = new Vector();
        defaults = new Hashtable();


        // Rows are keyed by strings[54] and typed by strings[58], the same entries populateRows
        // and collectValues read.
        row = new Hashtable();
        row.put( strings[ 12 ], strings[49] );
        row.put( strings[ 65 ], strings[36] );
        row.put( strings[ 17 ], strings[63] );
        row.put( strings[ 38 ], strings[ 3 ] );
        rows.add( row );
        Boolean value = new Boolean( false );
        defaults.put( strings[ 52 ], value );

        /* empty row */

        row = new Hashtable();
        rows.add( row );

        /* lower limit */

        row = new Hashtable();
        row.put( strings[ 54 ], strings[ 46 ] );
        row.put( strings[ 20 ], strings[ 10 ] );
        row.put( strings[ 58 ], strings[ 24 ] );
        row.put( strings[ 28 ], strings[ 29 ] );
        row.put( strings[ 37 ], name );
        rows.add( row );
        defaults.put( strings[ 31 ], new Double( 0.0 ) );

        MainMenuBar.getKeyTable();

        /* upper limit */

        row = new Hashtable();
        row.put( strings[ 54 ], strings[ 13 ] );
        row.put( strings[ 20 ], strings[ 43 ] );
        row.put( strings[ 58 ], strings[ 18 ] );
        row.put( strings[ 28 ], strings[ 59 ] );
        row.put( strings[ 30 ], name );
        rows.add( row );
        defaults.put( strings[ 39 ], new Double( 1.0 ) );

        /* smallest increment */

        row = new Hashtable();
        row.put( strings[ 54 ], strings[ 16 ] );
        row.put( strings[ 20 ], strings[ 47 ] );
        row.put( strings[ 58 ], strings[ 18 ] );
        row.put( strings[ 28 ], strings[ 59 ] );
        row.put( strings[ 30 ], name );
        rows.add( row );
        defaults.put( strings[ 2 ], new Double( 0.2 ) );

        /* choice row with items 0 to 5 */

        row = new Hashtable();
        Vector items = new Vector();
        // Six Integer choices, 0 through 5.
        for( int i = 0; i <= 5; i++ ) items.add( new Integer( i ) );
        row.put( strings[ 54 ], strings[ 19 ] );
        row.put( strings[ 20 ], strings[ 50 ] );
        row.put( strings[ 58 ], strings[ 34 ] );
        row.put( strings[ 28 ], strings[ 14 ] );
        row.put( strings[ 9 ], items );
        defaults.put( strings[ 41 ], new Integer( 0 ) );
        rows.add( row );

        /* empty row */

        row = new Hashtable();
        rows.add( row );

        /* boolean rows: only their defaults are registered, the rows are not shown */

        row = new Hashtable();
        row.put( strings[ 54 ], strings[ 35 ] );
        row.put( strings[ 20 ], strings[ 22 ] );
        row.put( strings[ 58 ], strings[ 26 ] );
        row.put( strings[ 28 ], strings[ 60 ] );
        value = new Boolean( false );
        defaults.put( strings[ 55 ], value );

        row = new Hashtable();
        row.put( strings[ 54 ], strings[ 11 ] );
        row.put( strings[ 20 ], strings[ 40 ] );
        row.put( strings[ 58 ], strings[ 26 ] );
        row.put( strings[ 28 ], strings[ 60 ] );
        value = new Boolean( false );
        defaults.put( strings[ 4 ], value );

        /* choice row with items -8 to 8 */

        row = new Hashtable();
        items = new Vector();
        // Seventeen choices from -8 to 8, each passed through SwingUtils.prefixedString before
        // being stored.
        for( int i = -8; i <= 8; i++ )
            items.add( SwingUtils.prefixedString( new Integer( i ) ) );

        row.put( strings[ 54 ], strings[ 56 ] );
        row.put( strings[ 20 ], strings[ 57 ] );
        row.put( strings[ 58 ], strings[ 15 ] );
        row.put( strings[ 28 ], strings[ 51 ] );
        row.put( strings[ 61 ], items );
        rows.add( row );
        defaults.put( strings[ 5 ], new Integer( 1 ) );
    }

    /**
     * Package-level static access to the private validateInput for code outside this class.
     */
    static boolean validateDialog( ParamDialog dialog )
    {
        return dialog.validateInput();
    }

    /**
     * Filled once by the static initializer; every key, type tag and label above is looked up here
     * by index.
     */
    private static final String[] strings;

	/* decode the string table: two blocks of length-prefixed segments */
    static
    {
        // Every slot is prefilled, so indices the decoder does not reach hold a String rather than
        // null.
        String[] decoded = new String[ 66 ];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // Data is read as segments: this initial value is the first segment's length, and each
        // following length is the character right after the previous segment. pos starts at -1
        // because it is incremented before each read.
        char segmentLength = 0x6;
        int pos = -1;
        int key = 0x28;
        boolean lastBlock = false;
        while( dataLength > 0 )
        {
            pos++;
            char ac[] = data.substring( pos, pos + segmentLength ).toCharArray();
            int k = 0;
            do
            {
                int mask;
                // The mask repeats every seven characters and is combined with the block key
                // before the XOR.
                switch( k % 7 )
                {
                case 0:
                    mask = 70;
                    break;
                case 1:
                    mask = 111;
                    break;
                case 2:
                    mask = 88;
                    break;
                case 3:
                    mask = 50;
                    break;
                case 4:
                    mask = 114;
                    break;
                case 5:
                    mask = 111;
                    break;
                default:
                    mask = 96;
                    break;
                }
                ac[ k ] = (char)( ac[ k ] ^ ( key ^ mask ) );
                k++;
            } while( k < ac.length );

            // Interning makes equal decoded strings share one instance; a count past 66 would
            // throw ArrayIndexOutOfBoundsException.
            decoded[ count++ ] = ( new String( ac ) ).intern();
            // If characters remain, the next one is read as the following segment's length and
            // decoding continues in the same block.
            if( ( pos += segmentLength ) < dataLength )
            {
                segmentLength = data.charAt( pos );
                continue;
            }
            // After the first block, the loop switches to the second block with its own data,
            // starting length and key; after the second block it stops.
            if( lastBlock ) break;
            data = "";
            dataLength = data.length();
            segmentLength = 0x5;
            pos = -1;
            key = 0x64;
            lastBlock = true;
        }
        strings = decoded;
    }
}
