/*
 * Defers one of three Firebase internal calls until get() is invoked. The kind chosen at
 * construction picks the call, and the two stored objects are its arguments. Kind 0 passes a
 * ComponentRuntime and a Component, kind 1 passes a Context and a String to
 * DefaultHeartBeatController, and any other value passes a FirebaseApp and a Context.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.inject.Provider;

public final class ComponentProvider3 implements Provider {
    public final int kind;
    public final Object first;
    public final Object second;

    public ComponentProvider3(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ComponentRuntime.a((ComponentRuntime) this.first, (Component) this.second);
            case 1:
                return DefaultHeartBeatController.b((Context) this.first, (String) this.second);
            default:
                return FirebaseApp.b((FirebaseApp) this.first, (Context) this.second);
        }
    }
}
