package app.media;

/**
 * String resource ids, kept as non-final static ints.
 */
public abstract class StringRes {
    public static int stringA = 2131099759;
    public static int stringB = 2131100429;
}
