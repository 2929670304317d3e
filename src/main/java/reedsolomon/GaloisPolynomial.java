/*
 * Holds a polynomial over a GaloisField, with coefficients stored from the highest degree down, so
 * index 0 is the leading term. The constructor strips leading zeros, which lets getDegree and
 * isZero read only the array length and the first element. add XORs coefficients aligned at the
 * constant term. toString prints each nonzero coefficient as a power of a, using the field's log
 * table.
 */
package reedsolomon;

public final class GaloisPolynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public final int getDegree() {
        return coefficients.length - 1;
    }

    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        // An empty array has no degree, so it is refused.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // Example: {0, 0, 3, 1} becomes {3, 1}, and an all-zero array collapses to {0}. When no
        // stripping is needed, the caller's array is kept as is, not copied.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[] { 0 };
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    public final boolean isZero() {
        return coefficients[0] == 0;
    }

    public final GaloisPolynomial add(GaloisPolynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // Adding zero returns the other operand itself, not a new polynomial.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        int[] smallerCoefficients = coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // High-order terms found only in the longer polynomial are copied unchanged, and the rest
        // are XORed, which is addition in a binary field. Example: {1, 2, 3} plus {5, 6} gives
        // lengthDiff 1 and {1, 2^5, 3^6} = {1, 7, 5}.
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }

        // Equal leading coefficients cancel to 0, and the constructor then drops them, which
        // lowers the degree.
        return new GaloisPolynomial(field, sumDiff);
    }

    @Override
    public final String toString() {
        if (isZero()) {
            return "0";
        }
        StringBuilder result = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            // degree counts down, so terms print from highest to lowest.
            int coefficient = coefficients[coefficients.length - 1 - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    if (degree == getDegree()) {
                        result.append("-");
                    } else {
                        result.append(" - ");
                    }
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                // A coefficient of 1 is left implicit except in the constant term. Example in
                // GF(256): coefficient 4 has log 2, so at degree 3 the term reads a^2x^3.
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
