package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric crash-reporting service, which no registry serves: with() takes the
 * kits App starts and keeps them; nothing is sent anywhere.
 */
public class Fabric {
    private final Object[] kits;

    private Fabric(Object[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Object... kits) {
        // Starts no kit, unlike Fabric, which initializes each.
        return new Fabric(kits);
    }
}
