import java.awt.Color;
import java.util.Hashtable;

/**
 * Stiluri pentru diferite elemente ale documentului
 */
public class DocumentStyles {
    
    public Hashtable baseStyles;
    public Hashtable bodyStyles;
    public Hashtable captionStyles;
    public Hashtable titleStyles;
    public Hashtable subtitleStyles;
    public Hashtable sectionStyles;
    public Hashtable linkStyles;
    public Hashtable visitedLinkStyles;
    public Hashtable codeStyles;
    public Hashtable quoteStyles;
    public Hashtable listStyles;
    public Hashtable tableStyles;
    public Hashtable headerStyles;
    public Hashtable footerStyles;
    public Hashtable noteStyles;
    public Hashtable pageStyles;
    public Hashtable highlightStyles;
    
    private static final String[] STRINGS;
    
    static {
        String[] decoded = new String[44];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        count = decodeChunk("", '\u000f', 55, decoded, count);
        decodeChunk("", '\t', 27, decoded, count);
        STRINGS = decoded;
    }
    
    // Decodează un bloc de șiruri; fiecare segment e precedat de lungimea lui
    private static int decodeChunk(String packed, char firstLength, int key, String[] out, int count) {
        int position = 0;
        int length = firstLength;
        while (position < packed.length()) {
            char[] chars = packed.substring(position, position + length).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 92;
                        break;
                    case 1:
                        mask = 91;
                        break;
                    case 2:
                        mask = 91;
                        break;
                    case 3:
                        mask = 21;
                        break;
                    case 4:
                        mask = 112;
                        break;
                    case 5:
                        mask = 37;
                        break;
                    default:
                        mask = 86;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            out[count++] = new String(chars).intern();
            position += length;
            if (position >= packed.length()) {
                return count;
            }
            length = packed.charAt(position);
            position++;
        }
        return count;
    }
    
    // === CONSTRUCTOR ===
    public DocumentStyles() {
        initStyles();
    }
    
