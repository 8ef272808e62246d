/*
 * Computes where records sit in a data file and reads them through FloatFileWriter, using sizes
 * from a BinaryDataWriter header that must be assigned before open, readBlock or readFloats runs.
 * Each record is a 240-byte record header followed by recordStride bytes of samples, placed after
 * the 3600-byte file header. readBlock and readFloats open the file on first use.
 */
import java.io.File;

// Reads records from a data file whose layout is described by a BinaryDataWriter header.
public class SampleFileReader {

    public static short defaultStep = 5;

    public String path;
    public boolean opened = false;
    public BinaryDataWriter header;

    public short channelMode = 0;
    long blockSize = 4;
    public short bytesPerSample = 0;
    public float sampleInterval = 0;
    public long totalSamples = 0;
    public long recordStride = 0;

    FloatFileWriter reader;

    public int bandIndex = 0;
    public int bandCount = 0;

    public double baseline = 0;
    public double gain = 0;
    public double minimum = Double.MAX_VALUE;
    public double maximum = -1.7976931348623157e308;

    public SampleFileReader(String path) {
        this.path = path;
    }

    public long recordCount(long sampleSize) {
        long res;
        try {
            long len = new File(this.path).length();
            // channelMode 3 counts 2 bytes per sample and any other mode counts 4. For example, a
            // 10000-byte file with bytesPerSample 100 in mode 0 gives (10000 - 3600) / (240 + 400)
            // = 10 records. A file shorter than 3600 bytes gives zero or a negative count.
            int bytesEach = this.channelMode == 3 ? 2 : 4;
            // records after the 3600-byte file header, each with a 240-byte record header
            res = (int) ((len - BinaryDataWriter.headerLength) / (BinaryDataWriter.recordHeaderLength + this.bytesPerSample * bytesEach));
        } catch (Exception e) {
            res = 0;
        }
        return res;
    }

    public void open() {
        boolean development = SettingsDialog11.isProduction();
        // The sample width is 2 bytes only when windowType is 3 and isProduction returns false;
        // otherwise it is 4.
        if (this.header.windowType == 3) {
            blockSize = 2;
            if (development) blockSize = 4;
        } else {
            blockSize = 4;
        }
        // sweepStop divided by one million; for example, 1000 gives 0.001.
        this.sampleInterval = this.header.sweepStop / 1000000.0f;
        this.totalSamples = this.recordCount(blockSize);
        // filterType serves as the sample count per record; for example, 500 samples of 4 bytes
        // give a 2000-byte stride.
        this.recordStride = blockSize * this.header.filterType;
        this.reader = new FloatFileWriter(this.path, this.header.filterType, this.header.windowType);
    }

    public void close() {
        if (this.reader != null) this.reader.close();
    }

    public void readBlock(int recordIndex, DataRecord outRec) {
        if (this.reader == null) this.open();
        if (this.reader == null) return;

        // For example, with a stride of 2000, record 2 starts at 3600 + 2 * 2240 = 8080; the long
        // cast keeps large indexes from overflowing int.
        long offsetBytes = BinaryDataWriter.headerLength + (long)recordIndex * (BinaryDataWriter.recordHeaderLength + this.recordStride);
        this.reader.seekAndRead(offsetBytes, outRec);
    }

    public void readFloats(int recordIndex, float[] outData) {
        if (this.reader == null) this.open();
        if (this.reader == null) return;

        // The same start plus 240 skips the record header, so the samples of record 2 begin at
        // 8320.
        long offset = BinaryDataWriter.headerLength + BinaryDataWriter.recordHeaderLength + (long)recordIndex * (BinaryDataWriter.recordHeaderLength + this.recordStride);
        this.reader.writeFloats(offset, outData);
    }
}
