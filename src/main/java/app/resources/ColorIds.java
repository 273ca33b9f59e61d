/*
 * Holds integer identifiers for colors as public static fields of an abstract class that cannot be
 * instantiated directly. The fields are not final, so other classes read whatever value each one
 * holds at run time, and none can be used as a switch case label. The values fall into a
 * lower-case and an upper-case group, and no value appears twice across the two.
 */
package app.resources;

public abstract class ColorIds
{

	/**
	 * The lower-case group ascends from 2131099762 here to 2131100453 at color_z.
	 */
	public static int color_a = 2131099762;
	public static int color_b = 2131099772;
	public static int color_c = 2131099787;
	public static int color_d = 2131099788;
	public static int color_e = 2131099794;
	public static int color_f = 2131099830;
	public static int color_g = 2131099831;
	public static int color_h = 2131099834;
	public static int color_i = 2131099835;
	public static int color_j = 2131099836;
	public static int color_k = 2131099896;
	public static int color_l = 2131099898;
	public static int color_m = 2131099900;
	public static int color_n = 2131099901;
	public static int color_o = 2131100107;
	public static int color_p = 2131100289;
	public static int color_q = 2131100433;
	public static int color_r = 2131100434;
	public static int color_s = 2131100435;
	public static int color_t = 2131100441;
	public static int color_u = 2131100444;
	public static int color_v = 2131100449;
	public static int color_w = 2131100450;
	public static int color_x = 2131100451;
	public static int color_y = 2131100452;
	public static int color_z = 2131100453;
	/**
	 * color_a0 sits outside the lower-case run: at 2131100651 it is one above COLOR_Z
	 * (2131100650), making it the largest value in the class.
	 */
	public static int color_a0 = 2131100651;
	
	/**
	 * The upper-case group picks up right after color_z: color_z is 2131100453, COLOR_A is
	 * 2131100454, and the values climb to 2131100650 at COLOR_Z.
	 */
	public static int COLOR_A = 2131100454;
	public static int COLOR_B = 2131100455;
	public static int COLOR_C = 2131100456;
	public static int COLOR_D = 2131100457;
	public static int COLOR_E = 2131100458;
	public static int COLOR_F = 2131100463;
	public static int COLOR_G = 2131100464;
	public static int COLOR_H = 2131100511;
	public static int COLOR_I = 2131100512;
	public static int COLOR_J = 2131100514;
	public static int COLOR_K = 2131100518;
	public static int COLOR_L = 2131100519;
	public static int COLOR_M = 2131100520;
	public static int COLOR_N = 2131100532;
	public static int COLOR_O = 2131100533;
	public static int COLOR_P = 2131100534;
	public static int COLOR_Q = 2131100535;
	public static int COLOR_R = 2131100536;
	public static int COLOR_S = 2131100557;
	public static int COLOR_T = 2131100559;
	public static int COLOR_U = 2131100588;
	public static int COLOR_V = 2131100622;
	public static int COLOR_W = 2131100635;
	public static int COLOR_X = 2131100648;
	public static int COLOR_Y = 2131100649;
	public static int COLOR_Z = 2131100650;
}
