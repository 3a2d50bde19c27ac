/*
 * Lays out one row: an indented, colon-ended description on the left, and a clickable AppletLink
 * for the address filling the rest, writing to the given output area.
 */
package weldelia;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class AppletLinkLine extends JPanel {

	private String alink,description;
	
	public AppletLinkLine(String description, String alink, JTextArea ep)
	{
		this.description = description;
		this.alink = alink;
		
		setLayout(new BorderLayout());
		
		JLabel label = new JLabel("    "+description+": ");
		label.setFont(new Font("Serif", Font.PLAIN, 18));
		add(label,BorderLayout.WEST);
		add(new AppletLink(alink,ep),BorderLayout.CENTER);
		
	}
}
