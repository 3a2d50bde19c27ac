/*
 * Starts the program by opening a 1000 by 800 WeldeLiaFrame at screen position 400,100 that ends
 * the process when closed.
 */
package weldelia;

import java.awt.Dimension;

import javax.swing.JFrame;

public class WeldeLia {

	public static void main(String[] args) {
		WeldeLiaFrame _avframe = new WeldeLiaFrame("WeldeLia");
		_avframe.setSize(new Dimension(1000,800));
		_avframe.setLocation(400,100);
		_avframe.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		_avframe.setVisible(true);

	}

}
