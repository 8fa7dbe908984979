package io.fabric.sdk.android;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A plain stand-in for the Fabric kit registry (not served here): {@link #with} keeps the kits it
 * is given so that each kit's getInstance finds the registered one.
 */
public class Fabric {

    private static final CopyOnWriteArrayList<Object> kits = new CopyOnWriteArrayList<>();

    public static void with(Context context, Object... given) {
        for (Object kit : given) {
            // A later start replaces the kit of the same kind.
            kits.removeIf(old -> old.getClass() == kit.getClass());
            kits.add(kit);
        }
    }

    public static <T> T getKit(Class<T> type) {
        for (Object kit : kits) {
            if (type.isInstance(kit)) return type.cast(kit);
        }
        return null;
    }
}
