package v_10_2_0_3_0.databaseFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The refresh control of a monitor: a Refresh button, the seconds between automatic refreshes
 * (0 stops them) and a button that opens the chart's menu.
 */
public class monitorrefresh implements ActionListener {
	private monitorinterface monitor;
	private JPanel panel;
	private JSpinner seconds;
	private Timer timer;

	public monitorrefresh(monitorinterface monitor){
		this.monitor = monitor;
		timer = new Timer(0, this);
		JButton refresh = new JButton("Refresh");
		refresh.addActionListener(this);
		seconds = new JSpinner(new SpinnerNumberModel(60, 0, 3600, 10));
		seconds.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent event){
				start();
			}
		});
		JButton menu = new JButton("Menu");
		menu.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				monitorrefresh.this.monitor.showpopupmenu();
			}
		});
		panel = new JPanel();
		panel.add(refresh);
		panel.add(new JLabel("Seconds"));
		panel.add(seconds);
		panel.add(menu);
	}
	// (re)starts the timer with the seconds shown; 0 stops it
	public void start(){
		int delay = ((Integer)seconds.getValue()).intValue() * 1000;
		timer.stop();
		if (delay > 0){
			timer.setDelay(delay);
			timer.setInitialDelay(delay);
			timer.start();
		}
	}
	// the Refresh button and the timer
	public void actionPerformed(ActionEvent event){
		monitor.processdata();
		monitor.refreshpane();
	}
	public JPanel getPanel(){
		return panel;
	}
}
