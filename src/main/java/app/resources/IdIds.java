/*
 * Holds one named identifier, ID_A, as a mutable static int.
 */
package app.resources;

public abstract class IdIds
{
	public static int ID_A = 2131296312;
}
