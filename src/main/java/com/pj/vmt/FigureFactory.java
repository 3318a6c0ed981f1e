package com.pj.vmt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;

/**
 * Factory for creating shapes from a shape set using resources.
 * It loads and unloads the set items in a background thread.
 */ 
public class FigureFactory {
	
	private static final String THREAD_NAME = "FigureFactoryThread";
	private static final int MSG_ADD = 1;
	private static final int MSG_CLEAR = 2;
	
	/**
	 * The queue holds at most two ready items. prepareForSet sends two adds to fill it, and
	 * createItem asks for one more after each take.
	 */
	private static final int QUEUE_SIZE = 2;
	private Thread mThread;
	private Handler mHandler;
	private CountDownLatch mHandlerReady = new CountDownLatch(1);
	private ArrayBlockingQueue<CellItem> mQueue;
	private ArrayList<SetItemBase> mSetItemsList;
	
	public FigureFactory()
	{
		
		mQueue = new ArrayBlockingQueue<CellItem>(QUEUE_SIZE);		
		mSetItemsList = new ArrayList<SetItemBase>();
		
		mThread = new Thread(new Runnable()
		{
			@Override
			public void run() {
				Looper.prepare();
				// Created after Looper.prepare() on this thread, so every message is handled off
				// the UI thread.
				mHandler = new Handler()
				{
					@Override
					public void handleMessage(Message msg)
					{
						if (msg.what == MSG_ADD)
						{
							//Get the current set
							SetManager pSetMng = GlobalContent.getInstance().getSetManager();
							SetBase pSet = pSetMng.getCurrentSet();
						
							if (pSet != null)
							{
								CellItem item = new CellItem();
								SetItemBase sitem = pSet.getRandomItem(0);
								// Each set item is prepared only once and recorded, so MSG_CLEAR
								// can release it exactly once.
								if (! mSetItemsList.contains(sitem))					
								{
									//Bitmap will be loaded only one time in this prepare() method.
									//It will be unloaded in the release() method.
									sitem.prepare();
									mSetItemsList.add(sitem);
								}
								item.setSetItem(sitem);
	
								try
								{
									// Blocks while the queue is full. Later messages, including
									// MSG_CLEAR, wait on this thread until an item is taken.
									mQueue.put(item);
								} 
								catch (InterruptedException e)
								{
									e.printStackTrace();
								}
							
							}
							
						}
						else if (msg.what == MSG_CLEAR)
						{
							
							for(SetItemBase item: mSetItemsList)
							{
								item.release();
							}
							
							mSetItemsList.clear();
							// Drops queued items whose set items were just released.
							mQueue.clear();

							//Garbage collect
							System.gc();
							
							return;
						}
						
					}
				};
				mHandlerReady.countDown();
				
				//Start looping inside thread
				Looper.loop();
			}
		}, THREAD_NAME);
		
		mThread.start();
		// Messages can be sent as soon as the constructor returns.
		try
		{
			mHandlerReady.await();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}

	public void prepareForSet(SetBase set)
	{
		sendAddItem();
		sendAddItem();
	}

	public void releaseCurrentSet()
	{
		sendClear();
	}
	
	private void sendAddItem()
	{
		mHandler.sendEmptyMessage(MSG_ADD);
	}
	
	private void sendClear()
	{
		mHandler.sendEmptyMessage(MSG_CLEAR);
	}
	
	/**
	 * Creates a new cell item from the current set.
	 * Also prepares another asynchronously.
	 * 
	 * @return Reference to newly created CellItem.
	 */
	public static CellItem createItem()
	{
		CellItem item = null;
		
		FigureFactory instance = GlobalContent.getInstance().getFigureFactory();
		
		//Obtain it from the queue
		try 
		{
			// Blocks the caller until an item is queued. If interrupted, null is returned and no
			// refill is requested.
			item = instance.mQueue.take();
		}
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
		
		//Start preparing next item for this set
		if (item != null)
			instance.sendAddItem();
		
		return item;
	}

}
