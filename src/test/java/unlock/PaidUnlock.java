package unlock;

/**
 * Test code alone sets the unlock service stand-in to paid.
 */
public class PaidUnlock extends UnlockService {

    public static void set(boolean paid) {
        instance = paid ? new PaidUnlock() : new UnlockService();
    }

    @Override
    public boolean isGranted(android.content.Context context, int type) {
        return true;
    }
}
