import java.nio.charset.StandardCharsets;
import java.util.Arrays;

// Encodes the text block of a data file: the text padded with blanks to BinaryDataWriter.dataLength bytes,
// in the ASCII/EBCDIC table of SubstitutionCipher.
public class HeaderCodec {

    public static byte[] encode(String text) {
        byte[] bytes = new byte[BinaryDataWriter.dataLength];
        Arrays.fill(bytes, (byte) ' ');
        byte[] ascii = text.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(ascii, 0, bytes, 0, Math.min(ascii.length, bytes.length));
        return new SubstitutionCipher().transform(bytes);
    }
}
