import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads and writes Vectors and Hashtables of simple values as a flat
 * text file. The entire containing file is loaded in memory.
 */
public final class TextDataStore 
{


 /** 
  * Decoded lookup strings.
  */
  private final static String[] table;

  static 
  {
    final String[] decoded = new String[59];
    java.util.Arrays.fill(decoded, "");
    int count = 0;
    String encoded = "";
    int length = encoded.length();
    int chunkLength = 11;
    int key = 67;
    boolean lastPart = false;
    int pos = -1;
    // each chunk is preceded by its length; its characters are XOR encoded
    while (length > 0) 
    {
      pos++;
      final char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
      int j = 0;
      do 
      {
        int mask;
        switch (j % 7) 
        {
          case 0:
            mask = 107;
            break;
          case 1:
            mask = 15;
            break;
          case 2:
            mask = 91;
            break;
          case 3:
            mask = 89;
            break;
          case 4:
            mask = 92;
            break;
          case 5:
            mask = 92;
            break;
          default:
            mask = 44;
            break;
        }
        chars[j] = (char) (chars[j] ^ (key ^ mask));
        j++;
      } 
      while (j < chars.length);
      decoded[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < length) 
      {
        chunkLength = encoded.charAt(pos);
      }
      else if (!lastPart) 
      {
        encoded = "";
        length = encoded.length();
        chunkLength = 5;
        key = 52;
        pos = -1;
        lastPart = true;
      }
      else 
      {
        break;
      }
    }
    table = decoded;
  }


 /** 
  * Write text to file.
  * @param text - list of lines of text
  * @param filePath - path of file to write
  * @return - true if successful
  */
  public static boolean writeFile(final Vector text, final String filePath) 
  {
    try 
    {
      final File file = new File(filePath);
      final FileWriter fw = new FileWriter(file);
      final BufferedWriter bw = new BufferedWriter(fw);
      for (int i=0; i<text.size(); i++) 
      {
        final String aLine = (String) text.get(i);
        bw.write(aLine, 0, aLine.length());
        bw.newLine();
      }
      bw.close();
      fw.close();
    }
    catch (final Exception ex) 
    {
      return false;
    }
    return true;
  }


 /** 
  * Write a Vector or Hashtable to file.
  * @param writer - text file writer
  * @param obj - Vector or Hashtable
  * @throws IOException Unable to close the writer
  */
  public static void writeObject(final java.io.BufferedWriter writer, final Object obj)  throws java.io.IOException 
  {
    final String objClassName = obj.getClass().getName();
    if (objClassName.equals(table[33])) 
    {
      writeVector(writer, (Vector)obj);
    }
    else if (objClassName.equals(table[34])) 
    {
      writeHashtable(writer, (Hashtable)obj);
    }
    else 
    {
      new PromptDialog(table[45], 300, 90).showMessage(table[23] + objClassName);
      writer.close();
    }
  }


 /**
  * Write a Hashtable to file writer.
  * @param writer - text file writer
  * @param obj - Hashtable
  */
  public static void writeHashtable(final BufferedWriter writer,  final Hashtable obj) 
  {
    try 
    {
      writer.newLine();
      writer.write(table[30]);
      final Enumeration keysEnum = obj.keys();
      boolean keysExist = (obj.size() > 0);
      while (keysExist) 
      {
        final String key = (String) keysEnum.nextElement();
        if (key.contains(table[44]))
          key.replace(table[2], table[2]);
        writer.write(key + "");
        final Object value = obj.get(key);
        if (value != null) 
        {
          final String className = value.getClass().getName();
          if (className.equals(table[53])) 
          {
            writer.write(table[17]);
            writeVector(writer, (Vector)value);
          }
          else if (className.equals(table[21])) 
          {
            writer.write(table[40]);
            writeHashtable(writer, (Hashtable)value);
          }
          else if (className.equals(table[42])) 
          {
            writeDoubles(writer, (Double[])value);
          }
          else if (className.equals(table[18])) 
          {
            writeIntegers(writer, (Integer[])value);
          }
          else 
          {
            writeValue(writer, className, value);
          }
        }
        keysExist = keysEnum.hasMoreElements();
      }
      writer.write(table[36]);
    }
    catch (final IOException ex) 
    {
    }
  }


