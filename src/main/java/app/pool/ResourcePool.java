/*
 * createPool builds a d_2 from the given count and returns a b_2 holding it, a false flag, the
 * caller's factory and the shared defaultFactory.
 */
package app.pool;

import com.google.android.gms.measurement.internal.z_2;

public abstract class ResourcePool {
    public static com.facebook.applinks.b_2 createPool(int i, Factory factory) {

        int maxPoolSize = i;
        androidx.core.util.d_2 pool = new androidx.core.util.d_2(maxPoolSize);

        return new com.facebook.applinks.b_2(pool, false, factory, defaultFactory);
    }

    public static final z_2 defaultFactory = new z_2(12);
}
