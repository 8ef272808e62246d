/*
 * Checks the binary export of MainMenuBar.writeDataFile, a private method reached through
 * reflection, after the Globals models have been filled with a small data set. The expected layout
 * is a 3600-byte header, whose first 3200 bytes are text mapped through SubstitutionCipher,
 * followed by one record for each row. Each record is a 240-byte header and then four bytes for
 * each value.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;

import org.junit.Test;

public class MenuJobsTest {

    // writes the rows as the first data set through MainMenuBar.writeDataFile
    private File writeDataFile(int channel, float[][] rows) throws Exception {
        File file = File.createTempFile("export", ".dat");
        file.deleteOnExit();
        // The export reads the step, the page count and the values per row from these globals, so
        // they must be set before writing.
        Globals.kernel = new Flags();
        Globals.kernel.step = 0.002;
        Globals.pipeConfig = new PipeConfig();
        Globals.pipeConfig.pageCount = rows.length;
        Globals.plotModel = new PlotModel();
        Globals.plotModel.firstSeries.layerCount = rows[0].length;
        // Each float row is widened to a double array, one step state for each page.
        Object[] states = new Object[rows.length];
        for (int i = 0; i < rows.length; i++) {
            double[] values = new double[rows[i].length];
            for (int j = 0; j < values.length; j++) values[j] = rows[i][j];
            states[i] = values;
        }
        Globals.plotModel.firstSeries.stepStates = states;
        write(channel, file.getPath());
        return file;
    }

    private static void write(int channel, String path) throws Exception {
        // writeDataFile is private, so it is called through reflection with its flag set to true.
        Method write = MainMenuBar.class.getDeclaredMethod("writeDataFile", int.class, String.class, boolean.class);
        write.setAccessible(true);
        write.invoke(new MainMenuBar(null), channel, path, true);
    }

    @Test
    public void dataExportWritesHeaderRecordsAndValues() throws Exception {
        float[][] rows = { { 1.5f, -2f, 3.25f }, { 4f, 5f, 6f } };
        File file = writeDataFile(PipeConfig.primaryCode, rows);
        RandomAccessFile in = new RandomAccessFile(file, "r");
        // Two rows of three floats give 3600 + 2 × (240 + 3 × 4) = 4104 bytes.
        assertEquals(3600 + 2 * (240 + 12), in.length());
        byte[] text = new byte[3200];
        in.readFully(text);
        byte[] plain = new byte[text.length];
        // Each header byte is mapped back through the inverse table before the text is compared
        // with the model's report.
        for (int i = 0; i < text.length; i++) plain[i] = SubstitutionCipher.inverseSubstitutionTable[text[i] & 0xff];
        String decoded = new String(plain, "US-ASCII");
        String report = Globals.plotModel.buildReport(true);
        assertTrue(report.length() > 0);
        assertTrue(decoded.startsWith(report));
        in.seek(3204);
        assertEquals(PipeConfig.primaryCode, in.readInt());
        in.seek(3212);
        assertEquals(2, in.readShort());
        in.seek(3216);
        // The step of 0.002 is expected here as the short 2000.
        assertEquals(2000, in.readShort());
        in.seek(3220);
        assertEquals(3, in.readShort());
        in.seek(3224);
        assertEquals(5, in.readShort());
        // The second record begins at 3600 + 252.
        in.seek(3600 + 240 + 12);
        assertEquals(2, in.readInt());
        in.seek(3600 + 240 + 12 + 116);
        assertEquals(2000, in.readShort());
        in.seek(3600 + 240);
        // The first record's values follow its 240-byte header, at offset 3840.
        assertEquals(1.5f, in.readFloat(), 0f);
        assertEquals(-2f, in.readFloat(), 0f);
        in.seek(3600 + 2 * 240 + 12);
        // The second row's values start at 3600 + 2 × 240 + 12 = 4092.
        assertEquals(4f, in.readFloat(), 0f);
        assertEquals(5f, in.readFloat(), 0f);
        assertEquals(6f, in.readFloat(), 0f);
        in.close();
    }

    // a file that cannot be opened for writing ends the export without a throw
    @Test
    public void dataExportToAFolderThatCannotHoldItEndsQuietly() throws Exception {
        File file = writeDataFile(PipeConfig.primaryCode, new float[][] { { 1f } });
        // A regular file is used as the folder, so the output cannot be opened; the test passes if
        // no exception leaves the call.
        write(PipeConfig.primaryCode, new File(file, "export.dat").getPath());
    }
}
