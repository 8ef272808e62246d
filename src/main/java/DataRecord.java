import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

// The header of one record of a data file (BinaryDataWriter.recordHeaderLength bytes) and the encoding of its samples.
public class DataRecord {

    public int index;
    public int channel;
    public short scale;

    // writes this header at the file's position: the record's index, its channel and its sample interval
    public void readFrom(RandomAccessFile file) throws IOException {
        byte[] block = new byte[BinaryDataWriter.recordHeaderLength];
        ByteBuffer buffer = ByteBuffer.wrap(block);
        buffer.putInt(0, index);
        buffer.putInt(4, index);
        buffer.putInt(12, channel);
        buffer.putShort(116, scale);
        file.write(block);
    }

    // a float as a 32-bit IBM hexadecimal floating point number: sign, exponent of 16 biased by 64, 24-bit fraction
    public static int encode(float value) {
        int bits = Float.floatToIntBits(value);
        int sign = bits & 0x80000000;
        int exponent = (bits >>> 23) & 0xff;
        if (exponent == 0) return sign;
        int fraction = (bits & 0x7fffff) | 0x800000;
        int power = exponent - 126;
        int shift = (4 - (power % 4 + 4) % 4) % 4;
        return sign | (((power + shift) / 4 + 64) << 24) | (fraction >>> shift);
    }
}
