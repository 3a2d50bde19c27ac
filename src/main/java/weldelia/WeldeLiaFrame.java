/*
 * Builds the main window from a downloaded page whose address comes from the weldelia.demos system
 * property, falling back to a fixed page. Every anchor in the page body becomes a link row at the
 * top. A read-only text area at the bottom, in a scroll pane, collects viewer output and any fetch
 * error.
 */
package weldelia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class WeldeLiaFrame extends JFrame {

	private JTextArea errorPanel;
	
	public WeldeLiaFrame(String s)
	{
		super(s);
		setLayout(new BorderLayout());
		
		errorPanel = new JTextArea(5,3);
		errorPanel.setBackground(Color.WHITE);
		errorPanel.setEditable(false);

			// fetch page
			Document doc;
			// If the fetch fails, no link panel is added and the error appears in the text area
			// instead.
			try {
				doc = Jsoup.connect(System.getProperty("weldelia.demos", "http://www.cs.university.example/~instructor/teaching/javademos.html")).get();
				Elements links = doc.select("body a");

				URLPanel _urlpanel = new URLPanel(links, errorPanel);
				add(_urlpanel,BorderLayout.NORTH);
				
				
			} catch (IOException e1) {
				System.out.println(e1);
				errorPanel.append(e1 + "\n");
			}
		
		add(new JScrollPane(errorPanel), BorderLayout.SOUTH);
	}
	
}
