// Stand-in for the support emoji library (not served by the registry): emoji processing; the platform font draws emoji, so text passes through unchanged
package android.support.text.emoji;

public class EmojiCompat {

    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;
    public static final int LOAD_STATE_FAILED = 2;

    private static volatile EmojiCompat sInstance;
    private final Config mConfig;

    private EmojiCompat(Config config) {
        mConfig = config;
    }

    public static EmojiCompat init(Config config) {
        if (sInstance == null) {
            synchronized (EmojiCompat.class) {
                if (sInstance == null) sInstance = new EmojiCompat(config);
            }
        }
        return sInstance;
    }

    /** The instance set up by init. */
    public static EmojiCompat get() {
        if (sInstance == null) throw new IllegalStateException("EmojiCompat is not initialized. Please call EmojiCompat.init() first");
        return sInstance;
    }

    public int getLoadState() {
        return LOAD_STATE_SUCCEEDED;
    }

    public CharSequence process(CharSequence charSequence) {
        return charSequence;
    }

    public abstract static class Config {
        protected Config() {
        }
    }
}