 /**
  * Write an object Vector to a file writer.
  * @param writer - text file writer
  * @param vector - Vector
  */
  public static void writeVector(final BufferedWriter writer,  final Vector vector) 
  {
    Object obj = null;
    try 
    {
      writer.newLine();
      writer.write(table[32]);
      for (int i=0; i<vector.size(); i++) 
      {
        obj = vector.get(i);
        if (obj != null) 
        {
          final String className = obj.getClass().getName();
          if (className.equals(table[33])) 
          {
            writeVector(writer, (Vector)obj);
          }
          else if (className.equals(table[34])) 
          {
            writeHashtable(writer, (Hashtable)obj);
          }
          else if (className.equals(table[55])) 
          {
            writeDoubles(writer, (Double[])obj);
          }
          else if (className.equals(table[25])) 
          {
            writeIntegers(writer, (Integer[])obj);
          }
          else 
          {
            writeValue(writer, className, obj);
          }
        }
        else 
        {
          writer.write(table[26]);
        }
      }
      writer.write(table[36]);
    }
    catch (final IOException ex) 
    {
    }
  }


 /**
  * Write a object to the file writer.
  * @param writer - text file writer
  * @param className - data type name
  * @param obj - value
  */
  private static void writeValue(final BufferedWriter writer, final String className,  final Object obj) 
  {
    try 
    {
      if (className.equals(table[58]))
      {
        final String text = obj.toString().replace(Globals.decimalSeparator, "");
        writer.write(table[35] + text + "");
      }
      else if (className.equals(table[1]))
      {
        final String valueText = obj.toString().replace(Globals.decimalSeparator, "");
        writer.write(table[24] + valueText + "");
      }
      else if (className.equals(table[56]))
      {
        writer.write(table[29] + obj.toString() + "");
      }
      else if (className.equals(table[48]))
      {
        writer.write(table[6] + obj + "");
      }
      else if (className.equals(table[13]))
      {
        writer.write(table[19] + obj.toString() + "");
      }
      else if (className.equals(table[11]))
      {
        writer.write(table[8] + obj.toString() + "");
      }
      else if (className.equals(table[39]))
      {
        writer.write(table[46] + SwingUtils.colorToString((Color)obj) + "");
      }
      else 
      {
        writer.write(table[52]);
      }
    }
    catch (final IOException ex) 
    {
    }
  }


 /**
  * Write array of Object Double values to file writer.
  * @param writer - text file writer
  * @param values - array of Object Double values
  */
  private static void writeDoubles(final BufferedWriter writer, final Double[] values) 
  {
    try 
    {
      writer.newLine();
      writer.write(table[16]);
      for (int i=0; i<values.length; i++) 
      {
        String className   = values[i].getClass().getName();
        writeValue(writer, className, values[i]);
      }
      writer.write(table[38]);
    }
    catch (final IOException ex) 
    {
    }
  }


 /**
  * Write array of Object Integer values to file writer.
  * @param writer - text file writer
  * @param values - array of Object Integer values
  */
  private static void writeIntegers(final BufferedWriter writer, final Integer[] values) 
  {
    try 
    {
      writer.newLine();
      writer.write(table[50]);
      for (int i=0; i<values.length; i++) 
      {
        final String className = values[i].getClass().getName();
        writeValue(writer, className, values[i]);
      }
      writer.write(table[36]);
    }
    catch (final IOException ex) 
    {
    }
  }


 /**
  * Load the table located by path and parse it.
  * @param filePath - table file path
  * @return - data table with all loaded values as Hashtable
  * @throws IOException Unable to access file
  */
  public static Hashtable readHashtable(final String filePath) throws IOException
  {
    if (filePath == null)
      return null;
    if (!StringUtil.fileExists(filePath)) 
      return null;
    final String lineStr = table[51];
    final FileReader fr = new FileReader(filePath);
    final BufferedReader br = new BufferedReader(fr);
    br.readLine();
    final Vector vector = new Vector();
    boolean done = false;
    while (!done) 
    {
      final String aLine = br.readLine();
      final boolean lineOK = aLine != null && aLine.length() != 0;
      if ((lineOK) && (aLine.charAt(0) == '{')) 
      {
        final String[] tokens = aLine.split("");
        for (int i=0; i<tokens.length; i++)
          vector.add(tokens[i]);
      }
      else if (lineOK) 
      {
        if (!(aLine.equals(lineStr))) 
          return null;
        done = true;
      }
      else 
      {
        done = true;
      }
    }
    br.close();
    if (vector.size() > 0)
      return parseHashtable(vector);
    else 
      return null;
  }


