/*
 * Looks up float values first by view and then by string key in a nested map, returning the first
 * element of the stored array.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

public final class ViewFloatStore
{
    public static final SingletonHolder EMPTY_HOLDER = new SingletonHolder(1);

    public final HashMap values;

    public ViewFloatStore(HashMap hashMap)
    {
        this.values = hashMap;
    }

    /**
     * Returns NaN when the view or key is absent or the array is null or empty. For example, {v:
     * {"alpha": [0.5, 1]}} gives 0.5 for (v, "alpha").
     */
    public float getValue(View view, String s)
    {
        HashMap hashmap = this.values;
        if (hashmap.containsKey(view))
        {
            HashMap hashmap1 = (HashMap)hashmap.get(view);
            if (hashmap1 != null && hashmap1.containsKey(s))
            {
                float af[] = (float[])hashmap1.get(s);
                if (af != null && af.length > 0)
                {
                    return af[0];
                }
            }
        }
        return Float.NaN;
    }

    /**
     * Every value of i leaves the store with a new, empty map.
     */
    public ViewFloatStore(int i)
    {
        switch (i)
        {
        case 2:
            values = new HashMap<>();
            new HashMap<>();
            return;

        case 3:
            values = new HashMap<>();
            return;

        case 4:
            values = new HashMap<>();
            return;

        default:
            values = new HashMap<>();
            return;
        }
    }
}
