// Stand-in for Forge 47 (host): only what this mod calls.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {
    protected final String getType() {
        Type sup = getClass().getGenericSuperclass();
        if (!(sup instanceof ParameterizedType p)) throw new IllegalStateException("CapabilityToken must be subclassed with a type argument");
        Type t = p.getActualTypeArguments()[0];
        return (t instanceof ParameterizedType pt ? pt.getRawType() : t).getTypeName();
    }

    @Override public String toString() { return "CapabilityToken[" + getType() + "]"; }
}
