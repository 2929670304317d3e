/*
 * Builds a sequence of bits by appending single bits or fixed-width numbers, growing its int array
 * as needed. Bit i lives in words[i / 32] at position i & 31; size counts the bits written, while
 * words may hold spare capacity beyond it.
 */
package util.bits;

import java.util.Arrays;

/**
 * A growable sequence of bits packed into an array of ints, 32 bits per int,
 * least-significant bit first.
 */
public final class BitSequence implements Cloneable {
    public static final int[] EMPTY_WORDS = new int[0];
    public int[] words;
    public int size;

    public BitSequence() { size = 0; words = EMPTY_WORDS; }

    public final void appendBit(boolean set) {
        ensureCapacity(size + 1);
        // Only sets bits and never clears them, so it relies on positions past size being zero,
        // which holds because grown arrays start zeroed.
        if (set) words[(size / Integer.SIZE)] |= (1 << (size & (Integer.SIZE - 1)));
        ++size;
    }

    /**
     * Appends the low bits of n, most significant first: appendBits(5, 3) on an empty sequence
     * sets bit 0, leaves bit 1 clear and sets bit 2.
     */
    public final void appendBits(int n, int bits) {
        if (bits < 0 || bits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        final int extraSize = size;
        final int newSize = extraSize + bits;
        ensureCapacity(newSize);
        for (int i = bits - 1, bitOffset = extraSize; i >= 0; --i, ++bitOffset) {
            if ((n & (1 << i)) != 0) {
                words[(bitOffset / Integer.SIZE)] |= (1 << (bitOffset & (Integer.SIZE - 1)));
            }
        }
        size = newSize;
    }

    /**
     * Ensure that there is space for bitCount bits.
     *
     * @param bitCount how many bits will fit
     */
    public final void ensureCapacity(int bitCount) {
        if (bitCount > words.length * Integer.SIZE) {
            // Grow to bitCount / 0.75 bits, rounded up to whole words.
            final int needed = (((int) Math.ceil((float) bitCount / 0.75f)) + Integer.SIZE-1) / Integer.SIZE;
            int[] newWords = new int[needed];
            System.arraycopy(words, 0, newWords, 0, words.length);
            this.words = newWords;
        }
    }

    @Override
    public final Object clone() {
        int[] copy = this.words.clone();
        // The int constructor leaves words null, so the copied array is assigned right after.
        BitSequence bitSequence = new BitSequence(0);
        bitSequence.words = copy;
        bitSequence.size = this.size;
        return bitSequence;
    }

    public BitSequence(int unused) {}

    public final boolean getBit(int i) {
        return (this.words[(i / Integer.SIZE)] & (1 << (i & (Integer.SIZE - 1)))) != 0;
    }

    /**
     * Rounds up to whole bytes: 9 bits need 2 bytes, and 0 bits need 0.
     */
    public final int getSizeInBytes() {
        return (size + (8 - 1)) / 8;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof BitSequence)) return false;
        final BitSequence that = (BitSequence) o;
        return this.size == that.size && Arrays.equals(this.words, that.words);
    }

    @Override
    public final int hashCode() {
        return size * 31 + Arrays.hashCode(this.words);
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(size + size/8 + 1); // size + every 8th bit + leading delimiter
        final int s = this.size;
        for (int i = 0; i < s; i++) {
            // A space opens each group of 8 bits, so 10 bits print as a space, 8 symbols, a space
            // and 2 symbols.
            if ((i & 7) == 0) result.append(' ');
            result.append(getBit(i) ? 'X' : '.');
        }
        return result.toString();
    }
}
