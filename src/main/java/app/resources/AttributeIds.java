/*
 * Holds named integer identifiers for attributes as public static fields of an abstract class, so
 * callers read them as AttributeIds.attr_a and cannot create an instance directly. The fields are
 * not final, so they are not compile-time constants: every reader gets the current value at run
 * time, and none can serve as a switch case label.
 */
package app.resources;

public abstract class AttributeIds
{

	/**
	 * The upper-case group carries on directly from the lower-case one (attr_z is 2130903971 and
	 * ATTR_A is 2130903972), and each value below is larger than every lower-case value.
	 */
	public static int ATTR_A = 2130903972;
	public static int ATTR_B = 2130903974;
	public static int ATTR_C = 2130903994;
	public static int ATTR_D = 2130904011;
	public static int ATTR_E = 2130904137;
	public static int ATTR_F = 2130904148;
	public static int ATTR_G = 2130904183;
	public static int ATTR_H = 2130904221;
	public static int ATTR_I = 2130904222;
	public static int ATTR_J = 2130904325;
	public static int ATTR_K = 2130904359;
	public static int ATTR_L = 2130904490;

	
	/**
	 * Values rise down the list, from 2130903184 here to 2130903971 at attr_z, with no repeats.
	 */
	public static int attr_a = 2130903184;
	public static int attr_b = 2130903270;
	public static int attr_c = 2130903337;
	public static int attr_d = 2130903353;
	public static int attr_e = 2130903360;
	public static int attr_f = 2130903427;
	public static int attr_g = 2130903507;
	public static int attr_h = 2130903508;
	public static int attr_i = 2130903509;

	public static int attr_j = 2130903715;
	public static int attr_k = 2130903716;
	public static int attr_l = 2130903876;
	public static int attr_m = 2130903877;
	public static int attr_n = 2130903891;
	public static int attr_o = 2130903899;
	public static int attr_p = 2130903902;
	public static int attr_q = 2130903912;
	public static int attr_r = 2130903919;
	public static int attr_s = 2130903942;
	public static int attr_t = 2130903956;
	public static int attr_u = 2130903960;
	public static int attr_v = 2130903962;
	public static int attr_w = 2130903964;
	public static int attr_x = 2130903965;
	public static int attr_y = 2130903966;
	public static int attr_z = 2130903971;
}
