// Stand-in for Fragmentation's global settings: built once in the Application, read by SupportActivity.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class Fragmentation {

    /** Stack view mode: the debug view of the fragment stack (not drawn by this stand-in). */
    public static final int BUBBLE = 2;

    private static volatile Fragmentation sInstance;

    private final boolean mDebug;
    private final ExceptionHandler mHandler;

    private Fragmentation(FragmentationBuilder builder) {
        mDebug = builder.debug;
        mHandler = builder.handler;
    }

    public static Fragmentation getDefault() {
        if (sInstance == null) {
            synchronized (Fragmentation.class) {
                if (sInstance == null) {
                    sInstance = new Fragmentation(new FragmentationBuilder());
                }
            }
        }
        return sInstance;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    /**
     * A failed fragment transaction: thrown again in debug mode, otherwise handed to the handler.
     */
    void handleException(RuntimeException e) {
        if (mDebug) {
            throw e;
        }
        if (mHandler != null) {
            mHandler.onException(e);
        }
    }

    public static class FragmentationBuilder {
        boolean debug;
        ExceptionHandler handler;

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** No effect: the stack view is not drawn by this stand-in. */
        public FragmentationBuilder stackViewMode(int mode) {
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            synchronized (Fragmentation.class) {
                sInstance = new Fragmentation(this);
                return sInstance;
            }
        }
    }
}
