/*
 * Stores non-null objects in one power-of-two array using linear probing. add walks forward from
 * the hashed slot until it finds an equal key or a null, and doubles the table once size reaches
 * threshold. remove shifts later members of the probe chain back into the gap, so a lookup that
 * meets a null can still conclude the key is absent.
 */
package app.collection;

public final class OpenHashSet {
    Object[] table;
    /**
     * Always the table length minus one, so hash & mask is a valid index.
     */
    int mask;
    final float loadFactor;
    int size;//元素数量
    int threshold;//阈值

    /**
     * 默认数组容量16，使用率0.75
     */
    public OpenHashSet() {
        this(16, 0.75f);
    }

    /**
     * 打散hash值
     * 如果这样处理的话
     * 就算是自定义的hash，也可以
     * 舍弃一些低位，而将一些高位也参与进来
     * 减少hash碰撞
     */
    static int hash(int x) {
        // The multiply spreads low-bit differences upward and the xor folds the top 16 bits down,
        // so the masked index depends on the whole hash code.
        int h = x * 0x9e3779b9;
        return h ^ (h >>> 16);
    }

    public boolean add(final Object keyE) {
        Object[] tab = this.table;
        int m = mask;
        //当前元素的hash值，作为访问的下标
        int index = hash(keyE.hashCode()) & m;
        Object key = tab[index];
        //如果该下标元素不等于空
        if (key != null) {
            //比较头部是否有key，有则返回，表明元素已存在
            //无，则从下标处，找比较key的值，有则返回，表明元素已存在
            if (key.equals(keyE)) { // skip Class cast and nullcheck
                return false;
            }
            //再无则新增+check扩容
            while (true) {
                // The mask wraps the probe from the last slot to 0. The loop ends only at an equal
                // key or a null, so some slot must stay empty, which the threshold guarantees
                // while loadFactor is below 1.
                index = (index + 1) & m;
                if ((key = tab[index]) != null) {
                    if (key.equals(keyE)) { // skip Class cast and nullcheck
                        return false;
                    }
                } else {
                    break;
                }
            }
        }
        tab[index] = keyE;
        //达到阈值则扩容
        if (++size >= threshold) {
            resize();
        }
        return true;
    }

    public Object[] toArray(){
        // Returns the backing array itself, null gaps included.
        return table;
    }
    /**
     * Scans the old array from its end and stops after size non-null slots, so size must equal the
     * stored count. Each element is re-probed under the new mask.
     */
    void resize() {
        int j;
        Object[] tab = this.table;
        int oldCap = tab.length;
        //直接*2
        int newCap = oldCap << 1;
        int newMask = newCap - 1;
        Object[] newTab = new Object[newCap];
        //遍历老数据，从数组尾部向前取出size个非空元素
        for (j = size; j != 0; --j) {
            Object e;
            do {
                e = tab[--oldCap];
            } while (e == null);
            int index = hash(e.hashCode()) & newMask;
            //这部分跟正常add一样逻辑
            if (newTab[index] != null) {
                do {
                    ++index;
                    index = index & newMask;
                } while (newTab[index] != null);
            }
            newTab[index] = tab[oldCap];
        }
        this.mask = newMask;
        this.threshold = (int) (newCap * this.loadFactor);
        this.table = newTab;
    }

    public boolean remove(Object keyE) {
        Object[] tab = this.table;
        int m = mask;
        int index = hash(keyE.hashCode()) & m;
        Object key;
        key = tab[index];
        //数组内没有
        if (key == null) {
            return false;
        } else if (key.equals(keyE)) {
            return shiftDelete(index, tab, m);
        } else {
            while (true) {
                index = (index + 1) & m;
                key = tab[index];
                if (key == null) {
                    return false;
                } else if (key.equals(keyE)) {
                    return shiftDelete(index, tab, m);
                }
            }// 直到search到值为止
        }
    }

    /**
     * The hole starts at pos. An element further along whose home slot lies outside the cyclic
     * range (hole, pos] may fill the hole, and its old slot becomes the next hole. The first null
     * ends the chain and clears the last hole.
     */
    boolean shiftDelete(int pos, Object[] tab, int m) {
        --size;
        //删除后把同一探测链上后面的元素前移到空位，直到遇到null为止
        int obsPos, idealPos;
        while (true) {
            obsPos = pos;
            pos = obsPos + 1;
            while (true) {
                pos = pos & m;
                Object link = tab[pos];
                if (link == null) {
                    tab[obsPos] = null;
                    return true;
                }
                //计算理想位置(重计算)
                idealPos = hash(link.hashCode()) & m;
                boolean move;
                if (pos < obsPos) {
                    //探测已环绕到数组头部(循环队列)
                    move = obsPos >= idealPos && idealPos > pos;
                } else {
                    //理想位置不在(obsPos, pos]区间内，则移动到空位
                    move = obsPos >= idealPos || idealPos > pos;
                }
                if (move) {
                    tab[obsPos] = link;
                    break;
                }
                ++pos;
            }
        }
    }

    public OpenHashSet(int userCap, float loadFactor) {
        this.loadFactor = loadFactor;
        // E.g. userCap 10 gives 16 slots, mask 15 and threshold 12 at 0.75.
        int cap = HashCapacity.tableSizeFor(userCap);
        //容量为2的幂，掩码为容量减一
        this.mask = cap - 1;
        this.threshold = (int)(cap * loadFactor);
        this.table = new Object[cap];
    }
}
