/*
 * Rounds a requested table capacity up to a power of two.
 */
package app.collection;

public abstract class HashCapacity {
    //找出输入的cap下一个2的次冥值，用来作为数组容量
    public static int tableSizeFor(int cap) {
        return 1 << (32 - Integer.numberOfLeadingZeros(cap - 1));
    }
}
