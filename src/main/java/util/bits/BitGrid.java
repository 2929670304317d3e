package util.bits;

import java.util.Arrays;

/**
 * Stores a 2D grid of bits, M pixels wide by N pixels tall.
 * Each row of bits starts a new int. Within each int, bits are
 * stored little-endian -- i.e. the least-significant "bit endian" order, not
 * the least-significant-byte order.
 */
public final class BitGrid implements Cloneable {
    public int width;
    public int height;
    /**
     * Number of ints per row. Bit (x, y) lives in bits[y * rowSize + x / 32] at position x % 32;
     * e.g. rowSize 2, x 40, y 3 gives bits[7], bit 8.
     */
    public int rowSize;
    public int[] bits;

    public final boolean getBit(final int x, final int y) {
        return ((bits[(y * rowSize) + (x / Integer.SIZE)] >>> (x & 0x1f)) & 1) != 0;
    }

    @Override
    public final Object clone() {
        BitGrid bitGrid = new BitGrid();
        // The array is cloned so the copy does not share storage with this grid.
        bitGrid.bits = this.bits.clone();
        bitGrid.width = this.width;
        bitGrid.height = this.height;
        bitGrid.rowSize = this.rowSize;
        return bitGrid;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof BitGrid)) {
            return false;
        }
        BitGrid other = (BitGrid) o;
        return this.width == other.width &&
                this.height == other.height &&
                this.rowSize == other.rowSize &&
                Arrays.equals(this.bits, other.bits);
    }

    @Override
    public final int hashCode() {
        int hash = width;
        hash = 31 * hash + width;
        hash = 31 * hash + height;
        hash = 31 * hash + rowSize;
        hash = 31 * hash + Arrays.hashCode(bits);
        return hash;
    }

    @Override
    public final String toString() {
        final int h = this.height;
        final int w = this.width;
        StringBuilder result = new StringBuilder((w+1)*h); // width + newline
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                result.append(getBit(i, j) ? "X " : "  ");
            }
            result.append("\n");
        }
        return result.toString();
    }
}
