/*
 * Reports each lifecycle step to the application object with a numeric code: 1 for create, 5 for
 * start, 4 for resume, 3 for pause, 6 for stop and 2 for destroy. Each report comes after the
 * superclass call, and restart is not reported.
 */
package com.pj.vmt;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {        
        super.onCreate(savedInstanceState);
        myApplication().activityAction(this, 1);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        myApplication().activityAction(this, 5);
        // Window animations are turned off each time the activity starts.
        getWindow().setWindowAnimations(0);
    }
    
    @Override
    protected void onDestroy() {        
        super.onDestroy();
        myApplication().activityAction(this, 2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        myApplication().activityAction(this, 3);
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {        
        super.onResume();
        myApplication().activityAction(this, 4);
    }

    @Override
    protected void onStop() {        
        super.onStop();
        myApplication().activityAction(this, 6);
    }
    
    private MyApplication myApplication() {
        // The cast requires the app's application class to be MyApplication.
        return (MyApplication)getApplication();
    }
}
