/*
 * Writes one fixed-size 3600-byte file header from public fields. save opens the file and passes a
 * DataOutputStream to writeTo, which writes a 3200-byte text block, then three ints and 24 shorts,
 * then the 340-byte trailerBuffer, in that order. The text block comes from labels through
 * writeLabels when labels is non-null, and from buffer otherwise. The constructor fills defaults
 * so that buffer and trailerBuffer exist before any write, and save calls normalize only after the
 * file has been written and closed. SampleFileReader uses the static lengths to find records past
 * this header.
 */
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

// Writes a data file: a 3200-byte text block (the labels, or the raw buffer when there are no labels),
// the header fields and a 340-byte trailer, headerLength bytes in all.
public class BinaryDataWriter {

    /**
     * Equals 3200 + 3*4 + 24*2 + 340 = 3600, the number of bytes writeTo emits. Adding, removing
     * or resizing a field in writeTo means changing this value too, or readers that skip the
     * header land on the wrong byte.
     */
    public static int headerLength = 3600;
    /**
     * Also equals 40 labels times 80 characters, so both branches of writeTo fill the same span.
     */
    public static int dataLength = 3200; // size of the raw text buffer in bytes

    /**
     * Not used while writing; SampleFileReader adds it in front of each record's samples.
     */
    public static int recordHeaderLength = 240;

    private static final String[] STRINGS;

