package app.media;

/**
 * Resource ids, kept as non-final static ints.
 */
public abstract class MiscRes {
    public static int miscA = 2131623936;
    public static int miscB = 2131623937;
    public static int miscC = 2131623938;
    public static int miscD = 2131623939;
}
