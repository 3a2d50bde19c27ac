/*
 * Builds a single-column list: a bold title, a spacer label, then one AppletLinkLine for each
 * link, using the link's text and its href resolved to an absolute URL.
 */
package weldelia;

import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class URLPanel extends JPanel {
	
	public URLPanel(Elements links, JTextArea ep)
	{
	    setLayout(new GridLayout(0,1));
		JLabel label = new JLabel("   Java Applet Demos for Algorithms in Computational Geometry");
		JLabel newline = new JLabel("\n");
		label.setFont(new Font("Serif",Font.BOLD,22));
		add(label);
		add(newline);
		
		for(Element link : links)
		{
		    add(new AppletLinkLine(link.text(), link.attr("abs:href"),ep));
		    // Each link is also printed to standard output, text first, then address.
		    System.out.println(link.text());
		    System.out.println(link.attr("abs:href"));
		}
	}

}
