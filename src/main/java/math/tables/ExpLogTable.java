/*
 * Shared lookup tables that turn multiplication and inversion modulo 929 into addition and
 * subtraction of logarithms. The zero and one field elements are built against this table.
 */
package math.tables;

import math.FieldElement;

// Exponent and logarithm tables for arithmetic modulo 929, built from the powers of 3.
public final class ExpLogTable {
   public static final ExpLogTable INSTANCE = new ExpLogTable();
   public final FieldElement oneElement;
   public final int[] expTable = new int[929];
   public final int[] logTable = new int[929];
   public final FieldElement zeroElement;

   public ExpLogTable() {
      int x = 1;

      for(int i = 0; i < 929; ++i) {
         this.expTable[i] = x;
         // Example: expTable starts 1, 3, 9, 27, and entry 928 wraps back to 1.
         x = x * 3 % 929;
      }

      for(int i = 0; i < 928; ++i) {
         // Only indices 0 to 927 are used, so each nonzero residue gets one logarithm in 0 to 927.
         // logTable[0] is left at 0 and is not a real logarithm.
         this.logTable[this.expTable[i]] = i;
      }

      this.zeroElement = new FieldElement(this, new int[]{0});
      this.oneElement = new FieldElement(this, new int[]{1});
   }

   public final int inverse(int a) {
      if (a == 0) {
         throw new ArithmeticException();
      } else {
         // Computes the inverse as 3 to the power 928 - log a. For a = 1 this reads expTable[928],
         // which is 1.
         return this.expTable[929 - this.logTable[a] - 1];
      }
   }

   public final int multiply(int a, int b) {
      // Example: multiply(3, 9) = expTable[(1 + 2) % 928] = 27. The modulo keeps the sum of two
      // logarithms inside the table.
      return a != 0 && b != 0 ? this.expTable[(this.logTable[a] + this.logTable[b]) % 928] : 0;
   }
}