 /**
  * Load the table located by path, returning it as a parsed Vector.
  * @param filePath - table file path
  * @return - data table as parsed Vector
  * @throws IOException Unable to access file
  */
  public static Vector readVector(final String filePath) throws IOException 
  {
    String aLine = null;
    final String lineStr = table[57];
    final FileReader fr = new FileReader(filePath);
    final BufferedReader br = new BufferedReader(fr);
    br.readLine();
    final Vector vector = new Vector();
    boolean done = false;
    while (!done) 
    {
      aLine = br.readLine();
      boolean lineOK = aLine != null && aLine.length() != 0;
      if ((lineOK) && (aLine.charAt(0) == '{')) 
      {
        final String[] tokens = aLine.split("");
        for (int i=0; i<tokens.length; i++)
          vector.add(tokens[i]);
      } 
      else if (lineOK) 
      {
        if (!(aLine.equals(lineStr)))
          return null;
        done = true;
      } 
      else 
      {
        done = true;
      }
    }
    br.close();
    return parseVector(vector);
  }


 /**
  * Parse a Vector of values from a lookup table.
  * @param vec - unparsed vector of table data
  * @return - parsed table data as a Vector
  */
  private static Vector parseVector(final Vector vec) 
  {
    // remove the opening entry itself
    vec.remove(0);
    final Vector newVec = new Vector();
    boolean done = false;
    while (!done) {
      try {
        String aLine = (String) vec.get(0);
        String values[] = aLine.split("", 2);
        if (aLine.equals("") && !done) {
          break;
        }
        if (aLine.equals(table[15])) 
        {
          newVec.add(parseVector(vec));
        } 
        else if (aLine.equals(table[37])) 
        {
          newVec.add(parseHashtable(vec));
        } 
        else if (aLine.contains(table[28])) {
          newVec.add(parseDoubles(vec));
        }
        else if (aLine.contains(table[0])) 
        {
          newVec.add(parseIntegers(vec));
        }
        else if (aLine.equals(""))
        {
        }
        else 
        {
          String value = "";
          if (values.length == 2) 
            value = values[1];
          newVec.add(parseValue(values[0], value));
        }
        vec.remove(0);
      }
      catch (final Exception ex) 
      {
      }
      if (vec.size() <= 0) 
        done = true;
    }
    return newVec;
  }


 /**
  * Parse a Hashtable of values from a lookup table.
  * @param vec - unparsed vector of table data
  * @return - parsed table data as a Hashtable
  */
  private static Hashtable parseHashtable(final Vector vec) 
  {
    // remove the opening entry itself
    vec.remove(0);
    final Hashtable hash = new Hashtable();
    boolean done = false;
    while (!done) {
      try 
      {
        String aLine = (String) vec.get(0);
        String parts[] = aLine.split("", 3);
        if (aLine.equals("") && !done) {
          break;
        }
        if (parts[1].equals(table[7])) 
        {
          vec.remove(0);
          hash.put(parts[0], parseVector(vec));
        } 
        else if (parts[1].equals(table[9])) 
        {
          vec.remove(0);
          hash.put(parts[0], parseHashtable(vec));
        } 
        else if (aLine.contains(table[22])) 
        {
          hash.put(parts[0], parseDoubles(vec));
        } 
        else if (aLine.contains(table[20])) 
        {
          hash.put(parts[0], parseIntegers(vec));
        } 
        else if (aLine.equals("")) 
        {
        } 
        else 
        {
          String value = "";
          if (parts.length == 3)
            value = parts[2];
          hash.put(parts[0], parseValue(parts[1], value));
        }
        vec.remove(0);
      } 
      catch (final Exception ex) 
      {
        vec.remove(0);
      }
      if (vec.size() <= 0)
        done = true;
    }
    if (hash.size() > 0)
      return hash;
    else 
      return null;
  }


