/*
 * Writes a fixed count of numbers from a float array into a random-access file at an offset the
 * caller chooses, converting each number by mode, and can also pass the file to a DataRecord to
 * read from a given offset. The constructor stores the path, count and mode, then calls open,
 * which opens the file read-write and wraps its descriptor in buffered data streams. The public
 * open flag records whether that worked, and writeFloats, seekAndRead and close return at once
 * while it is false. Diagnostics go to standard output, built from the static messages table.
 */
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FloatFileWriter
{

    /**
     * Failures inside open are caught and reported there, so callers should test the open field
     * rather than expect an exception.
     */
    public FloatFileWriter(String filePath, int totalNumbers, int numberType)
    {
        open = false;
        bufferedOut = new BufferedOutputStream(fileStream);
        path = filePath;
        count = totalNumbers;
        mode = numberType;
        try
        {
            open();
        }
        catch(Exception exception) { }
    }

    private void open()
    {
        // Set first; each catch below resets it to false so the public methods become no-ops.
        open = true;
        boolean debug = SettingsDialog11.isDebugMode();
        file = null;
        try
        {
            file = new RandomAccessFile(path, "rw");
            // The output stream shares the RandomAccessFile's descriptor, so buffered writes land
            // wherever file.seek last left the pointer.
            fileStream = new FileOutputStream(file.getFD());
            bufferedOut = new BufferedOutputStream(fileStream);
            dataOut = new DataOutputStream(bufferedOut);
        }
        catch(IOException ioexception)
        {
            System.out.println(new StringBuilder(messages[13]).append(path).append(messages[1]).append(ioexception).toString());
            open = false;
            close();
            return;
        }
        catch(SecurityException securityexception)
        {
            System.out.println(new StringBuilder(messages[5]).append(path).append(messages[12]).append(securityexception).toString());
            open = false;
            close();
            return;
        }
        // Mode 3 uses two bytes per number only when the flag is set, otherwise four
        if(mode == 3)
        {
            bufferLength = 2 * count;
            if(!debug)
            {
                bufferLength = 4 * count;
            }
        } else
        {
            bufferLength = 4 * count;
        }
        // With count 100 this gives 400 bytes, or 200 in mode 3 when debug mode is on.
        buffer = new byte[bufferLength];
        bytes = new ByteArrayOutputStream(bufferLength);
    }

    public void close()
    {
        if(!open) return;
        try
        {
            file.close();
        }
        catch(IOException ioexception)
        {
            System.out.println(new StringBuilder(messages[10]).append(path).append(messages[2]).toString());
        }
    }

    public void seekAndRead(long currPos, DataRecord recipient)
    {
        if(!open) return;
        try
        {
            file.seek(currPos);
        }
        catch(IOException ioexception)
        {
            System.out.println(new StringBuilder(messages[9]).append(path).append(messages[6]).append(currPos).append(messages[0]).append(ioexception).toString());
            return;
        }
        try
        {
            // Reading starts at currPos; any exception from readFrom is swallowed without a
            // message.
            recipient.readFrom(file);
        }
        catch(Exception exception) { }
    }

    public void writeFloats(long currPos, float floats[])
    {
        if(!open) return;
        try
        {
            file.seek(currPos);
        }
        catch(IOException ioexception)
        {
            System.out.println(new StringBuilder(messages[11]).append(path).append(messages[4]).append(currPos).append(messages[7]).append(ioexception).toString());
            return;
        }
        // Fresh streams are wrapped around the shared descriptor on each call; mode 5 writes
        // through them, and the other modes write straight through the RandomAccessFile.
        bufferedOut = new BufferedOutputStream(fileStream);
        dataOut = new DataOutputStream(bufferedOut);
        try
        {
            // Exactly count values are written, so floats must hold at least that many; a shorter
            // array throws ArrayIndexOutOfBoundsException, which is not caught here.
            if(mode == 2)
            {
                for(int i = 0; i < count; i++)
                {
                    // The cast truncates toward zero, so 3.9f is stored as 3 and -3.9f as -3, four
                    // bytes each.
                    file.writeInt((int)floats[i]);
                }
            } else
            if(mode == 3)
            {
                for(int i1 = 0; i1 < count; i1++)
                {
                    // Values are narrowed to 16 bits, so 70000.0f becomes int 70000 and then short
                    // 4464.
                    file.writeShort((short)(int)floats[i1]);
                }
            } else
            if(mode == 4)
            {
                for(int j1 = 0; j1 < count; j1++)
                {
                    // The product is an int, and writeShort keeps its low 16 bits, so 300.0f gives
                    // 90000, stored as 24464.
                    file.writeShort((short)(int)floats[j1] * (short)(int)floats[j1]);
                }
            } else
            if(mode == 5)
            {
                for(int k1 = 0; k1 < count; k1++)
                {
                    dataOut.writeFloat(floats[k1]);
                }
            } else
            {
                for(int l = 0; l < count; l++)
                {
                    file.writeInt(DataRecord.encode(floats[l]));
                }
            }
            // Without these flushes, mode 5 output would stay buffered and be lost when the next
            // call replaces the streams.
            dataOut.flush();
            bufferedOut.flush();
        }
        catch(IOException ioexception1)
        {
            System.out.println(messages[8]);
        }
    }

    private static final String messages[];
    public String path;
    int count;
    int mode;
    public boolean open;
    RandomAccessFile file;
    ByteArrayOutputStream bytes;
    public int bufferLength;
    byte buffer[];
    FileOutputStream fileStream;
    BufferedOutputStream bufferedOut;
    DataOutputStream dataOut;

    // Decodes the message table from two length-prefixed encoded sources
    static 
    {
        // Each part is XORed character by character with seed XOR a key that repeats every seven
        // positions, then interned into the next slot; the first part is 8 characters long for the
        // first source and 16 for the second, and the character after each part gives the next
        // part's length.
        String decoded[] = new String[14];
        java.util.Arrays.fill(decoded, "");
        int decodedCount = 0;
        String source = "";
        int sourceLength = source.length();
        char partLength = '\b';
        int position = -1;
        int seed = 60;
        boolean secondSource = false;
        while(sourceLength > 0)
        {
            position++;
            char chars[] = source.substring(position, position + partLength).toCharArray();
            int index = 0;
            do
            {
                int key;
                switch(index % 7)
                {
                case 0:
                    key = 1;
                    break;

                case 1:
                    key = 21;
                    break;

                case 2:
                    key = 72;
                    break;

                case 3:
                    key = 16;
                    break;

                case 4:
                    key = 120;
                    break;

                case 5:
                    key = 42;
                    break;

                default:
                    key = 2;
                    break;
                }
                chars[index] = (char)(chars[index] ^ (seed ^ key));
                index++;
            } while(index < chars.length);
            decoded[decodedCount++] = new String(chars).intern();
            if((position += partLength) < sourceLength)
            {
                partLength = source.charAt(position);
                continue;
            }
            // Once the second source is used up the loop ends; otherwise it restarts on the second
            // source with seed 65.
            if(secondSource)
            {
                break;
            }
            source = "";
            sourceLength = source.length();
            partLength = '\020';
            position = -1;
            seed = 65;
            secondSource = true;
        }
        messages = decoded;
    }
}
