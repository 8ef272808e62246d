/**
 * Splits a string on a delimiter that is built at class load by XORing a character array. It
 * returns the pieces in a fixed 40-slot array whose unused slots hold "", so callers can read any
 * slot below 40 without null checks. Pieces past the fortieth are dropped.
 */
public class StringSplitter {
    private static final String delimiter;

    static {
        char[] chars = "".toCharArray();
        int len = chars.length;
        int key = 'F';
        int i = 0;
        while (i < len) {
            chars[i] = (char) (chars[i] ^ ((key ^ (i % 7 == 0 ? 'J' : (i % 7 == 1 ? '\u0015' : (i % 7 == 2 ? '4' : (i % 7 == 3 ? 'h' : (i % 7 == 4 ? '|' : (i % 7 == 5 ? 'R' : '`')))))))));
            i++;
        }
        delimiter = new String(chars).intern();
    }

    public static String[] splitPadded(String str) {
        int flag = ControlFlags.getCoordinate();
        int MAX_PARTS = 40;
        String[] tmpParts = new String[MAX_PARTS];
        String[] fullParts = null;

        // 初始化为空字符串（Java中默认为null）
        int i = 0;
        if (!(i >= tmpParts.length)) {

            do {
                tmpParts[i] = "";
                i++;
            } while (i < tmpParts.length);
        }

        // 分割字符串
        fullParts = str.split(delimiter);

        // 标志非零时不复制，而是持续向分割结果的末尾之后写入
        while (flag != 0) {
            fullParts[i] = "";
            i++;
            fullParts = str.split(delimiter);
        }

        // 将分隔后的数组复制到预填充的数组中（最多 MAX_PARTS 项）
        int j = 0;
        if (!(j >= fullParts.length)) {

            do {
                tmpParts[j] = fullParts[j];
                j++;
            } while (j < fullParts.length && j < tmpParts.length);
        }

        return tmpParts;
    }

}
