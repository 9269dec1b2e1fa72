package unnamed;

import java.util.TimerTask;

public class RepaintTask extends TimerTask {
	private BufferedCanvas owner;
	public long intervalMs;
	public long now;
	public long lastRun;
	

	// Stores a reference to the canvas and fixed wait interval in milliseconds,
	// and initially sets the current time as the last time the task was run
	// successfully.
	public RepaintTask(BufferedCanvas host, long interval) {
		owner = host;
		intervalMs = interval;
		lastRun = System.currentTimeMillis();
	}


	// Gets the current time, checks to see if enough time has passed since the
	// last successful run of task, and if it has - sets up the next
	// iteration and triggers a repaint.
	public void run() {
		now = System.currentTimeMillis();
		// Timer ticks that come early are skipped without updating lastRun. For example, with a
		// 100 ms interval and ticks every 40 ms, the repaint happens on the third tick (120 ms).
		if (now - lastRun < intervalMs) {
			return;
		} else {
			lastRun = now;
			owner.repaint();
		}
	}
}
