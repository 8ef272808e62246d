/*
 * Keeps a list of palette entries, each a Hashtable of named fields. The list is loaded from a
 * data file in the program directory, or built from sixteen hard-coded defaults when loading
 * returns null or throws. Every field key comes from a string table that the static initializer
 * unpacks once, so all lookups depend on that block having run. After entries changes,
 * refreshNames must be called to rebuild the derived name lists. findEntry and getColor instead
 * scan entries on each call and return data from the first entry whose string field equals the
 * requested name.
 */
import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

public class ColorPalette
   {
   /**
    * Each element is a Hashtable of field values; the lookups cast elements to Hashtable without
    * checking, so only Hashtables may be stored here.
    */
   public Vector entries;
   /**
    * Every entry name found by refreshNames, in entry order; stays null until a first name is
    * added.
    */
   public Vector names;
   /**
    * Names whose strings[34] flag is false; null when there are none.
    */
   public Vector plainNames;
   /**
    * Names whose strings[34] flag is true; while a key table is set, unflagged names are added
    * here as well.
    */
   public Vector flaggedNames;
   
   /**
    * Field keys and entry names used by every other member, looked up by position; filled once by
    * the static initializer.
    */
   private static final String[] strings;

   // Unpacks the masked string table
   static
       {
       // Slots the unpacking does not reach keep the empty string from the fill below, so no slot
       // is ever null.
       String[] decoded = new String[37];
       java.util.Arrays.fill(decoded, "");
       int idx = 0;

       String s = "";
       int len = s.length();
       // c holds the current chunk length; each later length is read from the character that
       // follows the previous chunk in s.
       char c = '\t';
       int key = 31;
       int i = -1;
       // 0 while unpacking the first packed string, 1 for the second
       int state = 0;

       while (len > 0)
           {
           i++;
           // Takes the next chunk of c characters, starting just after the length character that
           // preceded it.
           char[] data = s.substring(i, i + c).toCharArray();

           // chunks of one character or less are unmasked once before the bounds check
           boolean skipCheck = data.length <= 1;
           for (int j = 0; skipCheck || j < data.length; j++)
               {
               skipCheck = false;
               int mask;

               // The mask cycles every seven characters and is combined with the pass key, so for
               // key 31 and j = 8 the character is XORed with 31 ^ 0x38 = 0x27.
               switch (j % 7)
                   {
                   case 0 :
                       mask = 0x6C;
                       break;
                   case 1 :
                       mask = 0x38;
                       break;
                   case 2 :
                       mask = 0x4F;
                       break;
                   case 3 :
                       mask = 0x04;
                       break;
                   case 4 :
                       mask = 0x5B;
                       break;
                   case 5 :
                       mask = 0x5C;
                       break;
                   default :
                       mask = 0x58;
                   }

               data[j] = (char) (data[j] ^ (key ^ mask));
               }

           // idx is not reset between the two passes, so the second string's chunks follow the
           // first string's chunks in the table.
           decoded[idx++] = new String(data).intern();

           // Moves past the chunk; if characters remain, the next one gives the length of the
           // following chunk.
           if ((i += c) < len)
               {
               c = s.charAt(i);
               continue;
               }

           if (state != 0)
               break;

           // Switches to the second packed string, with its own first chunk length and key.
           s = "";
           len = s.length();
           c = '\t';
           key = 28;
           i = -1;
           state = 1;
           }

       strings = decoded;
       }

    /**
     * Any exception from reading is handled the same way as a null result, by falling back to
     * createDefaults, so entries is non-null before refreshNames runs.
     */
    public ColorPalette()
        {
        try
            {
            entries = TextDataStore.readVector(
                SwingUtils.appendFileSeparator(Globals.directory) 
                + strings[21]
            );

            if (entries == null)
                entries = createDefaults();
            }
        catch (Exception ex)
            {
            entries = createDefaults();
            }

        refreshNames();
        }

    /**
     * Rebuilds names, plainNames and flaggedNames from scratch by nulling them first. Each list is
     * created only when its first name arrives, so an empty or nameless entries vector leaves all
     * three null, and entries without a strings[12] value are skipped. With the default entries
     * and no key table, all sixteen names are listed: the six flagged true go to flaggedNames and
     * the other ten go to plainNames. That ten includes the first entry, which has no strings[34]
     * key and so takes the false default.
     */
    public void refreshNames()
       {
       names = null;
       int[] keyTable = MainMenuBar.getKeyTable();
       plainNames = null;
       flaggedNames = null;

       if (entries == null)
          return;

       Hashtable entry = null;
       String name = null;

       // The loop ends only through the return, once every entry has been read and no key table is
       // set.
       for (int i=0; ; i++)
          {
          if (i < entries.size())
             {
             entry = (Hashtable) entries.elementAt(i);
          
             name = SwingUtils.getString(entry, strings[12], 
               (String) null
             );
             }
          else if (keyTable == null)
             return;

          if (name != null)
             {
             if (names == null)
                names = new Vector();

             names.addElement(name);
             
             // An unflagged name goes to plainNames and, when there is no key table, skips
             // flaggedNames through the continue.
             if (!SwingUtils.getBoolean(entry, 
                   strings[34], false))
                {
                if (plainNames == null)
                   plainNames = new Vector();

                plainNames.addElement(name);

                if (keyTable == null)
                   continue;
                }

             if (flaggedNames == null)
                flaggedNames = new Vector();

             flaggedNames.addElement(name);
             }
          }
       }

    /**
     * Returns the first entry whose strings[31] field, read with strings[15] as fallback, equals
     * name. Returns null when entries is null or no entry matches. A null name matches nothing,
     * since equals on a null argument returns false.
     */
    public Hashtable findEntry(String name)
       {
       int[] keyTable = MainMenuBar.getKeyTable();

       if (entries == null)
          return null;

       Hashtable entry = null;
       String permanent = null;

       for (int i=0; ; i++)
          {
          if (i < entries.size())
             {
             entry = (Hashtable) entries.elementAt(i);

             permanent = SwingUtils.getString(entry, 
               strings[31], strings[15]
             );
             }
          else if (keyTable == null)
             return null;

          if (permanent.equals(name))
             return entry;
          }
       }

    /**
     * Finds the entry whose strings[12] field equals name and returns its strings[5] colour. Falls
     * back to white when entries or name is null, no entry matches, or the matched entry has no
     * colour. For example, with the defaults, a name equal to strings[19] yields Color(0, 0, 252).
     */
    public Color getColor(String name)
       {
       int[] keyTable = MainMenuBar.getKeyTable();

       if (entries == null)
          return Color.white;

       if (name == null)
          return Color.white;

       int i=0; 
       while (true)
          {
          if (i >= entries.size() && keyTable == null)
             return Color.white;

          Hashtable e = (Hashtable) (i >= entries.size() ? 
            Color.white : entries.elementAt((i))
          );

          String key = strings[12];
          String defaultValue = strings[29];

          if (SwingUtils.getString(e, key, defaultValue).equals(name))
             {
             key = strings[5];

             return SwingUtils.getColor(e, key, Color.white);
             }

          i++;
          }
       }

    /**
     * Builds sixteen entries, each with a strings[12] name, five numeric parameters, a Color, a
     * boolean flag and an integer ordinal from 1 to 16 that gives its position. The first entry
     * stores these under a different group of keys than the other fifteen. Each call returns a new
     * Vector of new Hashtables.
     */
    public static Vector createDefaults()
       {
       Vector entries = new Vector();

       Hashtable e = new Hashtable();

       e.put(strings[12], strings[33]);
       e.put(strings[27], -0.867);
       e.put(strings[1], 0.77);
       e.put(strings[11], 0.0);
       e.put(strings[13], 2.55);
       e.put(strings[2], 25.0);
       e.put(strings[30], new Color(191, 191, 191));
       e.put(strings[36], false);
       e.put(strings[16], 1);

       entries.addElement(e);


       e = new Hashtable();

       e.put(strings[12], strings[0]);
       e.put(strings[9], -0.856);
       e.put(strings[23], 0.804);
       e.put(strings[3], 0.0);
       e.put(strings[14], 2.650);
       e.put(strings[17], 40.0);
       e.put(strings[5], new Color(255, 255, 0));
       e.put(strings[34], true);
       e.put(strings[7], 2);

       entries.addElement(e);


       e = new Hashtable();

       e.put(strings[12], strings[19]);
       e.put(strings[9], -1.0300);
       e.put(strings[23], 1.0170);
       e.put(strings[3], -0.0550);
       e.put(strings[14], 2.7100);
       e.put(strings[17], 71.0000);
       e.put(strings[5], new Color(0, 0, 252));
       e.put(strings[34], true);
       e.put(strings[7], 3);

       entries.addElement(e);


       e = new Hashtable();

       e.put(strings[12], strings[4]);
       e.put(strings[9], 0.0);
       e.put(strings[23], 0.5774);
       e.put(strings[3], 0.0);
       e.put(strings[14], 2.16);
       e.put(strings[17], 25.0);
       e.put(strings[5], new Color(0, 255,0));
       e.put(strings[34], false);
       e.put(strings[7], 4);

       entries.addElement(e);


       e = new Hashtable();

       e.put(strings[12], strings[35]);
       e.put(strings[9], -0.9710);
       e.put(strings[23], 0.679);
       e.put(strings[3], 0.0);
       e.put(strings[14], 2.960);
       e.put(strings[17], 52.0);
       e.put(strings[5], new Color(173, 132, 255));
       e.put(strings[34], false);
       e.put(strings[7], 5);

       entries.addElement(e);


       e = new Hashtable();
       e.put(strings[12], strings[32]);
       e.put(strings[9], -0.0780);
       e.put(strings[23], 0.5830);
       e.put(strings[3], 0.0);
       e.put(strings[14], 2.870);
       e.put(strings[17], 80.0);
       e.put(strings[5], new Color(176, 219, 235));
       e.put(strings[34], true);
       e.put(strings[7], 6);

       entries.addElement(e);


       e = new Hashtable();
       e.put(strings[12], strings[8]);
       e.put(strings[9], 0.0);
       e.put(strings[23], 0.5020);
       e.put(strings[3], 0.0);
       e.put(strings[14], 2.350);
       e.put(strings[17], 40.0);
       e.put(strings[5], new Color(252, 168, 0));
       e.put(strings[34], false);
       e.put(strings[7], 7);
       

       entries.addElement(e);


       e = new Hashtable();

       e.put(strings[12], strings[10]);
       e.put(strings[9], 0.0);
       e.put(strings[23], 0.5350);
       e.put(strings[3], 0.0);
       e.put(strings[14], 2.790);
       e.put(strings[17], 25.0);
       e.put(strings[5], new Color(178, 237, 59));
       e.put(strings[34], false);
       e.put(strings[7], 8);

       entries.addElement(e);


       e = new Hashtable();

       e.put(strings[12], strings[26]);
       e.put(strings[9], 0.0);
       e.put(strings[23], 0.4810);
       e.put(strings[3], 0.0);
       e.put(strings[14], 1.570);
       e.put(strings[17], 25.0);
       e.put(strings[5], new Color(153, 252, 153));
       e.put(strings[34], false);
       e.put(strings[7], 9);

       entries.addElement(e);


       e = new Hashtable();

       e.put(strings[12], strings[18]);
       e.put(strings[9], 0.0);
       e.put(strings[23], 0.5620);
       e.put(strings[3], 0.0);
       e.put(strings[14], 1.860);
       e.put(strings[17], 25.0);
       e.put(strings[5], new Color(33, 140, 33));
       e.put(strings[34], false);
       e.put(strings[7], 10);

       entries.addElement(e);


       e = new Hashtable();

       e.put(strings[12], strings[22]);
       e.put(strings[9], 0.0);
       e.put(strings[23], 0.4810);
       e.put(strings[3], 0.0);
       e.put(strings[14], 1.540);
       e.put(strings[17], 25.0);
       e.put(strings[5], new Color(64, 179, 143));
       e.put(strings[34], false);
       e.put(strings[7], 11);

       entries.addElement(e);


       e = new Hashtable();

       e.put(strings[12], strings[28]);
       e.put(strings[9], -1.0300);
       e.put(strings[23], 1.0170);
       e.put(strings[3], -0.0550);
       e.put(strings[14], 2.7100);
       e.put(strings[17], 70.0000);
       e.put(strings[5], new Color(230, 217, 204));
       e.put(strings[34], true);
       e.put(strings[7], 12);

       entries.addElement(e);


       e = new Hashtable();

       e.put(strings[12], strings[24]);
       e.put(strings[9], -1.2140);
       e.put(strings[23], 1.5420);
       e.put(strings[3], -0.2320);
       e.put(strings[14], 1.200);
       e.put(strings[17], 5.0);
       e.put(strings[5], new Color(0,0,0));
       e.put(strings[34], false);
       e.put(strings[7], 13);

       entries.addElement(e);


       e = new Hashtable();
       e.put(strings[12], strings[20]);
       e.put(strings[9], -0.8560);
       e.put(strings[23], 0.804);
       e.put(strings[3], 0.0);
       e.put(strings[14], 2.700);
       e.put(strings[17], 40.0);
       e.put(strings[5], new Color(255, 255,150));
       e.put(strings[34], true);
       e.put(strings[7], 14);

       entries.addElement(e);


       e = new Hashtable();

       e.put(strings[12], strings[25]);
       e.put(strings[9], -0.8560);
       e.put(strings[23], 0.8040);
       e.put(strings[3], 0.0);
       e.put(strings[14], 2.8000);
       e.put(strings[17], 40.0);
       e.put(strings[5], new Color(205, 200, 0));
       e.put(strings[34], true);
       e.put(strings[7], 15);

       entries.addElement(e);


       e = new Hashtable();
       e.put(strings[12], strings[6]);
       e.put(strings[9], -0.8670);
       e.put(strings[23], 0.770);
       e.put(strings[3], 0.0);
       e.put(strings[14], 3.000);
       e.put(strings[17], 40.0);
       e.put(strings[5], new Color(150, 150, 150));
       e.put(strings[34], false);
       e.put(strings[7], 16);

       entries.addElement(e);


       // As a side effect, when SwingUtils reports instances, a fresh four-element key table is
       // installed on MainMenuBar, and the lookup loops in this class consult that table.
       if (SwingUtils.getInstances() != null)
          MainMenuBar.setKeyTable(new int[4]);

       return entries;
       }
   }
