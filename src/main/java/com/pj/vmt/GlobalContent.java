/*
 * Builds and holds one shared set of app-wide services plus the application object. createInstance
 * must run before any getInstance call can return non-null. Later createInstance calls are
 * ignored, so the first application passed stays in place.
 */
package com.pj.vmt;

/**
 * A singleton class for managing objects and resources.
 */ 
public class GlobalContent
{
	/**
	 * The TAG for logging.
	 */
	public static final String TAG = "vmt"; 
	
	public static void createInstance(MyApplication application)
	{
		if (mGlobalContent == null)
		{
			mGlobalContent = new GlobalContent(application);
		}
	}
	
	public static GlobalContent getInstance()
	{
		// Returns null until createInstance has run.
		return mGlobalContent;
	}
	
	public AudioPlayer getAudioPlayer()
	{
		return mAudioPlayer;
	}
	
	public SoundService getSoundService()
	{
		return mSoundService;
	}
	
	public PackageBitmapLoader getBitmapLoader()
	{
		return mBitmapLoader;
	}
	
	public SetManager getSetManager()
	{
		return mSetManager;
	}
	
	public FigureFactory getFigureFactory()
	{
		return mFigureFactory;
	}
	
	public MyApplication getMyApplication()
	{
		return mApplication;
	}
	
	private GlobalContent(MyApplication app)
	{
		mApplication = app;
		mAudioPlayer = new AudioPlayer();
		mBitmapLoader = new PackageBitmapLoader();
		mSetManager = new SetManager();
		// The FigureFactory constructor starts its worker thread and waits until that thread's
		// handler exists, so building the singleton blocks until then.
		mFigureFactory = new FigureFactory();
		mSoundService = new SoundService();
	}
	
	private static GlobalContent mGlobalContent;
	
	private AudioPlayer mAudioPlayer;
	private SoundService mSoundService;
	private PackageBitmapLoader mBitmapLoader;
	private SetManager mSetManager;
	private FigureFactory mFigureFactory;
	private MyApplication mApplication;
}
