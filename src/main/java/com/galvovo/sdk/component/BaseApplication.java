/*
 * Abstract Application base whose initContext hook does nothing by default.
 */
package com.galvovo.sdk.component;

import android.app.Application;
import android.content.Context;

public abstract class BaseApplication extends Application{
    public void initContext(Context context){

    }
}
