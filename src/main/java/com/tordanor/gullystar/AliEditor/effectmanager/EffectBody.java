package com.tordanor.gullystar.AliEditor.effectmanager;

/**
 * A list entry of the music picker: its data and whether it is on the device already.
 */
public class EffectBody<T> {
    private final T data;
    private final boolean local;

    public EffectBody(T data, boolean local) {
        this.data = data;
        this.local = local;
    }

    public T getData() {
        return data;
    }

    public boolean isLocal() {
        return local;
    }
}
