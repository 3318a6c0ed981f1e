/*
 * Plays set sounds on a dedicated looper thread at audio priority. init starts the thread and
 * blocks until the thread's handler exists; sendPlay then posts sound ids to it. Each message
 * plays its id from the current set's resources, and an id of zero is ignored. A current set must
 * therefore be selected before any nonzero id is sent.
 */
package com.pj.vmt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

public class SoundService {
	private static final String THREAD_NAME = "SoundThread";
	private Thread mThread;
	private Handler mHandler;
	private CountDownLatch mHandlerReady = new CountDownLatch(1);
	
	public void init() {
		mThread = new Thread(new Runnable() {

			public void run() {
				Looper.prepare();
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
				mHandler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						int soundId = msg.arg1;
						if(soundId != 0) {
							GlobalContent gc = GlobalContent.getInstance();
							AudioPlayer player = gc.getAudioPlayer();
							player.playSound(gc.getSetManager().getCurrentSet().getPackageRes(), soundId);
						}
					}
				};
				// The latch is counted down only after mHandler is assigned, so init's await
				// ensures sendPlay sees the handler.
				mHandlerReady.countDown();
				Looper.loop();
			}
			
		}, THREAD_NAME);
		mThread.start();
		try {
			mHandlerReady.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	public void sendPlay(int soundId) {
		Message msg = Message.obtain();
		msg.arg1 = soundId;
		// init() must have run first; it returns once the thread has created its handler.
		mHandler.sendMessage(msg);
	}
}
