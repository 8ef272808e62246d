/*
 * Builds a static table that maps each language key to a small Hashtable of that language's string
 * fields, plus a reverse table from each language's display name back to its key. The tables are
 * static, so every construction rebuilds them for all users of the class. getName and getCode each
 * read one field from a language's table, falling back to the language key itself. initTables uses
 * getName to fill the reverse table, so that step must run after translations is complete.
 */
import java.util.Hashtable;
import java.util.Vector;

public class Translations
   {
   public static Hashtable translations;
   /**
    * Language keys in the order returned by SwingUtils.keysToVector; this order decides which key
    * wins when two languages share a name.
    */
   public static Vector keys;
   /**
    * Maps a display name to its language key; when names repeat, the key visited last overwrites
    * earlier ones.
    */
   public static Hashtable reverseLookup;

   private static final String[] strings;

   // Unpacks the masked string table
   static
      {
      String[] decoded = new String[21];
      java.util.Arrays.fill(decoded, "");
      int idx = 0;

      String s = "";
      int len = s.length();

      // Same chunked unpacking as in ColorPalette, but with its own masks and keys and with first
      // chunk lengths of 8 and then 7.
      char c = (char) 8;
      int key = 117;
      int i = -1;
      // 0 while unpacking the first packed string, 1 for the second
      int state = 0;

      while (len > 0)
         {
         i++;
         char[] data = s.substring(i, i + c).toCharArray();

         // chunks of one character or less are unmasked once before the bounds check
         boolean skipCheck = data.length <= 1;
         for (int j = 0; skipCheck || j < data.length; j++)
            {
            skipCheck = false;
            int mask;

            switch (j % 7)
               {
               case 0 :
                  mask = 0x67;
                  break;
               case 1 :
                  mask = 0x4F;
                  break;
               case 2 :
                  mask = 0x47;
                  break;
               case 3 :
                  mask = 0x4E;
                  break;
               case 4 :
                  mask = 0x15;
                  break;
               case 5 :
                  mask = 0x57;
                  break;
               default :
                  mask = 0x58;
               }

            // For key 117 and j = 0 the character is XORed with 117 ^ 0x67 = 0x12.
            data[j] = (char) (data[j] ^ (key ^ mask));
            }

         decoded[idx++] = new String(data).intern();

         if ((i += c) < len)
            {
            c = s.charAt(i);
            continue;
            }

         if (state != 0)
            break;

         s = "";
         len = s.length();
         c = (char) 7;
         key = 62;
         i = -1;
         state = 1;
         }

      strings = decoded;
      }

   /**
    * Exceptions are swallowed, so after a failure translations may hold only the entries added
    * before it, and keys or reverseLookup may be left over from an earlier construction or still
    * null.
    */
   public Translations()
      {
      try 
         {
         initTables();
         }
      catch (Exception ex) 
         {
         // tables stay partially filled when setup fails
         }
      }

   private void initTables()
      {
      translations = new Hashtable();

      Hashtable entry = new Hashtable();
      entry.put(strings[19], strings[4]);
      entry.put(strings[14], strings[17]);
      translations.put(strings[7], entry);


      // The empty key maps to an entry whose name is the empty string.
      entry = new Hashtable();
      entry.put(strings[19], "");
      translations.put("", entry);


      int[] flags = Flags.getFlags();

      entry = new Hashtable();
      entry.put(strings[19], strings[16]);
      translations.put(strings[15], entry);


      entry = new Hashtable();
      entry.put(strings[19], strings[1]);
      translations.put(strings[18], entry);


      entry = new Hashtable();
      entry.put(strings[19], strings[10]);
      entry.put(strings[14], strings[5]);
      translations.put(strings[20], entry);


      entry = new Hashtable();
      entry.put(strings[19], strings[2]);
      entry.put(strings[14], strings[3]);
      translations.put(strings[6], entry);


      entry = new Hashtable();
      entry.put(strings[19], strings[9]);
      translations.put(strings[8], entry);


      entry = new Hashtable();
      entry.put(strings[19], strings[13]);
      translations.put(strings[0], entry);

      // keys is taken only after every language has been added, so the reverse table covers all of
      // them.
      keys = SwingUtils.keysToVector(translations);
      reverseLookup = new Hashtable();

      // without flags the first key is read before the bounds check
      boolean skipCheck = flags == null;
      for (int i=0; skipCheck || i < keys.size(); i++)
         {
         skipCheck = false;

         String language = (String) keys.elementAt(i);
         String name = getName(language);

         reverseLookup.put(name, language);
         }
      }

   /**
    * Returns the strings[12] field of the language's table, passing the language key itself as the
    * fallback value.
    */
   public String getName(String language)
      {
      Hashtable translation =  SwingUtils.getTable(
         translations, language, null
      );

      return SwingUtils.getString(translation, strings[12], language);
      }

   /**
    * Same lookup as getName, but reads the strings[11] field, again with the key as fallback.
    */
   public String getCode(String language)
      {
      Hashtable translation =  SwingUtils.getTable(
         translations, language, null
      );

      return SwingUtils.getString(translation, strings[11], language);
      }
   }
