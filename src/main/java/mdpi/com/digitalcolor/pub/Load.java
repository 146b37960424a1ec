package mdpi.com.digitalcolor.pub;

import mdpi.st.PubCode;

/**
 * 后台加载线程。PubCode.startLoadByThread starts one per loading step: it runs the step, then
 * marks it ended so the loading screen moves on.
 */
public class Load implements Runnable {
	public void run() {
		try {
			PubCode.loadByThread();
		} finally {
			PubCode.stopLoadByThread();
		}
	}
}
