/*
 * Function0 that builds a new ControlSaveParams on every invoke, so having one shared instance
 * depends on the lazy holder calling it only once.
 */
package b4;

import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer for ControlSaveParams' shared instance; kind is kept as the caller gives it.
 */
public final class InstanceFactory implements Function0<Object> {
    public final int kind;

    public InstanceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return ControlSaveParams.newInstance();
    }
}
