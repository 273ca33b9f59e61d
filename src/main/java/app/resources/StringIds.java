/*
 * Holds identifiers for strings as public static ints in an abstract class, ascending from
 * 2131755044 at string_a to 2131755364 at string_y with no repeats. The fields are not final, so
 * each read fetches the value held at that moment, and none can serve as a switch case label.
 */
package app.resources;

public abstract class StringIds {

    public static int string_a = 2131755044;
    public static int string_b = 2131755090;
    public static int string_c = 2131755091;
    public static int string_d = 2131755092;
    public static int string_e = 2131755093;
    public static int string_f = 2131755121;
    public static int string_g = 2131755124;
    public static int string_h = 2131755267;
    public static int string_i = 2131755268;
    public static int string_j = 2131755269;
    public static int string_k = 2131755270;
    public static int string_l = 2131755283;
    public static int string_m = 2131755284;
    public static int string_n = 2131755289;
    public static int string_o = 2131755290;
    public static int string_p = 2131755298;
    public static int string_q = 2131755305;
    public static int string_r = 2131755306;
    public static int string_s = 2131755307;
    public static int string_t = 2131755308;
    public static int string_u = 2131755309;
    public static int string_v = 2131755310;
    public static int string_w = 2131755311;
    public static int string_x = 2131755340;
    public static int string_y = 2131755364;
}
