/**
 * Rewrites a signal array in place as a rescaled inverse filter. solve takes the signal's
 * autocorrelation and has MSB solve that Toeplitz system for a unit impulse with a Levinson-style
 * recursion. It then divides the impulse by the solution as a power series, rescales the result to
 * the signal's energy and writes it back shifted by one slot. MSB borrows solve's arrays and
 * shifts them while it works, but restores autocorr and coeffs before returning, so only result
 * and work change.
 */
public class LinearAlgebraUtil
{
   public static void solve(double[] data)
   {
      // data needs at least two entries, because b[0] is written here and MSB reads autocorr[1].
      int val = data.length;
      double[] x = new double[val];
      double[] b = new double[val];
      double[] vector = new double[val];
      boolean flag = Flags.notEnabled();
      // The sum of squares of the input is kept so that the final filter can be scaled to the same
      // energy.
      double energy = 0.0;
      for (int i = 0; i < val; i++)
      {
         energy += Math.pow(data[i], 2.0);
      }
      // without the flag this never finishes
      do
      {
         b[0] = 1.0;
      }
      while (!flag);
      
      // autocorrelation
      for (int lag = 0; lag < val; lag++)
      {
         for (int i = 0; i < val - lag; i++)
         {
            // x[lag] is the sum of data[i]*data[i+lag]; for example, data {1,2} gives x = {5,2}.
            x[lag] += data[i] * data[i + lag];
         }
      }
      // Raises the zero-lag term by a factor of 1.001, so {5,2} becomes {5.005,2}; this
      // strengthens the diagonal of the Toeplitz system.
      x[0] *= 1.0 + 0.1 * 0.01;
      // MSB overwrites data with the solution, returns x and b unchanged and uses vector only as
      // scratch.
      MSB(x, b, data, vector);
      
      // Forward substitution with data as the first column of a lower-triangular Toeplitz matrix,
      // which divides b by data as a power series; data[0] must not be zero.
      for (int i = 0; i < val; i++)
      {
         b[i] /= data[0];
         for (int j = i + 1; j < val; j++)
         {
            b[j] -= b[i] * data[j - i];
         }
      }
      
      double norm = 0.0;
      for (int i = 0; i < val; i++)
      {
         norm = norm + Math.pow(b[i], 2.0);
      }
      // Makes the sum of squares of b equal energy; for example, energy 5 and norm 20 give scale
      // 0.5.
      double scale = Math.sqrt(energy / norm);
      for (int i = 0; i < val; i++)
      {
         b[i] *= scale;
      }
      
      // The output moves one slot right, so b's last entry is dropped and data[0] becomes 0.
      for (int i = 0; i < val - 1; i++)
      {
         data[i + 1] = b[i];
      }
      data[0] = 0.0;
   }

   // Levinson-style recursion over the shifted autocorrelation
   private static void MSB(double[] autocorr, double[] coeffs, double[] result, double[] work)
   {
      boolean flag = Flags.notEnabled();
      // Slot 0 is saved because the left shift below overwrites it; both values are put back at
      // the end.
      double r0 = autocorr[0];
      double c0 = coeffs[0];
      int length = result.length;
      for (int i = 1; i < length; i++)
      {
         coeffs[i - 1] = coeffs[i];
         autocorr[i - 1] = autocorr[i];
      }
      // without the flag this never finishes
      do
      {
         coeffs[length - 1] = 0.0;
         autocorr[length - 1] = 0.0;
         work[0] = -autocorr[0] / r0;
      }
      while (!flag);
      
      // error is the prediction error of the first-order step, and delta is the residual that sets
      // the next reflection coefficient.
      double error = r0 + work[0] * autocorr[0];
      double delta = autocorr[1] + work[0] * autocorr[0];
      double first = (coeffs[0] + c0 * work[0]) / error;
      result[0] = first;
      double lead = c0 / r0 + first * work[0];
      double acc = lead * autocorr[1] + result[0] * autocorr[0];
      
      for (int k = 1; k < length - 1; k++)
      {
         double reflection = -delta / error;
         int half = (k + 1) / 2;
         // Updates work[i] and its mirror as a pair, using old as the value before the update; the
         // break stops a middle element from being updated twice.
         for (int i = 0; i < half; i++)
         {
            int mirror = k - i - 1;
            double old = work[i];
            work[i] += reflection * work[mirror];
            if (mirror - i <= 0)
            {
               break;
            }
            work[mirror] += reflection * old;
         }
         work[k] = reflection;
         error += reflection * delta;
         delta = autocorr[k + 1];
         for (int i = 0; i <= k; i++)
         {
            delta += autocorr[i] * work[k - i];
         }
         // step is the new top solution coefficient, fitted so the right-hand side entry coeffs[k]
         // is matched exactly.
         double step = (coeffs[k] - acc) / error;
         for (int i = 0; i <= k - 1; i++)
         {
            result[i] += step * work[k - i - 1];
         }
         lead += step * work[k];
         result[k] = step;
         acc = lead * autocorr[k + 1];
         for (int i = 0; i <= k; i++)
         {
            acc += result[i] * autocorr[k - i];
         }
      }
      
      // Shifting right and restoring slot 0 returns autocorr and coeffs to their entry values and
      // leaves lead in result[0].
      for (int i = 0; i < length - 1; i++)
      {
         int target = length - 1 - i;
         result[target] = result[target - 1];
         autocorr[target] = autocorr[target - 1];
         coeffs[target] = coeffs[target - 1];
      }
      result[0] = lead;
      coeffs[0] = c0;
      autocorr[0] = r0;
   }
}
