/*
 * Concrete s_2 with an operation code only, leaving the characteristic d null.
 */
package app.media2;

public class t_2 extends s_2{
	public t_2(int op) {
		super(op);
	}
}
