/*
 * Holds identifiers for booleans as mutable static ints, ascending from 2131034208 to 2131035095
 * with no repeats.
 */
package app.resources;

public abstract class BoolIds
{

	public static int bool_a = 2131034208;
	public static int bool_b = 2131035039;
	public static int bool_c = 2131035064;
	public static int bool_d = 2131035091;
	public static int bool_e = 2131035092;
	public static int bool_f = 2131035095;

}