 /**
  * Parse a array of Double values from a lookup table.
  * @param vec - unparsed vector of table data
  * @return - parsed table data as array of Double
  */
  private static Double[] parseDoubles(final Vector vec) 
  {
    // remove the opening entry itself
    vec.remove(0);
    final Vector values = new Vector();
    boolean done = false;
    while (!done) 
    {
      try 
      {
        String aLine = (String)vec.get(0);
        String value[] = aLine.split("", 2);
        if (aLine.equals("") && !done)
          break;
        if (aLine.equals(table[31])) 
        {
          values.add(parseVector(vec));
        }
        else if (aLine.equals(table[5]))
        {
          values.add(parseHashtable(vec));
        }
        else if (aLine.contains(table[22]))
        {
          values.add(parseDoubles(vec));
        }
        else if (aLine.equals(""))
        {
        }
        else
        {
          String valueStr = "";
          if (value.length == 2) 
            valueStr = value[1];
          values.add(parseValue(value[0], valueStr));
        }
        vec.remove(0);
      } 
      catch (final Exception ex) 
      {
      }
      if (vec.size() <= 0)
        done = true;
    }
    Double[] result = new Double[values.size()];
    for (int i=0; i<result.length; i++)
      result[i] = (Double)values.get(i);
    return result;
  }


 /**
  * Parse a array of Integer values from a lookup table.
  * @param vec - unparsed vector of table data
  * @return - parsed table data as array of Integer
  */
  private static Integer[] parseIntegers(final Vector vec) 
  {
    // remove the opening entry itself
    vec.remove(0);
    final Vector values = new Vector();
    boolean done = false;
    while (!done) 
    {
      try 
      {
        String aLine = (String) vec.get(0);
        String value[] = aLine.split("", 2);
        if (aLine.equals("") && !done)
          break;
        if (aLine.equals(table[31])) 
        {
          values.add(parseVector(vec));
        }
        else if (aLine.equals(table[5]))
        {
          values.add(parseHashtable(vec));
        }
        else if (aLine.contains(table[22]))
        {
          values.add(parseDoubles(vec));
        }
        else if (aLine.contains(table[20]))
        {
          values.add(parseDoubles(vec));
        }
        else if (aLine.equals(""))
        {
        }
        else
        {
          String valueStr = "";
          if (value.length == 2) 
            valueStr = value[1];
          values.add(parseValue(value[0], valueStr));
        }
        vec.remove(0);
      }
      catch (final Exception ex) 
      {
      }
      if (vec.size() <= 0)
        done = true;
    }
    Integer[] result = new Integer[values.size()];
    for (int i=0; i<result.length; i++)
      result[i] = (Integer) values.get(i);
    return result;
  }


 /**
  * Parse value from a standard table lookup pair based on the class name.
  * @param className - data type class name
  * @param valueStr - unparsed value as a String 
  * @return - parsed table data as object matching class name
  */
  private static Object parseValue(final String className,  final String valueStr) 
  {
    try 
    {
      if (className.equals(table[47])) 
      {
        return null;
      } 
      else if (className.equals(table[41])) 
      {
        final String str = valueStr.replace("", Globals.decimalSeparator);
        return StringUtil.toDouble(str);
      }
      else if (className.equals(table[54])) 
      {
        final String str = valueStr.replace("", Globals.decimalSeparator);
        return StringUtil.toFloat(str);
      }
      else if (className.equals(table[12]))
      {
        return StringUtil.toInteger(valueStr);
      }
      else if (className.equals(table[3]))
      {
        return valueStr;
      }
      else if (className.equals(table[14]))
      {
        return StringUtil.toBoolean(valueStr);
      }
      else if (className.equals(table[43]))
      {
        return StringUtil.parseDoubleArray(valueStr);
      }
      else if (className.equals(table[4]))
      {
        return StringUtil.parseIntArray(valueStr);
      }
      else if (className.equals(table[10]))
      {
        return StringUtil.parseByteArray(valueStr);
      }
      else if (className.equals(table[27]))
      {
        return StringUtil.splitValues(valueStr);
      }
      else if (className.equals(table[49]))
      {
        return StringUtil.splitKeepEmpty(valueStr);
      }
      return null;
    }
    catch (final Exception ex) 
    {
    }
    return null;
  }


}
