/*
 * Opens a URL by choosing a launch strategy from the os.name system property: a static method
 * called through reflection, a command built from a table entry plus the URL, or a probe over
 * candidate program names that then starts the first one found. Class, method, command and message
 * strings all come from stringTable, which the static initializer fills once. Exceptions raised
 * inside the try end up as a message in a PromptDialog.
 */
import java.lang.reflect.Method;
import java.util.StringTokenizer;

/**
 * Class BrowserLauncher
 *
 * Helper service for opening URLs in the system's web browser.
 * Uses reflection and tries several launch strategies across platforms.
 *
 */
public class BrowserLauncher {

  /**
   * Returns nothing, so success is silent; exceptions raised inside the try reach the caller only
   * as dialog text.
   */
  public static void openUrl(String url) {
      // This flag decides whether each successful strategy returns, and it also gates the probe
      // loop below.
      boolean dummy = Theme.isEnabled();
      String[] tmp = stringTable;
      String s = System.getProperty("os.name");
      try {
         if (s.startsWith(tmp[6])) {
              // Reflective strategy: the class named by a table entry is loaded, and its
              // one-String method is invoked with a null receiver, which requires that method to
              // be static.
              Class q = Class.forName(tmp[9]);
              Method declaredMethod = q.getDeclaredMethod(tmp[1], String.class);
              declaredMethod.invoke(null, url);
            if (dummy) return;
         }
            if (s.startsWith(tmp[8])) {
              // commandWithArgument keeps the URL as one argv element, even if it contains spaces.
              Runtime.getRuntime().exec(commandWithArgument(tmp[15], url));
              if (dummy)
                   return;
            }
            // Candidate names in probe order; the first probe that exits with 0 picks the browser.
            String[] names = { tmp[13], tmp[2], tmp[0], tmp[14], tmp[10], tmp[5] };
            String browser = null;
         for(int i =0; i < names.length; i++){
              // stop at the first browser that is available
              if (!dummy || browser != null) break;
              // Runs a probe command on the candidate name and blocks in waitFor until it exits; a
              // nonzero exit moves on to the next name.
              Process p = Runtime.getRuntime().exec(new String[]{tmp[12], names[i]});
              int result = p.waitFor();
                 if(result ==0) {
                    browser = names[i];
                 }
           }

          // When no browser is found, this exception is caught below and shown in the dialog.
          if (browser == null) throw new Exception(tmp[11]);
          // Starts the chosen program with the URL as its only argument; exec does not wait for it
          // to finish.
          Runtime.getRuntime().exec(new String[] {browser, url });
      } catch (Exception e) {
        // A 300 by 120 dialog whose text is a table prefix followed by the exception's localized
        // message.
        new PromptDialog(tmp[7], 300, 120).showMessage( new StringBuilder(tmp[3])
             .append(e.getLocalizedMessage()).toString());
      }
   }

   /**
    * Splits command on whitespace and appends argument as one last element, e.g. "a -b" with "u v"
    * gives ["a", "-b", "u v"].
    */
   private static String[] commandWithArgument(String command, String argument) {
      StringTokenizer st = new StringTokenizer(command);
      // One extra slot is kept for the argument, so a blank command yields a one-element array
      // holding only the argument.
      String[] cmd = new String[st.countTokens() + 1];
      for (int i = 0; st.hasMoreTokens(); i++) {
         cmd[i] = st.nextToken();
      }
      cmd[cmd.length - 1] = argument;
      return cmd;
   }

   /**
    * Sixteen entries that openUrl indexes directly; the static block assigns them once.
    */
   private static final String stringTable[];
    // Decodes the string table: each block is split into segments whose length is
    // given by the character that follows the previous segment.
    static {
        // Pre-filled with empty strings, so a slot that is never written reads as "" rather than
        // null.
        String[] S = new String[16];
        java.util.Arrays.fill(S, "");
        int count = 0;
        String dec = "";
        int _c = dec.length();
        // The first block starts with a segment length of 9 and key 7.
        int p = 0x9;
        int key = 7;
        boolean lastBlock = false;
        int _i = -1;
        while (_c > 0) {
            _i++;
            // The _i++ above steps past the length character before the next p characters are
            // sliced out.
            char[] c = dec.substring(_i, _i + p).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 84;
                        break;
                    case 1:
                        mask = 16;
                        break;
                    case 2:
                        mask = 105;
                        break;
                    case 3:
                        mask = 23;
                        break;
                    case 4:
                        mask = 23;
                        break;
                    case 5:
                        mask = 98;
                        break;
                    default:
                        mask = 115;
                        break;
                }
                // The key is combined with a mask that cycles over seven values by position; e.g.
                // position 0 with key 7 XORs by 7 ^ 84 = 83.
                c[j] = (char) (c[j] ^ (key ^ mask));
                j++;
            } while (j < c.length);
            // Interned and stored at the next free slot; count grows by one per segment.
            S[count++] = new String(c).intern();
            _i += p;
            // The character right after a segment gives the next segment's length, and the loop
            // continues from there.
            if (_i < _c) {
                p = dec.charAt(_i);
                continue;
            }
            if (lastBlock) {
                break;
            }
            // Switches once to a second block with length 8 and key 5; lastBlock makes the loop
            // stop after that block.
            lastBlock = true;
            dec = "";
            _c = dec.length();
            p = 0x8;
            key = 5;
            _i = -1;
        }
        stringTable = S;
    }
}