    static {
        // Both slots are pre-filled so that every entry is non-null even if the loop below adds
        // nothing; save prints STRINGS[0] as a message prefix.
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = ',';
        int offset = -1;
        // The loop runs only while packedLength is positive. The length of each later chunk is
        // read from the char that follows the previous chunk, and offset++ then steps past that
        // char.
        while (packedLength > 0) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 111;
                        break;
                    case 1:
                        key = 111;
                        break;
                    case 2:
                        key = 76;
                        break;
                    case 3:
                        key = 43;
                        break;
                    case 4:
                        key = 96;
                        break;
                    case 5:
                        key = 77;
                        break;
                    default:
                        key = 71;
                        break;
                }
                // Each char is XORed with 57 ^ key, where key cycles through seven values by
                // position.
                chars[pos] = (char) (chars[pos] ^ (57 ^ key));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        STRINGS = decoded;
    }

    String fileName;
    /**
     * Non-null by default, so writeTo takes the label branch unless this is set to null; null
     * entries are written as blank fields.
     */
    public String[] labels = new String[40];
	// 40 labels, each written as a fixed 80-character field (see writeLabels()).

    public boolean dirty;
    public byte[] buffer;           // dataLength bytes, written when there are no labels
    public int fileVersion;
    public int channelCount;
    public int frameCount;
    public short sweepMode;
    public short sweepStart;
    public short sweepStop;
    public short sweepStep;
    public short filterType;
    public short filterOrder;
    public short windowType;
    public short windowSize;
    public short overlapPercent;
    public short averageCount;
    public short detrendMode;
    public short triggerLevel;
    public short triggerDelay;
    public short inputRange;
    public short couplingMode;
    public short probeRatio;
    public short offsetTrim;
    public short zeroShift;
    public short rangeIndex;
    public short bandwidth;
    public short decimation;
    public short frameLimit;        // kept >= 1 by normalize()
    public short frameTotal;
    public short rowCount;
    public byte[] trailerBuffer;    // 340 bytes written after the header fields

    /**
     * Exceptions from initDefaults are swallowed, which leaves any field not yet assigned at its
     * zero default.
     */
    public BinaryDataWriter(String fileName) {
        this.fileName = fileName;
        try {
            initDefaults();
        } catch (Exception e) {
        }
    }

    private void initDefaults() {
        // Sized to dataLength because writeTo reads exactly that many bytes from it; a shorter
        // array would throw ArrayIndexOutOfBoundsException partway through the write.
        buffer = new byte[dataLength];
        fileVersion = 1;
        channelCount = 1;
        frameCount = 1;
        windowType = 1;
        windowSize = 1;
        overlapPercent = 1;
        averageCount = 1;
        rangeIndex = 1;
        bandwidth = 1;
        decimation = 1;
        frameLimit = 1;
        frameTotal = 2;
        // Must hold at least 340 bytes, the count writeTo copies after the shorts.
        trailerBuffer = new byte[340];
        dirty = false;
    }

    public void normalize() {
		if (this.frameLimit <= 0) this.frameLimit = 1;
    }

    public void save(String path) {
        FileOutputStream fos;
        try {
            // If the path cannot be opened, the error is printed and nothing is written.
            fos = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            System.out.println(e.toString());
            return;
        }
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        DataOutputStream dos = new DataOutputStream(bos);

        try {
            writeTo(dos);
        } catch (IOException e) {
            // A failed write prints the prefix plus the path and returns without closing the
            // streams or normalizing.
            System.out.println(STRINGS[0] + path);
            return;
        }

        try {
            // Flushing dos pushes the buffered bytes into fos before fos is closed; closing fos
            // directly would not flush the BufferedOutputStream.
            dos.flush();
            bos.flush();
            fos.close();
        } catch (IOException e) {
            System.out.println(e.toString());
            return;
        }
        // Runs only after a successful write and close, so the frameLimit just written is the
        // value as it stood before this adjustment.
        normalize();
    }

    public void writeTo(DataOutputStream dos) throws IOException {
        boolean geran = SettingsDialog11.isDebugMode();

        // the labels take the place of the raw text buffer
        if (this.labels != null) {
            writeLabels(dos, this.labels);
        } else {
            for (int i = 0; i < BinaryDataWriter.dataLength; i++)
                dos.writeByte(buffer[i]);
        }

        // file version + channel count + frame count
        dos.writeInt(this.fileVersion);
        // The three 4-byte big-endian ints sit at offsets 3200, 3204 and 3208, right after the
        // text block.
        dos.writeInt(this.channelCount);
        dos.writeInt(this.frameCount);

        // save 2-byte fields
        dos.writeShort(sweepMode);
        // The 24 two-byte shorts, starting with sweepMode at offset 3212, fill offsets 3212 to
        // 3259; their order here is the file layout.
        dos.writeShort(sweepStart);
        dos.writeShort(sweepStop);
        dos.writeShort(sweepStep);
        dos.writeShort(filterType);
        dos.writeShort(filterOrder);
        dos.writeShort(windowType);
        dos.writeShort(windowSize);
        dos.writeShort(overlapPercent);
        dos.writeShort(averageCount);
        dos.writeShort(detrendMode);
        dos.writeShort(triggerLevel);
        dos.writeShort(triggerDelay);
        dos.writeShort(inputRange);
        dos.writeShort(couplingMode);
        dos.writeShort(probeRatio);
        dos.writeShort(offsetTrim);
        dos.writeShort(zeroShift);
        dos.writeShort(rangeIndex);
        dos.writeShort(bandwidth);
        dos.writeShort(decimation);
        dos.writeShort(frameLimit);
        dos.writeShort(frameTotal);
        dos.writeShort(rowCount);

        // trailing buffer
        for (int i = 0; i < 340; i++) {
            // Fills bytes 3260 to 3599, ending exactly at headerLength.
            dos.writeByte(trailerBuffer[i]);
        }

        // Debug mode is switched off here only if it was on at entry and SwingUtils holds
        // instances.
        if (geran) {
            if (SwingUtils.getInstances() == null) return;
            SettingsDialog11.setDebugMode(!geran);
        }
    }

	/**
	 * For each of 40 slots, takes the label, or an empty string when names is null, too short or
	 * holds null there. It then cuts or pads the value to 80 chars, encodes it as US-ASCII and
	 * writes the transformed bytes. If encoding or writing throws for a slot, nothing is written
	 * for that slot.
	 */
	private static void writeLabels(DataOutputStream dos, String[] names) {
		int maxLabels = 40;
		int fieldLen = 80;
		String pad = " ";
		SubstitutionCipher cipher = new SubstitutionCipher();

		for (int idx = 0; idx < maxLabels; idx++) {
			String value;
			if (names == null || idx >= names.length || names[idx] == null) {
				value = "";
			} else {
				value = names[idx];
			}

			// Truncate or pad each label to a fixed-width 80 character slot
			if (value.length() > fieldLen) {
				value = value.substring(0, fieldLen);
			}
			// For example, "AB" becomes "AB" followed by 78 spaces.
			while (value.length() < fieldLen) {
				value = value.concat(pad);
			}

			byte[] bytes;
			try {
				bytes = value.getBytes("US-ASCII");
				dos.write(cipher.transform(bytes));
			} catch (Exception e) {
			}
		}
	}
}
