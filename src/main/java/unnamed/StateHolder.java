/*
 * LiveData that background work updates: update posts the value to the main thread.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

public class StateHolder<T> extends MutableLiveData<T> {
    public StateHolder() {
        super();
    }

    public StateHolder(T value) {
        super(value);
    }

    public void update(T value) {
        postValue(value);
    }
}
