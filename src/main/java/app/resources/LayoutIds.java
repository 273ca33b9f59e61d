/*
 * Holds identifiers for layouts as mutable static ints in an abstract class, ascending from
 * 2131427664 to 2131428017 with no repeats. Because they are not final, readers see the current
 * value at run time and cannot use them as case labels.
 */
package app.resources;

public abstract class LayoutIds
{

	public static int layout_a = 2131427664;
	public static int layout_b = 2131427665;
	public static int layout_c = 2131427666;
	public static int layout_d = 2131427986;
	public static int layout_e = 2131427987;
	public static int layout_f = 2131427988;
	public static int layout_g = 2131427990;
	public static int layout_h = 2131427991;
	public static int layout_i = 2131427992;
	public static int layout_j = 2131428001;
	public static int layout_k = 2131428002;
	public static int layout_l = 2131428003;
	public static int layout_m = 2131428005;
	public static int layout_n = 2131428007;
	public static int layout_o = 2131428010;
	public static int layout_p = 2131428011;
	public static int layout_q = 2131428016;
	public static int layout_r = 2131428017;
}
