package unnamed;

import java.util.TimerTask;

// Timer task that notifies its target on the first run, then notifies it
// again and cancels itself on the next run.
public class PhaseTask extends TimerTask {
	public int tag;
	public Object target;
	public int phase;

	// Constructor to initialize task parameters.
	public PhaseTask(int id, Object param) {
		tag = id;
		target = param;
	}

	public int getPhase() {
		return phase;
	}

	/**
	 * Any phase other than 0 takes the final branch. After markDone, the next run still calls
	 * onFinalTick and cancels. target must be a MessengerSession.
	 */
	public void run() {
		if (phase == 0) {
			// before the PNG goes out, so that its QNG cannot be overwritten
			phase = 1;
			((MessengerSession) target).onFirstTick();
		} else {
			phase = 2;
			((MessengerSession) target).onFinalTick();
			cancel();
		}
	}

	public void markDone() {
		phase = 2;
	}

}
