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

public class SettingsDialog4 extends
		JDialog
{

	JFrame				owner;
	JDialog				parentDialog;
	String				title					= strings[23];
	int					width					= 420;
	int					height					= 390;
	Vector				rows;
	Hashtable			values;

	int[] columnWidths = new int[] { 128, 125 };

	JPanel				contentPane;
	SettingPanel[] rowPanels;

	public boolean accepted = false;

	Action				okAction;
	Action				cancelAction;

	JButton				okButton;
	JButton				cancelButton;

	JButton				leftButton;
	JButton				rightButton;

	public
			SettingsDialog4( JFrame owner, String title )
	{
		super( owner, strings[14], true );

		this.okAction = new ValidatedConfirmAction2( this );
		this.cancelAction = new CloseAction2( this );

		okButton = new JButton( okAction );
		cancelButton = new JButton( cancelAction );
		leftButton = new JButton();
		rightButton = new JButton();

		this.owner = owner;
		this.parentDialog = null;

		this.title = title;

		super.setResizable( false );

		setSize( new Dimension( width, height ) );
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		Dimension frameSize = getSize();

		if ( frameSize.height > screenSize.height )
			frameSize.height = screenSize.height;
		if ( frameSize.width > screenSize.width )
			frameSize.width = screenSize.width;

		super.setLocation( SwingUtils.centerOver( this, owner ) );

		setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );

		try
		{
			buildUi();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
		}
	}

	private void buildUi() throws
			Exception
	{
		initRows();

		contentPane = ( JPanel ) getContentPane();
		contentPane.setLayout( null );

		leftButton.setBounds( new Rectangle( 8, 8, columnWidths[0] - 1, 18 ) );
		leftButton.setText( strings[6] );
		leftButton.setFocusable( false );
		leftButton.setDefaultCapable( false );
		leftButton.setContentAreaFilled( false );
		leftButton.setOpaque( true );
		leftButton.setBorder( BorderFactory.createRaisedBevelBorder() );
		leftButton.setBackground( Theme.background );
		leftButton.setForeground( Theme.foreground );
		contentPane.add( leftButton, null );

		rightButton.setBounds( new Rectangle( 8 + leftButton.getWidth(), 8,
				columnWidths[1] - 1, 18 ) );
		rightButton.setText( strings[8] );
		rightButton.setFocusable( false );
		rightButton.setDefaultCapable( false );
		rightButton.setContentAreaFilled( false );
		rightButton.setOpaque( true );
		rightButton.setBorder( BorderFactory.createRaisedBevelBorder() );
		rightButton.setBackground( Theme.background );
		rightButton.setForeground( Theme.foreground );
		contentPane.add( rightButton, null );

		okButton.setDefaultCapable( false );
		okButton.setMargin( new Insets( 2, 2, 2, 2 ) );
		okButton.setText( strings[40] );
		cancelButton.setMargin( new Insets( 2, 2, 2, 2 ) );
		cancelButton.setText( strings[0] );
		cancelButton.setDefaultCapable( false );
		contentPane.add( okButton, null );
		contentPane.add( cancelButton, null );
	}

	@Override
	protected void processWindowEvent( WindowEvent e )
	{
		super.processWindowEvent( e );

		if ( e.getID() == WindowEvent.WINDOW_CLOSING )
		{
			dispose();
		}

		e.getID();
	}

	public void loadValues( Hashtable values )
	{
		String sKey, sType;
		Hashtable row;
		int bs = 26;

		int dialogHeight = ( rows.size() + 1 ) * 17 + 95;

		setSize( new Dimension( 274, dialogHeight ) );
		okButton.setBounds( new Rectangle( 152,
				dialogHeight - 65, 50, bs - 5 ) );
		cancelButton.setBounds( new Rectangle(
				152 + 58, dialogHeight - 65, 50, bs - 5 ) );

		if ( rowPanels != null )
			for ( int i = 0; i < rowPanels.length; i++ )
				contentPane.remove( rowPanels[i] );
		rowPanels = new SettingPanel[rows.size()];

		for ( int i = 0; i < rows.size(); i++ )
		{
			row = ( Hashtable ) rows
					.get( i );
			sKey = SwingUtils
					.getString( row, strings[42], "" );
			sType = SwingUtils.getString(
					row, strings[34], "" );

			if ( sType.equals( strings[35] ) )
			{
				String sValue = SwingUtils
						.getString( this.values, sKey, "" );

				row.put( strings[4],
						SwingUtils.getString( values, sKey, sValue ) );
			}
			else if ( sType.equals( strings[3] ) )
			{
				Double dValue = SwingUtils
						.getDouble( this.values, sKey,
								SwingUtils.parseDouble( "" ) );
				row.put( strings[29],
						SwingUtils.getDouble( values, sKey, dValue ) );
			}

			if ( sType.equals( strings[37] ) )
			{
				Integer iValue = SwingUtils
						.getInteger( this.values, sKey,
								Integer.valueOf( 0 ) );
				row.put( strings[29],
						SwingUtils.getInteger( values, sKey, iValue ) );
			}

			if ( sType.equals( strings[12] ) )
			{
				Boolean bValue = SwingUtils
						.getBoolean( this.values, sKey, null );
				// a value that neither table holds is not stored
				Boolean value = SwingUtils.getBoolean( values, sKey, bValue );
				if ( value != null ) row.put( strings[29], value );
			}

			if ( sType.equals( strings[10] ) )
			{
				Color cValue = SwingUtils
						.getColor( this.values, sKey, Color.BLACK );
				row.put( strings[29],
						SwingUtils.getColor( values, sKey, cValue ) );
			}

			if ( owner != null )
			{
				rowPanels[i] = new SettingPanel( owner,
						columnWidths );
			}
			else if ( parentDialog != null )
			{
				rowPanels[i] = new SettingPanel( parentDialog,
						columnWidths );
			}

			rowPanels[i].load( row );
			rowPanels[i]
					.setBounds( new Rectangle( 8,
							bs + i * ( bs - 9 ), 252, bs - 8 ) );
			contentPane.add( rowPanels[i], null );
		}
	}

	public Hashtable getValues()
	{
		String sKey, sType;
		Hashtable result = new Hashtable();

		for ( int i = 0; i < rows.size(); i++ )
		{
			rowPanels[i].save( ( Hashtable ) rows.get( i ) );
			Hashtable row = ( Hashtable ) rows.get( i );

			sType = SwingUtils.getString( row, strings[32],
					"" );
			sKey = SwingUtils.getString( row, strings[19],
					"" );

			if ( sType.equals( strings[15] ) )
			{
				Double dValue = SwingUtils.getDouble( row,
						strings[29], null );
				if ( dValue != null )
				{
					result.put( sKey, dValue );
				}
				else
				{
					result.remove( sKey );
				}
			}
			else if ( sType.equals( strings[5] ) )
			{
				Integer iValue = SwingUtils.getInteger(
						row, strings[29], null );
				if ( iValue != null )
				{
					result.put( sKey, iValue );
				}
				else
				{
					result.remove( sKey );
				}
			}
			else if ( sType.equals( strings[22] ) )
			{
				String sValue = SwingUtils.getString(
						row, strings[29], null );
				if ( sValue != null )
				{
					result.put( sKey, sValue );
				}
				else
				{
					result.remove( sKey );
				}
			}
			else if ( sType.equals( strings[11] ) )
			{
				Boolean bValue = SwingUtils.getBoolean(
						row, strings[29], null );
				if ( bValue != null )
				{
					result.put( sKey, bValue );
				}
				else
				{
					result.remove( sKey );
				}
			}
			else if ( sType.equals( strings[13] ) )
			{
				Color cValue = SwingUtils.getColor( row,
						strings[29], Color.BLACK );
				if ( cValue != null )
				{
					result.put( sKey, cValue );
				}
				else
				{
					result.remove( sKey );
				}
			}
		}

		return result;
	}

	private boolean validateInput()
	{
		Hashtable values = getValues();

		Double x = SwingUtils.getDouble( values,
				strings[18], null );
		Double y = SwingUtils.getDouble( values,
				strings[26], null );

		if ( !( x == null ) )
			if ( x < 0.000000 )
			{
				x = 0.00;
				values.put( strings[39], 0.00 );
				loadValues( values );
				repaint();
			}

		String errorString = null;

		try
		{
			if ( x == null )
				errorString = strings[7];
			else if ( y == null )
				errorString = strings[27];
			else if ( y <= x )
				errorString = strings[31];

		}
		catch ( Exception ex )
		{
			errorString = strings[30];
		}

		if ( !( errorString == null ) )
		{
			PromptDialog p = new PromptDialog( this,
					strings[25], 300, 90 );
			p.showMessage( errorString );
		}

		return ( errorString == null );
	}

	private void initRows()
	{
		Hashtable row;
		rows = new Vector();
		values = new Hashtable();
		int depth = 1;

		if ( title.equals( "" ) )
			depth = 2;

		row = new Hashtable();
		row.put( strings[19], strings[39] );
		row.put( strings[32], strings[15] );
		row.put( strings[16], strings[24] );
		row.put( strings[1], strings[21] );
		row.put( strings[36], title );
		row.put( strings[20], depth );
		rows.add( row );

		row = new Hashtable();
		row.put( strings[19], strings[33] );
		row.put( strings[32], strings[15] );
		row.put( strings[9], strings[41] );
		row.put( strings[28], strings[2] );
		row.put( strings[38], title );
		row.put( strings[17], depth );
		rows.add( row );

		rows.add( new Hashtable() );
	}

	static boolean validateDialog( SettingsDialog4 dialog )
	{
		return dialog.validateInput();
	}

	private static final String[] strings;

	// Decodes the packed string table: two segments of length-prefixed chunks,
	// each character XOR'd with a segment key and a rotating mask.
	static
	{
		String[] decoded = new String[43];
		java.util.Arrays.fill(decoded, "");
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0006';
		int position = -1;
		int key = 90;
		boolean secondSegment = false;

		while ( packedLength > 0 )
		{
			char[] chars = packed.substring( ++position, position + chunkLength )
					.toCharArray();
			int index = 0;
			do
			{
				int mask;
				switch ( index % 7 )
				{
					case 0:
						mask = 14;
						break;
					case 1:
						mask = 120;
						break;
					case 2:
						mask = 57;
						break;
					case 3:
						mask = 86;
						break;
					case 4:
						mask = 76;
						break;
					case 5:
						mask = 120;
						break;
					default:
						mask = 18;
						break;
				}
				chars[index] = ( char ) ( chars[index] ^ ( key ^ mask ) );
				index++;
			}
			while ( index < chars.length );

			decoded[count++] = new String( chars ).intern();

			if ( ( position += chunkLength ) < packedLength )
			{
				chunkLength = packed.charAt( position );
				continue;
			}

			if ( secondSegment )
				break;

			packed = "";
			packedLength = "".length();
			chunkLength = '\t';
			position = -1;
			key = 124;
			secondSegment = true;
		}

		strings = decoded;
	}
}
