/*
 * Holds identifiers for dimensions as mutable static ints in an abstract class, ascending from
 * 2131165349 to 2131165467 with no repeats.
 */
package app.resources;

public abstract class DimenIds {

    public static int dimen_a = 2131165349;
    public static int dimen_b = 2131165421;
    public static int dimen_c = 2131165423;
    public static int dimen_d = 2131165431;
    public static int dimen_e = 2131165432;
    public static int dimen_f = 2131165433;
    public static int dimen_g = 2131165442;
    public static int dimen_h = 2131165445;
    public static int dimen_i = 2131165467;
}
