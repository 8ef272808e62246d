public class ProfileInterpolator
{
    double[] positions, heights, angles;
    public double[] scales;
    double threshold;
    public double position, width;
    private double[] accumulator, buffer;
    public double[] result;
    
    private static final String[] stringTable;
    
    int pointCount, startIndex, lastIndex, cutoff;
    
    String mode = stringTable[2];
    public String status;

    public void compute(int count, double[] values, double[] newPositions, double[] newHeights,
                        double[] newAngles, int start, String newMode, int newCutoff)
    {
        int i, bin, raindex;
        double dist, fraction, heliocentricAngle, dy, smax;

        pointCount = count;
        positions = newPositions;
        heights = newHeights;
        angles = newAngles;
        mode = newMode;
        cutoff = newCutoff;
        
        smax = Math.sin(Math.toRadians(Globals.pipeConfig.heightValue));
        
        threshold = SeawaterConstants.stepCount * Globals.kernel.step;
            
        result = null;
        accumulator = null;
        buffer = null;

        startIndex = start + 1;
        if (startIndex < 1) startIndex = 1;
        
        double[] rayV = new double[SeawaterConstants.sheetHeight];
        accumulator = new double[20000];
        
        double r0 = newAngles[0];
    
        int minLimb = -99;
        
        for (raindex = pointCount - 1; raindex >= startIndex; raindex--)
        {
            double x0 = newPositions[raindex - 1];
            double y0 = newHeights[raindex - 1];
            double rAngle0 = newAngles[raindex - 1];
            
            try
            {
                // skip values below epsilon and points beyond the threshold distance
                if (Math.abs(values[raindex]) >= SeawaterConstants.epsilon && x0 <= threshold)
                {
                    heliocentricAngle = Math.sin(Math.toRadians(
                        (y0 - 1.0) * SeawaterConstants.layerCount)) / r0;
                    
                    // stop collecting once the limit is exceeded
                    if (rAngle0 * heliocentricAngle > smax)
                        break;
                    
                    dist = x0 / Globals.kernel.step;
                
                    if (mode.equals(stringTable[5]))
                        dist = raindex;
                    
                    double fill = Globals.pipeConfig.columnCount * heliocentricAngle / Globals.kernel.step;
                    rayV[SeawaterConstants.centerRow] = dist;
                    dy = fill / (SeawaterConstants.sheetHeight - 1);
                    
                    // sub-ray positions spread symmetrically around the center row
                    for (i = 1; i <= SeawaterConstants.centerRow; i++)
                    {
                        rayV[SeawaterConstants.centerRow - i] = dist - (i * dy);
                        rayV[SeawaterConstants.centerRow + i] = dist + (i * dy);
                    }
                    
                    // distribute weights to the two neighbouring bins
                    for (i = 0; i < SeawaterConstants.sheetHeight; i++)
                    {
                        bin = (int) Math.floor(rayV[i]);
                        if (bin >= 1)
                        {
                            fraction = (rayV[i] - bin);
                                            
                            accumulator[bin-1] += (1.0 - fraction) * 
                                    values[raindex] / SeawaterConstants.sheetHeight;
                            accumulator[bin] += fraction * values[raindex] / 
                                    SeawaterConstants.sheetHeight;
                            if (bin > minLimb)
                                minLimb = bin;
                        }
                    }
                }
            }
            catch (Exception error)
            {
                System.out.println(stringTable[7] + raindex);
            }
        }
        
        lastIndex = (int) (newPositions[pointCount - 1] / Globals.kernel.step) - 1;
        
        if (lastIndex >= 0)
        {
            if (lastIndex > accumulator.length - (3 * Globals.kernel.coefficients.length))
                lastIndex = accumulator.length - (3 * Globals.kernel.coefficients.length);
            
            applyKernel(lastIndex);
            result = new double[newPositions.length];
            run();
        }
        else
        {
            result = new double[newPositions.length];
        }
        accumulator = null;
        buffer = null;
    }

    // convolves the accumulator with the kernel up to lastIndex
    private void applyKernel(int lastIndex)
    {
        int i, j, shift;
        int kernelWidth, offset;

        buffer = null;
        buffer = new double[accumulator.length];
        
        kernelWidth = Globals.kernel.coefficients.length;
        offset = Globals.kernel.coefficients.length / 2 + 1;
        if (Globals.kernel.solve)
            offset = 0;

        i = 0;
        while (i <= lastIndex)
        { 
            buffer[i + kernelWidth] = accumulator[i];
            i++;
        }
        
        shift = kernelWidth + offset;
        i = 0;
        while (i <= lastIndex)
        {
            accumulator[i] = 0.0;
            j = 0;
            
            while (j < kernelWidth)
            {                            
                accumulator[i] += Globals.kernel.coefficients[j] * buffer[shift - j - 1];
                j++;
            }
            
            shift++;
            i++;
        }
    }

    public void run()
    {
        if (mode.equals(stringTable[1]))
        {
            interpolateLinear();
        }
        else if (mode.equals(stringTable[0]))
        {
            interpolateRadial();
        }
        else if (mode.equals(stringTable[8]))
        {
            interpolateEdge();
        }
        else
        {
            copyResult();
        }
        accumulator = null;
        buffer = null;
    }
    
    private void copyResult()
    {
        int i;
        i = 0;

        while (i < pointCount)
        {
            result[i] = accumulator[i];
            i++;
        }
        
        status = null;
    }

    private void interpolateLinear()
    {
        int i;
        int indexOffset;
        double offset;
            
        try
        {                
            i = pointCount-1;
            
            while (i >= cutoff)
            {  
                indexOffset = (int) Math.floor(positions[i] / Globals.kernel.step);
                offset = positions[i] / Globals.kernel.step - indexOffset;
                
                result[i] = accumulator[indexOffset-1] *
                    (1.0 - offset) + accumulator[indexOffset] * offset;
                
                i--;
            }
        }
        catch (Exception error)
        {
            status = stringTable[3];
            mode = stringTable[11];
            copyResult();
        }
    }

    private void interpolateRadial()
    {
        int i, loff;
        int index;
        double rind, offset;
            
        try
        {                
            loff = (int) Math.floor(
                    positions[pointCount-1] / Globals.kernel.step);
           
            i = pointCount-1;  
            while (i >= cutoff)
            {   
                double widthSquared = Math.pow(width / Globals.kernel.step, 2.0);
                rind = Math.sqrt(
                    Math.pow(i+1, 2.0)
                        + widthSquared / Math.pow(scales[i], 2.0));
                
                index = (int) Math.floor(rind);
                
                if (index > loff)
                    result[i] = 0.0;
                else
                {
                    offset = rind - index;
                    result[i] = accumulator[index-1] * (1.0 - offset) +
                        accumulator[index]*offset;
                }              
                i--;
            }
        }
        catch (Exception error)
        {
            status = stringTable[4];
            mode = stringTable[1];
            interpolateLinear();
        }
    }

    private void interpolateEdge()
    {
        int i;
        int offsetr;
        double fraction, offset;
        int indexOffset;
            
        try
        {
            offsetr = (int) Math.floor(position / Globals.kernel.step);
            
            if (offsetr > pointCount)
                throw new Exception(stringTable[9]);

            if (offsetr < startIndex)
                throw new Exception(stringTable[10]);
                
            fraction = positions[offsetr] -
                    (offsetr + 1) * Globals.kernel.step;
            indexOffset = (int) Math.floor(fraction / Globals.kernel.step);
            offset = fraction / Globals.kernel.step - indexOffset;
                
            i = pointCount-1;

            if ((i + indexOffset) + 1 > lastIndex)
                i = (lastIndex - indexOffset) - 1;           
            
            while (i >= startIndex)
            {           
                result[i] = accumulator[i + indexOffset - 1] *
                    (1.0 - offset) + accumulator[i + indexOffset] * offset; 
                i--;
            }
        }
        catch (Exception error)
        {
            status = error.getMessage() + stringTable[6];
            mode = stringTable[1];
            interpolateLinear();
        }
    }
    
    // decodes the string table from its encoded chunks
    static
    {
        String[] strings = new String[12];
        java.util.Arrays.fill(strings, "");
        int strNumber = 0;
        String encoded = "";
        int endBlock = "".length();
        char chunkLength = '\u0004';
        int position = -1;
        int key = 25;
        boolean secondBlock = false;
        
        while (endBlock > 0)
        {
            position++;
            String curString = encoded.substring(position, position + chunkLength);
            char[] strChars = curString.toCharArray();
            int counterChar = 0;
            
            do
            {
                int xorVal;
                switch (counterChar % 7)
                {
                case 0:
                    xorVal = 80;
                    break;
                case 1:
                    xorVal = 55;
                    break;
                case 2:
                    xorVal = 61;
                    break;
                case 3:
                    xorVal = 6;
                    break;
                case 4:
                    xorVal = 127;
                    break;
                case 5:
                    xorVal = 109;
                    break;
                default:
                    xorVal = 36;
                    break;
                }

                strChars[counterChar] = (char) (strChars[counterChar] ^ (key ^ xorVal));
                counterChar++;
            }
            while (counterChar < strChars.length);

            strings[strNumber++] = new String(strChars).intern();
            
            if ((position += chunkLength) < endBlock)
            {
                chunkLength = encoded.charAt(position);
                continue;
            }
            
            if (secondBlock)
            {
                break;
            }
            
            encoded = "";
            endBlock = "".length();
            chunkLength = '+';
            position = -1;
            key = 84;
            secondBlock = true;
        }
        
        stringTable = strings;
    }
}
