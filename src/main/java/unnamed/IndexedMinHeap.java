/*
 * Keeps int keys in an array-backed binary min-heap and gives each insert a stable slot number.
 * The handles array maps a heap position to its slot, and slots maps a slot back to its position.
 * Unused slots form a chain that starts at freeHead. insert places a key and sifts it up by
 * calling swap, which keeps both maps in step. applyTranslation instead reads freeHead as an
 * offset and slots as a View.
 */
package unnamed;

import android.view.View;

import java.util.List;

// The fields serve two uses: the heap in insert/swap, and an offset plus a view in applyTranslation.
public final class IndexedMinHeap {

    public int size;
    public int[] keys;
    public int freeHead;
    public Object handles;
    public Object slots;

    /**
     * Returns the slot given to the new key. keys and handles double when full, and slots doubles
     * once the free chain runs past its end.
     */
    public int insert(int key) {
        int needed = 1 + this.size;
        int[] currentKeys = this.keys;
        int length = currentKeys.length;
        if (needed > length) {
            int newLength = length * 2;
            int[] newKeys = new int[newLength];
            int[] newHandles = new int[newLength];
            ArrayUtils.copyRange(0, 14, currentKeys, newKeys);
            ArrayUtils.copyRange(0, 14, (int[]) this.handles, newHandles);
            this.keys = newKeys;
            this.handles = newHandles;
        }
        int position = this.size;
        this.size = position + 1;
        int slotCount = ((int[]) this.slots).length;
        if (this.freeHead >= slotCount) {
            int size = slotCount * 2;
            int[] newSlots = new int[size];
            int j = 0;
            // Each free slot points to the next one
            while (j < size) {
                newSlots[j] = j + 1;
                j++;
            }
            ArrayUtils.copyRange(0, 14, (int[]) this.slots, newSlots);
            this.slots = newSlots;
        }
        // Pops the head of the free chain, then overwrites that entry with the key's heap
        // position.
        int slot = this.freeHead;
        int[] slotArray = (int[]) this.slots;
        this.freeHead = slotArray[slot];
        int[] keyArray = this.keys;
        keyArray[position] = key;
        ((int[]) this.handles)[position] = slot;
        slotArray[slot] = position;
        int keyValue = keyArray[position];
        while (position > 0) {
            // This is a 0-based parent: position 5 gives (6>>1)-1 = 2. Sifting stops at a parent
            // whose key is equal or smaller.
            int parent = ((position + 1) >> 1) - 1;
            if (keyArray[parent] <= keyValue) break;
            swap(parent, position);
            position = parent;
        }
        return slot;
    }

    public void applyTranslation(InsetsSnapshot insets, List runningAnimations) {
        for (WindowAnimationCompat animation : (List<WindowAnimationCompat>) runningAnimations) {
            // Only the first running animation with bit 8 set moves the view.
            if ((animation.impl.getValue() & 8) != 0) {
                float interpolatedFraction = MotionInterpolators.interpolate(this.freeHead, 0, animation.impl.release());
                ((View) this.slots).setTranslationY(interpolatedFraction);
                break;
            }
        }
    }

    public void swap(int a, int b) {
        int[] keys = this.keys;
        int[] handles = (int[]) this.handles;
        int[] slots = (int[]) this.slots;

        int tk = keys[a];
        keys[a] = keys[b];
        keys[b] = tk;

        int th = handles[a];
        handles[a] = handles[b];
        handles[b] = th;

        // Points the two slots that moved at their new heap positions.
        slots[handles[a]] = a;
        slots[handles[b]] = b;
    }
}
