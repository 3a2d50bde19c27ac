/*
 * Shows a URL as an underlined blue label that, when clicked, runs appletviewer on that URL with
 * the applet.policy security policy. The viewer's output is copied into a shared text area and to
 * standard output. launchApplet echoes the command first. It then reads standard output line by
 * line, and only after that appends the error output gathered by a separate thread.
 */
package weldelia;

import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.swing.JLabel;
import javax.swing.JTextArea;

public class AppletLink extends JLabel{
	
	private String url;
	private JTextArea errorPanel;
	
	public void launchApplet(String url)
	{
		try{
			String call = "appletviewer -J-Djava.security.policy=applet.policy " + url;
			
			errorPanel.append("$ " + call + "\n");
			// repaint right away, the process call below blocks the event thread
			errorPanel.update(errorPanel.getGraphics());
			System.out.println(call);
			
			Process p = Runtime.getRuntime().exec(new String[] {
					"appletviewer", "-J-Djava.security.policy=applet.policy", url });
			
			// read the error output alongside, so a full error pipe can't stall the viewer
			InputStream error = p.getErrorStream();
			FutureTask<byte[]> errorBytes = new FutureTask<>(error::readAllBytes);
			new Thread(errorBytes).start();
			
			BufferedReader in = new BufferedReader(
					new InputStreamReader(p.getInputStream()));
			
			String line = null;
			// The loop ends only when the viewer closes its output, which is normally when it
			// exits, so the click handler returns no sooner than that.
			while((line = in.readLine()) != null)
			{
				errorPanel.append(line + "\n");
				System.out.println(line);
			}
			
			// error output follows as text
			line = new String(errorBytes.get());
			errorPanel.append(line);
			System.out.print(line);
		}catch(IOException | InterruptedException | ExecutionException e)
		{ e.printStackTrace(); 
		}
	}
	
	public AppletLink(String url, JTextArea ep)
	{
		super("<html><span style=\"color: #000099;\"><u>"+url+"</u></span></html>");
		errorPanel = ep;
		this.url = url;
		
		setFont(new Font("Serif", Font.PLAIN, 18));
		
		addMouseListener(new MouseAdapter(){
			@Override
			public void mouseClicked(MouseEvent e)
			{
				launchApplet(url);
			}
		});
		
	}

}
