import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class MenuJobsTest {

    // writes a data file the way MainMenuBar.writeDataFile does and reads it back
    private File writeDataFile(int format, float[][] rows, String description) throws Exception {
        File file = File.createTempFile("export", ".dat");
        file.deleteOnExit();
        String path = file.getPath();
        SampleFileReader writer = new SampleFileReader(path);
        writer.header = new BinaryDataWriter(path);
        writer.header.windowType = (short) format;
        writer.header.sweepMode = (short) rows.length;
        writer.header.filterType = (short) rows[0].length;
        writer.header.sweepStop = (short) 2000;
        writer.header.labels = null;
        writer.header.buffer = HeaderCodec.encode(description);
        writer.header.save(path);
        writer.open();
        for (int i = 0; i < rows.length; i++) {
            DataRecord record = new DataRecord();
            record.index = i + 1;
            record.scale = writer.header.sweepStop;
            writer.readBlock(i, record);
            writer.readFloats(i, rows[i]);
        }
        writer.close();
        return file;
    }

    @Test
    public void dataExportWritesHeaderRecordsAndValues() throws Exception {
        float[][] rows = { { 1.5f, -2f, 3.25f }, { 4f, 5f, 6f } };
        File file = writeDataFile(5, rows, "PROFILE 7");
        RandomAccessFile in = new RandomAccessFile(file, "r");
        assertEquals(3600 + 2 * (240 + 12), in.length());
        byte[] text = new byte[3200];
        in.readFully(text);
        byte[] plain = new byte[text.length];
        for (int i = 0; i < text.length; i++) plain[i] = SubstitutionCipher.inverseSubstitutionTable[text[i] & 0xff];
        String decoded = new String(plain, "US-ASCII");
        assertTrue(decoded.startsWith("PROFILE 7 "));
        assertEquals("", decoded.trim().substring(9));
        assertTrue(text[0] != 'P');
        in.seek(3212);
        assertEquals(2, in.readShort());
        in.seek(3216);
        assertEquals(2000, in.readShort());
        in.seek(3220);
        assertEquals(3, in.readShort());
        in.seek(3224);
        assertEquals(5, in.readShort());
        in.seek(3600 + 240 + 12);
        assertEquals(2, in.readInt());
        in.seek(3600 + 240 + 12 + 116);
        assertEquals(2000, in.readShort());
        in.seek(3600 + 2 * 240 + 12);
        assertEquals(4f, in.readFloat(), 0f);
        assertEquals(5f, in.readFloat(), 0f);
        assertEquals(6f, in.readFloat(), 0f);
        in.close();
    }

    @Test
    public void defaultFormatWritesIbmFloats() throws Exception {
        File file = writeDataFile(1, new float[][] { { 1f, -118.625f, 0f } }, "");
        RandomAccessFile in = new RandomAccessFile(file, "r");
        in.seek(3600 + 240);
        assertEquals(0x41100000, in.readInt());
        assertEquals(0xC276A000, in.readInt());
        assertEquals(0, in.readInt());
        in.close();
        assertEquals(0x40800000, DataRecord.encode(0.5f));
        assertEquals(0x42640000, DataRecord.encode(100f));
    }

    @Test
    public void fileMenuSavesAndRecentItemReopens() throws Exception {
        final File file = File.createTempFile("settings", ".txt");
        file.delete();
        file.deleteOnExit();
        final MainFrame[] frame = new MainFrame[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame[0] = new MainFrame();
                Globals.debugMode = false;
                Globals.headerText = file.getPath();
                frame[0].menuBar.saveItem.doClick();
            }
        });
        assertTrue(file.length() > 0);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Globals.headerText = null;
                frame[0].addRecentFile(file.getPath());
                frame[0].menuBar.recentItems[0].doClick();
            }
        });
        assertEquals(file.getPath(), Globals.headerText);
        assertEquals(file.getPath(), Globals.history.get(0));
        assertTrue(!Globals.debugMode);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame[0].dispose();
            }
        });
    }
}
