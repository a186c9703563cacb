package unlock;

import android.content.Context;

/**
 * Stand-in for the host's unlock service (billing and ads). It answers unpaid: no unlock type is
 * ever granted.
 */
public class UnlockService {
    static UnlockService instance = new UnlockService();

    public static UnlockService getInstance() {
        return instance;
    }

    public boolean isGranted(Context context, int type) {
        return false;
    }
}
