/*
 * Holds one value for property delegation. getValue returns it, and setValue first asks
 * beforeChange, which allows every change by default. It then stores the new value and calls
 * afterChange with the old and new values. Subclasses must implement afterChange and may veto
 * changes by overriding beforeChange.
 */
package unnamed;

import com.inmobi.media.Tf;

public abstract class ObservableProperty implements PropertyDelegate {
    private Object value;

    public ObservableProperty(Tf tf) {
        this.value = tf;
    }

    public abstract void afterChange(KProperty kProperty, Object obj, Object obj2);

    public boolean beforeChange(KProperty kProperty, Object obj, Object obj2) {
        Preconditions.checkParameter(kProperty, "property");
        return true;
    }

    @Override // unnamed.PropertyDelegate
    public Object getValue(Object obj, KProperty kProperty) {
        Preconditions.checkParameter(kProperty, "property");
        return this.value;
    }

    @Override // unnamed.PropertyDelegate
    public void setValue(Object obj, KProperty kProperty, Object obj2) {
        Preconditions.checkParameter(kProperty, "property");
        Object obj3 = this.value;
        // When beforeChange returns false, the old value stays and afterChange is not called.
        if (beforeChange(kProperty, obj3, obj2)) {
            this.value = obj2;
            afterChange(kProperty, obj3, obj2);
        }
    }

    @Override
    public String toString() {
        return "ObservableProperty(value=" + this.value + ")";
    }
}
