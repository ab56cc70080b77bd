/*
 * Shows a long toast on its own thread, preparing and running a Looper there because Toast needs
 * one.
 */
package com.galvovo.core.crash;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread{
		
		final CrashHandler owner;
		
		CrashToastThread(CrashHandler owner)
		{
			this.owner = owner;
		}
		
		@Override
		public void run(){
			Looper.prepare();
			Toast.makeText(this.owner.context, "程序出现异常", Toast.LENGTH_LONG).show();
			Looper.loop();
		}

}
