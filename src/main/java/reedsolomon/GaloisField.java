/*
 * Builds exponent and logarithm tables for a binary Galois field from its size and reduction
 * polynomial, then multiplies elements by adding their logs. The constructor fills both tables
 * before the zero polynomial is created, so multiply and the polynomial class can read them from
 * the start.
 */
package reedsolomon;

public final class GaloisField {
    public final int primitive;
    public final int size;
    public final int generatorBase;

    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zero;

    public static final GaloisField QR_CODE_FIELD_256;

    static {
        new GaloisField(0x1069, 4096, 1);
        new GaloisField(0x409, 1024, 1);
        new GaloisField(0x43, 64, 1);
        new GaloisField(0x13, 16, 1);
        QR_CODE_FIELD_256 = new GaloisField(0x11D, 256, 0);
        new GaloisField(0x12D, 256, 1);
    }

    public GaloisField(int primitive, int size, int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;

        // Build the exponent and logarithm tables for the field
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            // Doubling multiplies by the generator 2. Once x reaches size, it is reduced by the
            // primitive polynomial. Example in GF(256) with 0x11D: expTable[7] is 128, doubling
            // gives 256, and 256 ^ 0x11D = 29, so expTable[8] is 29.
            x *= 2; 
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // Index size-1 is skipped, so every log lies in 0..size-2, matching the size-1 modulus in
        // multiply. logTable[0] stays 0 and is never read for a zero operand.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        this.zero = new GaloisPolynomial(this, new int[] { 0 });
        new GaloisPolynomial(this, new int[] { 1 });
    }

    public final int multiply(int a, int b) {
        // Zero has no logarithm, so it is handled before the table lookup. Example in GF(256): 2
        // times 128 gives logs 1 and 7, sum 8, and expTable[8] = 29.
        if (a == 0 || b == 0) {
            return 0;
        }
        int logA = logTable[a];
        int logB = logTable[b];
        int sum = logA + logB;
        return expTable[sum % (size - 1)];
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }
}