    private void initStyles() {
        // Stiluri de bază
        baseStyles = new Hashtable();
        baseStyles.put(STRINGS[10], STRINGS[39]);
        baseStyles.put(STRINGS[29], 14.0);
        baseStyles.put(STRINGS[42], STRINGS[30]);
        baseStyles.put(STRINGS[33], Color.BLACK);
        baseStyles.put(STRINGS[5], STRINGS[16]);
        baseStyles.put(STRINGS[3], STRINGS[21]);
        baseStyles.put(STRINGS[9], 0.0);
        baseStyles.put(STRINGS[40], STRINGS[17]);
        baseStyles.put(STRINGS[0], STRINGS[43]);
        
        // Stiluri corp de text
        bodyStyles = new Hashtable();
        bodyStyles.put(STRINGS[4], STRINGS[2]);
        bodyStyles.put(STRINGS[24], 12.0);
        bodyStyles.put(STRINGS[23], STRINGS[15]);
        bodyStyles.put(STRINGS[35], Color.BLACK);
        bodyStyles.put(STRINGS[28], STRINGS[11]);
        bodyStyles.put(STRINGS[12], STRINGS[14]);
        bodyStyles.put(STRINGS[31], 0.0);
        bodyStyles.put(STRINGS[22], STRINGS[43]);
        bodyStyles.put(STRINGS[6], STRINGS[18]);
        bodyStyles.put(STRINGS[7], Color.WHITE);
        
        // Stiluri captioane
        captionStyles = new Hashtable();
        captionStyles.put(STRINGS[4], STRINGS[2]);
        captionStyles.put(STRINGS[24], 12.0);
        captionStyles.put(STRINGS[23], STRINGS[32]);
        captionStyles.put(STRINGS[35], Color.BLACK);
        captionStyles.put(STRINGS[28], STRINGS[8]);
        captionStyles.put(STRINGS[12], STRINGS[38]);
        captionStyles.put(STRINGS[31], 0.0);
        captionStyles.put(STRINGS[22], STRINGS[43]);
        captionStyles.put(STRINGS[6], STRINGS[20]);
        captionStyles.put(STRINGS[13], Color.WHITE);
        
        // Stiluri titlu
        titleStyles = new Hashtable();
        titleStyles.put(STRINGS[4], STRINGS[2]);
        titleStyles.put(STRINGS[24], 14.0);
        titleStyles.put(STRINGS[23], STRINGS[34]);
        titleStyles.put(STRINGS[35], Color.BLACK);
        titleStyles.put(STRINGS[28], STRINGS[27]);
        titleStyles.put(STRINGS[12], STRINGS[26]);
        titleStyles.put(STRINGS[31], 0.0);
        titleStyles.put(STRINGS[22], STRINGS[43]);
        titleStyles.put(STRINGS[6], STRINGS[43]);
        
        // Stiluri subtitlu
        subtitleStyles = new Hashtable();
        subtitleStyles.put(STRINGS[4], STRINGS[2]);
        subtitleStyles.put(STRINGS[24], 14.0);
        subtitleStyles.put(STRINGS[23], STRINGS[41]);
        subtitleStyles.put(STRINGS[35], Color.BLACK);
        subtitleStyles.put(STRINGS[28], STRINGS[19]);
        subtitleStyles.put(STRINGS[12], STRINGS[26]);
        subtitleStyles.put(STRINGS[31], -90.0);
        subtitleStyles.put(STRINGS[22], STRINGS[43]);
        subtitleStyles.put(STRINGS[6], STRINGS[43]);
        
        // Stiluri secțiune
        sectionStyles = new Hashtable();
        sectionStyles.put(STRINGS[4], STRINGS[2]);
        sectionStyles.put(STRINGS[24], 14.0);
        sectionStyles.put(STRINGS[23], STRINGS[41]);
        sectionStyles.put(STRINGS[35], Color.BLACK);
        sectionStyles.put(STRINGS[28], STRINGS[27]);
        sectionStyles.put(STRINGS[12], STRINGS[37]);
        sectionStyles.put(STRINGS[31], 0.0);
        sectionStyles.put(STRINGS[22], STRINGS[43]);
        sectionStyles.put(STRINGS[6], STRINGS[43]);
        
        // Stiluri link
        linkStyles = new Hashtable();
        linkStyles.put(STRINGS[4], STRINGS[2]);
        linkStyles.put(STRINGS[24], 10.0);
        linkStyles.put(STRINGS[23], STRINGS[41]);
        linkStyles.put(STRINGS[35], Color.BLUE);
        linkStyles.put(STRINGS[28], STRINGS[27]);
        linkStyles.put(STRINGS[12], STRINGS[37]);
        linkStyles.put(STRINGS[31], 0.0);
        linkStyles.put(STRINGS[22], STRINGS[43]);
        linkStyles.put(STRINGS[6], STRINGS[20]);
        linkStyles.put(STRINGS[13], Color.WHITE);
        
        // Stiluri link vizitat
        visitedLinkStyles = new Hashtable();
        visitedLinkStyles.put(STRINGS[4], STRINGS[2]);
        visitedLinkStyles.put(STRINGS[24], 10.0);
        visitedLinkStyles.put(STRINGS[23], STRINGS[41]);
        visitedLinkStyles.put(STRINGS[35], Color.BLUE);
        visitedLinkStyles.put(STRINGS[28], STRINGS[27]);
        visitedLinkStyles.put(STRINGS[12], STRINGS[37]);
        visitedLinkStyles.put(STRINGS[31], 0.0);
        visitedLinkStyles.put(STRINGS[22], STRINGS[43]);
        visitedLinkStyles.put(STRINGS[6], STRINGS[20]);
        visitedLinkStyles.put(STRINGS[13], Color.WHITE);
        
        // Stiluri cod
        codeStyles = new Hashtable();
        codeStyles.put(STRINGS[4], STRINGS[2]);
        codeStyles.put(STRINGS[24], 11.0);
        codeStyles.put(STRINGS[23], STRINGS[41]);
        codeStyles.put(STRINGS[35], Color.BLACK);
        codeStyles.put(STRINGS[28], STRINGS[8]);
        codeStyles.put(STRINGS[12], STRINGS[27]);
        codeStyles.put(STRINGS[31], 0.0);
        codeStyles.put(STRINGS[22], STRINGS[43]);
        codeStyles.put(STRINGS[6], STRINGS[43]);
        
        // Stiluri citat
        quoteStyles = new Hashtable();
        quoteStyles.put(STRINGS[4], STRINGS[2]);
        quoteStyles.put(STRINGS[24], 14.0);
        quoteStyles.put(STRINGS[23], STRINGS[41]);
        quoteStyles.put(STRINGS[35], Color.BLACK);
        quoteStyles.put(STRINGS[28], STRINGS[19]);
        quoteStyles.put(STRINGS[12], STRINGS[27]);
        quoteStyles.put(STRINGS[31], 90.0);
        quoteStyles.put(STRINGS[22], STRINGS[43]);
        quoteStyles.put(STRINGS[6], STRINGS[43]);
        
        // Stiluri listă
        listStyles = new Hashtable();
        listStyles.put(STRINGS[28], STRINGS[27]);
        listStyles.put(STRINGS[12], STRINGS[27]);
        listStyles.put(STRINGS[31], 0.0);
        listStyles.put(STRINGS[4], STRINGS[2]);
        listStyles.put(STRINGS[24], 14.0);
        listStyles.put(STRINGS[35], Color.BLACK);
        listStyles.put(STRINGS[23], STRINGS[41]);
        listStyles.put(STRINGS[22], STRINGS[43]);
        listStyles.put(STRINGS[6], STRINGS[43]);
        
        // Stiluri tabel
        tableStyles = new Hashtable();
        tableStyles.put(STRINGS[28], STRINGS[8]);
        tableStyles.put(STRINGS[12], STRINGS[27]);
        tableStyles.put(STRINGS[31], 0.0);
        tableStyles.put(STRINGS[4], STRINGS[2]);
        tableStyles.put(STRINGS[24], 12.0);
        tableStyles.put(STRINGS[35], Color.BLACK);
        tableStyles.put(STRINGS[23], STRINGS[41]);
        tableStyles.put(STRINGS[22], STRINGS[43]);
        tableStyles.put(STRINGS[6], STRINGS[43]);
        tableStyles.put(STRINGS[1], true);
        
        // Stiluri header
        headerStyles = new Hashtable();
        headerStyles.put(STRINGS[28], STRINGS[19]);
        headerStyles.put(STRINGS[12], STRINGS[27]);
        headerStyles.put(STRINGS[31], 0.0);
        headerStyles.put(STRINGS[4], STRINGS[2]);
        headerStyles.put(STRINGS[24], 14.0);
        headerStyles.put(STRINGS[35], Color.BLACK);
        headerStyles.put(STRINGS[23], STRINGS[41]);
        headerStyles.put(STRINGS[22], STRINGS[43]);
        headerStyles.put(STRINGS[6], STRINGS[43]);
        
        // Stiluri footer
        footerStyles = new Hashtable();
        footerStyles.put(STRINGS[28], STRINGS[8]);
        footerStyles.put(STRINGS[12], STRINGS[27]);
        footerStyles.put(STRINGS[31], 0.0);
        footerStyles.put(STRINGS[4], STRINGS[2]);
        footerStyles.put(STRINGS[24], 14.0);
        footerStyles.put(STRINGS[35], Color.BLACK);
        footerStyles.put(STRINGS[23], STRINGS[41]);
        footerStyles.put(STRINGS[22], STRINGS[43]);
        footerStyles.put(STRINGS[6], STRINGS[43]);
        
        // Stiluri notă
        noteStyles = new Hashtable();
        noteStyles.put(STRINGS[28], STRINGS[27]);
        noteStyles.put(STRINGS[12], STRINGS[27]);
        noteStyles.put(STRINGS[31], 0.0);
        noteStyles.put(STRINGS[4], STRINGS[2]);
        noteStyles.put(STRINGS[24], 14.0);
        noteStyles.put(STRINGS[35], Color.BLACK);
        noteStyles.put(STRINGS[23], STRINGS[36]);
        noteStyles.put(STRINGS[22], STRINGS[43]);
        noteStyles.put(STRINGS[6], STRINGS[43]);
        
        pageStyles = 
                new Hashtable();
        pageStyles.put(STRINGS[28], STRINGS[27]);
        pageStyles.put(STRINGS[12], STRINGS[26]);
        pageStyles.put(STRINGS[31], 0.0);
        pageStyles.put(STRINGS[4], STRINGS[2]);
        pageStyles.put(STRINGS[24], 12.0);
        pageStyles.put(STRINGS[35], Color.BLACK);
        pageStyles.put(STRINGS[23], STRINGS[41]);
        pageStyles.put(STRINGS[22], STRINGS[43]);
        pageStyles.put(STRINGS[6], STRINGS[43]);
        
        highlightStyles = new Hashtable();
        highlightStyles.put(STRINGS[28], STRINGS[27]);
        highlightStyles.put(STRINGS[12], STRINGS[26]);
        highlightStyles.put(STRINGS[31], 0.0);
        highlightStyles.put(STRINGS[4], STRINGS[2]);
        highlightStyles.put(STRINGS[24], 12.0);
        highlightStyles.put(STRINGS[35], Color.BLACK);
        highlightStyles.put(STRINGS[23], STRINGS[41]);
        highlightStyles.put(STRINGS[22], STRINGS[43]);
        highlightStyles.put(STRINGS[25], Color.BLUE);
        highlightStyles.put(STRINGS[6], STRINGS[43]);
        highlightStyles.put(STRINGS[13], Color.CYAN);
    }
}
