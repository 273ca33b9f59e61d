/*
 * Holds integer identifiers for drawables as public static fields of an abstract class, split into
 * an upper-case and a lower-case group. The fields are not final, so their values are read at run
 * time rather than copied into callers, and a change here reaches every reader. No value is used
 * twice.
 */
package app.resources;

public abstract class DrawableIds
{

	/**
	 * Although listed first, the upper-case group holds the larger values: DRAWABLE_A at
	 * 2131231667 is above drawable_z at 2131231664, and the group rises to 2131231906 at
	 * DRAWABLE_P.
	 */
	public static int DRAWABLE_A = 2131231667;
	public static int DRAWABLE_B = 2131231674;
	public static int DRAWABLE_C = 2131231676;
	public static int DRAWABLE_D = 2131231680;
	public static int DRAWABLE_E = 2131231803;
	public static int DRAWABLE_F = 2131231816;
	public static int DRAWABLE_G = 2131231817;
	public static int DRAWABLE_H = 2131231874;
	public static int DRAWABLE_I = 2131231875;
	public static int DRAWABLE_J = 2131231877;
	public static int DRAWABLE_K = 2131231878;
	public static int DRAWABLE_L = 2131231879;
	public static int DRAWABLE_M = 2131231880;
	public static int DRAWABLE_N = 2131231881;
	public static int DRAWABLE_O = 2131231882;
	public static int DRAWABLE_P = 2131231906;

	/**
	 * The lower-case group ascends from 2131230858 here to 2131231664 at drawable_z.
	 */
	public static int drawable_a = 2131230858;
	public static int drawable_b = 2131230872;
	public static int drawable_c = 2131230964;
	public static int drawable_d = 2131230974;
	public static int drawable_e = 2131231002;
	public static int drawable_f = 2131231003;
	public static int drawable_g = 2131231063;
	public static int drawable_h = 2131231596;
	public static int drawable_i = 2131231630;
	public static int drawable_j = 2131231631;
	public static int drawable_k = 2131231632;
	public static int drawable_l = 2131231635;
	public static int drawable_m = 2131231637;
	public static int drawable_n = 2131231638;
	public static int drawable_o = 2131231640;
	public static int drawable_p = 2131231647;
	public static int drawable_q = 2131231653;
	public static int drawable_r = 2131231655;
	public static int drawable_s = 2131231656;
	public static int drawable_t = 2131231657;
	public static int drawable_u = 2131231658;
	public static int drawable_v = 2131231660;
	public static int drawable_w = 2131231661;
	public static int drawable_x = 2131231662;
	public static int drawable_y = 2131231663;
	public static int drawable_z = 2131231664;
}
