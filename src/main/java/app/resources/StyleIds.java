/*
 * Holds identifiers for styles as mutable static ints in an abstract class, ascending from
 * 2131820910 to 2131821845 with no repeats. Being non-final, they are read at run time and cannot
 * act as case labels.
 */
package app.resources;

public abstract class StyleIds {

    public static int style_a = 2131820910;
    public static int style_b = 2131821514;
    public static int style_c = 2131821521;
    public static int style_d = 2131821522;
    public static int style_e = 2131821637;
    public static int style_f = 2131821690;
    public static int style_g = 2131821737;
    public static int style_h = 2131821745;
    public static int style_i = 2131821759;
    public static int style_j = 2131821769;
    public static int style_k = 2131821770;
    public static int style_l = 2131821777;
    public static int style_m = 2131821778;
    public static int style_n = 2131821802;
    public static int style_o = 2131821837;
    public static int style_p = 2131821845;
}
